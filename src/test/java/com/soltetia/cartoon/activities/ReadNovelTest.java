/*
 * Robolectric tests of the novel reader: opening a chapter, the menu, the contents, paying for a
 * chapter and the traditional-character style. Readers are reached through NovelShelfScreens
 * helpers or TxtReadActivity.intoActivity followed by AppFlow.follow, and text is checked on the
 * PageFactory's current page. A @Before reset clears static purchase state in
 * BookSectionClickController, since statics persist between tests. openPaidChapterWithCoins sets
 * up the two buy tests identically, and row finds a chapter's position in the contents list.
 */
package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.dialog.TxtPayMutilSectionsDialog;
import com.soltetia.cartoon.common.dialog.TxtPaySectionDialog;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.readview.PageFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Job 12: "read" on a novel's detail screen checks the first chapter's status and opens TxtReadActivity,
 * which fetches the chapter and lays its text out in pages; a paid chapter stays behind its check, and a
 * user whose coins cover it buys it from the pay dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadNovelTest {

    /**
     * Both fields are static, so without this reset the sections bought in one test and its
     * processing flag would carry into the next.
     */
    @Before
    public void freshProcess() {
        // statics outlive a test in Robolectric's class loader: start as a process that never bought
        com.soltetia.cartoon.module.txtread.BookSectionClickController.purchasedSections.clear();
        com.soltetia.cartoon.module.txtread.BookSectionClickController.processing = false;
    }

    @Test
    public void readOpensTheFirstChapterAndShowsItsText() {
        try (AppFlow app = AppFlow.start()) {
            // readNovel returns the reader's controller; get() gives the activity.
            TxtReadActivity reader = NovelShelfScreens.readNovel(app.home(), "九州剑歌").get();
            assertEquals(201, reader.getIntent().getIntExtra("bookId", -1));
            // The section id travels as a long extra, so it is read with getLongExtra; -1 marks it
            // missing.
            assertEquals(20101, reader.getIntent().getLongExtra("bookSectionId", -1));
            // Lines are joined with no separator, so a phrase broken across two lines still
            // matches.
            String shown = String.join("", NovelShelfScreens.pageFactory(reader).getCurrentPage().lines);
            assertTrue(shown, shown.contains("雪下了一整夜"));

            // a tap in the page's centre brings the menu: its 设置 and 目录 show inside the window
            android.view.View page = ((android.view.ViewGroup) reader.findViewById(R.id.fl_read_widget)).getChildAt(0);
            ReadMangaChapterTest.tapCentre(page);
            for (int id : new int[] {R.id.tv_setting, R.id.tv_section}) {
                AppFlow.assertOnScreen(reader.findViewById(id));
            }
        }
    }

    @Test
    public void aBoughtChapterPickedFromTheContentsIsReadAndNotHandedToTheGuestAfter() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // The buyer logs in and the server records chapter 20103 as bought before any reader
            // opens.
            int buyer = LogInFlow.newUser(app, home);
            app.server.grantPurchase(buyer, 20103);
            TxtReadActivity first = NovelShelfScreens.readNovel(home, "九州剑歌").get();
            // the reader's contents: chapter 3, bought, opens in the reader with its book
            TxtReadActivity.displaySectionDialog(first);
            ListView sections = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
            // The contents load asynchronously; row returns -1 until the chapter 20103 row is
            // there.
            AppFlow.waitFor(() -> sections.getAdapter() != null && row(sections, 20103) >= 0);
            // The click goes to a row view made by the adapter for that position.
            AppFlow.click(sections.getAdapter().getView(row(sections, 20103), null, sections));
            // The picked chapter opens in a new TxtReadActivity on top of the first one.
            TxtReadActivity bought = AppFlow.follow(first, TxtReadActivity.class);
            assertEquals(201, bought.getIntent().getIntExtra("bookId", -1));
            PageFactory boughtPages = NovelShelfScreens.pageFactory(bought);
            AppFlow.waitFor(() -> boughtPages.getCurrentPage() != null);
            assertTrue(String.join("", boughtPages.getCurrentPage().lines).contains("剑鸣三声"));
            bought.finish();
            first.finish();
            // Both readers are closed and the buyer logged out, but the process and its statics
            // stay, which is what the guest step checks.
            LogInFlow.logOut(home);

            // a guest in the same process turns to that chapter
            TxtDetailActivity detail = NovelShelfScreens.openNovel(home, "九州剑歌");
            // The guest opens chapter 20103 of book 201 directly, not through the contents.
            TxtReadActivity.intoActivity(detail, 201, 20103);
            TxtReadActivity reader = AppFlow.follow(detail, TxtReadActivity.class);
            // The buyer's reading already made one book/getRead request, so a count above one
            // shows the guest's reader asked too.
            AppFlow.waitFor(() -> app.server.requestLog.stream().filter(l -> l.contains("book/getRead")).count() > 1);
            AppFlow.idle(Duration.ofSeconds(1));

            // a guest is sent to log in; the chapter's text is neither sent nor shown
            assertEquals(-1, UserInfoController.getLoggedInUserId());
            assertEquals(LoginActivity.class.getName(), AppFlow.nextStarted(reader).getComponent().getClassName());
            PageFactory pages = NovelShelfScreens.pageFactory(reader);
            // The check passes if no page was made or if the page lacks the bought chapter's text.
            assertTrue(pages.getCurrentPage() == null
                    || !String.join("", pages.getCurrentPage().lines).contains("剑鸣三声"));
        }
    }

    /**
     * Returns the first adapter position whose item is a TxtBookWordBean with that section id, or
     * -1 when none is; items of other types are skipped.
     */
    static int row(ListView list, long sectionId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof TxtBookWordBean && ((TxtBookWordBean) item).getSectionId() == sectionId) return i;
        }
        return -1;
    }

    @Test
    public void aUserWhoseCoinsCoverAPaidChapterBuysItAndReadsIt() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // KFlow.logIn logs in with that phone number and returns the user's server id.
            int uid = com.soltetia.cartoon.KFlow.logIn(app.server, "13800000121");
            TxtReadActivity reader = openPaidChapterWithCoins(app, home, uid);
            android.widget.TextView buy = ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_btn);
            // With enough coins the dialog's button offers a buy, not a recharge.
            assertEquals(reader.getString(R.string.str_dialog_pay_section_buy), buy.getText().toString());

            AppFlow.click(buy);
            AppFlow.waitFor(() -> app.server.users().get(uid).purchased.contains(20202));
            // The user was given 105 coins and the chapter costs 15, so 90 remain.
            assertEquals(90, app.server.coins(uid));
            PageFactory pages = NovelShelfScreens.pageFactory(reader);
            // The chapter text appears only once the purchase has gone through.
            AppFlow.waitFor(() -> pages.getCurrentPage() != null && String.join("", pages.getCurrentPage().lines).contains("司机老陈"));
        }
    }

    @Test
    public void theMultiChapterDialogOffersTheUnpaidChaptersAndBuysThePickedOption() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = com.soltetia.cartoon.KFlow.logIn(app.server, "13800000122");
            TxtReadActivity reader = openPaidChapterWithCoins(app, home, uid);
            TxtPaySectionDialog pay = (TxtPaySectionDialog) ShadowDialog.getLatestDialog();

            // 多章购买: the one unpaid chapter left, 本章 at 15 coins, picked and bought
            AppFlow.click(pay.findViewById(R.id.tv_multisection_buy));
            // The multi-chapter dialog belongs to the pay dialog and shows asynchronously, so the
            // test waits for it.
            AppFlow.waitFor(() -> pay.getMultiSectionDialog() != null && pay.getMultiSectionDialog().isShowing());
            TxtPayMutilSectionsDialog multi = pay.getMultiSectionDialog();
            android.view.ViewGroup options = multi.findViewById(R.id.ll_buy_section);
            assertEquals(1, options.getChildCount());
            android.widget.TextView title = options.getChildAt(0).findViewById(R.id.tv_section_count);
            assertEquals("本章", title.getText().toString());
            AppFlow.click(options.getChildAt(0));
            // The option is picked first; the buy button then buys that option.
            AppFlow.click(multi.findViewById(R.id.tv_buy_btn));
            AppFlow.waitFor(() -> app.server.users().get(uid).purchased.contains(20202));
            assertEquals(90, app.server.coins(uid));
            PageFactory pages = NovelShelfScreens.pageFactory(reader);
            AppFlow.waitFor(() -> pages.getCurrentPage() != null && String.join("", pages.getCurrentPage().lines).contains("司机老陈"));
        }
    }

    /** 城市微光 (book 202), 第二章 (15 coins), opened by a user given 105 coins: the reader, its pay dialog showing. */
    static TxtReadActivity openPaidChapterWithCoins(AppFlow app, HomeActivity home, int uid) {
        // 105 coins cover the 15-coin chapter with 90 left, which both buy tests assert.
        app.server.giveCoins(uid, 105);
        TxtDetailActivity detail = NovelShelfScreens.openNovel(home, "城市微光");
        TxtReadActivity.intoActivity(detail, 202, 20202);
        TxtReadActivity reader = AppFlow.follow(detail, TxtReadActivity.class);
        // The reader shows the pay dialog once the chapter's check comes back, so the test waits
        // until it is the latest dialog and showing.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TxtPaySectionDialog && ShadowDialog.getLatestDialog().isShowing());
        return reader;
    }

    @Test
    public void traditionalStyleShowsThePageInTraditionalCharacters() {
        try (AppFlow app = AppFlow.start()) {
            TxtReadActivity reader = NovelShelfScreens.readNovel(app.home(), "九州剑歌").get();
            PageFactory pages = NovelShelfScreens.pageFactory(reader);
            // convertLines is applied in both states, so the same page lines are compared before
            // and after the switch.
            String simplified = String.join("", pages.convertLines(pages.getCurrentPage().lines));
            assertTrue(simplified, simplified.contains("推开客栈的门"));

            // the reading settings' style switch, which reads "繁体" while the text is simplified
            android.widget.TextView style = reader.findViewById(R.id.setting_view).findViewById(R.id.tv_typeface);
            // While the text is simplified, the switch's label names the other style.
            assertEquals(reader.getString(R.string.str_txt_read_complex_style), style.getText().toString());
            AppFlow.click(style);

            // The style lives in SettingManager, so the click's effect is checked there before the
            // page.
            assertFalse(SettingManager.isSimplifiedStyle());
            String shown = String.join("", pages.convertLines(pages.getCurrentPage().lines));
            // The same lines now convert to traditional characters.
            assertTrue(shown, shown.contains("推開客棧的門"));
        }
    }
}
