/*
 * Builds the settings screen as a ListView of rows, each identified by its string resource id, and
 * dispatches taps by comparing that id. settingData() builds the fixed rows; the cache-size label
 * and the personalised-recommendation switch row are filled in later by asynchronous callbacks
 * that change the adapter's list and call notifyDataSetChanged. Other taps open screens, run the
 * logout, cache-wipe and upgrade-check flows, or start StorageActivity for a result.
 * recommendIndex is shared state: getRecommendConfig inserts the switch row there, and
 * modifyRecommendConfig later reads the row back from the same index to flip it.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.user.AccountAuthorityActivity;
import com.soltetia.cartoon.adapter.SelfAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUpgradeInfoBean;
import com.soltetia.cartoon.bean.user.UnregisterResultBean;
import com.soltetia.cartoon.bean.user.UserRecommendConfigBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.ConfigUrlUtilKt;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.TouchUtil;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SearchRecordController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    /**
     * Used as the result code passed to setResult after a successful logout, not as a request
     * code.
     */
    public static final int REQUEST_CODE_SETTING_EXIT = 1;
    /**
     * Used both as the request code for StorageActivity and as the result code onActivityResult
     * expects back.
     */
    public static final int REQUEST_CODE_DOWNLOAD_DIRECTORY = 2;

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mVerTv;
    private ListView mListView;
    private SelfAdapter mAdapter;

    /**
     * Position where the recommendation switch row is inserted into the adapter list. Logged out,
     * index 2 puts it after the read and authority rows; logged in, after the personal and read
     * rows, because personal is inserted at 0.
     */
    private int recommendIndex = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Binds views and fills the list. It also starts the two network requests whose callbacks
        // later add to or update the rows.
        mListView = (ListView) findViewById(R.id.lv_setting);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_setting_title));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        mAdapter = new SelfAdapter();
        mAdapter.setItems(settingData());
        // This view is attached as a list footer, so tapping it gives a position equal to the
        // adapter count, which onItemClick filters out.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_setting_ver, null);
        mVerTv = (TextView) headerView.findViewById(R.id.tv_ver);
        // The footer is added before setAdapter, the order older ListView versions require.
        mListView.addFooterView(headerView);
        mListView.setAdapter(mAdapter);
        mVerTv.setText(getString(R.string.str_version) + ManhuarenApplication.APP_VERSION);

        //如果为1，并请求更新数据
        int pushUpdate = getIntent().getIntExtra("pushUpdate", 0);
        // A launch extra of 1 starts the upgrade check as soon as the screen opens; any other
        // value, or none, skips it.
        if (pushUpdate == 1) {
            getUpgradeInfo();
        }

        //请求个性化推荐配置
        getRecommendConfig();
    }

    @Override
    public void initListener() {
        // Wires the back button and the row taps. The adapter's switch callback decides whether
        // turning the recommendation row off needs confirmation.
        mLeftIv.setOnClickListener(onClick());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past the adapter count belong to the footer and are ignored.
                if (mAdapter != null && i < mAdapter.getCount()) {
                    SelfListEntity entity = mAdapter.getItem(i);
                    if (entity != null) {
                        int contentId = entity.getContentId();
                        if (R.string.str_setting_personal == contentId) {
                            startActivity(new Intent(SettingActivity.this, PersonalActivity.class));
                            ClickRecordUtil.trackPersonInfoClick(SettingActivity.this);
                        } else if (R.string.str_setting_feedback == contentId) {
                            Intent intent;
                            // A positive "isReady" extra sends feedback to a web page of type 7
                            // using the "uri" extra, with null turned into empty; otherwise the
                            // native feedback screen opens.
                            if (getIntent().getIntExtra("isReady", 0) > 0) {
                                intent = new Intent(SettingActivity.this, MHRWebActivity.class);
                                intent.putExtra("webType", 7);
                                intent.putExtra("webAdUrl", StringUtils.nullToEmpty(getIntent().getStringExtra("uri")));
                            } else {
                                intent = new Intent(SettingActivity.this, FeedbackActivity.class);
                            }
                            startActivity(intent);
                            ClickRecordUtil.trackFeedbackClick(SettingActivity.this);
                        } else if (R.string.str_setting_exit == contentId) {//退出用户登录
                            // Logout needs confirmation. Only the right button calls the server;
                            // the dialog closes right away, and the screen finishes only when the
                            // logout succeeds.
                            final SimpleDialog dialog = new SimpleDialog(SettingActivity.this);
                            dialog.setInfoTextFormatted(getString(R.string.str_exit_whether));
                            dialog.setLeftButtonDefaultColor(getString(R.string.str_exit_no), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    ClickRecordUtil.trackLogoutCancel(SettingActivity.this);
                                }
                            });
                            dialog.setRightButtonDefaultColor(getString(R.string.str_exit_yes), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    postUserLogout(UserInfoController.getLoggedInUserId());
                                    dialog.dismiss();
                                    ClickRecordUtil.trackLogoutConfirm(SettingActivity.this);
                                }
                            });
                            dialog.show();

                            ClickRecordUtil.trackLogoutClick(SettingActivity.this);
                        } else if (R.string.str_setting_read == contentId) {
                            startActivity(new Intent(SettingActivity.this, SettingReadActivity.class));
                            ClickRecordUtil.trackReadSetClick(SettingActivity.this);
                        } else if (R.string.str_setting_wipe_cache == contentId) {//清除记录
                            // The loading dialog stays up until onCompleted or onError dismisses
                            // it on the main thread.
                            showLoadingDialog(StringUtils.nullToEmpty(getString(R.string.str_clean_cache_ing)));
                            // Directory cleaning and the Fresco and image-loader cache clears run
                            // on the io scheduler. The size label is reset to "0.00 MB" and the
                            // list is refreshed in onCompleted on the main thread.
                            Observable.create(new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(Subscriber<? super String> subscriber) {
                                    // Any exception thrown by these clearing steps is passed by
                                    // RxJava to onError, which closes the dialog and shows a
                                    // failure toast instead of crashing.
                                    DataCleanManager.cleanDirectory(AppConfig.CACHE_PATH); //清除缓存
                                    DataCleanManager.cleanDirectory(AppConfig.OTHER_CACHE_PATH); //清除缓存
                                    Fresco.getImagePipeline().clearDiskCaches(); //清除图片缓存
                                    ManhuarenApplication.getInstance().imageLoader.clearMemoryCache();
                                    ManhuarenApplication.getInstance().imageLoader.clearDiskCache();

                                    FileUtils.deleteAllInDir(new File(AppConfig.CACHE_PATH));
                                    // No value is emitted; only completion is signalled, so onNext
                                    // stays empty.
                                    subscriber.onCompleted();
                                }
                            })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<String>() {
                                        @Override
                                        public void onCompleted() {
                                            // Only the first cache row is reset, and the loop
                                            // stops there; the size is not measured again.
                                            for (SelfListEntity temp : mAdapter.getItems2()) {
                                                if (temp.getContentId() == R.string.str_setting_wipe_cache) {
                                                    temp.setContentRight("0.00 MB");
                                                    break;
                                                }
                                            }
                                            mAdapter.notifyDataSetChanged();
                                            dismissLoadingDialog();
                                            showToast(R.string.str_wipe_cache_success);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dismissLoadingDialog();
                                            ToastUtils.showTypedMessageToast("操作失败，请稍后重试~", ToastUtils.ToastPersonType.FAILURE);
                                        }

                                        @Override
                                        public void onNext(String string) {

                                        }
                                    });
                            // Search records are cleared right after the background work is
                            // subscribed to, without waiting for it, so they are cleared even if
                            // the cache wipe fails.
                            SearchRecordController.clearRecords();
                            ClickRecordUtil.trackClearCacheClick(SettingActivity.this);
                        } else if (R.string.str_setting_about == contentId) {
                            Intent intent = new Intent(SettingActivity.this, MHRWebActivity.class);
                            // Type 0 is sent with no URL or title, unlike the privacy and
                            // user-protocol rows below.
                            int type = 0;
                            intent.putExtra("webType", type);
                            startActivity(intent);
                            ClickRecordUtil.trackAboutAppClick(SettingActivity.this);
                        } else if (R.string.str_setting_download_directory == contentId) {
                            // Taps that repeat within 1500 ms are dropped so StorageActivity is
                            // not started twice.
                            if (TouchUtil.isFastTapWithin(1500)) {
                                return;
                            }

                            // On Android 11 and later the directory cannot be changed from here; a
                            // dialog only shows the current DOWNLOAD_PATH and no click is tracked.
                            if (AppUtilsKt.isAndroid11OrLater()) {
                                AppUtilsKt.buildAlertDialog(SettingActivity.this, "下载目录", "当前存储目录为" + AppConfig.DOWNLOAD_PATH);
                            } else {
                                Intent intent = new Intent(SettingActivity.this, StorageActivity.class);
                                intent.putExtra("storageType", "storageTypeDownloadDirectory");
                                // The chosen path comes back through onActivityResult, which
                                // updates this row's sub-text.
                                startActivityForResult(intent, REQUEST_CODE_DOWNLOAD_DIRECTORY);
                                ClickRecordUtil.trackDownloadPathClick(SettingActivity.this);
                            }
                        } else if (R.string.str_setting_find_manga == contentId) {
                            // Same StorageActivity with a different storageType, started without
                            // waiting for a result.
                            Intent intent = new Intent(SettingActivity.this, StorageActivity.class);
                            intent.putExtra("storageType", "storageTypeFindManga");
                            startActivity(intent);
                            ClickRecordUtil.trackAddLocalMangaClick(SettingActivity.this);
                        } else if (R.string.str_setting_privacy == contentId) {
                            Intent intent = new Intent(SettingActivity.this, PrivacyActivity.class);
                            startActivity(intent);
                            ClickRecordUtil.trackPrivacySetClick(SettingActivity.this);
                        } else if (R.string.str_setting_updates == contentId) {  //检查更新
                            // The same upgrade check that a pushUpdate launch extra starts from
                            // initView.
                            getUpgradeInfo();
                            ClickRecordUtil.trackCheckUpdateClick(SettingActivity.this);
                        } else if (R.string.account_authority_title == contentId) {
                            startActivity(new Intent(SettingActivity.this, AccountAuthorityActivity.class));
                        } else if (R.string.account_privacy_protocol == contentId) { //隐私协议
                            Intent intent = new Intent(SettingActivity.this, MHRWebActivity.class);
                            int type = 2;
                            intent.putExtra("webType", type);
                            // Privacy protocol opens as web type 2 with an explicit URL and title;
                            // the user protocol below uses type 4 and passes only a title.
                            intent.putExtra("webUrl", ConfigUrlUtilKt.getPrivacyUrl());
                            intent.putExtra("webTitle", getResources().getString(R.string.account_privacy_protocol2));
                            startActivity(intent);
                        } else if (R.string.account_user_protocol == contentId) {//用户协议(用户条约)
                            Intent intent = new Intent(SettingActivity.this, MHRWebActivity.class);
                            int type = 4;
                            intent.putExtra("webType", type);
                            intent.putExtra("webTitle", getResources().getString(R.string.account_user_protocol2));
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // entity.isSwitch() is the row's current state. When it is on, the user must confirm in a
        // dialog before it is turned off; when it is off, it is turned on at once. In both cases
        // the switch flips only after the server confirms.
        mAdapter.setSettingListener((SelfListEntity entity) -> {
            if (entity.isSwitch()) {//关
                showRecommendConfigDialog();
            } else {//开
                modifyRecommendConfig(true);
            }
        });
    }

    /**
     * Measures CACHE_PATH on the io scheduler and writes the text into the given row on the main
     * thread. It is called from settingData before the row is added to the list, which is safe
     * because the adapter is only notified when the result arrives.
     */
    private void getCacheSize(final SelfListEntity entity) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Only onNext is called; the stream never completes, and the empty onError means a
                // failed measurement leaves the row's right-hand text unset.
                subscriber.onNext(FileUtil.getDirSizeText(AppConfig.CACHE_PATH));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String string) {
                        // A missing result is replaced with the "0.00 MB" default given to
                        // orDefault, the same text the cache wipe sets.
                        entity.setContentRight(StringUtils.orDefault(string, "0.00 MB"));
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must equal 2, so StorageActivity has to return
        // that result code for a change to be applied.
        if (requestCode == REQUEST_CODE_DOWNLOAD_DIRECTORY && resultCode == REQUEST_CODE_DOWNLOAD_DIRECTORY) {
            if (data != null) {
                String directory = data.getStringExtra("resultDownloadDirectory");
                List<SelfListEntity> entities = mAdapter.getItems2();
                for (SelfListEntity entity : entities) {
                    if (entity.getContentId() == R.string.str_setting_download_directory) {
                        // An empty or null directory falls back to AppConfig.DOWNLOAD_PATH. Only
                        // the first matching row is updated before returning.
                        entity.setSubContent(StringUtils.isEmpty(directory) ? AppConfig.DOWNLOAD_PATH : directory);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds the rows in display order: read settings, authority, privacy protocol, user protocol,
     * cache, about, updates. A user id other than -1 counts as logged in; it adds logout at the
     * end and personal info at the top, which moves every other row down by one.
     */
    private ArrayList<SelfListEntity> settingData() {
        boolean isLogin = UserInfoController.getLoggedInUserId() != -1;
        ArrayList<SelfListEntity> dataEntities = new ArrayList<SelfListEntity>();

        SelfListEntity repulger = new SelfListEntity();
        repulger.setLineType(0);
        repulger.setIconId(R.mipmap.icon_s_read_set);
        repulger.setContentId(R.string.str_setting_read);
        dataEntities.add(repulger);

        //应用权限
        SelfListEntity authorityListEntity = new SelfListEntity();
        authorityListEntity.setLineType(1);
        authorityListEntity.setIconId(R.mipmap.icon_s_privacy);
        authorityListEntity.setContentId(R.string.account_authority_title);
        dataEntities.add(authorityListEntity);

        //隐私协议
        SelfListEntity longLogin = new SelfListEntity();
        longLogin.setLineType(1);
        longLogin.setIconId(R.drawable.icon_privacy_protocol);
        longLogin.setContentId(R.string.account_privacy_protocol);
        dataEntities.add(longLogin);

        //用户协议
        SelfListEntity feedback = new SelfListEntity();
        feedback.setLineType(1);
        feedback.setIconId(R.drawable.icon_user_protocol);
        feedback.setContentId(R.string.account_user_protocol);
        dataEntities.add(feedback);


        SelfListEntity cache = new SelfListEntity();
        cache.setLineType(1);
        cache.setIconId(R.mipmap.icon_s_clear);
        cache.setContentId(R.string.str_setting_wipe_cache);
        // The size is filled in asynchronously; until then the row has no right-hand text.
        getCacheSize(cache);
        dataEntities.add(cache);

        SelfListEntity version = new SelfListEntity();
        version.setLineType(2);
        version.setIconId(R.mipmap.icon_s_about);
        version.setContentId(R.string.str_setting_about);
        dataEntities.add(version);

        SelfListEntity updates = new SelfListEntity();
        updates.setLineType(3);
        updates.setIconId(R.mipmap.icon_refresh);
        updates.setContentId(R.string.str_setting_updates);
        dataEntities.add(updates);

        if (isLogin) {
            //退出登录
            SelfListEntity exit = new SelfListEntity();
            exit.setLineType(3);
            exit.setIconId(R.mipmap.icon_s_exit);
            exit.setContentId(R.string.str_setting_exit);
            dataEntities.add(exit);

            //个人资料
            SelfListEntity personal = new SelfListEntity();
            personal.setLineType(3);
            personal.setIconId(R.mipmap.icon_s_personal);
            personal.setContentId(R.string.str_setting_personal);
            // Inserted at index 0 so the personal-info row comes first when logged in. This shifts
            // the position that recommendIndex refers to.
            dataEntities.add(0, personal);
        }
        return dataEntities;
    }

    /**
     * A single listener for header clicks. Only the back icon is handled: the screen finishes,
     * then the back tap is tracked.
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_left) {
                    finish();
                    ClickRecordUtil.trackSetBack(SettingActivity.this);
                }
            }
        };
    }

    /**
     * 注销用户登录
     */
    private void postUserLogout(int userId) {
        // Both error paths show the same failure toast and leave the user logged in. Success with
        // a null map is ignored. Otherwise the stored user is cleared, result code 1 is returned
        // with the launching intent, the home fragment is flagged for a VIP refresh, and the
        // screen closes.
        MHRApiClient.logout(userId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onCustomException(String code, String errMsg) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(getString(R.string.str_exit_error)), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(getString(R.string.str_exit_error)), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, String> map) {
                if (map == null) return;
                UserInfoController.clearUser();
                setResult(REQUEST_CODE_SETTING_EXIT, getIntent());
                HomeModularFragment.IS_VIP_REFRESH = true;
                finish();
            }
        });
    }

    /**
     * 获取更新版本信息
     */
    private void getUpgradeInfo() {
        // The type value 3 is sent as given; the server decides what it selects.
        int type = 3;
        MHRApiClient.getUpgradeInfo(type, new MHRCallbackListener<GetUpgradeInfoBean>() {
            // Belongs to this callback instance, so every upgrade check starts fresh. After the
            // first confirm, later confirm taps in the same dialog only show the repeat-download
            // toast.
            boolean isDownload = false;

            @Override
            public void onCustomException(String code, String errMsg) {
                // Both error callbacks close the spinner that onPreExecute opened. A null
                // HttpException closes it without a toast.
                dismissCircularProgress();
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errMsg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                dismissCircularProgress();
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public void onSuccess(GetUpgradeInfoBean data) {
                dismissCircularProgress();
                if (data != null) {
                    final String routeParams = data.getRouteParams();//跳转参数
                    final String routeUrl = data.getRouteUrl();
                    String downloadUrl = data.getDownloadUrl();

                    // With no download URL and no complete route pair, there is nothing to act on,
                    // so only an information dialog with the message title is shown. Example: a
                    // download URL of "" with a route URL but no route params takes this branch.
                    if (StringUtils.isEmpty(downloadUrl) && (StringUtils.isEmpty(routeParams) || StringUtils.isEmpty(routeUrl))) {
                        SimpleDialog tipDialog = new SimpleDialog(SettingActivity.this);
                        tipDialog.setInfoTextFormatted(data.getMessageTitle());
                        tipDialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipDialog.dismiss();
                            }
                        });
                        // The dialog is not shown when the activity is finishing, because showing
                        // a dialog on a closing activity's window can fail.
                        if (!tipDialog.isShowing() && !SettingActivity.this.isFinishing()) {
                            tipDialog.show();
                        }
                    } else {
                        final SimpleDialog dialog = new SimpleDialog(SettingActivity.this);
                        // An upgrade type of 1 turns on in-app progress. The cancel button then
                        // shows the forced-upgrade toast instead of closing, and the dialog stays
                        // open after confirm.
                        dialog.setInAppProgress(data.getUpgradeType() == 1);
                        dialog.setTitle(data.getMessageTitle()); //标题
                        dialog.setInfoTextFormatted(data.getMessageContent());//内容
                        dialog.setInfoGravity(Gravity.LEFT);//内容左对齐
                        dialog.setDialogType(BaseDialog.DialogType.DOWNLOAD);
                        dialog.setDownloadUrl(data.getDownloadUrl());//下载链接

                        dialog.setCancelButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog.isInAppProgress()) {
                                    showToast(R.string.str_upgrade_force);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                        dialog.setConfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isDownload) {
                                    showToast(R.string.str_download_repeat);
                                } else {
                                    isDownload = true;
                                    // A complete route pair takes priority over the download URL.
                                    // Example: if both a route and a download URL are present, the
                                    // route opens and no download starts.
                                    if (!StringUtils.isEmpty(routeParams) && !StringUtils.isEmpty(routeUrl)) {
                                        RouterUtil.openRoute(SettingActivity.this, routeUrl, routeParams);
                                    } else {
                                        dialog.startDownload();
                                    }

                                    // Non-forced upgrades close once started; forced ones stay up,
                                    // so the user cannot go back to the app without upgrading.
                                    if (!dialog.isInAppProgress()) {
                                        dialog.dismiss();
                                    }
                                }

                            }
                        });

                        if (!SettingActivity.this.isFinishing()) {
                            dialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取个性化推荐配置
     */
    private void getRecommendConfig() {
        // Fetches the recommendation setting and adds it as a switch row. Until this succeeds, the
        // row does not exist and the adapter's switch callback cannot fire for it.
        MHRApiClient.getUserRecommendConfig(new MHRCallbackListener<UserRecommendConfigBean>() {
            @Override
            public void onCustomException(String code, String errMsg) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errMsg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(UserRecommendConfigBean data) {
                super.onSuccess(data);
                SelfListEntity version = new SelfListEntity();
                version.setLineType(1);
                version.setSwitchType(true);//开关
                // The switch is on only when the server returns exactly 1.
                version.setSwitch(data.getEnableUserRecommend() == 1);//是否开启了
                version.setIconId(R.drawable.icon_setting_recommend);
                version.setContentId(R.string.setting_personality_recommend);

                // The row is built before this check, but nothing changes the list if the activity
                // is closing or the adapter is gone.
                if (isFinishing() || mAdapter == null) {
                    return;
                }
                int size = mAdapter.getItems2().size();
                // Clamps the insert position into [0, size] so add() cannot throw. Example: if
                // only one row existed, index 2 becomes 1 and the row is appended. The clamped
                // value is stored, so later flips read the same position.
                if (recommendIndex < 0 || recommendIndex > size) {
                    recommendIndex = size;
                }
                // The row is inserted straight into the adapter's backing list, and
                // notifyDataSetChanged makes the ListView show it.
                mAdapter.getItems2().add(recommendIndex, version);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void modifyRecommendConfig(boolean isRecommend) {
        // Sends 1 to turn recommendations on or 0 to turn them off. The local switch changes only
        // after a success response.
        MHRApiClient.setUserRecommendConfig(isRecommend ? 1 : 0, new MHRCallbackListener<UnregisterResultBean>() {
            @Override
            public void onCustomException(String code, String errMsg) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errMsg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(UnregisterResultBean data) {
                super.onSuccess(data);
                // A success value of 1 flips the row; any other value shows the generic failure
                // toast and leaves the switch unchanged.
                if (data.isSuccess() == 1) {
                    // Assumes the recommendation row is still at recommendIndex, where
                    // getRecommendConfig inserted it. Toggling its current state, instead of
                    // setting the requested value, keeps the row matching the server only if
                    // nothing else changed it in between.
                    SelfListEntity version = mAdapter.getItems2().get(recommendIndex);
                    version.setSwitch(!version.isSwitch());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showTypedMessageToast("操作失败，请稍后重试~", ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * Confirmation before turning recommendations off: the left button keeps the current setting,
     * the right one closes the dialog and sends the off request. Content padding comes from
     * space_15 at the top and bottom only.
     */
    private void showRecommendConfigDialog() {
        SimpleDialog dialog = new SimpleDialog(this);
        dialog.setTitle(getResources().getString(R.string.setting_personality_recommend));
        dialog.setInfoTextFormatted(getResources().getString(R.string.setting_personality_recommend_content));
        int padding = getResources().getDimensionPixelSize(R.dimen.space_15);
        dialog.setInfoPadding(0, padding, 0, padding);
        dialog.setInfoGravity(Gravity.START);
        dialog.setLeftButtonDefaultColor(getResources().getString(R.string.keep_status_quo), (View v) -> dialog.dismiss());
        dialog.setRightButtonDefaultColor(getResources().getString(R.string.confirm_to_close), (View v) -> {
            dialog.dismiss();
            modifyRecommendConfig(false);
        });
        dialog.show();
    }
}
