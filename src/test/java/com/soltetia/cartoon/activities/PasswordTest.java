/*
 * Drives both password flows through the real screens against the stub server: resetting a
 * forgotten password from the login screen, changing a known one from the personal data, and
 * refusing a wrong current password. Each screen is reached by clicking its button and taking up
 * the started activity with AppFlow.follow. Server answers arrive asynchronously, so every check
 * waits or idles first. The two successful flows end by logging in with the new password and
 * waiting until the logged-in id equals the one registration returned.
 */
package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 17, passwords: a forgotten password is reset from the login screen with the captcha and a texted
 * code (RetrievePasswordActivity, ResetPasswordActivity); a known one is changed from the personal data
 * (PasswordModificationActivity, PasswordSetupActivity); either way the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void aForgottenPasswordIsResetByPhoneAndTheNewOneLogsIn() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // Registering by phone makes the account a phone account, which sends the retrieve
            // screen down the texted-code branch below.
            int id = LogInFlow.registerByPhone(app, home, "13800000011", "old12345");
            LogInFlow.logOut(home);

            LoginActivity login = LogInFlow.openLogin(home);
            AppFlow.click(login.findViewById(R.id.tv_password_forget));
            RetrievePasswordActivity retrieve = AppFlow.follow(login, RetrievePasswordActivity.class);
            View captcha = retrieve.findViewById(R.id.btn_code);
            // The form is filled only once the captcha button has a tag, which the test takes as
            // the screen being ready.
            AppFlow.waitFor(() -> captcha.getTag() != null);
            ((EditText) retrieve.findViewById(R.id.et_input)).setText("13800000011");
            ((EditText) retrieve.findViewById(R.id.et_code_input)).setText(app.server.lastVerificationCode());
            // Clears earlier toasts so the wait below can only match a toast raised by this click.
            ShadowToast.reset();
            AppFlow.click(retrieve.findViewById(R.id.btn_verification));

            // the account is a phone: the screen turns to the texted code, which is sent
            String sent = retrieve.getString(R.string.str_code_send_phone);
            AppFlow.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, retrieve.findViewById(R.id.ll_verification_code).getVisibility());
            ((EditText) retrieve.findViewById(R.id.et_content_child)).setText(app.server.lastVerificationCode());
            // The same button now submits the texted code instead of the captcha.
            AppFlow.click(retrieve.findViewById(R.id.btn_verification));

            ResetPasswordActivity reset = AppFlow.follow(retrieve, ResetPasswordActivity.class);
            ((EditText) reset.findViewById(R.id.et_pwd_input)).setText("new12345");
            AppFlow.click(reset.findViewById(R.id.btn_verification));
            // The reset screen finishes itself once the new password is accepted; waiting for that
            // keeps the login below from racing it.
            AppFlow.waitFor(reset::isFinishing);

            LogInFlow.logIn(home, "13800000011", "new12345");
            // The same id back proves the reset changed this account's password rather than
            // creating a new one.
            AppFlow.waitFor(() -> UserInfoController.getLoggedInUserId() == id);
        }
    }

    @Test
    public void theKnownPasswordIsChangedFromThePersonalData() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int id = LogInFlow.register(app, home, "fay@mail.example", "old12345");
            PersonalActivity personal = LogInFlow.openPersonal(app, home);
            LogInFlow.clickRow(personal.findViewById(R.id.lv_personal), R.string.str_personal_update_pwd);
            PasswordModificationActivity verify = AppFlow.follow(personal, PasswordModificationActivity.class);
            ((EditText) verify.findViewById(R.id.et_password_input)).setText("old12345");
            // The current password is checked before the screen for the new one opens.
            AppFlow.click(verify.findViewById(R.id.btn_verification));

            PasswordSetupActivity setup = AppFlow.follow(verify, PasswordSetupActivity.class);
            ((EditText) setup.findViewById(R.id.et_password_input)).setText("new12345");
            AppFlow.click(setup.findViewById(R.id.btn_verification));
            // The setup screen finishes once the change is accepted.
            AppFlow.waitFor(setup::isFinishing);
            personal.finish();

            LogInFlow.logOut(home);
            LogInFlow.logIn(home, "fay@mail.example", "new12345");
            AppFlow.waitFor(() -> UserInfoController.getLoggedInUserId() == id);
        }
    }

    @Test
    public void aWrongCurrentPasswordOpensNoNewPasswordScreen() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            LogInFlow.register(app, home, "gus@mail.example", "old12345");
            PersonalActivity personal = LogInFlow.openPersonal(app, home);
            LogInFlow.clickRow(personal.findViewById(R.id.lv_personal), R.string.str_personal_update_pwd);
            PasswordModificationActivity verify = AppFlow.follow(personal, PasswordModificationActivity.class);
            ((EditText) verify.findViewById(R.id.et_password_input)).setText("guess123");
            ShadowToast.reset();
            AppFlow.click(verify.findViewById(R.id.btn_verification));

            // Waiting for the wrong-password toast shows the check has come back before the
            // assertions run.
            AppFlow.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
            // Idles once more so that a screen started after the toast would still be recorded and
            // caught below.
            AppFlow.idle();
            assertNull(shadowOf(verify).getNextStartedActivity());
            assertFalse(verify.isFinishing());
        }
    }
}
