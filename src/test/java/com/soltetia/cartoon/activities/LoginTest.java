package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Users;

/**
 * Job 16, log in: an account made in the app, logged out through the settings, logs in again through
 * LoginActivity from the head of the 我的 tab; a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logsInWithAccountAndPassword() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int id = LogInFlow.register(app, home, "cat@mail.example", "pw12345");
            LogInFlow.logOut(home);
            assertEquals(-1, UserInfoController.getLoggedInUserId());

            LoginActivity login = LogInFlow.logIn(home, "cat@mail.example", "pw12345");

            AppFlow.waitFor(() -> UserInfoController.getLoggedInUserId() == id);
            Users.User onServer = app.server.users().get(id);
            assertEquals("YQ " + onServer.token, UserInfoController.getTokenOrAnonymous());
            AppFlow.waitFor(login::isFinishing);
            AppFlow.waitFor(() -> onServer.nickName.equals(((TextView) LogInFlow.selfTab(home).findViewById(R.id.tv_name)).getText().toString()));
        }
    }

    @Test
    public void aWrongPasswordIsRefused() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            LogInFlow.register(app, home, "dan@mail.example", "pw12345");
            LogInFlow.logOut(home);

            LoginActivity login = LogInFlow.logIn(home, "dan@mail.example", "pw54321");

            AppFlow.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(-1, UserInfoController.getLoggedInUserId());
            assertFalse(login.isFinishing());
        }
    }

    @Test
    public void theLoginButtonWaitsForBothFields() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            LoginActivity login = LogInFlow.openLogin(home);
            ((EditText) login.findViewById(R.id.et_account_input)).setText("eve@mail.example");
            assertFalse(login.findViewById(R.id.btn_login).isEnabled());
            ((EditText) login.findViewById(R.id.et_password_input)).setText("   ");
            assertFalse(login.findViewById(R.id.btn_login).isEnabled());
            ((EditText) login.findViewById(R.id.et_password_input)).setText("pw");
            assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        }
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheUserStaysLoggedIn() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int id = LogInFlow.newUser(app, home);
            Users.User onServer = app.server.users().get(id);
            String stale = onServer.token;
            app.server.expireToken(id);

            // the personal data asks the server with the stale token, which answers 40011
            LogInFlow.openPersonal(app, home);

            AppFlow.waitFor(() -> onServer.token != null && !stale.equals(onServer.token));
            AppFlow.waitFor(() -> ("YQ " + onServer.token).equals(UserInfoController.getUserToken()));
            assertEquals(id, UserInfoController.getLoggedInUserId());
        }
    }
}
