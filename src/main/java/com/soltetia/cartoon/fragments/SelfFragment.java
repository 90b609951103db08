package com.soltetia.cartoon.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SnackbarUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.liuhai.utils.ScreenUtil;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.AutoPayActivity;
import com.soltetia.cartoon.activities.FeedbackActivity;
import com.soltetia.cartoon.activities.FriendCircleActivity;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.MessageActivity;
import com.soltetia.cartoon.activities.PersonalActivity;
import com.soltetia.cartoon.activities.PhoneBindingActivity;
import com.soltetia.cartoon.activities.ReadCodeActivity;
import com.soltetia.cartoon.activities.SelfDailyActivity;
import com.soltetia.cartoon.activities.SelfWalletActivity;
import com.soltetia.cartoon.activities.SettingActivity;
import com.soltetia.cartoon.activities.WelfareHallActivity;
import com.soltetia.cartoon.activities.game.GameCenterHomeActivity;
import com.soltetia.cartoon.activities.game.GamePacketNotesActivity;
import com.soltetia.cartoon.activities.game.GameWebActivity;
import com.soltetia.cartoon.activities.teenmode.TeenModeIntroduceActivity;
import com.soltetia.cartoon.activities.user.CostHistoryActivity;
import com.soltetia.cartoon.activities.user.HadPayActivity;
import com.soltetia.cartoon.activities.user.UserVipActivity;
import com.soltetia.cartoon.adapter.SelfSettingAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetAdsBean;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetMessagesTotalBean;
import com.soltetia.cartoon.bean.GetUserBean;
import com.soltetia.cartoon.bean.GetUserCenterBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.MergeBean;
import com.soltetia.cartoon.bean.RegistrationRuleBean;
import com.soltetia.cartoon.bean.UserIdTagsBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.teenmode.TeenModeSettingBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.broadcast.RealNameBroadcast;
import com.soltetia.cartoon.common.dialog.SelectPicDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.CropImageContract;
import com.soltetia.cartoon.common.utils.CropParams;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.FusedLocationUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.PickImageUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TakePhotoContract;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UriUtil;
import com.soltetia.cartoon.common.utils.UserUtilsKt;
import com.soltetia.cartoon.common.utils.WebUrlUtils;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.entity.UserIdTagsEntity;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.log.FireBaseEvent;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.FileCacheController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 我的-首页
 */
public class SelfFragment extends BaseFragment {
    /**
     * The list carries one header view added in initView, so adapter positions are one less than
     * the positions the list reports to its item listener.
     */
    private ListView mSelfLv;
    private TextView mTvName, mLoginRegTv;
    private SimpleDraweeView mHeadSdv;
    private LinearLayout mLinerVip, mHeadWallet;
    private ImageView mImgEdit, mImgSign;
    private TextView mTvCoin;
    private TextView mTvGift;
    private TextView mTvReadPoint;
    private RelativeLayout mRlRead;
    private RelativeLayout mRlPayHistory;
    private RelativeLayout mRlAutoPay;
    /**
     * Container for the host and version editors; setHostLl shows it only for authority type 1.
     */
    private LinearLayout mHostLl;

    /**
     * Editors prefilled in initHost with the current base URLs; each is applied by tapping its
     * paired TextView below.
     */
    private EditText mMangaHostEt;
    private EditText mClubHostEt;
    private EditText mPayHostEt;
    private EditText mSubAccountHostEt;
    private EditText mAdsHostEt;
    private EditText mVerHostEt;

    /**
     * Editor for the IP value, prefilled from ManhuarenApplication.IP and applied by mIPHostTv.
     */
    private EditText mIPHostEt;

    /**
     * Each TextView here acts as the apply button for the editor with the same prefix; an empty
     * editor resets that setting instead of saving it.
     */
    private TextView mMangaHostTv;
    private TextView mClubHostTv;
    private TextView mSubAccountHostTv;
    private TextView mPayHostTv;
    private TextView mAdsHostTv;
    private TextView mVerHostTv;
    private TextView mIPHostTv;


    /**
     * Adapter for the menu rows; initData supplies its full item list each time the list is
     * rebuilt.
     */
    private SelfSettingAdapter mAdapter;
    /**
     * Filled lazily by getAty from getActivity(), so it stays null until the first getAty call;
     * the cast requires the host to be a HomeActivity.
     */
    private HomeActivity mActivity;
    /**
     * Read by initData to decide whether the game-centre row is added to the menu.
     */
    private boolean isShowGameCenter = false;
    /**
     * Broadcast action the login receiver listens for; the receiver is registered as not exported,
     * so only broadcasts sent from inside the app reach it.
     */
    public final static String ACTION = "com.soltetia.cartoon.fragments.SelfFragment";
    /**
     * Half of the refresh header's drag offset; combined with mScrollY to move the background
     * image while the user pulls down.
     */
    private int mOffset = 0;
    /**
     * Subtracted from mOffset when the background is translated; for a drag offset of 120 px,
     * mOffset is 60 and the translation is 60 while this stays 0.
     */
    private int mScrollY = 0;
    /**
     * Permission-rationale dialog, created once by handleRequestPermissions and reused so a second
     * request does not stack another dialog.
     */
    private SimpleDialog dialog;
    private ImageView mHeadSdvBg;
    private RefreshLayout mRefreshLayout;
    /**
     * Holds "uri" and "isReady" for the feedback row, both as values taken from the global config;
     * null when no config is available, which makes the feedback row open the native feedback
     * screen.
     */
    private HashMap<String, Object> mFeedbackHashMap = null;

    /**
     * Created on the first avatar-area tap and reused on later taps, so its callbacks stay bound
     * to this fragment instance.
     */
    private SelectPicDialog mSelectPicDialog;
    /**
     * Launchers for picking an image, taking a photo and cropping; they are assigned only in init,
     * and launching before that would fail on a null launcher.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia = null;
    private ActivityResultLauncher<Unit> takePhoto;
    private ActivityResultLauncher<CropParams> cropImage;
    /**
     * Output target of the current crop; goCrop sets it just before launching, and the crop
     * callback reads the bitmap from it, so only one crop can be in flight at a time.
     */
    Uri uriTempFile;
    /**
     * 相机功能
     */
    private static final int PERMISSION_CAMERA = 3;


    /**
     * Kept as a field so onResume can dismiss the merge prompt when the application reports an
     * unregister result.
     */
    private SimpleDialog mergeDialog;
    /**
     * Text from the user-info response, shown on the welfare-hall row when it is tapped.
     */
    private String copywriting;
    /**
     * Timestamp from the user-info response, stored through setWelfareTime when the welfare-hall
     * row is tapped.
     */
    private long timestamps;


    /**
     * Opens the picture-source dialog for the header background, creating it on first use; camera
     * requests go through a hardware check and then a permission check before the launcher runs.
     */
    private void showSelectPicDialog() {
        if (mSelectPicDialog == null) {
            mSelectPicDialog = new SelectPicDialog(getAty(), new SelectPicDialog.ISelectPhoto() {

                @Override
                public void onTakePhoto() {
                    PackageManager pm = getAty().getPackageManager();
                    // FEATURE_CAMERA_ANY is true for any camera, front, back or external, so a
                    // device with only a front camera still gets the photo option.
                    boolean hasCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
                    // 没有摄像头时去掉此操作
                    if (hasCamera) {
                        int checkPermission = ContextCompat.checkSelfPermission(getAty(), Manifest.permission.CAMERA);
                        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                            takeCamera();
                        } else {
                            // Without the grant, the rationale dialog is shown first; the actual
                            // system request happens only when the user confirms it.
                            handleRequestPermissions(getResources().getString(R.string.request_permission_camera_reason), PERMISSION_CAMERA);
                        }
                    } else {
                        ToastUtils.showToastByIdWithType(R.string.no_camera_apps, ToastUtils.ToastPersonType.NONE);
                    }
                }

                @Override
                public void onSelectPhoto() {
                    pickImage();
                }

                @Override
                public void onRandom() {
                    // Reads the stored logged-in user; nothing here changes the dialog or the
                    // view.
                    MHRUserBean userBean = UserInfoController.loadUser();
                    if (userBean != null) {
                        StringUtils.toSafeString(userBean.getUserHeadimageUrl());
                    }
                }
            });
        }
        // The dialog is reconfigured before every show, so its title is visible and the random
        // option stays hidden each time.
        mSelectPicDialog.showTitleHideRandom();
        mSelectPicDialog.show();
    }

    /**
     * 用户合并弹窗
     */
    private void UserMerge() {
        // A new dialog is created on each call and replaces the field, so only the newest merge
        // prompt can later be dismissed from onResume.
        mergeDialog = new SimpleDialog(getAty());
        mergeDialog.setInfoTextFormatted(getString(R.string.str_merge_user_msg));

        // The decline button only closes the dialog; the anonymous data stays where it is.
        mergeDialog.setLeftButton(getString(R.string.str_not_merge), ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mergeDialog.dismiss();
            }
        });

        // The accept button passes the current anonymous and logged-in ids read at tap time, not
        // at the time the dialog was built.
        mergeDialog.setRightButton(getString(R.string.str_merge), ManhuarenApplication.getInstance().getResources().getColor(R.color.color_8), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用合并
                postUserMerge(UserInfoController.getAnonymousUserId(), UserInfoController.getLoggedInUserId());
                mergeDialog.dismiss();
            }
        });
        mergeDialog.show();
    }

    /**
     * Fetches the teen-mode switch; the result is persisted in onAsyncPreSuccess, and initData
     * reads it back through SaveObjectController, so the rebuild in onSuccess shows the teen-mode
     * row only if that save has already happened.
     */
    private void getAdolescentModelSetting() {
        MHRApiClient.getTeenModeSetting(new MHRCallbackListener<TeenModeSettingBean>() {
            @Override
            public void onAsyncPreSuccess(TeenModeSettingBean object) {
                super.onAsyncPreSuccess(object);
                SaveObjectController.saveTeenModeSetting(object);
            }

            @Override
            public void onSuccess(TeenModeSettingBean bean) {
                // Only an enabled switch rebuilds the list; a disabled one leaves the current rows
                // as they are until the next rebuild from elsewhere.
                if (bean.getEnable() == 1) {
                    //后台开关处于开启状态，则在个人中心中显示青少年模式设置
                    if (mAdapter != null)
                        mAdapter.setItems(initData(null));
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String message) {

            }
        });
    }

    /**
     * Returns the host activity, caching the cast result; every later call returns the same
     * reference even after the fragment detaches.
     */
    private HomeActivity getAty() {
        if (mActivity == null) {
            mActivity = (HomeActivity) getActivity();
        }
        return mActivity;
    }

    public void getGameTaskSize() {

    }

    /**
     * Loads the wallet balance; onAsyncPreRequest supplies the stored balance for the current user
     * or anonymous id, and onAsyncPreSuccess stores the fresh one under that same id.
     */
    private void getBalance() {
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {
            @Override
            public GetBalanceBean onAsyncPreRequest() {
                return SaveObjectController.getBalance(UserInfoController.getUserIdOrAnonymous());
            }

            @Override
            public void onAsyncPreSuccess(GetBalanceBean object) {
                SaveObjectController.saveBalance(object, UserInfoController.getUserIdOrAnonymous());
            }

            @Override
            public void onSuccess(GetBalanceBean bean) {
                // A null result leaves the coin and gift fields showing whatever they last held.
                if (bean == null) {
                    return;
                }
                MHRUserBean userBean = UserInfoController.loadUser();
                int mangaCoin = 0;
                int giftCoin = 0;

                // Balances are shown only for a stored user with a real id; an anonymous visitor
                // or an id of -1 keeps both at 0, which is displayed as "--".
                if (userBean != null && userBean.getUserId() != -1) {
                    //漫币、礼券
                    mangaCoin = bean.getMangaCoinBalance();
                    giftCoin = bean.getGiftCoinBalance();
                }
                // Zero is shown as "--", so an empty balance and a logged-out state look the same;
                // a gift balance of 15 shows "15".
                if (giftCoin == 0) {
                    mTvGift.setText("--");
                } else {
                    mTvGift.setText(StringUtils.toSafeString(Integer.valueOf(giftCoin)));
                }
                if (mangaCoin == 0) {
                    mTvCoin.setText("--");
                } else {
                    mTvCoin.setText(StringUtils.toSafeString(Integer.valueOf(mangaCoin)));
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String message) {

            }
        });
    }

    private void walletAmountShow() {

    }

    /**
     * Starts two independent requests, user info and the VIP centre, whose callbacks may finish in
     * either order and both update the stored user.
     */
    public void getUserInfo(int userId) {
        MHRApiClient.getUserInfo(new MHRCallbackListener<GetUserInfoBean>() {
            @Override
            public GetUserInfoBean onAsyncPreRequest() {
                // The cache is used only when the requested id is the current user's; the key
                // joins "my_material" with the id, so id 42 reads "my_material42".
                if (userId == UserInfoController.getUserIdOrAnonymous()) {
                    GetUserInfoBean getUserInfoBean = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material" + userId);
                    if (getUserInfoBean != null) {
                        FusedLocationUtil.setUserInfo(getUserInfoBean);
                        return getUserInfoBean;
                    }
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(GetUserInfoBean object) {
                // Only the current user's response is handed to FusedLocationUtil and written to
                // the cache, under the same key the pre-request reads.
                if (object != null) {
                    if (userId == UserInfoController.getUserIdOrAnonymous()) {
                        FusedLocationUtil.setUserInfo(object);
                        SaveCacheController.saveCacheObject(object, "my_material" + userId);
                    }
                }
            }

            @Override
            public void onSuccess(GetUserInfoBean bean) {
                if (bean == null) {
                    return;
                }
                // Kept for the welfare-hall row click, which shows the text and stores the
                // timestamp.
                copywriting = bean.getCopywriting();
                timestamps = bean.getTimestamps();
                // A logged-in user gets nickname and avatar filled only when the stored values are
                // empty, so values already stored are not overwritten; an empty nickname falls
                // back to the account user name.
                if (UserInfoController.getLoggedInUserId() != -1) {//登陆用户
                    MHRUserBean user = UserInfoController.loadUser();
                    if (user != null) {
                        // 更新用户昵称
                        if (StringUtils.isEmpty(user.getNickName())) {
                            user.setNickName(StringUtils.toSafeString(bean.getNickname()));
                            if (StringUtils.isEmpty(user.getNickName())) {
                                user.setNickName(StringUtils.toSafeString(user.getUserName()));
                            }
                        }

                        // 更新用户头像
                        if (StringUtils.isEmpty(user.getUserHeadimageUrl())) {
                            user.setUserHeadimageUrl(StringUtils.toSafeString(bean.getHeadimageUrl()));
                        }

                        // 保存用户标签
                        if (!StringUtils.isEmptyList(bean.getIdTags())) {
                            ArrayList<UserIdTagsEntity> arrayList = new ArrayList<>();
                            ArrayList<UserIdTagsBean> idTags = bean.getIdTags();
                            for (UserIdTagsBean userIdTagsBean : idTags) {
                                UserIdTagsEntity userIdTagsEntity = new UserIdTagsEntity(userIdTagsBean);
                                arrayList.add(userIdTagsEntity);
                            }
                            user.setIdTags(arrayList);
                        }

                        // 保存会员标签
                        user.setIsInvolvedInVip(bean.getIsInvolvedInVip());
                        user.setMyVipDescription(bean.getMyVipDescription());
                        user.setVip(bean.getVip());
                        // The user is saved before loginView draws it, so the header and the
                        // stored copy show the same data.
                        UserInfoController.saveUser(user);
                        loginView(user);

                        // A missing VIP object counts as not VIP, so the analytics property
                        // becomes "0".
                        VipBean vip = bean.getVip();
                        int isVip = 0;
                        if (vip != null) {
                            isVip = vip.getIsVip();
                        }
                        FireBaseEvent.setUserProperty("user_id", StringUtils.toSafeString(user.getUserId()));
                        FireBaseEvent.setUserProperty("isVip", StringUtils.toSafeString(isVip));
                    }
                } else {//未登陆的匿名用户
                    // An anonymous visitor has only the VIP fields updated; nickname, avatar and
                    // tags are not touched on this path.
                    MHRAnonyUserBean user = UserInfoController.loadAnonymousUser();
                    if (user != null) {
                        VipBean vip = bean.getVip();
                        user.setIsInvolvedInVip(bean.getIsInvolvedInVip());
                        user.setMyVipDescription(bean.getMyVipDescription());
                        user.setVip(vip);
                        UserInfoController.saveAnonymousUser(user);
                        FireBaseEvent.logEvent(StringUtils.toSafeString(user.getUserId()));
                        int isVip = 0;
                        if (vip != null) {
                            isVip = vip.getIsVip();
                        }
                        FireBaseEvent.setUserProperty("user_id", StringUtils.toSafeString(user.getUserId()));
                        FireBaseEvent.setUserProperty("isVip", StringUtils.toSafeString(isVip));
                    }
                }

                // A VIP status of 1 sets a static flag on HomeModularFragment; other statuses
                // leave the flag as it was.
                if (bean.getVip() != null && bean.getVip().getVipStatus() == 1) {
                    HomeModularFragment.IS_VIP_REFRESH = true;
                }

                //签到状态
                mImgSign.setVisibility(bean.getIsInvolvedInSign() == 1 ? View.VISIBLE : View.GONE);
                // The sign-in icon is visible only when the user takes part in sign-in (value 1);
                // isSign 0 picks the not-yet-signed icon and any other value the signed one.
                mImgSign.setImageResource(bean.getIsSign() == 0 ? R.mipmap.icon_self_sigin : R.mipmap.icon_self_had_sigin);
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String message) {

            }
        });

        //获取用户会员信息
        MHRApiClient.getVipCenter(new MHRCallbackListener<GetVipCenter>() {
            @Override
            public void onSuccess(GetVipCenter bean) {
                // A response without VIP info changes nothing, so the badges from the previous
                // draw stay.
                if (bean == null || bean.getVipInfo() == null) {
                    return;
                }
                MHRUserBean user = UserInfoController.loadUser();
                if (user != null) {
                    // The VIP info here overwrites whatever getUserInfo stored, so whichever
                    // callback finishes last decides the stored VIP state.
                    user.setVip(bean.getVipInfo());
                    UserInfoController.saveUser(user);
                }

                vipView(bean.getVipInfo());
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String message) {

            }

            @Override
            public void onOver() {
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUser(int userId) {
        // Loads the logged-in user's profile; onPreExecute draws the stored user at once so the
        // header is filled while the request runs.
        MHRApiClient.getUser(userId, new MHRCallbackListener<GetUserBean>() {
            @Override
            public void onPreExecute() {
                MHRUserBean user = UserInfoController.loadUser();
                if (user != null) {
                    loginView(user);
                }
            }

            @Override
            public void onSuccess(GetUserBean bean) {
                if (bean == null) {
                    return;
                }
                // The same fill-only-when-empty rules as in getUserInfo apply, but here the
                // nickname comes from the response's user name and the avatar from getAvatar.
                MHRUserBean user = UserInfoController.loadUser();
                if (user != null) {
                    // 更新用户昵称
                    if (StringUtils.isEmpty(user.getNickName())) {
                        if (bean != null) {
                            user.setNickName(StringUtils.toSafeString(bean.getUserName()));
                        }
                        if (StringUtils.isEmpty(user.getNickName())) {
                            user.setNickName(StringUtils.toSafeString(user.getUserName()));
                        }
                    }

                    // 更新用户头像
                    if (StringUtils.isEmpty(user.getUserHeadimageUrl())) {
                        if (bean != null) {
                            user.setUserHeadimageUrl(StringUtils.toSafeString(bean.getAvatar()));
                        }
                    }

                    // 保存用户标签
                    if (!StringUtils.isEmptyList(bean.getIdTags())) {
                        ArrayList<UserIdTagsEntity> arrayList = new ArrayList<>();
                        ArrayList<UserIdTagsBean> idTags = bean.getIdTags();
                        for (UserIdTagsBean userIdTagsBean : idTags) {
                            UserIdTagsEntity userIdTagsEntity = new UserIdTagsEntity(userIdTagsBean);
                            arrayList.add(userIdTagsEntity);
                        }
                        user.setIdTags(arrayList);
                    }
                    // Saved and redrawn even when nothing changed, so the header always reflects
                    // the stored user after a successful load.
                    UserInfoController.saveUser(user);
                    loginView(user);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // On failure the header is redrawn from storage; loginView ignores a null user, so
                // a missing stored user leaves the view unchanged.
                loginView(UserInfoController.loadUser());
            }

            @Override
            public void onCustomException(String errorCode, String message) {
                loginView(UserInfoController.loadUser());
            }
        });
    }

    /**
     * 获取用户中心信息
     */
    private void getUserCenter() {
        // Loads the wallet user-centre data; only the reading-coupon count is used, and failures
        // change nothing.
        MHRApiClient.getWalletUserCenter(new MHRCallbackListener<GetUserCenterBean>() {
            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String message) {

            }

            @Override
            public void onSuccess(GetUserCenterBean bean) {
                if (bean == null) {
                    return;
                }
                //阅读券的红点显示
                mTvReadPoint.setText((bean.getReadingCouponCount() > 99 ? "..." : bean.getReadingCouponCount()) + "");
                mTvReadPoint.setVisibility(bean.getReadingCouponCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * Reads the global config from the application's in-memory copy, falling back to the file
     * cache, and derives the feedback target and the game-row switch from it.
     */
    private void getFileGlobalConfigBean() {
        GlobalConfigBean globalConfigBean = ManhuarenApplication.getInstance().sGlobalConfigBean;
        if (globalConfigBean == null) {
            globalConfigBean = (GlobalConfigBean) FileCacheController.readObject("GlobalConfigBean");
        }
        if (globalConfigBean != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uri", StringUtils.toSafeString(globalConfigBean.getOpinionConfig().getH5PageUrl()));
            // isReady is stored as a string and parsed back with Integer.parseInt in the feedback
            // click, so it must stay numeric text.
            map.put("isReady", "" + globalConfigBean.getOpinionConfig().getIsH5PageReady());
            mFeedbackHashMap = map;
            if (globalConfigBean.getGameConfig() != null) {
                // isShowGameCenter is only ever set to true here, never back to false; the list is
                // rebuilt once to show the game-centre row.
                if (globalConfigBean.getGameConfig().getEnableMyGameCenter() == 1 && !isShowGameCenter) {
                    isShowGameCenter = true;
                    mAdapter.setItems(initData(null));
                }
                if (globalConfigBean.getGameConfig().getEnableMyGrowthRecord() == 1) {

                }
            }
        } else {
            // No config means the feedback row opens the native feedback screen.
            mFeedbackHashMap = null;
        }
    }

    /**
     * Fetches the registration rule; all the work happens in onAsyncPreSuccess, which stores three
     * integer settings, and the UI callbacks do nothing.
     */
    private void getRegistrationRule() {
        MHRApiClient.getRegistrationRule(new MHRCallbackListener<RegistrationRuleBean>() {
            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onCustomException(String errorCode, String message) {

            }

            @Override
            public void onSuccess(RegistrationRuleBean bean) {

            }

            @Override
            public void onAsyncPreSuccess(RegistrationRuleBean object) {
                if (object != null) {
                    SaveSharedPerencesController.putIntSetting("register_mode", object.getDefaultmode());
                    SaveSharedPerencesController.putIntSetting("register_rule", object.getPhoneCodeVerify());
                    SaveSharedPerencesController.putIntSetting("register_controll_mode", object.getRegisterControllMode());
                }
            }
        });
    }

    /**
     * Fetches unread counts and writes them onto the message row found through getItems2, then
     * redraws the list.
     */
    private void getMessagesTotal() {
        MHRApiClient.getMessagesTotal(new MHRCallbackListener<GetMessagesTotalBean>() {
            @Override
            public void onFailure(HttpException error) {


            }

            @Override
            public void onCustomException(String errorCode, String message) {

            }

            @Override
            public void onSuccess(GetMessagesTotalBean bean) {
                // Without a response or an adapter there is nothing to update.
                if (bean == null || mAdapter == null) {
                    return;
                }
                List<SelfListEntity> items2 = mAdapter.getItems2();
                for (SelfListEntity entity : items2) {
                    if (entity.getContentId() == R.string.str_self_message) {
                        if (UserInfoController.getLoggedInUserId() != -1) {
                            // A logged-in user sees personal, system and new-follower counts
                            // summed, e.g. 2 + 3 + 1 = 6; an anonymous visitor sees only the
                            // system count.
                            entity.setRedCount(bean.getPersonMessageTotal() + bean.getSysMessageTotal() + bean.getNewFollowerTotal());
                        } else {
                            entity.setRedCount(bean.getSysMessageTotal());
                        }
                    } else if (entity.getContentId() == R.string.str_self_friend) {
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Draws a logged-in user into the header: the avatar URL or the default head image, the
     * nickname or else the user name, and swaps the login prompt for the edit icon; a null user is
     * ignored.
     */
    private void loginView(MHRUserBean user) {
        if (user != null) {
            String headImg = user.getUserHeadimageUrl();
            if (!StringUtils.isEmpty(headImg)) {
                mHeadSdv.setImageURI(Uri.parse(headImg));
            } else {
                mHeadSdv.setImageResource(R.mipmap.icon_s_def_head);
            }

            String nickName = user.getNickName();
            if (!StringUtils.isEmpty(nickName)) {
                mTvName.setText(nickName);
            } else {
                mTvName.setText(user.getUserName());
            }

            mLoginRegTv.setVisibility(View.GONE);
            mImgEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a new listener on each call that dispatches on the clicked view's id; most actions
     * first send a logged-out visitor (id -1) to LoginActivity.
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the login area while logged in does nothing; only a logged-out visitor
                // is sent to log in.
                if (v.getId() == R.id.rl_login) {
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(getAty(), LoginActivity.class);
                        getAty().startActivity(intent);
                        ClickRecordUtil.trackSelfLoginClick(getAty());
                        return;
                    }
                } else if (v.getId() == R.id.sdv_head || v.getId() == R.id.img_edit || v.getId() == R.id.tv_name) {
                    if (UserInfoController.getLoggedInUserId() != -1) {
                        Intent intent = new Intent(getAty(), PersonalActivity.class);
                        startActivity(intent);
                        ClickRecordUtil.trackSelfHeadClick(getAty());
                        return;
                    }
                } else if (v.getId() == R.id.tv_info) {
                    return;
                } else if (v.getId() == R.id.ic_wallet) {
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(getAty(), LoginActivity.class);
                        getAty().startActivity(intent);
                    } else {
                        startActivity(new Intent(getAty(), SelfWalletActivity.class));
                    }
                } else if (v.getId() == R.id.rl_read) {
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(getAty(), LoginActivity.class);
                        getAty().startActivity(intent);
                        return;
                    }
                    startActivity(new Intent(getAty(), ReadCodeActivity.class));
                } else if (v.getId() == R.id.rl_history) {
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(getAty(), LoginActivity.class);
                        getAty().startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(getAty(), CostHistoryActivity.class);
                    // costType 0 selects the cost-history view opened from the header.
                    intent.putExtra("costType", 0);
                    startActivity(intent);
                } else if (v.getId() == R.id.rl_auto) {
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(getAty(), LoginActivity.class);
                        getAty().startActivity(intent);
                        return;
                    }
                    startActivity(new Intent(getAty(), AutoPayActivity.class));
                } else if (v.getId() == R.id.tv_open_vip) {
                    RechargeController.openVipCenterDefault(getAty());
                    return;
                } else if (v.getId() == R.id.img_sign) {
                    // The host can be gone by the time the sign icon is tapped, so the click is
                    // dropped rather than building an Intent from null.
                    if (getAty() == null) {
                        return;
                    }
                    if (UserInfoController.getLoggedInUserId() == -1) {
                        Intent intent = new Intent(getAty(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(getAty(), MHRWebActivity.class);
                    // webType 3 with the sign-in URL from WebUrlUtils opens the sign-in page in
                    // MHRWebActivity.
                    intent.putExtra("webType", 3);
                    intent.putExtra("webAdUrl", WebUrlUtils.getSignUrl());
                    getAty().startActivity(intent);
                    return;
                }
            }
        };
    }

    /**
     * 权限类型为1时显示地址设置区域
     */
    public void setHostLl() {
        // Any authority type other than 1 hides the host editors.
        if (UserInfoController.getAuthorityType() == 1) {
            mHostLl.setVisibility(View.VISIBLE);
        } else {
            mHostLl.setVisibility(View.GONE);
        }
    }


    /**
     * 合并匿名用户与登录用户的数据
     */
    public void postUserMerge(int anonymousId, int loginId) {
        // Merges anonymous data into the logged-in account; onAsyncPreRequest first moves local
        // reading history and collection flags from the anonymous id to the logged-in id, reading
        // both ids again from UserInfoController rather than from the parameters.
        MHRApiClient.mergeUsers(anonymousId, loginId, 0, new MHRCallbackListener<MergeBean>() {
            @Override
            public MergeBean onAsyncPreRequest() {
                int aid = UserInfoController.getAnonymousUserId();
                int lid = UserInfoController.getLoggedInUserId();
                ReadHisotryController.updateHistoryFlag(aid, lid);
                CollectController.setCollectState(aid, lid);
                // Returning the superclass value keeps the request going; no locally cached result
                // is supplied.
                return super.onAsyncPreRequest();
            }

            @Override
            public void onSuccess(MergeBean bean) {
            }

            @Override
            public void onFailure(HttpException error) {
                // A failure shows the server's error message; a null error shows nothing.
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.toSafeString(message), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_self;
    }

    @Override
    public void init() {
        // Registers the three launchers; registerForActivityResult must run before the fragment is
        // started, which is why they are created here rather than at launch time.
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                // A picked image is first resolved to a usable URI by PickImageUtil and then
                // passed to goCrop; a cancelled pick returns null and does nothing.
                PickImageUtil.resolvePickedUri(getAty(), uri, this::goCrop);
            }
        });
        takePhoto = registerForActivityResult(new TakePhotoContract(), result -> {
            // The result pairs a success flag with the photo URI; on failure that URI is deleted
            // so no empty capture file is left behind.
            if (result.getFirst()) {
                goCrop(result.getSecond());
            } else {
                UriUtil.deleteUri(getAty(), result.getSecond());
                ToastUtils.showToastByIdWithType(R.string.str_get_photo_error, ToastUtils.ToastPersonType.NONE);
            }
        });
        // The bitmap is read from uriTempFile, the crop output set by goCrop, while the URI in the
        // result is deleted afterwards whether decoding succeeds or fails.
        cropImage = registerForActivityResult(new CropImageContract(), result -> {
            Logger.logDebug("cropResult, result" + result);
            if (result.getFirst()) {
                try {
                    Bitmap bitmap;
                    try (InputStream in = getAty().getContentResolver().openInputStream(uriTempFile)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (null != bitmap) {
                        // The background is set after a 50 ms delay through a Handler on the
                        // current thread, and the bitmap is saved to disk in parallel.
                        new Handler().postDelayed(() -> mHeadSdvBg.setImageBitmap(bitmap), 50);
                        //保存起来
                        save(bitmap);
                    }
                } catch (Exception e) {
                    Logger.logErrorException(e);
                } finally {
                    UriUtil.deleteUri(getAty(), result.getSecond());
                }
            } else {
                // A failed crop shows an error and still removes the result URI.
                ToastUtils.showToastByIdWithType(R.string.str_crop_error, ToastUtils.ToastPersonType.NONE);
                UriUtil.deleteUri(getAty(), result.getSecond());
            }
        });
    }

    private void pickImage() {
        // Restricts the system picker to images, so videos cannot reach the crop step.
        pickMedia.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    private void takeCamera() {
        // The photo contract takes Unit as input, so null is passed and the contract decides where
        // the photo goes.
        takePhoto.launch(null);
    }

    private void goCrop(Uri srcUri) {
        // Creates the crop output URI from the source and stores it in the field the crop callback
        // reads.
        uriTempFile = UriUtil.createCropUri(getAty(), srcUri);
        // Both number pairs keep a 3:4 ratio (375/500 and 750/1000 are both 0.75), and JPEG output
        // is written to uriTempFile.
        CropParams params = new CropParams(
                375f, 500f,
                750, 1000,
                false, Bitmap.CompressFormat.JPEG,
                uriTempFile, srcUri
        );
        cropImage.launch(params);
    }

    private void save(final Bitmap bitmap) {
        // Runs savePic on the io scheduler without waiting; the subscriber never receives items or
        // completion, so nothing on the UI side learns when the write ends.
        Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        savePic(bitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Writes the background bitmap to a new file named by the current time in milliseconds under
     * the files directory's "avatar" folder, then appends the user id to the end of the same file.
     */
    private void savePic(Bitmap bm) {
        //获取要保存的文件
        String root = ManhuarenApplication.getInstance().getFilesDir() + "/avatar/";
        //保存文件名
        String path = root + System.currentTimeMillis() + ".png";
        // The path is recorded under "key_" plus the user or anonymous id, e.g. "key_42", before
        // the directory and file exist; onResume checks that the file exists before using it.
        SavePropertiesController.putString("key_" + UserInfoController.getUserIdOrAnonymous(), path);
        FileUtil.createDirs(root);
        if (bm == null)
            return;
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(path);
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (IOException e) {
            }
        }
        // 在图片数据末尾追加用户id
        FileOutputStream fout = null;
        try {
            // Appending the id as UTF-8 text after the image data means id 42 adds the two bytes
            // for "42".
            fout = new FileOutputStream(path, true);  //后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
            fout.write((UserInfoController.getUserIdOrAnonymous() + "").getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When the dark-mode setting is on (true if never set), the coin and gift icons are drawn at
     * alpha 128 out of 255, about half opacity.
     */
    private void setDrawableAlpha() {
        if (SaveSharedPerencesController.readBooleanOrDefault("is_open_dark_mode_config", true)) {
            Drawable coinDrawable = getResources().getDrawable(R.mipmap.coin_icon);
            coinDrawable.setAlpha(128);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set here or the
            // icon would not be drawn.
            coinDrawable.setBounds(0, 0, coinDrawable.getMinimumWidth(), coinDrawable.getMinimumHeight());
            mTvCoin.setCompoundDrawables(coinDrawable, null, null, null);
            Drawable giftDrawable = getResources().getDrawable(R.mipmap.gift_user_icon);
            giftDrawable.setAlpha(128);
            giftDrawable.setBounds(0, 0, giftDrawable.getMinimumWidth(), giftDrawable.getMinimumHeight());
            mTvGift.setCompoundDrawables(giftDrawable, null, null, null);
        }
    }

    @Override
    public void initView(View v) {
        // mHeadWallet and mTvCoin must be found before setDrawableAlpha and initData run, since
        // both use those views.
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        mSelfLv = v.findViewById(R.id.swipe_target);
        mHeadSdvBg = v.findViewById(R.id.sdv_head_bg);
        mImgSign = v.findViewById(R.id.img_sign);
        // The header is inflated without a parent and added to the list, so it scrolls with the
        // rows and takes list position 0.
        View headView = LayoutInflater.from(getAty()).inflate(R.layout.lv_head_self_recharge, null);
        mImgEdit = headView.findViewById(R.id.img_edit);
        mHeadSdv = headView.findViewById(R.id.sdv_head);
        headView.findViewById(R.id.rl_login).setOnClickListener(onClick());
        mLoginRegTv = headView.findViewById(R.id.tv_login_reg);
        mTvName = headView.findViewById(R.id.tv_name);
        mLinerVip = headView.findViewById(R.id.ll_vip_state);
        mTvCoin = headView.findViewById(R.id.tv_coin);
        mTvGift = headView.findViewById(R.id.tv_gift);
        mHeadWallet = headView.findViewById(R.id.ic_wallet);
        mRlRead = headView.findViewById(R.id.rl_read);
        mTvReadPoint = headView.findViewById(R.id.tv_red_point);
        mRlPayHistory = headView.findViewById(R.id.rl_history);
        mRlAutoPay = headView.findViewById(R.id.rl_auto);
        //深色模式下图标半透明
        setDrawableAlpha();
        mSelfLv.addHeaderView(headView);
        mAdapter = new SelfSettingAdapter();
        mAdapter.setItems(initData(null));
        mAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses mActivity directly; getAty has already been called earlier in this method,
                // so the field is set by now.
                mActivity.readModel();
            }
        });
        mSelfLv.setAdapter(mAdapter);
        initHost(headView);
        //注册监听用户登录
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        // Registered on the host activity, so the receiver outlives this view until onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(getAty(), initUserBroadcast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Handles the login broadcast; a stored logged-in id of 0 or less ends handling, otherwise the
     * account, gift activity and balance are refreshed.
     */
    private BroadcastReceiver initUserBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UserInfoController.getLoggedInUserId() <= 0) {
                return;
            }
            initAccountInfo(intent);
            getAty().getGiftActivity(1);
            MHRUserBean user = UserInfoController.loadUser();
            getBalance();

            if (user != null) {
                // The real-name check is triggered by a broadcast only when the receiving context
                // is a BaseActivity and the user is flagged with 1.
                if (user.getIsNeedToVerify() == 1) {
                    //调起实名弹窗
                    if (context instanceof BaseActivity) {
                        RealNameBroadcast.send();
                    }
                }
            }
        }
    };

    /**
     * 初始化账号信息
     */
    private void initAccountInfo(Intent intent) {
        // The "loginSuccess" extra carries the logged-in user and "fansRefresh" a refresh flag; an
        // id of -1 in the extra is replaced by the stored user.
        MHRUserBean userBean = (MHRUserBean) intent.getSerializableExtra("loginSuccess");
        int isRefresh = intent.getIntExtra("fansRefresh", 0);
        if (userBean != null) {
            if (userBean.getUserId() == -1) {
                userBean = UserInfoController.loadUser();
            }
            // With fansRefresh 1 the header is not redrawn from the extra and only the profile
            // request runs.
            if (isRefresh == 1) {
                getUser(userBean.getUserId());
            } else {
                loginView(userBean);
                getUser(userBean.getUserId());
            }

            // needMerge 0 together with anonymous collections or reading history on this device
            // opens the merge prompt; with neither there is nothing to merge.
            if (userBean.getNeedMerge() == 0) {
                boolean isCollect = CollectController.isCollectUpdated(UserInfoController.getAnonymousUserId());
                boolean isReadHistory = ReadHisotryController.hasHistory(UserInfoController.getAnonymousUserId());
                if (isCollect || isReadHistory) {
                    UserMerge();
                }
            }
        } else {
            userBean = UserInfoController.loadUser();
            if (userBean != null) {
                getUser(userBean.getUserId());
            }
        }
        if (userBean != null) {
            // A user flagged with 1 is offered the phone-binding screen.
            if (userBean.getNeedBindPhone() == 1) {
                showBindDialog();
            }
        }
    }

    private void showBindDialog() {
        // A new dialog is built on each call; the button listeners use this local reference to
        // close it.
        SimpleDialog dialog = new SimpleDialog(getAty());
        dialog.setInfoTextFormatted(getString(R.string.str_is_binding_phone));

        dialog.setLeftButton(getString(R.string.str_not_ed), getResources().getColor(R.color.color_4), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setRightButton(getString(R.string.str_confirm), getResources().getColor(R.color.color_8), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //跳向手机绑定页面
                startActivity(new Intent(getAty(), PhoneBindingActivity.class));
            }
        });
        dialog.show();
    }

    @Override
    public void initListeners() {
        // Several header views share the dispatch in onClick(); each gets its own listener
        // instance.
        mHeadSdv.setOnClickListener(onClick());
        mHeadWallet.setOnClickListener(onClick());
        mRlRead.setOnClickListener(onClick());
        mTvName.setOnClickListener(onClick());
        // 签到
        mImgSign.setOnClickListener(onClick());
        mRlPayHistory.setOnClickListener(onClick());
        mRlAutoPay.setOnClickListener(onClick());
        mSelfLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header occupies list position 0, so positions are shifted down by one:
                // tapping the first row gives 1 and becomes 0, tapping the header gives -1 and is
                // ignored.
                --position;
                if ((mAdapter == null) || (mAdapter.getCount() <= position) || (position < 0)) {
                    return;
                }
                SelfListEntity entity = mAdapter.getItem(position);
                if (entity != null) {
                    GetAdsBean.AdsItem adsItem = entity.getGameBean();
                    // Rows carrying an ad item with a positive id log a click before the row's own
                    // action.
                    if (adsItem != null && entity.getGameBean().getAdId() > 0) {
                        DplusAdCountUtil.logClickMine(getAty(), "" + entity.getGameBean().getAdId(), StringUtils.toSafeString(entity.getGameBean().getTitle()), position, "直投");
                    }
                    // Rows are matched by content id, except the submission row (matched by
                    // content2) and the welfare hall (matched by icon id); the welfare row's
                    // content id matches no earlier branch, so it reaches the icon check.
                    if (entity.getContentId() == R.string.str_self_friend) {
                        if (UserInfoController.getLoggedInUserId() != -1) {
                            getAty().startActivity(new Intent(getAty(), FriendCircleActivity.class));
                        } else {
                            getAty().startActivity(new Intent(getAty(), LoginActivity.class));
                        }
                        ClickRecordUtil.trackSelfFriendClick(getAty());
                        return;
                    } else if (entity.getContentId() == R.string.str_self_message) {
                        getAty().startActivity(new Intent(getAty(), MessageActivity.class));
                        ClickRecordUtil.trackSelfMsgClick(getAty());
                        return;
                    } else if (entity.getContentId() == R.string.str_self_daily) {
                        if (UserInfoController.getLoggedInUserId() != -1) {
                            getAty().startActivity(new Intent(getAty(), SelfDailyActivity.class));
                        } else {
                            getAty().startActivity(new Intent(getAty(), LoginActivity.class));
                        }
                        ClickRecordUtil.trackSelfDailyClick(getAty());
                        return;
                    } else if (entity.getContentId() == R.string.str_title_had_pay) {
                        if (UserInfoController.getLoggedInUserId() == -1) {
                            Intent intent = new Intent(getAty(), LoginActivity.class);
                            getAty().startActivity(intent);
                            return;
                        }
                        HadPayActivity.intoActivity(getAty());
                        return;
                    } else if (entity.getContentId() == R.string.str_self_integral_center) {
                        getAty().showToast(getString(R.string.str_self_integral_center_info));
                        ClickRecordUtil.trackSelfIntegralClick(getAty());
                        return;
                    } else if (entity.getContentId() == R.string.teen_mode) {
                        // requireLogin takes a Kotlin function returning Unit, so the Java lambda
                        // returns null.
                        UserUtilsKt.requireLogin(getAty(), () -> {
                            startActivity(new Intent(getAty(), TeenModeIntroduceActivity.class));
                            return null;
                        });
                        return;
                    } else if (entity.getContentId() == R.string.str_self_setting) {
                        Intent intent = new Intent(getAty(), SettingActivity.class);
                        // Request code 0 is passed for the settings screen; onCamera acts only on
                        // request code 1.
                        startActivityForResult(intent, 0);
                        ClickRecordUtil.trackSelfSettingClick(getAty());
                        return;
                    } else if (entity.getContentId() == R.string.str_setting_feedback) {
                        String uri = "";
                        int isReady = 0;

                        if (mFeedbackHashMap != null) {
                            // The feedback target comes from mFeedbackHashMap: an "isReady" of "1"
                            // opens the configured web page, while no map or a value of 0 or less
                            // opens the native FeedbackActivity.
                            isReady = Integer.parseInt(String.valueOf(mFeedbackHashMap.get("isReady")));
                            uri = String.valueOf(mFeedbackHashMap.get("uri"));
                        }

                        Intent intent;
                        if (isReady <= 0) {
                            intent = new Intent(getAty(), FeedbackActivity.class);
                        } else {
                            intent = new Intent(getAty(), MHRWebActivity.class);
                            intent.putExtra("webType", 7);
                            intent.putExtra("webAdUrl", uri);
                        }
                        getAty().startActivity(intent);
                        ClickRecordUtil.trackFeedbackClick(getAty());
                        return;
                    } else if (entity.getContentId() == R.string.str_self_game) {
                        Intent intent;
                        // The game centre opens the H5 URL when the stored config has one,
                        // otherwise the native game-centre screen.
                        GlobalConfigBean gb = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
                        if (gb != null && gb.getGameConfig() != null && !StringUtils.isEmpty(gb.getGameConfig().getGameCenterUrl())) {
                            intent = new Intent(getAty(), GameWebActivity.class);
                            intent.putExtra("h5GameUrl", gb.getGameConfig().getGameCenterUrl());
                        } else {
                            intent = new Intent(getAty(), GameCenterHomeActivity.class);
                        }
                        getAty().startActivity(intent);
                        ClickRecordUtil.trackSelfGameCenter(getAty());
                        return;
                    } else if (entity.getContent2() == R.string.str_submission) {
                        Intent intent = new Intent(getAty(), MHRWebActivity.class);
                        intent.putExtra("webAdUrl", "http://www.comicportal.example/requirements");
                        intent.putExtra("webTitle", getString(R.string.str_submission));
                        intent.putExtra("webType", 3);
                        startActivity(intent);
                        return;
                    } else if (entity.getContentId() == R.string.str_self_achievement) {
                        getAty().startActivity(new Intent(getAty(), GamePacketNotesActivity.class));
                        return;
                    } else if (entity.getContentId() == R.string.str_self_recharge) {
                        if (UserInfoController.getLoggedInUserId() == -1) {
                            startActivity(new Intent(getAty(), LoginActivity.class));
                            return;
                        }
                        RechargeController.openRechargePageDefault(getAty());
                        return;
                    } else if (entity.getContentId() == R.string.str_self_vip) {
                        UserVipActivity.intoActivity(getAty());
                        return;
                    } else if (entity.getIconId() == R.mipmap.icon_s_welfare_hall) {
                        if (UserInfoController.getLoggedInUserId() == -1) {
                            startActivity(new Intent(getAty(), LoginActivity.class));
                            return;
                        }
                        mAdapter.getItem(position).setRedCount(0);
                        mAdapter.getItem(position).setContentRight(StringUtils.toSafeString(copywriting));
                        mAdapter.notifyDataSetChanged();
                        // 保存时间戳
                        SaveSharedPerencesController.setWelfareTime(timestamps);
                        startActivity(new Intent(getAty(), WelfareHallActivity.class));
                        return;
                    } else if (entity.getContentId() == R.string.str_self_realname) {
                        startActivity(new Intent(getAty(), PhoneBindingActivity.class));
                    }
                }
            }
        });

        //下拉顶部背景
        mRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more and refresh reload nothing; they only end the indicator after 2000 and
                // 3000 ms.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(3000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Moves the background by half the pull distance, e.g. a 200 px pull moves it 100
                // px.
                mOffset = offset / 2;
                mHeadSdvBg.setTranslationY(mOffset - mScrollY);
            }

        });

        mImgEdit.setOnClickListener(onClick());
    }

    /**
     * 【个人中心】列表数据
     */
    private ArrayList<SelfListEntity> initData(ArrayList<SelfListEntity> arrayList) {
        // Builds the whole menu on every call and sets the wallet visible as a side effect; every
        // caller in this file passes null, and a non-empty list would be appended after the fixed
        // rows.
        ArrayList<SelfListEntity> data = new ArrayList<SelfListEntity>();

        mHeadWallet.setVisibility(View.VISIBLE);

        SelfListEntity entity10 = new SelfListEntity();
        entity10.setLineType(0);
        entity10.setContentId(R.string.str_self_vip);
        data.add(entity10);

        SelfListEntity entity12 = new SelfListEntity();
        entity12.setLineType(1);
        entity12.setContentId(R.string.str_self_recharge);
        data.add(entity12);

        //付费记录
        SelfListEntity payHistory = new SelfListEntity();
        payHistory.setLineType(2);
        payHistory.setContentId(R.string.str_title_had_pay);
        data.add(payHistory);

        //【好友】【消息】【我的动态】: the rows the list's click handler and the message count serve
        int[] social = {R.string.str_self_friend, R.string.str_self_message, R.string.str_self_daily};
        // The three social rows get line types 0, 1 and 2 from their index, in the order friend,
        // message, daily.
        for (int i = 0; i < social.length; i++) {
            SelfListEntity row = new SelfListEntity();
            row.setLineType(i);
            row.setContentId(social[i]);
            data.add(row);
        }
        // 游戏中心
        if (isShowGameCenter) {
            SelfListEntity game = new SelfListEntity();
            game.setLineType(3);
            game.setContentId(R.string.str_self_game);
            data.add(game);
        }

        // 福利大厅: the row the list's click handler serves
        SelfListEntity welfare = new SelfListEntity();
        welfare.setLineType(3);
        welfare.setIconId(R.mipmap.icon_s_welfare_hall);
        welfare.setContentId(R.string.str_welfare_hall);
        data.add(welfare);

        //【阅读设置】
        SelfListEntity readWifi = new SelfListEntity();
        readWifi.setLineType(0);
        readWifi.setContentId(R.string.str_setting_read_wifi);
        // Switch rows take their current state from ReadConfig or stored settings at build time,
        // so a rebuild reflects settings changed elsewhere.
        readWifi.setSwitch(ReadConfig.isDownload());
        readWifi.setSwitchType(true);
        data.add(readWifi);

        SelfListEntity updateCollection = new SelfListEntity();
        updateCollection.setLineType(1);
        updateCollection.setContentId(R.string.str_setting_update_collection);
        updateCollection.setSwitch(ReadConfig.isUpdateAlert());
        updateCollection.setSwitchType(true);
        data.add(updateCollection);

        // VERSION_CODES.P is API 28, so the dark-mode row appears only on API 29 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            //【深色模式】
            SelfListEntity updateDarkModel = new SelfListEntity();
            updateDarkModel.setLineType(1);
            updateDarkModel.setContentId(R.string.str_read_setting_dark_mode);
            // Reads the same key and default as setDrawableAlpha, so the switch and the icon
            // dimming agree.
            updateDarkModel.setSwitch(SaveSharedPerencesController.readBooleanOrDefault("is_open_dark_mode_config", true));
            updateDarkModel.setSwitchType(true);
            data.add(updateDarkModel);
        }

        //【夜间模式】
        SelfListEntity updateNightModel = new SelfListEntity();
        updateNightModel.setLineType(2);
        updateNightModel.setContentId(R.string.str_read_setting_night_mode);
        updateNightModel.setSwitch(ReadConfig.isShowNightMode());
        updateNightModel.setSwitchType(true);
        data.add(updateNightModel);

        SelfListEntity entity3 = new SelfListEntity();
        TeenModeSettingBean bean = SaveObjectController.getTeenModeSetting();
        // The settings row gets line type 1 when the teen-mode row is placed before it and 0
        // otherwise.
        if (bean != null && bean.getEnable() == 1) {
            SelfListEntity selfListEntity = new SelfListEntity();
            selfListEntity.setLineType(0);
            selfListEntity.setContentId(R.string.teen_mode);
            data.add(selfListEntity);
            entity3.setLineType(1);
        } else {
            entity3.setLineType(0);
        }
        entity3.setContentId(R.string.str_self_setting);
        data.add(entity3);

        SelfListEntity entity7 = new SelfListEntity();
        entity7.setLineType(2);
        entity7.setContentId(R.string.str_setting_feedback);
        // The feedback row shows the new-feedback string on its right side.
        String end = StringUtils.toSafeString(getAty().getString(R.string.str_setting_new_feedback));
        entity7.setContentRight(end);
        data.add(entity7);

        SelfListEntity entity8 = new SelfListEntity();
        entity8.setLineType(3);
        // Only content2 is set on the submission row; the click handler matches it on that field.
        entity8.setContent2(R.string.str_submission);
        data.add(entity8);

        if (!StringUtils.isEmptyList(arrayList)) {
            data.addAll(arrayList);
        }
        return data;
    }

    /**
     * Shows the host's red dot for a positive count and hides it for zero or less; nothing happens
     * when the host has no red dot.
     */
    private void initRedDrop(int redCount) {
        if (getAty().getRedDrop() != null) {
            if (redCount <= 0) {
                getAty().getRedDrop().setVisibility(View.GONE);
            } else {
                getAty().getRedDrop().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the VIP badges; a null VIP hides the container, and clearing views first prevents
     * badges piling up on repeated calls.
     */
    private void vipView(VipBean info) {
        if (info == null) {
            mLinerVip.setVisibility(View.GONE);
            return;
        }

        mLinerVip.removeAllViews();
        mLinerVip.setVisibility(View.VISIBLE);
        int isvip = info.getVipStatus();
        if (isvip == 0) {
            // Levels 1 to 5 load a drawable by name, so level 3 resolves "vip_level_3"; other
            // levels add no level badge.
            if (info.getVipLevel() >= 1 && info.getVipLevel() <= 5) {
                mLinerVip.addView(getVipImageView(ManhuarenApplication.getInstance().getResources().getIdentifier("vip_level_" + info.getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName())));
            }
            // A VIP tag of 1 adds the yearly badge after the level badge.
            if (info.getVipTag() == 1) {
                mLinerVip.addView(getVipImageView(R.mipmap.vip_level_year));
            }
        } else if (isvip == 1 || isvip == 2) {
            //过期
            if (info.getVipLevel() >= 1 && info.getVipLevel() <= 5) {
                mLinerVip.addView(getVipImageView(ManhuarenApplication.getInstance().getResources().getIdentifier("vip_timeout_level_" + info.getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName())));
            }
            if (info.getVipTag() == 1) {
                mLinerVip.addView(getVipImageView(R.mipmap.vip_timeout_level_year));
            }
        }
    }

    private ImageView getVipImageView(int resId) {
        // Falls back to the host activity when the fragment has no context.
        Context context = getContext();
        if (context == null) {
            context = getAty();
        }
        ImageView vipImg = new ImageView(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(ScreenUtils.dpToPx(5), 0, 0, 0);
        vipImg.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Each badge is fixed at 40 by 15 dp with a 5 dp left gap, and FIT_CENTER scales the image
        // inside that box.
        int width = ScreenUtils.dpToPx(40);
        int height = ScreenUtils.dpToPx(15);

        params.width = width;
        params.height = height;

        vipImg.setLayoutParams(params);

        vipImg.setImageResource(resId);
        return vipImg;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is routed to onCamera.
        onCamera(requestCode, resultCode, data);
    }

    private void onCamera(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored, so a result sent back with no Intent has no effect.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 1:
                // For request code 1 a logged-out state shows the exit toast and resets the
                // header, otherwise the profile is reloaded.
                if (UserInfoController.getLoggedInUserId() == -1) {
                    ToastUtils.showTypedMessageToast(getString(R.string.str_exit_account), ToastUtils.ToastPersonType.NONE);
                    unLoginView();
                    return;
                } else {
                    getUser(UserInfoController.getLoggedInUserId());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // which is caught so destruction continues.
        try {
            if (initUserBroadcast != null) {
                getAty().unregisterReceiver(initUserBroadcast);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onScreenEveryVisiable() {
        super.onScreenEveryVisiable();
        // Runs on every appearance: closes the host's progress indicator, draws the user or
        // logged-out state, then starts the info, coupon, message, config, registration and
        // balance loads.
        getAty().dismissCircularProgress();
        MHRUserBean user = UserInfoController.loadUser();
        if (user != null && user.getUserId() != -1) {
            getUser(user.getUserId());
        } else {
            unLoginView();
        }
        getUserInfo(UserInfoController.getUserIdOrAnonymous());
        getUserCenter();
        getMessagesTotal();
        getFileGlobalConfigBean();
        getRegistrationRule();
        getBalance();
    }

    @Override
    public boolean onScreenFirstVisiable() {
        // The teen-mode setting is fetched only when the superclass returns false.
        boolean isReturn = super.onScreenFirstVisiable();

        if (!isReturn) {
            //获取青少年模式设置
            getAdolescentModelSetting();
        }
        return isReturn;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws login state on each resume; with no stored user the header shows the anonymous
        // state.
        MHRUserBean user = UserInfoController.loadUser();
        if (user != null) {
            if (user.getUserId() != -1) {
                getUser(user.getUserId());
            } else {
                unLoginView();
            }
        } else {
            unLoginView();
            // The application flag is cleared only when a merge dialog exists to dismiss;
            // otherwise it stays set for a later resume.
            if (ManhuarenApplication.unregisterResult) {
                if (null != mergeDialog) {
                    ManhuarenApplication.unregisterResult = false;
                    mergeDialog.dismiss();
                }

            }

        }
        // Uses the path saved by savePic for the current id; if that file is absent the default
        // background is shown.
        String imgUrl = SavePropertiesController.readString("key_" + UserInfoController.getUserIdOrAnonymous());
        if (new File(imgUrl).exists()) {
            mHeadSdvBg.setImageURI(Uri.parse(imgUrl));
        } else {
            mHeadSdvBg.setImageResource(R.mipmap.self_bg);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void unLoginView() {
        // Resets the header to the logged-out look: no badges, login prompt shown, edit icon
        // hidden, default head image and "--" for both balances.
        mLinerVip.removeAllViews();
        mLoginRegTv.setVisibility(View.VISIBLE);
        mImgEdit.setVisibility(View.GONE);
        mLoginRegTv.setText(R.string.str_self_login_reg);
        MHRAnonyUserBean user = UserInfoController.loadAnonymousUser();
        if (user != null) {
            // The name comes from the anonymous nickname, then its user name, then the default
            // logo text.
            if (!StringUtils.isEmpty(user.getNickname())) {
                mTvName.setText(StringUtils.toSafeString(user.getNickname()));
            } else {
                mTvName.setText(StringUtils.orDefault(user.getUserName(), getString(R.string.str_logo_default)));
            }
        } else {
            mTvName.setText(getString(R.string.str_logo_default));
        }
        mHeadSdv.setImageResource(R.mipmap.icon_s_def_head);
        mTvCoin.setText("--");
        mTvGift.setText("--");
    }

    private void initHost(View v) {

        // Pads the header by the status-bar height so its content starts below the status bar.
        v.setPadding(0, ScreenUtils.getStatusBarHeight(getAty()), 0, 0);
        // The head area opens the picture-source dialog for the background image.
        v.findViewById(R.id.rl_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPicDialog();
            }
        });
        mHostLl = v.findViewById(R.id.ll_host);
        mMangaHostEt = v.findViewById(R.id.et_manga_host);
        mMangaHostTv = v.findViewById(R.id.tv_manga_host);
        mClubHostEt = v.findViewById(R.id.et_club_host);
        mClubHostTv = v.findViewById(R.id.tv_club_host);
        mSubAccountHostEt = v.findViewById(R.id.et_sub_account_host);
        mSubAccountHostTv = v.findViewById(R.id.tv_sub_account_host);
        mPayHostEt = v.findViewById(R.id.et_pay_host);
        mPayHostTv = v.findViewById(R.id.tv_pay_host);
        mAdsHostEt = v.findViewById(R.id.et_ads_host);
        mAdsHostTv = v.findViewById(R.id.tv_ads_host);
        mVerHostEt = v.findViewById(R.id.et_ver_host);
        mVerHostTv = v.findViewById(R.id.tv_ver_host);
        mIPHostEt = v.findViewById(R.id.et_ip_host);
        mIPHostTv = v.findViewById(R.id.tv_ip_host);
        // Editors start with the live values, so applying an untouched editor stores the current
        // value.
        mMangaHostEt.setText(URLs.mangaBaseUrl);
        mClubHostEt.setText(URLs.clubBaseUrl);
        mSubAccountHostEt.setText(URLs.subAccountBaseUrl);
        mPayHostEt.setText(URLs.payBaseUrl);
        mAdsHostEt.setText(URLs.adsBaseUrl);
        mVerHostEt.setText(ManhuarenApplication.APP_VERSION);
        mIPHostEt.setText(ManhuarenApplication.IP);
        mMangaHostTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty editor clears the stored setting and reloads the default URL; otherwise
                // the text is stored and also assigned to URLs at once, so later requests use it
                // without a restart.
                if (StringUtils.isEmptyText(mMangaHostEt.getText())) {
                    activity.showToast("主地址已还原");
                    SaveSharedPerencesController.putStringSetting("set_manga_baseurl_config", "");
                    URLs.loadMangaBaseUrl();
                } else {
                    SaveSharedPerencesController.putStringSetting("set_manga_baseurl_config", mMangaHostEt.getText().toString());
                    URLs.mangaBaseUrl = mMangaHostEt.getText().toString();
                    activity.showToast("主地址已设置");
                }
            }
        });
        mClubHostTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmptyText(mClubHostEt.getText())) {
                    activity.showToast("主地址已还原");
                    SaveSharedPerencesController.putStringSetting("set_club_baseurl_config", "");
                    URLs.loadClubBaseUrl();
                } else {
                    SaveSharedPerencesController.putStringSetting("set_club_baseurl_config", mClubHostEt.getText().toString());
                    URLs.clubBaseUrl = mClubHostEt.getText().toString();
                    activity.showToast("主地址已设置");
                }
            }
        });
        mSubAccountHostTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmptyText(mSubAccountHostEt.getText())) {
                    activity.showToast("主地址已还原");
                    SaveSharedPerencesController.putStringSetting("set_sub_account_baseurl_config", "");
                    URLs.loadSubAccountBaseUrl();
                } else {
                    SaveSharedPerencesController.putStringSetting("set_sub_account_baseurl_config", mSubAccountHostEt.getText().toString());
                    URLs.subAccountBaseUrl = mSubAccountHostEt.getText().toString();
                    activity.showToast("主地址已设置");
                }
            }
        });
        mPayHostTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmptyText(mPayHostEt.getText())) {
                    activity.showToast("主地址已还原");
                    SaveSharedPerencesController.putStringSetting("set_pay_baseurl_config", "");
                    URLs.loadPayBaseUrl();
                } else {
                    SaveSharedPerencesController.putStringSetting("set_pay_baseurl_config", mPayHostEt.getText().toString());
                    URLs.payBaseUrl = mPayHostEt.getText().toString();
                    activity.showToast("主地址已设置");
                }
            }
        });
        mAdsHostTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmptyText(mAdsHostEt.getText())) {
                    activity.showToast("主地址已还原");
                    SaveSharedPerencesController.putStringSetting("set_ads_baseurl_config", "");
                    URLs.loadAdsBaseUrl();
                } else {
                    SaveSharedPerencesController.putStringSetting("set_ads_baseurl_config", mAdsHostEt.getText().toString());
                    URLs.adsBaseUrl = mAdsHostEt.getText().toString();
                    activity.showToast("主地址已设置");
                }
            }
        });
        mVerHostTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmptyText(mVerHostEt.getText())) {
                    activity.showToast("版本号已还原");
                    SaveSharedPerencesController.putStringSetting("set_version_config", "");
                    URLs.loadAdsBaseUrl();
                } else {
                    // The assignment inside the argument updates the static version and stores the
                    // same text in one step.
                    SaveSharedPerencesController.putStringSetting("set_version_config", ManhuarenApplication.APP_VERSION = mVerHostEt.getText().toString());
                    activity.showToast("版本号已设置");
                }
            }
        });
        mIPHostTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmptyText(mIPHostEt.getText())) {
                    activity.showToast("IP已还原");
                    SaveSharedPerencesController.putStringSetting("set_ip_config", "");
                    URLs.loadAdsBaseUrl();
                } else {
                    // Like the version, the IP is assigned to the static field and stored as one
                    // expression.
                    SaveSharedPerencesController.putStringSetting("set_ip_config", ManhuarenApplication.IP = mIPHostEt.getText().toString());
                    activity.showToast("IP已设置");
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Removes the reason snackbar that was shown while the system prompt was up.
        SnackbarUtils.dismiss();
        switch (requestCode) {
            case PERMISSION_CAMERA:
                // An empty result array, as when the request is interrupted, does nothing; a grant
                // opens the camera, a denial shows a toast.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        takeCamera();
                    } else {
                        ToastUtils.showMessageToast("不授权没办法设置背景噢");
                    }
                }
        }

    }

    /**
     * Shows a rationale dialog before asking for a permission; it does nothing when
     * AppUtil.shouldRequestPermission is false, or when the dialog is already showing.
     */
    public void handleRequestPermissions(String msg, int permissionCode) {
        if (!AppUtil.shouldRequestPermission()) {
            return;
        }
        if (dialog == null) {
            dialog = new SimpleDialog(getAty());
        }
        if (!dialog.isShowing()) {
            dialog.setTitle(getResources().getString(R.string.request_permission_title));
            dialog.setInfoTextFormatted(msg);
            int padding = getResources().getDimensionPixelSize(R.dimen.space_15);
            dialog.setInfoPadding(0, padding, 0, padding);
            dialog.setInfoGravity(Gravity.START);
            dialog.setLeftButtonDefaultColor(getResources().getString(R.string.request_permission_negative), (View.OnClickListener) view -> {
                dialog.dismiss();
            });
            dialog.setRightButtonDefaultColor(getResources().getString(R.string.request_permission_positive), (View.OnClickListener) view -> {
                dialog.dismiss();
                // Confirming keeps the reason visible as a snackbar above the navigation bar while
                // the system prompt is shown; onRequestPermissionsResult dismisses it.
                SnackbarUtils.with(mHeadSdvBg).setMessage(msg).setDuration(-2).show(true).getView().setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(getAty()));
                switch (permissionCode) {
                    case PERMISSION_CAMERA: {
                        // Only the camera code leads to a request; any other code just closes the
                        // dialog and shows the snackbar.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                    }
                    break;
                }
            });
            dialog.show();
        }
    }


    @Override
    public String currentScreenName() {
        // Fixed screen name returned to the base class.
        return "我的";
    }
}
