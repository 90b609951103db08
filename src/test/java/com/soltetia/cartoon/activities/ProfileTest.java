package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ListView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubserver.Users;

/**
 * Job 18, profile: from the head of the 我的 tab to PersonalActivity; the nickname is changed through
 * ModifyPropertyActivity; a user the server asks for a real name is prompted at the app's start and binds a phone
 * with a texted code through PhoneBindingActivity, which the profile keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void theNicknameIsChangedOnTheServerAndShown() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int id = LogInFlow.newUser(app, home);
            PersonalActivity personal = LogInFlow.openPersonal(app, home);
            ListView list = personal.findViewById(R.id.lv_personal);
            AppFlow.idle(java.time.Duration.ofSeconds(1));
            assertNotNull("the profile shown, not: " + ShadowToast.getTextOfLatestToast() + " " + app.server.requestLog,
                    row(list, R.string.str_personal_nickname).getContentRight());

            LogInFlow.clickRow(list, R.string.str_personal_nickname);
            ModifyPropertyActivity modify = AppFlow.follow(personal, ModifyPropertyActivity.class);
            ((EditText) modify.findViewById(R.id.et_property)).setText("  Kiki  ");
            AppFlow.click(modify.findViewById(R.id.tv_right));
            AppFlow.waitFor(modify::isFinishing);
            shadowOf(personal).receiveResult(modify.getIntent(), shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
            AppFlow.idle();

            assertEquals("Kiki", app.server.users().get(id).nickName);
            assertEquals("Kiki", row(list, R.string.str_personal_nickname).getContentRight());
        }
    }

    @Test
    public void aCroppedPhotoBecomesTheAvatar() throws Exception {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int id = LogInFlow.newUser(app, home);
            PersonalActivity personal = LogInFlow.openPersonal(app, home);
            LogInFlow.clickRow(personal.findViewById(R.id.lv_personal), R.string.str_personal_avatar);
            AppFlow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo));
            // the system's photo picker hands back a picture of the gallery
            File photo = new File(personal.getCacheDir(), "photo.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(personal).receiveResult(AppFlow.nextStarted(personal), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

            // uCrop's crop screen opens and shows the picture; its crop arithmetic needs real graphics
            // (Robolectric's native graphics have no Linux Arm build), so the test hands back the file
            // the screen writes, as the screen does
            UCropActivity crop = AppFlow.follow(personal, UCropActivity.class);
            AppFlow.waitFor(() -> ((ImageView) crop.findViewById(com.luck.picture.lib.R.id.image_view_crop)).getDrawable() != null);
            Uri out = UCrop.getOutput(crop.getIntent());
            Files.copy(photo.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            shadowOf(personal).receiveResult(crop.getIntent(), Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));

            LogInFlow.waitOrExplain(app, "the new head", () -> app.server.requestLog.stream().anyMatch(l -> l.contains("user/modifyUserInfo")));
            String head = app.server.users().get(id).headUrl;
            AppFlow.waitFor(() -> head.equals(UserInfoController.loadUser().getUserHeadimageUrl()));
        }
    }

    @Test
    public void aPhotoTakenWhileThePersonalScreenIsRecreatedIsCropped() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            LogInFlow.newUser(app, home);
            AppFlow.click(LogInFlow.selfTab(home).findViewById(R.id.sdv_head));
            ActivityController<PersonalActivity> screen = Robolectric.buildActivity(PersonalActivity.class, AppFlow.nextStarted(home)).setup();
            ListView rows = screen.get().findViewById(R.id.lv_personal);
            LogInFlow.waitOrExplain(app, "the personal data", () -> rows.getAdapter().getCount() > 0);
            shadowOf(screen.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
            shadowOf(screen.get().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
            LogInFlow.clickRow(rows, R.string.str_personal_avatar);
            AppFlow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
            // the camera app is asked for the photo (past the screens started before it)
            ShadowActivity.IntentForResult capture;
            do capture = shadowOf(screen.get()).getNextStartedActivityForResult();
            while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction()));

            // the screen is recreated (the device turned) while the camera app is open; the photo it took is cropped
            PersonalActivity again = screen.recreate().get();
            again.getActivityResultRegistry().dispatchResult(capture.requestCode, Activity.RESULT_OK, null);
            Intent crop = AppFlow.nextStarted(again);
            assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
            assertEquals(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        }
    }

    @Test
    public void aUserAskedForARealNameBindsAPhoneThatLaterProfileLoadsKeep() {
        try (AppFlow app = AppFlow.start()) {
            int id = LogInFlow.newUser(app, app.home());
            // the server asks this account for a real name: the app's next start prompts for it
            app.server.requireRealName(id);
            HomeActivity home = app.home();
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals("实名认证", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
            AppFlow.click(prompt.findViewById(R.id.tv_right_btn));

            PhoneBindingActivity bind = AppFlow.follow(home, PhoneBindingActivity.class);
            ((EditText) bind.findViewById(R.id.et_phone_number_input)).setText("13800000021");
            ShadowToast.reset();
            AppFlow.click(bind.findViewById(R.id.btn_send_child));
            String sent = bind.getString(R.string.str_code_send_phone);
            AppFlow.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
            ((EditText) bind.findViewById(R.id.et_content_child)).setText(app.server.lastVerificationCode());
            AppFlow.click(bind.findViewById(R.id.btn_verification));

            Users.User onServer = app.server.users().get(id);
            AppFlow.waitFor(() -> onServer.telephoneEnc != null);
            assertEquals("86", onServer.areaCode);
            assertFalse(onServer.needVerify);
            AppFlow.waitFor(() -> "13800000021".equals(UserInfoController.loadUser().getTelephone()));

            // the personal data loaded again shows and keeps the bound phone
            int loads = (int) app.server.requestLog.stream().filter(l -> l.endsWith("user/getUserInfo")).count();
            PersonalActivity personal = LogInFlow.openPersonal(app, home);
            AppFlow.waitFor(() -> app.server.requestLog.stream().filter(l -> l.endsWith("user/getUserInfo")).count() > loads);
            AppFlow.idle();
            assertEquals("13800000021", UserInfoController.loadUser().getTelephone());
            assertEquals(StringUtils.formatPhone("13800000021"),
                    row(personal.findViewById(R.id.lv_personal), R.string.str_personal_binding_phone).getContentRight());
        }
    }

    @Test
    public void aThirdPartyAccountThatDoesNotSignInStaysUnbound() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            LogInFlow.newUser(app, home);
            PersonalActivity personal = LogInFlow.openPersonal(app, home);
            LogInFlow.clickRow(personal.findViewById(R.id.lv_personal), R.string.str_personal_three_binding);
            BindAccountActivity bind = AppFlow.follow(personal, BindAccountActivity.class);
            ListView accounts = bind.findViewById(R.id.lv_bind_aaount);
            AppFlow.waitFor(() -> app.server.requestLog.stream().anyMatch(l -> l.contains("user/getBindingAccount")));
            AppFlow.idle();
            // the Huawei account is listed too, last
            assertEquals(5, accounts.getAdapter().getCount());
            assertEquals(bind.getString(R.string.str_huawei), ((com.soltetia.cartoon.entity.ThirdAccountEntity) accounts.getAdapter().getItem(4)).getThirdName());

            accounts.performItemClick(null, 1, 1);
            AppFlow.idle();

            // the WeChat sign-in stand-in signs nobody in: the row is not left marked as bound
            assertEquals(0, ((com.soltetia.cartoon.entity.ThirdAccountEntity) accounts.getAdapter().getItem(1)).getIsBind());
            assertFalse(app.server.requestLog.stream().anyMatch(l -> l.contains("user/bindAccount")));
        }
    }

    static SelfListEntity row(ListView list, int contentId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SelfListEntity && ((SelfListEntity) item).getContentId() == contentId) return (SelfListEntity) item;
        }
        return null;
    }
}
