package com.soltetia.cartoon.activities.teenmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.EmailRegisterActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.activities.PhoneRegisterActivity;
import com.soltetia.cartoon.common.manager.TeenModeManager;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 31, teen mode: a logged-in user opens it from the "me" tab, sets a four-digit password twice and
 * lands on the teen home (the server's status is then 1); leaving it takes the same password, and only
 * then the app goes back to the normal home.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {

    @Test
    public void userTurnsTeenModeOnWithAPasswordAndOffWithTheSame() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int user = logIn(app, home);
            TeenModeHomeActivity teenHome = turnOn(home, "1234");
            assertEquals(1, app.server.users().get(user).teenStatus);
            assertTrue(TeenModeManager.getTeenModeActive());

            TeenModeCloseActivity close = openClose(teenHome);
            type(close, "1234");
            AppFlow.click(close.findViewById(R.id.btn_confirm));
            AppFlow.waitFor(close::isFinishing);
            assertEquals(HomeActivity.class.getName(), shadowOf(close).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, app.server.users().get(user).teenStatus);
            assertFalse(TeenModeManager.getTeenModeActive());
        }
    }

    @Test
    public void aWrongPasswordDoesNotCloseTeenMode() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int user = logIn(app, home);
            TeenModeCloseActivity close = openClose(turnOn(home, "1234"));

            type(close, "4321");
            AppFlow.click(close.findViewById(R.id.btn_confirm));
            AppFlow.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(close.isFinishing());
            assertNull(shadowOf(close).getNextStartedActivity());
            assertEquals(1, app.server.users().get(user).teenStatus);
            assertTrue(TeenModeManager.getTeenModeActive());
        }
    }

    @Test
    public void aConfirmationThatDiffersSetsNothing() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int user = logIn(app, home);
            TeenModeSetPwd1Activity set1 = AppFlow.follow(openIntroduce(home), TeenModeSetPwd1Activity.class);
            type(set1, "1234");
            AppFlow.click(set1.findViewById(R.id.btn_confirm));
            TeenModeSetPwd2Activity set2 = AppFlow.follow(set1, TeenModeSetPwd2Activity.class);
            type(set2, "1235");
            AppFlow.click(set2.findViewById(R.id.btn_confirm));
            AppFlow.idle();

            assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(set2).getNextStartedActivity());
            assertEquals(0, app.server.users().get(user).teenStatus);
            assertNull(app.server.users().get(user).teenPwdEnc);
        }
    }

    // ------------------------------------------------------------------ the way a user goes

    /** "Me" tab -> teen-mode row -> the introduction, once it knows the current status. */
    static TeenModeIntroduceActivity openIntroduce(HomeActivity home) {
        AppFlow.click(home.findViewById(R.id.rl_self));
        ListView list = home.getSupportFragmentManager().findFragmentById(R.id.fragment_self).getView().findViewById(R.id.swipe_target);
        AppFlow.waitFor(() -> row(list, R.string.teen_mode) >= 0);
        int row = row(list, R.string.teen_mode);
        list.performItemClick(null, row, row);
        TeenModeIntroduceActivity intro = AppFlow.follow(home, TeenModeIntroduceActivity.class);
        AppFlow.waitFor(() -> intro.findViewById(R.id.btn_changeState).isEnabled());
        AppFlow.click(intro.findViewById(R.id.btn_changeState));
        return intro;
    }

    /** Sets the password twice and follows to the teen home. */
    static TeenModeHomeActivity turnOn(HomeActivity home, String pwd) {
        TeenModeSetPwd1Activity set1 = AppFlow.follow(openIntroduce(home), TeenModeSetPwd1Activity.class);
        type(set1, pwd);
        AppFlow.click(set1.findViewById(R.id.btn_confirm));
        TeenModeSetPwd2Activity set2 = AppFlow.follow(set1, TeenModeSetPwd2Activity.class);
        type(set2, pwd);
        AppFlow.click(set2.findViewById(R.id.btn_confirm));
        return AppFlow.follow(set2, TeenModeHomeActivity.class);
    }

    /** Teen home -> "mine" page -> exit -> the introduction (status on) -> turn off: the password page. */
    static TeenModeCloseActivity openClose(TeenModeHomeActivity teenHome) {
        com.google.android.material.bottomnavigation.BottomNavigationView nav = teenHome.findViewById(R.id.navigationView);
        nav.setSelectedItemId(R.id.navigation_mine);
        AppFlow.idle();
        View exit = teenHome.findViewById(R.id.btn_exitTeenMode);
        AppFlow.click(exit);
        TeenModeIntroduceActivity intro = AppFlow.follow(teenHome, TeenModeIntroduceActivity.class);
        AppFlow.waitFor(() -> intro.findViewById(R.id.btn_changeState).isEnabled()
                && intro.getString(R.string.teen_mode_turn_off).contentEquals(((android.widget.TextView) intro.findViewById(R.id.btn_changeState)).getText()));
        AppFlow.click(intro.findViewById(R.id.btn_changeState));
        return AppFlow.follow(intro, TeenModeCloseActivity.class);
    }

    /** Types the digits into the four boxes of the page's code view. */
    static void type(Activity page, String digits) {
        ViewGroup boxes = page.findViewById(R.id.verifyCodeView);
        for (int i = 0; i < digits.length(); i++) ((EditText) boxes.getChildAt(i)).setText(digits.substring(i, i + 1));
        AppFlow.idle();
    }

    static int row(ListView list, int contentId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SelfListEntity && ((SelfListEntity) item).getContentId() == contentId) return i;
        }
        return -1;
    }

    /**
     * Logs in as a new user the way a user does it (me tab head -> login -> register by e-mail with the
     * captcha's code); a private stand-in until the shared login helper is on main.
     */
    static int logIn(AppFlow app, HomeActivity home) {
        AppFlow.click(home.findViewById(R.id.rl_self));
        View head = home.getSupportFragmentManager().findFragmentById(R.id.fragment_self).getView().findViewById(R.id.rl_login);
        AppFlow.click(head);
        LoginActivity login = AppFlow.follow(home, LoginActivity.class);
        AppFlow.click(login.findViewById(R.id.tv_register));
        Activity reg = AppFlow.follow(login, Activity.class);
        if (reg instanceof PhoneRegisterActivity) {
            AppFlow.click(reg.findViewById(R.id.tv_right));
            reg = AppFlow.follow(reg, EmailRegisterActivity.class);
        }
        Activity form = reg;
        View codeBtn = form.findViewById(R.id.btn_code);
        AppFlow.waitFor(() -> codeBtn.getTag() != null);
        ((EditText) form.findViewById(R.id.et_email_input)).setText("teen" + System.nanoTime() + "@mail.example");
        ((EditText) form.findViewById(R.id.et_pwd_input)).setText("secret123");
        ((EditText) form.findViewById(R.id.et_code_input)).setText(app.server.lastVerificationCode());
        form.findViewById(R.id.cb_agreement).performClick();
        AppFlow.click(form.findViewById(R.id.btn_verification));
        AppFlow.waitFor(() -> UserInfoController.getLoggedInUserId() > 0 && form.isFinishing());
        AppFlow.idle();
        return UserInfoController.getLoggedInUserId();
    }
}
