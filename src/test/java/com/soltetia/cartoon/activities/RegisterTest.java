/*
 * Robolectric tests of registration by e-mail and by phone, run against the stub server through
 * LogInFlow helpers. Each test checks the server's Users record and the app's local login state in
 * UserInfoController, where -1 means nobody is logged in. The phone path takes its texted code
 * from the server's lastVerificationCode. The failing cases check that no screen opens and no
 * register request is logged. openPhoneRegister reaches the phone screen through the e-mail one.
 */
package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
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
 * Job 15, register: from the head of the 我的 tab to LoginActivity, on to the register screen the
 * server's rule picks (e-mail), or to the phone screen; the code comes from the stub server; the new
 * account is logged in and shown in the head.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registersByEmailAndIsLoggedIn() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            // The anonymous id is taken before registering so the new account's id can be shown to
            // differ from it.
            int anonymous = UserInfoController.getAnonymousUserId();
            assertEquals(-1, UserInfoController.getLoggedInUserId());

            // register runs the whole e-mail form and returns the new account's server id.
            int id = LogInFlow.register(app, home, "ann@mail.example", "pw12345");

            Users.User onServer = app.server.users().get(id);
            assertNotNull(onServer);
            assertTrue(id != anonymous);
            // Both register paths are expected to give an account of type 1.
            assertEquals(1, onServer.type);
            assertNotNull("the mail is kept as sent", onServer.mailEnc);
            // The stored token is the server's token with the "YQ " prefix.
            assertEquals("YQ " + onServer.token, UserInfoController.getTokenOrAnonymous());
            // the head of the 我的 tab shows the account instead of the login prompt
            AppFlow.waitFor(() -> onServer.nickName.equals(((TextView) LogInFlow.selfTab(home).findViewById(R.id.tv_name)).getText().toString()));
            // Once the account is shown, the login prompt in the head is hidden.
            assertEquals(View.GONE, LogInFlow.selfTab(home).findViewById(R.id.tv_login_reg).getVisibility());
        }
    }

    @Test
    public void registersByPhoneWithTheTextedCodeAndAPassword() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            PhoneRegisterActivity phone = openPhoneRegister(home);
            ((EditText) phone.findViewById(R.id.et_phone_number_input)).setText("13800000001");
            AppFlow.click(phone.findViewById(R.id.btn_send_child));
            String sent = phone.getString(R.string.str_code_send_phone);
            // The code is read only after the sent toast, so the server has made one.
            AppFlow.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));

            ((EditText) phone.findViewById(R.id.et_content_child)).setText(app.server.lastVerificationCode());
            // The agreement box is ticked; register only goes on with it ticked.
            LogInFlow.tick(phone.findViewById(R.id.cb_agreement));
            AppFlow.click(phone.findViewById(R.id.btn_verification));
            PasswordSetupActivity setup = AppFlow.follow(phone, PasswordSetupActivity.class);
            ((EditText) setup.findViewById(R.id.et_password_input)).setText("pw12345");
            AppFlow.click(setup.findViewById(R.id.btn_verification));

            // Success means a logged-in id above zero and the password screen closing.
            AppFlow.waitFor(() -> UserInfoController.getLoggedInUserId() > 0 && setup.isFinishing());
            Users.User onServer = app.server.users().get(UserInfoController.getLoggedInUserId());
            assertEquals(1, onServer.type);
            // The phone screen sends the area code 86 with the number.
            assertEquals("86", onServer.areaCode);
            assertNotNull("the phone is kept as sent", onServer.telephoneEnc);
            assertNotNull(onServer.passwordEnc);
        }
    }

    @Test
    public void aWrongTextedCodeIsRefusedAndNoPasswordScreenOpens() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            PhoneRegisterActivity phone = openPhoneRegister(home);
            ((EditText) phone.findViewById(R.id.et_phone_number_input)).setText("13800000002");
            AppFlow.click(phone.findViewById(R.id.btn_send_child));
            String sent = phone.getString(R.string.str_code_send_phone);
            AppFlow.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
            String right = app.server.lastVerificationCode();

            ((EditText) phone.findViewById(R.id.et_content_child)).setText(right.equals("111111") ? "222222" : "111111");
            LogInFlow.tick(phone.findViewById(R.id.cb_agreement));
            AppFlow.click(phone.findViewById(R.id.btn_verification));

            AppFlow.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            // After the error toast, idle time lets any later work run, so the checks below see
            // the final state.
            AppFlow.idle();
            assertNull(shadowOf(phone).getNextStartedActivity());
            assertFalse(phone.isFinishing());
            assertEquals(-1, UserInfoController.getLoggedInUserId());
        }
    }

    @Test
    public void anEmptyPasswordSendsNothing() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            EmailRegisterActivity reg = LogInFlow.openEmailRegister(LogInFlow.openLogin(home));
            LogInFlow.fillEmailForm(app, reg, "bob@mail.example", "", null);

            AppFlow.click(reg.findViewById(R.id.btn_verification));

            // The toast is checked straight after the click: the empty field is caught before any
            // request.
            assertEquals(reg.getString(R.string.str_input_message_not_null), ShadowToast.getTextOfLatestToast());
            AppFlow.idle();
            // No user/register request reaches the server.
            assertFalse(app.server.requestLog.stream().anyMatch(l -> l.contains("user/register")));
            assertEquals(-1, UserInfoController.getLoggedInUserId());
        }
    }

    @Test
    public void theEmailFormShowsItsAgreementOnScreenAndMasksThePassword() {
        try (AppFlow app = AppFlow.start()) {
            EmailRegisterActivity reg = LogInFlow.openEmailRegister(LogInFlow.openLogin(app.home()));
            // the agreement the register button insists on, whole inside the window
            for (int id : new int[]{R.id.tv_verification, R.id.tv_agreement}) {
                AppFlow.assertOnScreen(reg.findViewById(id));
            }
            // The password field masks what is typed.
            assertTrue(((EditText) reg.findViewById(R.id.et_pwd_input)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    /** The register screen the server's rule picks is the e-mail one; its 手机注册 link leads to the phone one. */
    private static PhoneRegisterActivity openPhoneRegister(HomeActivity home) {
        EmailRegisterActivity email = LogInFlow.openEmailRegister(LogInFlow.openLogin(home));
        AppFlow.click(email.findViewById(R.id.tv_right));
        return AppFlow.follow(email, PhoneRegisterActivity.class);
    }
}
