package com.soltetia.cartoon.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.KFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.MyVipActivity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 23, VIP: a paid chapter's pay dialog leads a user who is not a VIP to the VIP buy page
 * (MyVipActivity); paying makes an order on the server that is never paid,
 * so the user stays without VIP. A VIP the test makes on the server reads a VIP-free chapter
 * without being asked to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Before
    public void freshProcess() {
        MangaSectionClickController.clickInProgress = false;
        MangaSectionClickController.purchasedSections.clear();
    }

    @Test
    public void buyingVipMakesAnOrderThatIsNeverPaid() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000231");
            // a paid chapter's pay dialog offers VIP (its first button) to a user who is not one
            com.soltetia.cartoon.common.dialog.BuyMangaChapterTest.tapPaidChapter(home, new com.soltetia.cartoon.common.dialog.BuyMangaChapterTest.Opener());
            TextView vip = com.soltetia.cartoon.common.dialog.BuyMangaChapterTest.waitForPayDialog().findViewById(R.id.tv_buy_btn);
            assertEquals("领取600赠币", vip.getText().toString());
            AppFlow.click(vip);
            MyVipActivity buy = AppFlow.follow(home, MyVipActivity.class);
            AppFlow.waitFor(() -> buy.findViewById(R.id.tv_pay) != null);
            TextView pay = buy.findViewById(R.id.tv_pay);
            assertEquals("立即开通15", pay.getText().toString());

            AppFlow.click(pay);
            List<JSONObject> orders = app.server.users().get(uid).orders;
            AppFlow.waitFor(() -> "下单失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals(1, orders.size());
            assertFalse(orders.get(0).getBooleanValue("paid"));
            assertFalse(app.server.users().get(uid).activeVip());
        }
    }

    @Test
    public void aSecondTapOnPayWhileTheFirstRunsMakesNoSecondOrder() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000233");
            com.soltetia.cartoon.common.dialog.BuyMangaChapterTest.tapPaidChapter(home, new com.soltetia.cartoon.common.dialog.BuyMangaChapterTest.Opener());
            AppFlow.click(com.soltetia.cartoon.common.dialog.BuyMangaChapterTest.waitForPayDialog().findViewById(R.id.tv_buy_btn));
            MyVipActivity buy = AppFlow.follow(home, MyVipActivity.class);
            AppFlow.waitFor(() -> buy.findViewById(R.id.tv_pay) != null);
            TextView pay = buy.findViewById(R.id.tv_pay);
            pay.performClick();
            pay.performClick();
            assertEquals("正在发起支付,请稍后...", String.valueOf(ShadowToast.getTextOfLatestToast()));
            AppFlow.waitFor(() -> "下单失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals(1, app.server.users().get(uid).orders.size());
        }
    }

    @Test
    public void vipReadsAVipFreeChapterWithoutPayingAndOthersAreAskedToPay() {
        try (AppFlow app = AppFlow.start()) {
            Activity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000232");
            List<Integer> opened = new ArrayList<>();
            MangaSectionClickController.MangaSectionClickListener opener = new MangaSectionClickController.MangaSectionClickListener() {
                @Override
                public void onSectionReady(MangaSectionEntity section) {
                    opened.add(section.getSectionId());
                    MangaSectionClickController.clickInProgress = false;
                }

                @Override
                public void onDismiss() {
                    MangaSectionClickController.clickInProgress = false;
                }
            };
            // 雾城疑案 (manga 103), 第2话: 40 coins, free for VIPs
            MangaSectionEntity section = new MangaSectionEntity();
            section.setSectionId(10302);
            section.setSectionName("第2话");
            section.setAuthority(1);
            MangaSectionClickController.checkAccessDismissOnCancel(home, 103, section, opener, "login");
            AppFlow.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.soltetia.cartoon.common.dialog.PaySectionDialog);
            assertTrue(opened.isEmpty());
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();

            app.server.makeVip(uid);
            MangaSectionClickController.checkAccessDismissOnCancel(home, 103, section, opener, "login");
            AppFlow.waitFor(() -> !opened.isEmpty());
            assertEquals(List.of(10302), opened);
            assertEquals(0, app.server.coins(uid));
            assertFalse(app.server.users().get(uid).purchased.contains(10302));
        }
    }
}
