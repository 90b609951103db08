/*
 * A Robolectric test drives account deletion through the real screens, following each started
 * activity in turn from the home screen to the result page. It then checks the stub server's
 * record of the user and the app's own login state.
 */
package com.soltetia.cartoon.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LogInFlow;
import com.soltetia.cartoon.activities.SettingActivity;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Users;

/**
 * Job 19, delete the account: 我的 → 设置 → 应用权限 → 注销账号, the agreement, the account's state, a reason,
 * the confirmation; the server drops the account, the app is logged out and shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public class UnregisterTest {

    @Test
    public void theAccountIsDeletedWithTheChosenReasonAndTheAppLoggedOut() {
        // try-with-resources closes the app flow and its stub server even when an assertion fails.
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // The returned id is the server's key for this user and is used to read the account
            // back at the end.
            int id = LogInFlow.newUser(app, home);
            LogInFlow.clickRow(LogInFlow.selfTab(home).findViewById(R.id.swipe_target), R.string.str_self_setting);
            SettingActivity settings = AppFlow.follow(home, SettingActivity.class);
            LogInFlow.clickRow(settings.findViewById(R.id.lv_setting), R.string.account_authority_title);
            AccountAuthorityActivity authority = AppFlow.follow(settings, AccountAuthorityActivity.class);
            RecyclerView menu = authority.findViewById(R.id.recycler_view);
            // The authority menu fills asynchronously, so the test waits for rows before taking
            // its last row as the unregister entry.
            AppFlow.waitFor(() -> menu.getAdapter().getItemCount() > 0);
            LogInFlow.clickItem(menu, menu.getAdapter().getItemCount() - 1);

            AccountUnregisterActivity notice = AppFlow.follow(authority, AccountUnregisterActivity.class);
            // Confirm starts disabled; only ticking the agreement enables it.
            assertTrue(!notice.findViewById(R.id.btn_confirm).isEnabled());
            LogInFlow.tick(notice.findViewById(R.id.cb_agreement));
            AppFlow.click(notice.findViewById(R.id.btn_confirm));

            AccountStateActivity state = AppFlow.follow(notice, AccountStateActivity.class);
            // Confirm stays disabled until the account state loads; the label names the wait if it
            // times out.
            LogInFlow.waitOrExplain(app, "the account state", () -> state.findViewById(R.id.btn_confirm).isEnabled());
            AppFlow.click(state.findViewById(R.id.btn_confirm));

            UnregisterReasonActivity reason = AppFlow.follow(state, UnregisterReasonActivity.class);
            RecyclerView reasons = reason.findViewById(R.id.recycler_view);
            // Exactly three reasons must load before one is picked.
            AppFlow.waitFor(() -> reasons.getAdapter().getItemCount() == 3);
            // Position 1, the second reason, must reach the server as reason 2.
            LogInFlow.clickItem(reasons, 1);
            AppFlow.click(reason.findViewById(R.id.btn_confirm));

            AppFlow.follow(reason, UnregisterResultActivity.class);
            Users.User onServer = app.server.users().get(id);
            assertTrue(onServer.deleted);
            assertEquals(2, onServer.cancelReason);
            // -1 means no user remains logged in.
            assertEquals(-1, UserInfoController.getLoggedInUserId());
        }
    }
}
