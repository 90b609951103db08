/*
 * Shows the signed-in user's profile as a list of rows and sends each tapped row to its editor.
 * Nickname, job, signature, password, phone and account binding each open another screen. Sex and
 * birthday are edited in dialogs here, and the avatar runs through a pick or take, crop and upload
 * chain. Profile data comes from getUserInfo, is turned into row entities by initData and handed
 * to the shared SelfAdapter. Later edits write into those same entities and then call
 * notifyDataSetChanged. The avatar chain passes its crop target between goCrop and
 * postSaveHeadImage through uriTempFile.
 */
package com.soltetia.cartoon.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.liuhai.utils.ScreenUtil;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.SelfAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.MergeBean;
import com.soltetia.cartoon.bean.ModifyUserInfoBean;
import com.soltetia.cartoon.bean.UploadHeadBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.dialog.SelectPicDialog;
import com.soltetia.cartoon.common.dialog.SexDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.BitmapUtil;
import com.soltetia.cartoon.common.utils.CropImageContract;
import com.soltetia.cartoon.common.utils.CropParams;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.PickImageUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TakePhotoContract;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UriUtil;
import com.soltetia.cartoon.common.view.DatePickerDialog;
import com.soltetia.cartoon.entity.GetUserInfoEntity;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * 个人中心
 */
public class PersonalActivity extends BaseActivity {
    /**
     * System photo picker launcher, limited to images by pickImage; it stays null until init
     * registers it, so it must not be launched earlier.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia = null;
    /**
     * Camera launcher whose result is a pair: a success flag and the URI of the capture file. Its
     * input type is Unit, so it is launched with null.
     */
    private ActivityResultLauncher<Unit> takePhoto;
    /**
     * Crop launcher fed by goCrop. Its result pair holds a success flag and a URI, and that URI is
     * deleted when cropping fails.
     */
    private ActivityResultLauncher<CropParams> cropImage;
    /**
     * Permission explanation dialog, built lazily and reused by handleRequestPermissions.
     */
    private SimpleDialog dialog;
    /**
     * 头像
     */
    private static final int TYPE_HEAD = 0;
    /**
     * 昵称
     */
    private static final int TYPE_NICKNAME = 1;
    /**
     * 性别
     */
    private static final int TYPE_SEX = 2;
    /**
     * 生日
     */
    private static final int TYPE_BIRTHDAY = 3;
    /**
     * 职业
     */
    private static final int TYPE_JOB = 4;
    /**
     * 绑定账号
     */
    private static final int TYPE_BINDACCOUNT = 5;
    /**
     * 账号
     */
    private static final int TYPE_USERNAME = 6;
    /**
     * 签名
     */
    private static final int TYPE_SIGN = 7;
    /**
     * 绑定手机
     */
    private static final int TYPE_BIND_PHONE = 8;
    /**
     * 修改密码
     */
    private static final int TYPE_UPDATE_PWD = 9;
    /**
     * 合并用户
     */
    private static final int TYPE_MERGE = 10;

    /**
     * 打开照相机的权限
     */
    private final static int PERMISSION_CAMERA = 3;
    /**
     * Created in initView; upload and modify callbacks dismiss it only if it is currently showing.
     */
    private LoadingDialog loadingDialog;
    private ListView mPersonalLv;
    private ImageView mLeftIv;
    private SelectPicDialog mSelectPicDialog;
    private SexDialog mSexDialog;
    /**
     * Server profile wrapped as an entity; it is replaced only when a getUserInfo call returns a
     * non-null bean.
     */
    private GetUserInfoEntity mUserInfoEntity;
    /**
     * Holds the rows built by initData. Click handling identifies a row by its type, while several
     * callbacks address rows by position, so both must stay consistent.
     */
    private SelfAdapter mAdapter;
    /**
     * Crop output URI. goCrop writes it, postSaveHeadImage reads it and the upload's onOver
     * deletes it, so one avatar flow runs through it at a time.
     */
    Uri uriTempFile;
    /**
     * Merge confirmation dialog, created on first use and reconfigured on each open.
     */
    private SimpleDialog userMergeDialog;
    /**
     * Dialog that shows the server's merge message, created on first use and reused.
     */
    private SimpleDialog userMergInfoeDialog;

    @Override
    public int getLayoutId() {
        // The layout must provide lv_personal, iv_left and tv_title, which initView looks up by
        // id.
        return R.layout.activity_personal;
    }

    @Override
    public void init(Bundle bundle) {
        // All three launchers are registered here, before the activity starts, as AndroidX
        // requires. A null uri means the picker was closed without a choice, and that case is
        // ignored with no message.
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    if (uri != null) {
                        // Callback is invoked after the user selects a media item or closes the
                        // photo picker.
                        PickImageUtil.resolvePickedUri(PersonalActivity.this, uri, (imageUri) -> {
                            // Cropping starts from the URI that PickImageUtil hands back, not from
                            // the raw picker URI.
                            goCrop(imageUri);
                        });
                    }
                });
        takePhoto = registerForActivityResult(new TakePhotoContract(), (resultPair) -> {
            // When capture fails, the prepared capture URI is deleted and a toast is shown, so no
            // empty file is left behind.
            if (resultPair.getFirst()) {
                goCrop(resultPair.getSecond());
            } else {
                UriUtil.deleteUri(this, resultPair.getSecond());
                ToastUtils.showToastByIdWithType(R.string.str_get_photo_error, ToastUtils.ToastPersonType.NONE);
            }
        });
        cropImage = registerForActivityResult(new CropImageContract(), result -> {
            Logger.logDebug("cropResult, result" + result);
            // On a successful crop the progress indicator is shown before uploading. It stays up
            // until postModifyUserInfo's onOver, or until an upload failure or an empty returned
            // URL dismisses it. Exceptions while starting the upload are only logged.
            if (result.getFirst()) {
                try {
                    showCircularProgress();
                    postSaveHeadImage();
                } catch (Exception e) {
                    Logger.logErrorException(e);
                }
            } else {
                ToastUtils.showToastByIdWithType(R.string.str_crop_error, ToastUtils.ToastPersonType.NONE);
                // On a failed crop the URI carried in the result is deleted.
                UriUtil.deleteUri(this, result.getSecond());
            }
        });
    }

    @Override
    public void initListener() {
        // The back arrow is the only view routed to this listener.
        mLeftIv.setOnClickListener(btnOnClickListener());
        mPersonalLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The bounds check ignores taps on positions the current list no longer has.
                // Dispatch compares getType rather than position, so reordering rows in initData
                // does not change which handler runs.
                if (mAdapter != null && mAdapter.getCount() > position) {
                    SelfListEntity entity = mAdapter.getItem(position);
                    if (entity.getType() == TYPE_BINDACCOUNT) {
                        Intent intentBind = new Intent(PersonalActivity.this, BindAccountActivity.class);
                        startActivity(intentBind);
                        ClickRecordUtil.trackBindThirdClick(PersonalActivity.this);
                    } else if (entity.getType() == TYPE_NICKNAME) {
                        Intent intent = new Intent(PersonalActivity.this, ModifyPropertyActivity.class);
                        // Editor codes 0 nickname, 1 job and 2 signature are the same codes
                        // onActivityResult reads back. The current value is passed only when it is
                        // non-empty, so the editor starts blank otherwise. The request code 0 is
                        // not checked on return.
                        intent.putExtra("modifyPropertyType", 0);
                        if (mAdapter != null && mAdapter.getItems2().size() > 0 && (!StringUtils.isEmpty(mAdapter.getItems2().get(position).getContentRight())))
                            intent.putExtra("modifyPropertyValue", mAdapter.getItems2().get(position).getContentRight());
                        startActivityForResult(intent, 0);
                        ClickRecordUtil.trackNicknameClick(PersonalActivity.this);
                    } else if (entity.getType() == TYPE_JOB) {
                        Intent intent = new Intent(PersonalActivity.this, ModifyPropertyActivity.class);
                        intent.putExtra("modifyPropertyType", 1);
                        if (mAdapter != null && mAdapter.getItems2().size() > 0 && (!StringUtils.isEmpty(mAdapter.getItems2().get(position).getContentRight())))
                            intent.putExtra("modifyPropertyValue", mAdapter.getItems2().get(position).getContentRight());
                        startActivityForResult(intent, 0);
                        ClickRecordUtil.trackJobClick(PersonalActivity.this);
                    } else if (entity.getType() == TYPE_HEAD) {
                        // The avatar row opens the chooser for album, camera or random avatar.
                        showSelectPicDialog();
                        ClickRecordUtil.trackPersonalHeadClick(PersonalActivity.this);
                    } else if (entity.getType() == TYPE_SEX) {
                        showSexDialog(position);
                        ClickRecordUtil.trackSexClick(PersonalActivity.this);
                    } else if (entity.getType() == TYPE_BIRTHDAY) {
                        // Without a stored birthday the picker opens on today's date.
                        Calendar calendar = Calendar.getInstance();
                        SelfListEntity selfEntity = mAdapter.getItem(position);
                        if (selfEntity != null && (!StringUtils.isEmpty(selfEntity.getContentRight()))) {
                            // The stored value must be three dash-separated numbers. For example
                            // "1995-7-3" gives year 1995, Calendar month index 6 (July, because
                            // Calendar months start at 0) and day 3.
                            String[] tempArr = selfEntity.getContentRight().split("-");
                            int tempYear = Integer.parseInt(tempArr[0]);
                            int tempMonth = Integer.parseInt(tempArr[1]);
                            int tempDay = Integer.parseInt(tempArr[2]);
                            calendar.set(tempYear, tempMonth - 1, tempDay);
                        }
                        DatePickerDialog datePickerDialog = new DatePickerDialog(PersonalActivity.this, R.style.data_dialog_theme, (datePicker, year, month, day) -> {
                            // The picker reports 0-based months, so July arrives as 6 and is
                            // written as "1995-7-3", with no zero padding. That is the same shape
                            // the parse above expects.
                            month++;
                            String brithday = String.format("%d-%d-%d", year, month, day);
                            // The avatar URL is null so only the birthday is sent. position tells
                            // onSuccess which row to update.
                            postModifyUserInfo(null, brithday, position);
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
                        datePickerDialog.show();
                        datePickerDialog.setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ClickRecordUtil.trackBirthdayClick(PersonalActivity.this);
                    } else if (entity.getType() == TYPE_SIGN) {
                        //签名
                        Intent intent = new Intent(PersonalActivity.this, ModifyPropertyActivity.class);
                        intent.putExtra("modifyPropertyType", 2);
                        if (mAdapter != null && mAdapter.getItems2().size() > 0 && (!StringUtils.isEmpty(mAdapter.getItems2().get(position).getContentRight())))
                            intent.putExtra("modifyPropertyValue", mAdapter.getItems2().get(position).getContentRight());
                        startActivityForResult(intent, 0);
                    } else if (entity.getType() == TYPE_UPDATE_PWD) {
                        Intent intent = new Intent(PersonalActivity.this, PasswordModificationActivity.class);
                        startActivity(intent);
                    } else if (entity.getType() == TYPE_BIND_PHONE) {
                        MHRUserBean mhrUserBean = UserInfoController.loadUser();
                        // With no saved user or an empty telephone the binding screen opens;
                        // otherwise the modification screen opens.
                        Intent intent = mhrUserBean == null || StringUtils.isEmpty(mhrUserBean.getTelephone()) ? new Intent(PersonalActivity.this, PhoneBindingActivity.class) : new Intent(PersonalActivity.this, PhoneModificationActivity.class);
                        startActivity(intent);
                    } else if (entity.getType() == TYPE_MERGE){
                        userMerge();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        mPersonalLv = (ListView) findViewById(R.id.lv_personal);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.str_personal_title));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mAdapter = new SelfAdapter(PersonalActivity.class.getSimpleName());
        // The adapter is attached before getUserInfo starts, so its callbacks always find mAdapter
        // set.
        mPersonalLv.setAdapter(mAdapter);
        loadingDialog = new LoadingDialog(this);
        // Called last, after the list, adapter and loading dialog exist, because the callbacks
        // fill the adapter.
        getUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored, even when the result code says a value was
        // modified.
        if (data == null)
            return;
        // Only RESULT_MODIFIED updates a row. The returned type picks the row to update: a missing
        // extra defaults to 0 (nickname), and a null value becomes "".
        if (resultCode == ModifyPropertyActivity.RESULT_MODIFIED) {
            if (mAdapter != null) {
                if (mAdapter.getItems2().size() > 0) {
                    int type = data.getIntExtra("modifyPropertyType", 0);
                    String value = StringUtils.nullToEmpty(data.getStringExtra("modifyPropertyValue"));
                    if (type == 0) {
                        for (SelfListEntity tempEntity : mAdapter.getItems2()) {
                            if (tempEntity != null && TYPE_NICKNAME == tempEntity.getType()) {
                                tempEntity.setContentRight(value);
                                break;
                            }
                        }
                    } else if (type == 1) {
                        for (SelfListEntity tempEntity : mAdapter.getItems2()) {
                            if (tempEntity != null && TYPE_JOB == tempEntity.getType()) {
                                tempEntity.setContentRight(value);
                                break;
                            }
                        }
                    } else if (type == 2) {
                        for (SelfListEntity tempEntity : mAdapter.getItems2()) {
                            if (tempEntity != null && TYPE_SIGN == tempEntity.getType()) {
                                tempEntity.setContentRight(value);
                                break;
                            }
                        }
                    }
                }
                // The list is redrawn even when it had no rows to update.
                mAdapter.notifyDataSetChanged();
            } else {
                Logger.logDebug("mAdapter is null");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The indefinite snackbar shown before the system prompt is removed whatever the answer
        // was.
        SnackbarUtils.dismiss();//dismiss提示条
        if (requestCode == PERMISSION_CAMERA) {
            // An empty grantResults array means the request was interrupted, so neither toast is
            // shown.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("授权成功", ToastUtils.ToastPersonType.GONE, 1);
                    // When permission is granted, the camera opens straight away without a second
                    // tap.
                    takeCamera();
                } else {
                    showToast("不授权没办法设置头像噢", ToastUtils.ToastPersonType.GONE, 1);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a phone number bound or changed on another screen shows up on
        // return without refetching the profile. An empty telephone leaves the row as it was.
        MHRUserBean mhrUserBean = UserInfoController.loadUser();
        if (mhrUserBean != null && (!StringUtils.isEmpty(mhrUserBean.getTelephone())) && mAdapter != null) {
            if (mAdapter.getItems2().size() > 0) {
                for (SelfListEntity tempEntity : mAdapter.getItems2()) {
                    if (tempEntity != null && TYPE_BIND_PHONE == tempEntity.getType()) {
                        tempEntity.setContentRight(StringUtils.formatPhone(mhrUserBean.getTelephone()));
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    // 点击事件监听
    private View.OnClickListener btnOnClickListener() {
        // Only the back arrow is handled; any other view id does nothing.
        return v -> {
            if (v.getId() == R.id.iv_left) {
                finish();
                ClickRecordUtil.trackPersonalBack(this);
            }
        };
    }

    /**
     * 去裁剪
     */
    private void goCrop(Uri sourceUri) {
        // Each call creates a fresh crop target and replaces uriTempFile, which the upload later
        // reads and deletes.
        uriTempFile = UriUtil.createCropUri(this, sourceUri);
        CropParams param = new CropParams(1, 1, 250, 250, true, Bitmap.CompressFormat.JPEG, uriTempFile, sourceUri);
        cropImage.launch(param);
    }

    /**
     * 上传图片
     */
    private void postSaveHeadImage() {
        // onAsyncPreParams builds the request body from the cropped image. The other overrides
        // handle the outcome and clean up the crop file.
        MHRApiClient.saveHeadImage(new MHRCallbackListener<UploadHeadBean>() {
            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> map = super.onAsyncPreParams();
                InputStream selectedImageInputStream = null;
                try {
                    // getExternalFilesDir returns null when shared storage is unavailable, so
                    // internal storage is used instead.
                    File dataDir = getExternalFilesDir(null);
                    if (dataDir == null)
                        dataDir = getFilesDir();
                    File mimageDir = dataDir;
                    File croImagePath = new File(mimageDir, "temp_head.jpeg");
                    // The crop output is copied to temp_head.jpeg only so ImageUtils can read its
                    // rotation from a file path. Each upload overwrites this copy.
                    FileIOUtils.writeFileFromIS(croImagePath, getContentResolver().openInputStream(uriTempFile), null);
                    int degree = ImageUtils.getRotateDegree(croImagePath.getPath());
                    Logger.logDebug("degree: " + degree);
                    // The URI is opened a second time because the first stream was used up by the
                    // copy.
                    selectedImageInputStream = getContentResolver().openInputStream(uriTempFile);
                    Bitmap bitmap = BitmapFactory.decodeStream(selectedImageInputStream);
                    // Only a positive rotation is applied, for example 90 for a photo taken
                    // sideways.
                    if (degree > 0) {
                        bitmap = BitmapUtil.rotateBitmap(bitmap, degree);
                    }
                    // If decoding fails, no image parameter is added and the request goes out with
                    // only the base parameters.
                    if (bitmap != null) {
                        // The limit is 1024 * 200 = 204800 bytes. compressByQuality lowers JPEG
                        // quality until the image fits, and the true flag lets it recycle the
                        // bitmap.
                        long maxSize = 1024 * 200;
                        byte[] bytes = ImageUtils.compressByQuality(bitmap, maxSize, true);
                        ByteArrayInputStream convertedImageInputStream = new ByteArrayInputStream(bytes);
                        map.put("h", convertedImageInputStream);
                        // Closing a ByteArrayInputStream has no effect, so the stream stored under
                        // "h" stays readable for the request.
                        convertedImageInputStream.close();
                        if (selectedImageInputStream != null)
                            selectedImageInputStream.close();
                    }
                } catch (IOException e) {
                    Logger.logErrorException(e);
                } finally {
                    // The finally block closes the source stream on the IOException path as well.
                    if (selectedImageInputStream != null) {
                        try {
                            selectedImageInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // The map is returned even after an IOException, in which case it has no image
                // entry.
                return map;
            }

            @Override
            public void onFailure(HttpException e) {
                // Failure dismisses both progress indicators and shows the fixed avatar-failure
                // text rather than the server message.
                if (e != null) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(getString(R.string.str_self_head_update)), ToastUtils.ToastPersonType.FAILURE);
                    dismissCircularProgress();
                }
            }

            @Override
            public void onCustomException(String errorCode, String message) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(getString(R.string.str_self_head_update)), ToastUtils.ToastPersonType.FAILURE);
                dismissCircularProgress();
            }

            @Override
            public void onOver() {
                super.onOver();
                // The crop output is deleted whatever the result. The upload has already captured
                // its bytes in the parameter map.
                UriUtil.deleteUri(PersonalActivity.this, uriTempFile);
            }

            @Override
            public void onSuccess(UploadHeadBean bean) {
                if (bean != null) {
                    if (!StringUtils.isEmpty(bean.getHeadimageUrl())) {
                        // The new URL is saved through postModifyUserInfo at position 0, the
                        // avatar row. The progress indicator stays up for that call's onOver to
                        // dismiss.
                        postModifyUserInfo(bean.getHeadimageUrl(), null, 0);
                        return;
                    }
                }
                // A null bean or an empty URL ends the flow here, dismissing progress without a
                // message.
                dismissCircularProgress();
            }
        });
    }

    /**
     * 修改个人信息
     *
     * @param headimageUrl 头像路径
     * @param birthday     生日
     * @param position     列表中要更新的位置
     */
    private void postModifyUserInfo(String headimageUrl, final String birthday, final int position) {
        // Only the avatar URL and the birthday can be sent from here, and each caller sets exactly
        // one of them, leaving the other null.
        MHRApiClient.modifyUserInfo(headimageUrl, null, null, null, birthday, null, null, new MHRCallbackListener<ModifyUserInfoBean>() {
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(getString(R.string.str_self_update)), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(getString(R.string.str_self_update)), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(ModifyUserInfoBean bean) {
                if (bean != null) {
                    if (mAdapter != null && mAdapter.getItems2().size() > 0) {
                        // A new avatar is also saved into the stored user, so screens that read
                        // UserInfoController show it too.
                        if (!StringUtils.isEmpty(headimageUrl)) {
                            MHRUserBean userBean = UserInfoController.loadUser();
                            if (null != userBean) {
                                userBean.setUserHeadimageUrl(headimageUrl);
                                UserInfoController.saveUser(userBean);
                            }
                            mAdapter.getItem(position).setHeadUrl(headimageUrl);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (!StringUtils.isEmpty(birthday)) {
                            // The birthday text goes into the row at the position captured when
                            // the picker was opened.
                            mAdapter.getItems2().get(position).setContentRight(birthday);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onOver() {
                // onOver dismisses both progress indicators after success and after failure alike.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                dismissCircularProgress();
            }
        });
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo() {
        // Fills the list from the server, using a per-user cache through the async hooks below.
        MHRApiClient.getUserInfo(new MHRCallbackListener<GetUserInfoBean>() {
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                if (mAdapter != null) {
                    // On failure the rows are built without server data, so they show titles only.
                    // initData returns null when there is no saved user.
                    mAdapter.setItems(initData(null));
                }
            }

            @Override
            public void onCustomException(String errorCode, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                if (mAdapter != null) {
                    mAdapter.setItems(initData(null));
                }
            }

            @Override
            public GetUserInfoBean onAsyncPreRequest() {
                // The cache key is "my_material" plus the user id or the anonymous id. The cast
                // assumes the entry is a GetUserInfoBean or absent.
                Object request = SaveCacheController.readCacheObject("my_material" + UserInfoController.getUserIdOrAnonymous());
                return (GetUserInfoBean) request;
            }

            @Override
            public void onAsyncPreSuccess(GetUserInfoBean bean) {
                if (null != bean) {
                    // A fresh response is stored under the same key so the next read can use it.
                    SaveCacheController.saveCacheObject(bean, "my_material" + UserInfoController.getUserIdOrAnonymous());
                }
            }

            @Override
            public void onSuccess(GetUserInfoBean entity) {
                if (entity != null) {
                    // Only a non-null bean rebuilds the list; a null response leaves the current
                    // rows in place.
                    mUserInfoEntity = new GetUserInfoEntity(entity);
                    if (mAdapter != null) {
                        mAdapter.setItems(initData(mUserInfoEntity));
                    }
                }
            }
        });
    }

    /**
     * 显示选择图片方式的对话框
     */
    private void showSelectPicDialog() {
        // The chooser is built once. Its three callbacks lead to the photo picker, the camera or a
        // random avatar.
        if (mSelectPicDialog == null) {
            mSelectPicDialog = new SelectPicDialog(this, new SelectPicDialog.ISelectPhoto() {
                @Override
                public void onSelectPhoto() {
                    pickImage();
                }

                @Override
                public void onTakePhoto() {
                    /*android 6。0以上要处理运行时权限*/
                    //是否有拍摄设备
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                        //判断有没有拍照权限
                        if (ContextCompat.checkSelfPermission(PersonalActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Missing permission shows an explanation dialog first. The system
                            // request happens from its positive button, and the answer comes back
                            // in onRequestPermissionsResult.
                            handleRequestPermissions(getResources().getString(R.string.request_permission_camera_reason), PERMISSION_CAMERA);
                        } else {
                            takeCamera();
                        }
                    } else {
                        ToastUtils.showToastByIdWithType(R.string.no_camera_apps,
                                ToastUtils.ToastPersonType.NONE);
                    }
                }

                @Override
                public void onRandom() {
                    // The current avatar URL is sent to the server; it is an empty string when
                    // there is no saved user.
                    MHRUserBean userBean = UserInfoController.loadUser();
                    String headUrl = "";
                    if (null != userBean) {
                        headUrl = StringUtils.nullToEmpty(userBean.getUserHeadimageUrl());
                    }
                    randModifyUserHead(headUrl);
                }
            });
        }
        mSelectPicDialog.show();
    }

    /**
     * 显示选择性别的对话框
     */
    private void showSexDialog(final int position) {
        // The dialog is created once, with the row text and the position at the first open, and
        // later opens reuse it. Its callback only updates the row locally.
        if (mSexDialog == null && mAdapter != null) {
            mSexDialog = new SexDialog(this, StringUtils.nullToEmpty(mAdapter.getItem(position).getContentRight()), new SexDialog.IModifyFinishCallBack() {

                @Override
                public void modifyFinished(String sure) {
                    if (mAdapter != null && mAdapter.getCount() > position) {
                        mAdapter.getItem(position).setContentRight(sure);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (null != mSexDialog) {
            mSexDialog.show();
        }
    }

    /**
     * 调用相机拍照
     */
    private void takeCamera() {
        // null is the only value a Unit input can take.
        takePhoto.launch(null);
    }

    public void handleRequestPermissions(String message, final int PERMISSION_CODE) {
        // When AppUtil says no request should be made, nothing is shown and no permission is
        // requested.
        if (AppUtil.shouldRequestPermission()) {
            if (dialog == null)
                dialog = new SimpleDialog(this);
            // The dialog is not reconfigured while it is already on screen.
            if (!dialog.isShowing()) {
                dialog.setTitle(getResources().getString(R.string.request_permission_title));
                dialog.setInfoTextFormatted(message);
                int padding = getResources().getDimensionPixelSize(R.dimen.space_15);
                dialog.setInfoPadding(0, padding, 0, padding);
                dialog.setInfoGravity(Gravity.START);
                dialog.setLeftButtonDefaultColor(getResources().getString(R.string.request_permission_negative), v -> dialog.dismiss());
                dialog.setRightButtonDefaultColor(getResources().getString(R.string.request_permission_positive), v -> {
                    dialog.dismiss();
                    // The same message stays in an indefinite snackbar while the system prompt is
                    // up. Its bottom padding equals the navigation bar height so it sits above
                    // that bar.
                    Snackbar snackbar = SnackbarUtils.with(mPersonalLv)
                            .setMessage(message)
                            .setDuration(Snackbar.LENGTH_INDEFINITE)
                            .show(true);
                    snackbar.getView().setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(this));
                    // Only the camera code leads to a system permission request.
                    if (PERMISSION_CODE == PERMISSION_CAMERA) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Returns null when there is no saved user. Server values win; the stored user's avatar and
     * nickname are fallbacks, and the other rows stay empty when the server value is empty.
     */
    private ArrayList<SelfListEntity> initData(GetUserInfoEntity entity) {
        MHRUserBean mhrUserBean = UserInfoController.loadUser();
        if (mhrUserBean == null)
            return null;
        String headImage = StringUtils.nullToEmpty(mhrUserBean.getUserHeadimageUrl());
        String nickName = StringUtils.nullToEmpty(mhrUserBean.getNickName());
        ArrayList<SelfListEntity> mDatas = new ArrayList<>();
        SelfListEntity headEntity = new SelfListEntity();
        headEntity.setLineType(0);
        headEntity.setContentId(R.string.str_personal_avatar);
        headEntity.setIsShowHead(true);
        if (entity != null) {
            if (!StringUtils.isEmpty(entity.getHeadimageUrl()))
                headEntity.setHeadUrl(entity.getHeadimageUrl());
            else
                headEntity.setHeadUrl(headImage);
            // The avatar row gets TYPE_HEAD only when server data is present.
            headEntity.setType(TYPE_HEAD);
        }
        SelfListEntity nicknameEntity = new SelfListEntity();
        nicknameEntity.setLineType(1);
        nicknameEntity.setContentId(R.string.str_personal_nickname);
        if (entity != null) {
            if (!StringUtils.isEmpty(entity.getNickname()))
                nicknameEntity.setContentRight(entity.getNickname());
            else
                nicknameEntity.setContentRight(nickName);
        }
        nicknameEntity.setType(TYPE_NICKNAME);
        // 签名
        SelfListEntity signEntity = new SelfListEntity();
        signEntity.setLineType(2);
        signEntity.setContentId(R.string.str_personal_sign);
        if (entity != null) {
            if (!StringUtils.isEmpty(entity.getSelfSign()))
                signEntity.setContentRight(entity.getSelfSign());
            else
                signEntity.setContentRight("");
        }
        signEntity.setType(TYPE_SIGN);
        SelfListEntity sexEntity = new SelfListEntity();
        sexEntity.setLineType(0);
        sexEntity.setContentId(R.string.str_personal_sex);
        if (entity != null) {
            // "f" or "F" shows the women text and "m" or "M" the man text; any other value leaves
            // the sex row without text.
            if (StringUtils.nullToEmpty(entity.getSex()).equalsIgnoreCase("f"))
                sexEntity.setContentRight(getResources().getString(R.string.str_women));
            else if (StringUtils.nullToEmpty(entity.getSex()).equalsIgnoreCase("m"))
                sexEntity.setContentRight(getResources().getString(R.string.str_man));
        }
        sexEntity.setType(TYPE_SEX);
        SelfListEntity birthdayEntity = new SelfListEntity();
        birthdayEntity.setLineType(1);
        birthdayEntity.setContentId(R.string.str_personal_birthday);
        if (entity != null)
            birthdayEntity.setContentRight(StringUtils.nullToEmpty(entity.getBirthday()));
        birthdayEntity.setType(TYPE_BIRTHDAY);
        SelfListEntity jobEntity = new SelfListEntity();
        jobEntity.setLineType(2);
        jobEntity.setContentId(R.string.str_personal_profession);
        if (entity != null)
            jobEntity.setContentRight(StringUtils.nullToEmpty(entity.getJob()));
        jobEntity.setType(TYPE_JOB);
        // 修改密码
        SelfListEntity pwdEntity = new SelfListEntity();
        pwdEntity.setLineType(0);
        pwdEntity.setContentId(R.string.str_personal_update_pwd);
        pwdEntity.setType(TYPE_UPDATE_PWD);
        // 绑定手机
        SelfListEntity phoneEntity = new SelfListEntity();
        phoneEntity.setLineType(2);
        phoneEntity.setContentId(R.string.str_personal_binding_phone);
        if (entity != null)
            phoneEntity.setContentRight(StringUtils.formatPhone(StringUtils.nullToEmpty(entity.getTelephone())));
        phoneEntity.setType(TYPE_BIND_PHONE);
        SelfListEntity bindAccountEntity = new SelfListEntity();
        bindAccountEntity.setLineType(2);
        bindAccountEntity.setContentId(R.string.str_personal_three_binding);
        bindAccountEntity.setType(TYPE_BINDACCOUNT);
        //用户名
        SelfListEntity usernameEntity = new SelfListEntity();
        usernameEntity.setLineType(4);
        usernameEntity.setContentId(R.string.str_personal_username);
        if (entity != null)
            usernameEntity.setContentRight(entity.getUsername());
        usernameEntity.setType(TYPE_USERNAME);
        //合并用户
        SelfListEntity userMerge = new SelfListEntity();
        userMerge.setLineType(3);
        userMerge.setContentId(R.string.str_personal_merge);
        userMerge.setType(TYPE_MERGE);
        // The order of adds sets the positions: avatar 0, nickname 1, signature 2, sex 3, birthday
        // 4, job 5, password 6, phone 7, account binding 8, merge 9.
        mDatas.add(headEntity);
        mDatas.add(nicknameEntity);
        mDatas.add(signEntity);
        mDatas.add(sexEntity);
        mDatas.add(birthdayEntity);
        mDatas.add(jobEntity);
        mDatas.add(pwdEntity);
        mDatas.add(phoneEntity);
        mDatas.add(bindAccountEntity);
        // The merge row is added last, and only when the server sets displayMerge to 1 and the
        // anonymous id has updated favorites or reading history.
        if (entity != null && entity.getDisplayMerge() == 1) {
            boolean isCollect = CollectController.isCollectUpdated(UserInfoController.getAnonymousUserId());
            boolean isHistory = ReadHisotryController.hasHistory(UserInfoController.getAnonymousUserId());
            if (isCollect || isHistory)
                mDatas.add(userMerge);
        }
        return mDatas;
    }

    /**
     * 相册选择图片
     */
    private void pickImage() {
        // Only images can be chosen; the result goes to the pickMedia callback registered in init.
        pickMedia.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    /**
     * 系统默认随机修改头像
     */
    private void randModifyUserHead(String oldUserHeadUrl) {
        // The progress shown here is dismissed first in each of the three callbacks below.
        showCircularProgress();
        MHRApiClient.modifyUserHead(oldUserHeadUrl, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (e != null)
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onCustomException(String errorCode, String message) {
                dismissCircularProgress();
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, Object> map) {
                dismissCircularProgress();
                if (null != map) {
                    // The value is turned into a string and then an int, so both 1 and "1" count
                    // as success.
                    if (Integer.parseInt(map.get("isSuccess").toString()) == 1) {
                        // 接口返回成功，更新随机生成的头像
                        String url = StringUtils.nullToEmpty(map.get("headimageUrl").toString());
                        if (mAdapter.getItems2().size() > 0 && (!StringUtils.isEmpty(url))) {
                            MHRUserBean userBean = UserInfoController.loadUser();
                            if (null != userBean) {
                                userBean.setUserHeadimageUrl(url);
                                UserInfoController.saveUser(userBean);
                            }
                            // Position TYPE_HEAD is 0, which is where initData puts the avatar
                            // row.
                            mAdapter.getItem(TYPE_HEAD).setHeadUrl(url);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // 接口返回失败
                        showToast(StringUtils.nullToEmpty(getString(R.string.str_self_head_update)));
                    }
                }
            }
        });
    }

    /**
     * 合并用户
     */
    public void postUserMerge(int anonymousUserId, int loggedInUserId) {
        // onAsyncPreSuccess moves local data when the merge is allowed, and onSuccess shows the
        // server message when it is refused; an allowed merge shows no message here.
        MHRApiClient.mergeUsers(anonymousUserId, loggedInUserId, 1, new MHRCallbackListener<MergeBean>() {
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onAsyncPreSuccess(MergeBean bean) {
                if (bean != null) {
                    // Reading history and favorites move from the anonymous id to the logged-in
                    // id. The ids are read again from UserInfoController rather than taken from
                    // the method's parameters.
                    if(bean.getIsAllowMerge() == 1){
                        // 允许合并，迁移本地阅读记录和收藏
                        int anonId = UserInfoController.getAnonymousUserId();
                        int loggedId = UserInfoController.getLoggedInUserId();
                        ReadHisotryController.updateHistoryFlag(anonId, loggedId);
                        CollectController.setCollectState(anonId, loggedId);
                    }
                }
            }

            @Override
            public void onSuccess(MergeBean bean) {
                if (bean != null) {
                    // A refused merge (0) shows the server's explanation in a dialog.
                    if(bean.getIsAllowMerge() == 0){
                        userMergeInfo(bean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Text and buttons are set again on every open. The right button sends the merge request with
     * the anonymous and logged-in ids, then closes the dialog.
     */
    private void userMerge() {
        if (userMergeDialog == null){
            userMergeDialog = new SimpleDialog(this);
        }
        userMergeDialog.setInfoTextFormatted(getString(R.string.str_merge_user_msg_psnlp));
        userMergeDialog.setLeftButton(getString(R.string.str_not_merge_psnlp), ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4), v -> userMergeDialog.dismiss());
        userMergeDialog.setRightButton(getString(R.string.str_merge_psnlp), ManhuarenApplication.getInstance().getResources().getColor(R.color.color_8), v -> {
            postUserMerge(UserInfoController.getAnonymousUserId(), UserInfoController.getLoggedInUserId());
            userMergeDialog.dismiss();
        });
        userMergeDialog.show();
    }


    /**
     * Shows the given message with a single confirm button that closes the dialog; a null message
     * becomes "".
     */
    private void userMergeInfo(String msg) {
        if (userMergInfoeDialog == null){
            userMergInfoeDialog = new SimpleDialog(this);
        }
        userMergInfoeDialog.setInfoTextFormatted(StringUtils.nullToEmpty(msg));
        userMergInfoeDialog.setRightButton(getString(R.string.str_confirm_d), ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4), v -> userMergInfoeDialog.dismiss());
        userMergInfoeDialog.show();
    }

}
