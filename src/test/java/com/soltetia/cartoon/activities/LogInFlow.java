package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper for every area that needs a logged-in user: the user opens LoginActivity from the head
 * of the "我的" tab, goes on to register by e-mail (the captcha's code read from the stub server), and
 * is logged in by the registration, as the app does it. {@link #newUser} returns the new user's id.
 */
public final class LogInFlow {

    public static final String PASSWORD = "secret123";
    private static final AtomicInteger SEQ = new AtomicInteger();

    private LogInFlow() {
    }

    /** Registers a new account through the app and returns its id; the app is then logged in as it. */
    public static int newUser(AppFlow app, HomeActivity home) {
        return register(app, home, "reader" + SEQ.incrementAndGet() + "@mail.example", PASSWORD);
    }

    /** From the home screen: the "我的" tab, then the login area of its head; returns the login screen. */
    public static LoginActivity openLogin(HomeActivity home) {
        View head = selfTab(home).findViewById(R.id.rl_login);
        assertNotNull("the head of the 我的 tab", head);
        AppFlow.click(head);
        return AppFlow.follow(home, LoginActivity.class);
    }

    /** Opens the register screen from the login screen; on the phone screen, switches to e-mail. */
    public static EmailRegisterActivity openEmailRegister(LoginActivity login) {
        AppFlow.click(login.findViewById(R.id.tv_register));
        Activity reg = AppFlow.follow(login, Activity.class);
        if (reg instanceof PhoneRegisterActivity) {
            AppFlow.click(reg.findViewById(R.id.tv_right));
            reg = AppFlow.follow(reg, EmailRegisterActivity.class);
        }
        return (EmailRegisterActivity) reg;
    }

    /** Registers by e-mail through the app, waits for the login it gives, returns the user id. */
    public static int register(AppFlow app, HomeActivity home, String email, String password) {
        EmailRegisterActivity reg = openEmailRegister(openLogin(home));
        fillEmailForm(app, reg, email, password, null);
        AppFlow.click(reg.findViewById(R.id.btn_verification));
        AppFlow.waitFor(() -> UserInfoController.getLoggedInUserId() > 0 && reg.isFinishing());
        AppFlow.idle();
        return UserInfoController.getLoggedInUserId();
    }

    /** Fills the e-mail form: the captcha's code is the server's (or {@code code} if given); ticks the agreement. */
    static void fillEmailForm(AppFlow app, EmailRegisterActivity reg, String email, String password, String code) {
        View codeBtn = reg.findViewById(R.id.btn_code);
        AppFlow.waitFor(() -> codeBtn.getTag() != null);
        ((EditText) reg.findViewById(R.id.et_email_input)).setText(email);
        ((EditText) reg.findViewById(R.id.et_pwd_input)).setText(password);
        ((EditText) reg.findViewById(R.id.et_code_input)).setText(code != null ? code : app.server.lastVerificationCode());
        tick(reg.findViewById(R.id.cb_agreement));
    }

    /** Logs in through LoginActivity with the given account and password (the app must be logged out). */
    public static LoginActivity logIn(HomeActivity home, String account, String password) {
        LoginActivity login = openLogin(home);
        ((EditText) login.findViewById(R.id.et_account_input)).setText(account);
        ((EditText) login.findViewById(R.id.et_password_input)).setText(password);
        AppFlow.click(login.findViewById(R.id.btn_login));
        return login;
    }

    /** Clicks the row of a list (the 我的 tab's, the settings') whose entry shows the given string. */
    public static void clickRow(android.widget.ListView list, int contentId) {
        android.widget.ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item instanceof com.soltetia.cartoon.entity.SelfListEntity
                    && ((com.soltetia.cartoon.entity.SelfListEntity) item).getContentId() == contentId) {
                list.performItemClick(null, i, a.getItemId(i));
                AppFlow.idle();
                return;
            }
        }
        throw new AssertionError("no row " + list.getResources().getString(contentId));
    }

    /** From the 我的 tab: 设置, then 退出登录 and its confirmation; waits until the app is logged out. */
    public static void logOut(HomeActivity home) {
        clickRow(selfTab(home).findViewById(R.id.swipe_target), R.string.str_self_setting);
        SettingActivity settings = AppFlow.follow(home, SettingActivity.class);
        clickRow(settings.findViewById(R.id.lv_setting), R.string.str_setting_exit);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppFlow.click(confirm.findViewById(R.id.tv_right_btn));
        AppFlow.waitFor(() -> UserInfoController.getLoggedInUserId() == -1 && settings.isFinishing());
    }

    /** Registers by phone through the app (login, register, 手机注册, texted code, password); returns the user id. */
    public static int registerByPhone(AppFlow app, HomeActivity home, String phone, String password) {
        EmailRegisterActivity email = openEmailRegister(openLogin(home));
        AppFlow.click(email.findViewById(R.id.tv_right));
        PhoneRegisterActivity reg = AppFlow.follow(email, PhoneRegisterActivity.class);
        ((EditText) reg.findViewById(R.id.et_phone_number_input)).setText(phone);
        AppFlow.click(reg.findViewById(R.id.btn_send_child));
        String sent = reg.getString(R.string.str_code_send_phone);
        AppFlow.waitFor(() -> sent.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((EditText) reg.findViewById(R.id.et_content_child)).setText(app.server.lastVerificationCode());
        tick(reg.findViewById(R.id.cb_agreement));
        AppFlow.click(reg.findViewById(R.id.btn_verification));
        PasswordSetupActivity setup = AppFlow.follow(reg, PasswordSetupActivity.class);
        ((EditText) setup.findViewById(R.id.et_password_input)).setText(password);
        AppFlow.click(setup.findViewById(R.id.btn_verification));
        AppFlow.waitFor(() -> UserInfoController.getLoggedInUserId() > 0 && setup.isFinishing());
        AppFlow.idle();
        return UserInfoController.getLoggedInUserId();
    }

    /** From the home screen (logged in): the 我的 tab, then the head picture; returns the personal-data screen. */
    public static PersonalActivity openPersonal(AppFlow app, HomeActivity home) {
        AppFlow.click(selfTab(home).findViewById(R.id.sdv_head));
        PersonalActivity personal = AppFlow.follow(home, PersonalActivity.class);
        android.widget.ListView rows = personal.findViewById(R.id.lv_personal);
        waitOrExplain(app, "the personal data", () -> rows.getAdapter().getCount() > 0);
        return personal;
    }

    /** Clicks the item at {@code position} of a RecyclerView (laid out first, so its rows exist). */
    public static void clickItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        AppFlow.click(holder.itemView);
    }

    /** Ticks a check box as a tap does (a check box has no click listener of its own, so AppFlow.click refuses it). */
    public static void tick(View checkBox) {
        checkBox.performClick();
        AppFlow.idle();
        assertTrue(((android.widget.CompoundButton) checkBox).isChecked());
    }

    /** Shows the 我的 tab and returns the view of its fragment (SelfFragment). */
    public static View selfTab(HomeActivity home) {
        AppFlow.click(home.findViewById(R.id.rl_self));
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_self).getView();
    }

    /** AppFlow.waitFor, failing with what the app and the server did meanwhile. */
    public static void waitOrExplain(AppFlow app, String what, java.util.function.BooleanSupplier condition) {
        try {
            AppFlow.waitFor(condition);
        } catch (AssertionError e) {
            java.util.List<String> log;
            synchronized (app.server.requestLog) {
                log = new java.util.ArrayList<>(app.server.requestLog);
            }
            throw new AssertionError(what + ": timed out; logged in as " + UserInfoController.getLoggedInUserId()
                    + " with " + UserInfoController.getTokenOrAnonymous() + ", last toast "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", unknown paths " + app.server.unknownPaths
                    + ", last requests " + log.subList(Math.max(0, log.size() - 25), log.size()));
        }
    }
}
