package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.KFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.CostHistoryControl;
import com.soltetia.cartoon.activities.user.CostHistoryActivity;
import com.soltetia.cartoon.activities.user.CostUseActivity;
import com.soltetia.cartoon.activities.user.HadPayActivity;
import com.soltetia.cartoon.activities.user.VipTest;
import com.soltetia.cartoon.common.dialog.BuyMangaChapterTest;
import com.soltetia.cartoon.common.dialog.PaySectionDialog;
import com.soltetia.cartoon.common.view.CostHistoryClassifyView;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.ReadCodeViewPagerWithHeadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 24, the wallet: from the "me" tab a logged-in user opens the wallet, which shows the balances
 * the server holds and leads to the purchased works; a user who is not logged in is sent to log in
 * instead. An off-shelf work among the purchased ones opens the chapters bought of it. The auto-pay list shows each work once and drops a cancelled one.
 * 消费记录 lists each purchase once; its 赠币 tab lists the gift coins earned, and 查看更多 those spent.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void freshProcess() {
        new BuyMangaChapterTest().freshProcess();
    }

    @Test
    public void walletShowsTheServersBalance() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000241");
            app.server.giveCoins(uid, 250);
            app.server.grantPurchase(uid, 10203);
            SelfWalletActivity wallet = KFlow.openWallet(home);
            TextView coins = wallet.findViewById(R.id.tv_cyb_amount);
            AppFlow.waitFor(() -> "250".contentEquals(coins.getText()));
            assertEquals("0", ((TextView) wallet.findViewById(R.id.tv_gb_amount)).getText().toString());

            // the wallet's row 已购作品 opens the purchased works, manga and novels in tabs
            ListView rows = wallet.findViewById(R.id.lv_content);
            LogInFlow.clickRow(rows, R.string.str_title_had_pay);
            HadPayActivity bought = AppFlow.follow(wallet, HadPayActivity.class);
            ViewGroup tabs = bought.findViewById(R.id.ll_head);
            assertEquals("the purchased works' tabs: manga and novels", 2, tabs.getChildCount());

            // 樱花坂的约定 is off the shelf: a tap opens the chapters bought of it, not its detail
            AppFlow.waitFor(() -> find(bought.getWindow().getDecorView(), "樱花坂的约定") != null);
            KFlow.clickRow(bought, "樱花坂的约定");
            HadPaySectionActivity section = AppFlow.follow(bought, HadPaySectionActivity.class);
            ListView chapters = section.findViewById(R.id.listview);
            AppFlow.waitFor(() -> works(chapters) > 0);
            assertEquals(1, works(chapters));
            assertEquals("第3话 约定", ((TextView) chapters.getAdapter().getView(1, null, chapters).findViewById(R.id.tv_name)).getText().toString());
        }
    }

    @Test
    public void theCostHistoryShowsEachPurchaseOnceAfterAScrollToItsEnd() {
        // the catalogue holds fewer paid chapters than a page: a page of one row asks for the next at once
        CostHistoryControl.pageSize = 1;
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000243");
            app.server.giveCoins(uid, 100);
            buyPaidChapter(home);

            CostHistoryActivity history = openCostHistory(home);
            ListView spent = ((CostHistoryClassifyView) history.findViewById(R.id.classify_view)).descriptor.getPageViews().get(1)
                    .findViewById(R.id.listview);
            AppFlow.waitFor(() -> works(spent) > 0);
            assertTrue("the list fills the screen below the tabs", spent.getHeight() > spent.getRootView().getHeight() / 2);
            // at its end the list asks for the page after its last row, until a page comes back empty
            spent.setSelection(works(spent) - 1);
            FootView foot = (FootView) spent.getAdapter().getView(spent.getAdapter().getCount() - 1, null, spent);
            AppFlow.waitFor(() -> foot.isNoMore() || works(spent) > 1);
            assertEquals(1, works(spent));
        } finally {
            CostHistoryControl.pageSize = 10;
        }
    }

    @Test
    public void theAutoPayListShowsEachWorkOnceAndCancellingRemovesIt() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = LogInFlow.newUser(app, home);
            // the auto-pay switches of a manga's pay dialog and of a novel's reading settings
            com.soltetia.cartoon.common.dialog.PaySectionDialog.updateAutoPaySetting(101, 1);
            AppFlow.waitFor(() -> app.server.users().get(uid).autoPay.size() == 1); // the list's order: the manga first
            SettingTxtReadActivity.modifyBookAutoPayed(201, 1);
            AppFlow.waitFor(() -> app.server.users().get(uid).autoPay.size() == 2);

            // 我的 → 自动购买: the entry shows inside the tab's list, and a finger's tap on its centre opens the list
            ListView self = LogInFlow.selfTab(home).findViewById(R.id.swipe_target);
            android.graphics.Rect list = new android.graphics.Rect(), entry = new android.graphics.Rect();
            self.getGlobalVisibleRect(list);
            assertTrue("自动购买 inside the 我的 list", self.findViewById(R.id.rl_auto).getGlobalVisibleRect(entry) && list.contains(entry));
            long t = android.os.SystemClock.uptimeMillis();
            self.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, entry.exactCenterX(), entry.exactCenterY(), 0));
            self.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, entry.exactCenterX(), entry.exactCenterY(), 0));
            AutoPayActivity auto = AppFlow.follow(home, AutoPayActivity.class);
            android.widget.ListView rows = auto.findViewById(R.id.listview);
            AppFlow.waitFor(() -> works(rows) == 2);
            AppFlow.idle(java.time.Duration.ofSeconds(1));
            assertEquals(2, works(rows));

            View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
            AppFlow.click(find(row, auto.getString(R.string.str_un_auto_pay)));
            AppFlow.waitFor(() -> works(rows) == 1);
            assertEquals(Integer.valueOf(0), app.server.users().get(uid).autoPay.get("m101"));
        }
    }

    /** Opens the wallet's row 阅读券: the coupon screen, its tabs held, used and expired. */
    public static ReadCodeActivity openReadingCoupons(SelfWalletActivity wallet) {
        LogInFlow.clickRow(wallet.findViewById(R.id.lv_content), R.string.str_user_read_code);
        return AppFlow.follow(wallet, ReadCodeActivity.class);
    }

    /** The coupon screen's list of a tab (0 held, 1 used, 2 expired) once it shows that many rows. */
    public static ListView couponTab(ReadCodeActivity coupons, int tab, int rows) {
        ReadCodeViewPagerWithHeadView pager = coupons.findViewById(R.id.rc_viewpager);
        ListView list = pager.descriptor.getViews().get(tab).findViewById(R.id.listview);
        AppFlow.waitFor(() -> works(list) == rows);
        return list;
    }

    /** The list's first row below its header, as the list binds it. */
    public static View firstRow(ListView list) {
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    public static int works(android.widget.ListView rows) {
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The user buys the paid chapter with the pay dialog's single-chapter choice, and the chapter opens. */
    static void buyPaidChapter(HomeActivity home) {
        BuyMangaChapterTest.Opener opener = new BuyMangaChapterTest.Opener();
        BuyMangaChapterTest.tapPaidChapter(home, opener);
        PaySectionDialog pay = BuyMangaChapterTest.waitForPayDialog();
        AppFlow.click(pay.findViewById(R.id.fl_buy_single));
        AppFlow.click(pay.findViewById(R.id.tv_buy_btn2));
        AppFlow.waitFor(() -> !opener.opened.isEmpty());
    }

    /** 我的 → 钱包 → 消费记录. */
    static CostHistoryActivity openCostHistory(HomeActivity home) {
        SelfWalletActivity wallet = KFlow.openWallet(home);
        LogInFlow.clickRow(wallet.findViewById(R.id.lv_content), R.string.str_cost_history_cost);
        return AppFlow.follow(wallet, CostHistoryActivity.class);
    }

    @Test
    public void walletOpensTheCostHistoryAndTheReadingCoupons() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000242");
            app.server.giveCoupons(uid, 3);
            SelfWalletActivity wallet = KFlow.openWallet(home);
            ListView rows = wallet.findViewById(R.id.lv_content);

            // 消费记录: the history's three tabs and lists, the spending one loaded (none yet)
            LogInFlow.clickRow(rows, R.string.str_cost_history_cost);
            CostHistoryActivity history = AppFlow.follow(wallet, CostHistoryActivity.class);
            CostHistoryClassifyView tabs = history.findViewById(R.id.classify_view);
            assertEquals(3, tabs.descriptor.getPageViews().size());
            assertEquals(3, tabs.headLayout.getChildCount());
            View spent = tabs.descriptor.getPageViews().get(1);
            AppFlow.waitFor(() -> spent.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, spent.findViewById(R.id.iv_no_data).getVisibility());
            history.finish();

            // 阅读券: its three tabs, the first listing the user's coupons under their count
            ReadCodeActivity coupons = openReadingCoupons(wallet);
            ReadCodeViewPagerWithHeadView pager = coupons.findViewById(R.id.rc_viewpager);
            assertEquals(3, pager.labels.size());
            ListView list = couponTab(coupons, 0, 1);
            assertEquals("3张阅读券", ((TextView) list.findViewById(R.id.tv_subtitle)).getText().toString());
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals("可抵扣3话", ((TextView) firstRow(list).findViewById(R.id.tv_validity)).getText().toString());
        }
    }

    @Test
    public void walletAsksAnAnonymousUserToLogIn() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            AppFlow.click(home.findViewById(R.id.rl_self));
            AppFlow.click(home.findViewById(R.id.ic_wallet));
            Intent next = AppFlow.nextStarted(home);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void theGiftCoinTabListsAnEarnedGrantAndItsMoreListASpend() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000244");
            // earned: an active VIP's 10 gift coins of the day, claimed in the VIP centre
            RecyclerView perks = VipTest.openCentreAsVip(app, home, uid);
            AppFlow.waitFor(() -> VipTest.perk(perks, "每日赠币") != null);
            AppFlow.click(VipTest.perk(perks, "每日赠币"));
            AppFlow.waitFor(() -> app.server.users().get(uid).giftCoins == 10);
            // spent: they pay first for a 30-coin chapter, the rest in coins
            app.server.giveCoins(uid, 20);
            buyPaidChapter(home);
            assertEquals(0, app.server.users().get(uid).giftCoins);

            CostHistoryActivity history = openCostHistory(home);
            View gifts = ((CostHistoryClassifyView) history.findViewById(R.id.classify_view)).descriptor.getPageViews().get(2);
            ListView granted = gifts.findViewById(R.id.listview);
            AppFlow.waitFor(() -> works(granted) > 0);
            assertEquals(1, works(granted));
            assertEquals("10赠币", ((TextView) firstRow(granted).findViewById(R.id.tv_title)).getText().toString());
            assertEquals("每日赠币", ((TextView) firstRow(granted).findViewById(R.id.tv_subtitle)).getText().toString());
            // 查看更多: the gift coins used
            AppFlow.click(gifts.findViewById(R.id.tv_use));
            ListView used = AppFlow.follow(history, CostUseActivity.class).findViewById(R.id.listview);
            AppFlow.waitFor(() -> works(used) > 0);
            assertEquals(1, works(used));
            assertEquals("《星海旅人》购买1话", ((TextView) firstRow(used).findViewById(R.id.tv_subtitle)).getText().toString());
        }
    }
}
