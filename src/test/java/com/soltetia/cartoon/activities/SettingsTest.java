/*
 * Opens the settings from the 我的 tab (openSettings) and clicks a row, looked up by its string
 * resource through LogInFlow.clickRow. Each test then checks the effect in one place: the stub
 * server's user records, the cache directory, a toast or the latest dialog. row finds a laid-out
 * list row by its tv_content text.
 */
package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Job 20, settings (我的 → 设置): logging out drops the account here and its token on the server; clearing
 * the cache empties the cache directory; the upgrade check shows the server's answer; the reading settings
 * reset the reading tips and open the full reading settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void loggingOutForgetsTheAccountHereAndOnTheServer() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // newUser signs a user up and logs in, returning the server's id for that user.
            int id = LogInFlow.newUser(app, home);

            LogInFlow.logOut(home);

            // The confirmation dialog's window background must report itself as opaque.
            assertEquals("退出登录's confirmation stands on an opaque window", android.graphics.PixelFormat.OPAQUE,
                    ShadowDialog.getLatestDialog().getWindow().getDecorView().getBackground().getOpacity());
            // -1 means that no user is logged in.
            assertEquals(-1, UserInfoController.getLoggedInUserId());
            assertNull("the server dropped the token", app.server.users().get(id).token);
            // After logout the app falls back to the anonymous user, whose token is sent with the
            // "YQ " prefix.
            int anonymous = UserInfoController.getAnonymousUserId();
            assertEquals("YQ " + app.server.users().get(anonymous).token, UserInfoController.getTokenOrAnonymous());
        }
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheDirectory() throws IOException {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // A 4096-byte file is written under CACHE_PATH (parent directories made first) before
            // the settings open.
            File cached = new File(AppConfig.CACHE_PATH, "page.cache");
            cached.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(cached)) {
                out.write(new byte[4096]);
            }
            SettingActivity settings = openSettings(home);

            LogInFlow.clickRow(settings.findViewById(R.id.lv_setting), R.string.str_setting_wipe_cache);

            String done = settings.getString(R.string.str_wipe_cache_success);
            // The test waits for the success toast, which can come after the click returns, before
            // checking the file.
            AppFlow.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(cached.exists());
        }
    }

    @Test
    public void theUpgradeCheckShowsTheServersAnswer() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            SettingActivity settings = openSettings(home);

            LogInFlow.clickRow(settings.findViewById(R.id.lv_setting), R.string.str_setting_updates);

            // The test first waits for the request to reach the server, then for a shown dialog
            // whose tv_info carries the server's "already latest" answer.
            AppFlow.waitFor(() -> app.server.requestLog.stream().anyMatch(l -> l.contains("public/getUpgradeInfo")));
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_info) != null
                    && "当前已是最新版本".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_info)).getText().toString()));
        }
    }

    @Test
    public void theReadingSettingsResetTheTipsAndOpenTheFullReadingSettings() {
        try (AppFlow app = AppFlow.start()) {
            SettingActivity settings = openSettings(app.home());
            LogInFlow.clickRow(settings.findViewById(R.id.lv_setting), R.string.str_setting_read);
            SettingReadActivity read = AppFlow.follow(settings, SettingReadActivity.class);
            ListView rows = read.findViewById(R.id.lv_content);
            // Lays out the list so that its rows exist as children for row() to find.
            AppFlow.layOut(rows);

            AppFlow.click(row(rows, read.getString(R.string.str_read_setting_reset_remind)));
            assertEquals(read.getString(R.string.str_r_reset_remind), ShadowToast.getTextOfLatestToast());
            AppFlow.click(row(rows, read.getString(R.string.str_read_setting)));
            AppFlow.follow(read, ReadSettingActivity.class);
        }
    }

    /**
     * Only rows currently laid out are searched (getChildCount), so the list must be laid out
     * first. Throws AssertionError when no row's tv_content matches the text.
     */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static SettingActivity openSettings(HomeActivity home) {
        // swipe_target is the 我的 tab's list. Clicking its settings row starts SettingActivity,
        // which follow returns.
        LogInFlow.clickRow(LogInFlow.selfTab(home).findViewById(R.id.swipe_target), R.string.str_self_setting);
        return AppFlow.follow(home, SettingActivity.class);
    }
}
