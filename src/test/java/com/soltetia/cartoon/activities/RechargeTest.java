package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.KFlow;
import com.soltetia.cartoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 22, recharging coins: from the wallet the user opens the recharge page, which lists the
 * server's pay channels and goods; confirming makes an order on the server. The server's trade
 * reply is not signed with the key the app checks (RSAUtil), so no pay SDK is started, the page
 * tells the user the order failed, and no coins are added.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void rechargeMakesAnOrderThatIsNeverPaid() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000221");
            SelfWalletActivity wallet = KFlow.openWallet(home);
            AppFlow.click(wallet.findViewById(R.id.tv_go_recharge));
            RechargeActivity recharge = AppFlow.follow(wallet, RechargeActivity.class);
            RecyclerView list = recharge.findViewById(R.id.rlv_content);
            AppFlow.waitFor(() -> list.getAdapter().getItemCount() > 0);
            // the confirm row is the last one: scroll to it
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppFlow.waitFor(() -> recharge.findViewById(R.id.tv_confirm) != null);
            assertEquals("余额：0漫币", ((TextView) recharge.findViewById(R.id.tv_balance)).getText().toString());

            AppFlow.click(recharge.findViewById(R.id.tv_confirm));
            List<JSONObject> orders = app.server.users().get(uid).orders;
            AppFlow.waitFor(() -> "下单失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals(1, orders.size());
            assertEquals("R", orders.get(0).getString("kind"));
            assertFalse(orders.get(0).getBooleanValue("paid"));
            assertEquals(0, app.server.coins(uid));
            // the unsigned trade is refused before any trade code is taken: the page never reloads the balance for it
            assertEquals(1, app.server.requestLog.stream().filter(p -> p.endsWith("wallet/getRechargeInfo")).count());
        }
    }
}
