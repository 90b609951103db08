package com.soltetia.cartoon.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.KFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LogInFlow;
import com.soltetia.cartoon.activities.MyVipActivity;
import com.soltetia.cartoon.adapter.myvip.MyOrdinaryDetailViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.dialog.VipGiftDialog;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 23, VIP: a paid chapter's pay dialog leads a user who is not a VIP to the VIP buy page
 * (MyVipActivity); paying makes an order on the server that is never paid,
 * so the user stays without VIP. A VIP the test makes on the server reads a VIP-free chapter
 * without being asked to pay, and claims the day's gift coins from its perk row in the VIP centre and
 * the week's reading coupons from its card there.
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
    public void aVipClaimsTheDaysGiftCoinsFromItsPerkRowOnce() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // a guest opens the centre too: its perks, not the error view, and the VIP opening gift's picture
            app.server.runVipOpenGift(app.server.hostUrl("img") + "gift.png");
            LogInFlow.clickRow(LogInFlow.selfTab(home).findViewById(R.id.swipe_target), R.string.str_self_vip);
            UserVipActivity guest = AppFlow.follow(home, UserVipActivity.class);
            AppFlow.waitFor(() -> perk(guest.findViewById(R.id.rv_recyclerView), "每日赠币") != null);
            RecyclerView.ViewHolder gift = ((RecyclerView) guest.findViewById(R.id.rv_recyclerView)).findViewHolderForAdapterPosition(1);
            assertTrue(gift instanceof MyOrdinaryDetailViewHolder);
            assertEquals(ManhuarenApplication.getWidth() * 300 / 939, gift.itemView.findViewById(R.id.img_icon).getHeight());
            guest.finish();
            int uid = LogInFlow.newUser(app, home);
            RecyclerView rows = openCentreAsVip(app, home, uid);
            AppFlow.waitFor(() -> perk(rows, "每日赠币") != null);
            assertEquals("领取", ((TextView) perk(rows, "每日赠币").findViewById(R.id.tv_action)).getText().toString());

            AppFlow.click(perk(rows, "每日赠币"));
            AppFlow.waitFor(() -> app.server.users().get(uid).giftCoins == 10);
            // the centre shown again: the day's gift is spent, its row takes no tap
            AppFlow.waitFor(() -> perk(rows, "每日赠币") != null
                    && "已领取".contentEquals(((TextView) perk(rows, "每日赠币").findViewById(R.id.tv_action)).getText()));
            assertFalse(perk(rows, "每日赠币").hasOnClickListeners());
            assertEquals(10, app.server.users().get(uid).giftCoins);
        }
    }

    /** The server makes the user a VIP, who opens the VIP centre from the "我的" tab; the centre's rows. */
    public static RecyclerView openCentreAsVip(AppFlow app, HomeActivity home, int uid) {
        app.server.makeVip(uid);
        LogInFlow.clickRow(LogInFlow.selfTab(home).findViewById(R.id.swipe_target), R.string.str_self_vip);
        return AppFlow.follow(home, UserVipActivity.class).findViewById(R.id.rv_recyclerView);
    }

    /** The perk row of the VIP centre whose title is {@code title} (the row takes the perk's taps). */
    public static View perk(RecyclerView rows, String title) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        View t = find(rows, title);
        if (t == null) return null;
        while (t.getParent() instanceof View && !(t.getParent() instanceof RecyclerView)) t = (View) t.getParent();
        return t;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void aVipClaimsTheWeeksReadingCouponsFromItsCardOnce() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = LogInFlow.newUser(app, home);
            RecyclerView rows = openCentreAsVip(app, home, uid);
            AppFlow.waitFor(() -> coupon(rows) != null);
            assertEquals("领取", coupon(rows).getText().toString());
            // a claim refused for the user's expired token tells so, and the centre stays
            app.server.expireToken(uid);
            AppFlow.click(coupon(rows));
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipGiftDialog && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("领取失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
            AppFlow.waitFor(() -> ("YQ " + app.server.users().get(uid).token).equals(UserInfoController.getUserToken()));

            AppFlow.click(coupon(rows));
            AppFlow.waitFor(() -> app.server.users().get(uid).coupons == 3);
            // the centre shown again: the week's card is spent and takes no tap
            AppFlow.waitFor(() -> coupon(rows) != null && "已领取".contentEquals(coupon(rows).getText()));
            assertFalse(coupon(rows).hasOnClickListeners());
            assertEquals(3, app.server.users().get(uid).coupons);
            // the card of what VIP has given counts them
            assertEquals("3张阅读券", ((TextView) rows.findViewById(R.id.tv_reading)).getText().toString());
        }
    }

    /** The button of the first card under 会员专属阅读券 in the VIP centre. */
    static TextView coupon(RecyclerView rows) {
        View section = perk(rows, "会员专属阅读券");
        View card = section == null ? null : ((RecyclerView) section.findViewById(R.id.recycler_view)).getChildAt(0);
        return card == null ? null : card.findViewById(R.id.tv_action);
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
