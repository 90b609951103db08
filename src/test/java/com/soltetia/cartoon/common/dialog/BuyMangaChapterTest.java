package com.soltetia.cartoon.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.KFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.activities.ReadCodeActivity;
import com.soltetia.cartoon.activities.RechargeActivity;
import com.soltetia.cartoon.activities.WalletTest;
import com.soltetia.cartoon.activities.user.ReadNotesDetailActivity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 7, buying a manga chapter: a tap on a paid chapter asks the server for the chapter's status
 * (MangaSectionClickController) and opens PaySectionDialog; its buy button buys with the coins the
 * server holds, or with a reading coupon the user holds (then listed as used in the wallet's 阅读券), or
 * sends a user short of coins to the recharge page; its multi-chapter choice buys the paid chapters left at once.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyMangaChapterTest {

    /** 星海旅人 (manga 101), 第3话: 30 coins. */
    static final int MANGA = 101, PAID = 10103, PRICE = 30;

    /** What the opener of a chapter hears: the chapters it may open, and the flows that ended without one. */
    public static class Opener implements MangaSectionClickController.MangaSectionClickListener {
        public final List<Integer> opened = new ArrayList<>();
        int dismissed;

        @Override
        public void onSectionReady(MangaSectionEntity section) {
            opened.add(section.getSectionId());
            MangaSectionClickController.clickInProgress = false;
        }

        @Override
        public void onDismiss() {
            dismissed++;
            MangaSectionClickController.clickInProgress = false;
        }
    }

    /** Taps a paid chapter as the detail screen's chapter cell does (the server marks it authority 1). */
    public static void tapPaidChapter(Activity host, Opener opener) {
        MangaSectionEntity section = new MangaSectionEntity();
        section.setSectionId(PAID);
        section.setSectionName("第3话");
        section.setAuthority(1);
        MangaSectionClickController.checkAccessDismissOnCancel(host, MANGA, section, opener, "login");
    }

    public static PaySectionDialog waitForPayDialog() {
        PaySectionDialog[] found = new PaySectionDialog[1];
        AppFlow.waitFor(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof PaySectionDialog && d.isShowing()) found[0] = (PaySectionDialog) d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Before
    public void freshProcess() {
        // statics outlive a test in Robolectric's class loader: start as a process that never bought
        MangaSectionClickController.clickInProgress = false;
        MangaSectionClickController.purchasedSections.clear();
    }

    @Test
    public void paidChapterIsRefusedWithoutCoinsAndBoughtAfterCoinsAreGiven() {
        try (AppFlow app = AppFlow.start()) {
            Activity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000071");
            Opener opener = new Opener();

            tapPaidChapter(home, opener);
            PaySectionDialog pay = waitForPayDialog();
            assertEquals("0阅读券", ((TextView) pay.findViewById(R.id.tv_cur_reading_coupons)).getText().toString());
            AppFlow.click(pay.findViewById(R.id.fl_buy_single));
            TextView buy = pay.findViewById(R.id.tv_buy_btn2);
            assertEquals("充值并购买", buy.getText().toString());
            // the chapter's status hides the multi-chapter and whole-book offers with their buttons
            assertFalse(pay.findViewById(R.id.tv_multisection_buy).isShown());
            assertFalse(pay.findViewById(R.id.tv_all_buy).isShown());
            AppFlow.click(buy);
            // refused: no coins, so the user is sent to recharge and nothing is bought
            Intent next = AppFlow.nextStarted(home);
            assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(app.server.users().get(uid).purchased.contains(PAID));
            assertTrue(opener.opened.isEmpty());
            AppFlow.click(pay.findViewById(R.id.iv_close));
            assertEquals(1, opener.dismissed);

            app.server.giveCoins(uid, 100);
            tapPaidChapter(home, opener);
            pay = waitForPayDialog();
            AppFlow.click(pay.findViewById(R.id.fl_buy_single));
            buy = pay.findViewById(R.id.tv_buy_btn2);
            assertEquals("购买本话", buy.getText().toString());
            AppFlow.click(buy);
            AppFlow.waitFor(() -> !opener.opened.isEmpty());
            assertEquals(List.of(PAID), opener.opened);
            assertTrue(app.server.users().get(uid).purchased.contains(PAID));
            assertEquals(100 - PRICE, app.server.coins(uid));
            assertFalse(pay.isShowing());
        }
    }

    @Test
    public void aCouponBuysTheChapterAndTheWalletListsItAsUsed() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000074");
            app.server.giveCoupons(uid, 2);
            Opener opener = new Opener();
            tapPaidChapter(home, opener);
            PaySectionDialog pay = waitForPayDialog();
            assertEquals("2阅读券", ((TextView) pay.findViewById(R.id.tv_cur_reading_coupons)).getText().toString());
            AppFlow.click(pay.findViewById(R.id.fl_buy_single));
            TextView buy = pay.findViewById(R.id.tv_buy_btn2);
            // no coins: the chapter is offered for one coupon
            assertEquals("阅读券观看", buy.getText().toString());
            AppFlow.click(buy);
            AppFlow.waitFor(() -> !opener.opened.isEmpty());
            assertEquals(List.of(PAID), opener.opened);
            assertTrue(app.server.users().get(uid).purchased.contains(PAID));
            assertEquals(1, app.server.users().get(uid).coupons);

            // the wallet's 阅读券: one coupon left, the spent one under 已使用 and in the coupon's record
            ReadCodeActivity coupons = WalletTest.openReadingCoupons(KFlow.openWallet(home));
            ListView held = WalletTest.couponTab(coupons, 0, 1);
            assertEquals("1张阅读券", ((TextView) held.findViewById(R.id.tv_subtitle)).getText().toString());
            ListView used = WalletTest.couponTab(coupons, 1, 1);
            assertEquals("《星海旅人》抵扣1话", ((TextView) WalletTest.firstRow(used).findViewById(R.id.tv_validity)).getText().toString());
            AppFlow.click(WalletTest.firstRow(held).findViewById(R.id.rl_root));
            ListView record = AppFlow.follow(coupons, ReadNotesDetailActivity.class).findViewById(R.id.listview);
            AppFlow.waitFor(() -> WalletTest.works(record) == 1);
            assertEquals("《星海旅人》抵扣1话", ((TextView) WalletTest.firstRow(record).findViewById(R.id.tv_validity)).getText().toString());
        }
    }

    @Test
    public void theMultiChapterChoiceBuysTheRemainingPaidChapters() {
        try (AppFlow app = AppFlow.start()) {
            Activity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000073");
            app.server.giveCoins(uid, 100);
            Opener opener = new Opener();
            tapPaidChapter(home, opener);
            PaySectionDialog pay = waitForPayDialog();
            // chapters 3 and 4 are the paid ones left: one choice for both, at their price
            android.view.ViewGroup choices = pay.findViewById(R.id.ll_buy_section);
            assertEquals(1, choices.getChildCount());
            android.view.View both = choices.getChildAt(0);
            assertEquals("后2话", ((TextView) both.findViewById(R.id.tv_section_count)).getText().toString());
            assertEquals(2 * PRICE + "漫币", ((TextView) both.findViewById(R.id.tv_pay_count)).getText().toString());
            AppFlow.click(both);
            AppFlow.click(pay.findViewById(R.id.tv_buy_btn2));
            AppFlow.waitFor(() -> app.server.users().get(uid).purchased.size() == 2);
            assertTrue(app.server.users().get(uid).purchased.containsAll(List.of(PAID, PAID + 1)));
            assertEquals(100 - 2 * PRICE, app.server.coins(uid));
        }
    }

    @Test
    public void anonymousUserIsSentToLogInAndNotAskedToPay() {
        try (AppFlow app = AppFlow.start()) {
            Activity home = app.home();
            Opener opener = new Opener();
            tapPaidChapter(home, opener);
            Intent next = AppFlow.nextStarted(home);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("login", next.getStringExtra("loginToast"));
            assertEquals(1, opener.dismissed);
            assertTrue(opener.opened.isEmpty());
            assertFalse(app.server.requestLog.toString().contains("getChapterStatus"));
        }
    }

    @Test
    public void closingThePayDialogCachesNothingAndTheNextTapAsksTheServerAgain() {
        try (AppFlow app = AppFlow.start()) {
            Activity home = app.home();
            KFlow.logIn(app.server, "13800000072");
            Opener opener = new Opener();
            tapPaidChapter(home, opener);
            AppFlow.click(waitForPayDialog().findViewById(R.id.iv_close));
            assertTrue(opener.opened.isEmpty());
            assertNull(MangaSectionClickController.getOrCreatePurchaseCache().get(MANGA));

            app.server.requestLog.clear();
            tapPaidChapter(home, opener);
            waitForPayDialog();
            assertTrue(app.server.requestLog.toString().contains("manga/getChapterStatus"));
        }
    }
}
