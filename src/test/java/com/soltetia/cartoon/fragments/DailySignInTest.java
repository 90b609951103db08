/*
 * These Robolectric tests cover the welfare tab's daily sign-in and make-up signing (补签) for a
 * freshly logged-in user, against a stub server. The server's config must switch the tab on first.
 * The tests count requests in the server's request log and read the user's signDays and coins to
 * check what the server recorded. The rowAt helper forces the list to lay out so that the sign
 * card's views can be found.
 */
package com.soltetia.cartoon.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.common.dialog.PatchSignDialog;
import com.soltetia.cartoon.common.dialog.SignSuccessDialog2;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.activities.LogInFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 25, the daily sign-in: with the welfare tab switched on in the global config, a logged-in user
 * opens it and taps "sign": the server records today and the success dialog shows; once signed, a second
 * tap the same day sends nothing. Missed days are made up (补签) for coins the server charges per day.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySignInTest {

    @Test
    public void userSignsInOnceADayFromTheWelfareTab() {
        try (AppFlow app = AppFlow.start()) {
            app.server.setConfig("globalConfig.welfareTabbarShow", 1);
            HomeActivity home = app.home();
            // newUser logs in a fresh user and returns the id under which the server keeps its
            // records.
            int user = LogInFlow.newUser(app, home);

            View welfareTab = home.findViewById(R.id.rl_welfare);
            assertEquals(View.VISIBLE, welfareTab.getVisibility());
            AppFlow.click(welfareTab);
            RecyclerView list = home.getSupportFragmentManager().findFragmentById(R.id.fragment_welfare).getView().findViewById(R.id.recycler_view);
            // the row shows the user's sign info once the server answered
            AppFlow.waitFor(() -> signRow(list) != null && signRow(list).findViewById(R.id.cl_sign).getVisibility() == View.VISIBLE);

            AppFlow.click(signButton(list));
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog2);
            // today() formats the date the same way as the server's signDays entries, so contains
            // matches today's sign.
            assertTrue(app.server.users().get(user).signDays.contains(today()));
            Dialog done = ShadowDialog.getLatestDialog();
            done.dismiss();
            // These are snapshots taken before the second tap. After the dialog is dismissed the
            // tab asks for sign info again, and the test waits for that answer so the card shows
            // the signed state before it is tapped again.
            int sent = count(app, "sign/signNow");
            int infos = count(app, "sign/getSignInfo");
            AppFlow.waitFor(() -> count(app, "sign/getSignInfo") > infos);
            AppFlow.idle();

            // signed today: the second tap goes nowhere
            AppFlow.click(signButton(list));
            AppFlow.idle();
            // No new signNow request and still one day: a second tap on the same day does not
            // reach the server.
            assertEquals(sent, count(app, "sign/signNow"));
            assertEquals(1, app.server.users().get(user).signDays.size());
        }
    }

    @Test
    public void missedDaysAreMadeUpForTheirPriceOnlyWhenTheWalletCoversIt() {
        try (AppFlow app = AppFlow.start()) {
            app.server.setConfig("globalConfig.welfareTabbarShow", 1);
            HomeActivity home = app.home();
            int user = LogInFlow.newUser(app, home);
            AppFlow.click(home.findViewById(R.id.rl_welfare));
            RecyclerView list = home.getSupportFragmentManager().findFragmentById(R.id.fragment_welfare).getView().findViewById(R.id.recycler_view);
            AppFlow.waitFor(() -> signRow(list) != null && signRow(list).findViewById(R.id.cl_sign).getVisibility() == View.VISIBLE);

            AppFlow.click(signRow(list).findViewById(R.id.tv_patch_sign));
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PatchSignDialog);
            Dialog patch = ShadowDialog.getLatestDialog();
            RecyclerView days = patch.findViewById(R.id.recycler_view);
            // the last six days, none signed: two picked, each priced by the server
            assertEquals(6, days.getAdapter().getItemCount());
            AppFlow.click(rowAt(days, 0).findViewById(R.id.rl_patch_sign));
            AppFlow.click(rowAt(days, 1).findViewById(R.id.rl_patch_sign));
            TextView confirm = patch.findViewById(R.id.tv_confirm);
            // The button shows the total for the two picked days, as priced by the server.
            assertEquals("使用100币补签", confirm.getText().toString());

            // no coins: the balance-short answer offers a recharge, and no day is made up
            AppFlow.click(confirm);
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog);
            assertEquals("余额不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_info)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
            // A refused make-up records no days, even though the dialog stays open for a retry.
            assertTrue(app.server.users().get(user).signDays.isEmpty());

            // The user gets 120 coins and the 100 for two days is charged, which leaves 20, as
            // checked below.
            app.server.giveCoins(user, 120);
            AppFlow.click(confirm);
            AppFlow.waitFor(() -> "补签成功".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(patch.isShowing());
            assertEquals(2, app.server.users().get(user).signDays.size());
            assertEquals(20, app.server.coins(user));
        }
    }

    static View signButton(RecyclerView list) {
        return signRow(list).findViewById(R.id.tv_sign);
    }

    /** The list's first row, the sign-in card. */
    static View signRow(RecyclerView list) {
        return rowAt(list, 0);
    }

    /**
     * The method measures and lays out the list at exactly 1080 by 4000 so that the RecyclerView
     * binds the rows that fit. It returns null if the position has no view holder yet, and the
     * waitFor conditions allow for that.
     */
    static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static int count(AppFlow app, String path) {
        int n = 0;
        synchronized (app.server.requestLog) {
            // This count matches on the end of the line, so only requests whose path ends with the
            // given text are counted. It holds the log's monitor while it iterates.
            for (String line : app.server.requestLog) if (line.endsWith(path)) n++;
        }
        return n;
    }

    static String today() {
        // SimpleDateFormat uses the JVM's default time zone here.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }
}
