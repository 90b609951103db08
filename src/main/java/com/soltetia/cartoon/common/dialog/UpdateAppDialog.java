/*
 * Shows an upgrade prompt as a bottom dialog filled from a GetUpgradeInfoBean, then either opens a
 * route or downloads and installs a new APK. bindUpgradeInfo copies the title, content, force flag
 * and download URL into the views and fields. The update button calls startDownload, which builds
 * a status-bar notification, starts a DownloadManager task and reports progress to both the dialog
 * and the notification. On completion it launches the package installer through a FileProvider
 * URI. The downloading flag, shared by the listener callbacks, allows only one download per dialog
 * at a time.
 */
package com.soltetia.cartoon.common.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUpgradeInfoBean;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.PushMsgUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.SystemModeImageViewConfig;
import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadListener;
import com.brinotor.download.core.DownloadManager;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;

import java.io.File;

/**
 * 新版本升级dialog
 */
public class UpdateAppDialog extends BaseDialog {
    /**
     * 背景图
     */
    private ImageView ivBackground;
    /**
     * 关闭按钮
     */
    private ImageView ivClose;
    /**
     * 升级主题
     */
    private TextView tvTitle;
    /**
     * 升级内容
     */
    private TextView tvContent;
    /**
     * 立即升级按钮
     */
    private TextView tvUpdate;
    /**
     * 升级进度条
     */
    private ProgressBar progressBar;
    /**
     * 是否强制升级
     */
    private boolean forceUpdate;
    /**
     * 升级信息
     */
    private GetUpgradeInfoBean upgradeInfo;
    /**
     * 下载地址
     */
    private String downloadUrl;
    /**
     * Notification, its manager and its RemoteViews are created together by createNotification and
     * then updated in place by the download listener.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    /**
     * Set just before a download starts and cleared on completion or error; while true,
     * startDownload refuses to start another download.
     */
    private boolean downloading = false;
    /**
     * Used only as the notification id, so the progress notification and the install notification
     * share id 100 and the second replaces the first.
     */
    private int maxProgress = 100;
    private PendingIntent pendingIntent;
    /**
     * Kept as an Activity rather than a plain Context so the click handler can open routes and the
     * completion handler can check isFinishing.
     */
    private Activity activity;

    public UpdateAppDialog(Activity context) {
        super(context, R.style.dialogStyle);
        activity = context;
    }

    //region 设置界面布局
    @Override
    public int getLayoutId(int resId) {
        // The resId argument is ignored; this dialog always inflates the same layout.
        return R.layout.dialog_app_update;
    }
    //endregion

    //region 初始化控件事件
    @Override
    public void initListener() {
        // One listener instance per view, but both dispatch on the clicked view's id.
        ivClose.setOnClickListener(createClickListener());
        tvUpdate.setOnClickListener(createClickListener());
    }
    //endregion
    //region 初始化控件
    @Override
    public void initView() {
        ivBackground = findViewById(R.id.iv_bg);
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvUpdate = findViewById(R.id.tv_update);
        progressBar = findViewById(R.id.pb_update_info);
        // The bar starts empty so a reused layout shows no leftover progress.
        progressBar.setProgress(0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBackground.getLayoutParams();
        layoutParams.width = ManhuarenApplication.getWidth();
        // Height scales with the app width by 366/1125; for a width of 1080 integer division gives
        // 1080*366/1125 = 351.
        layoutParams.height = ManhuarenApplication.getWidth() * 366 / 1125;
        ivBackground.setLayoutParams(layoutParams);
        try {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setWindowAnimations(R.style.dialogBottomAnimStyle);
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.width = ManhuarenApplication.getWidth();
            // With a width of 1080 the window height becomes 1080*423/375 = 1218 after integer
            // truncation.
            lp.height = ManhuarenApplication.getWidth() * 423 / 375;
            getWindow().setAttributes(lp);
        } catch (Exception e) {

        }

    }
    //endregion
    //region 设置dialog是否可点击屏幕消失
    public void setDismissible(boolean isDismissible) {
        setCancelable(isDismissible);
    }
    //endregion
    //region 设置升级文案
    public void setContentText(String content) {
        // A null content leaves whatever text the view already shows.
        if (content == null) {
            return;
        }

        // Turns the two-character escape sequences backslash-t and backslash-n into real tab and
        // newline characters, so server text like "a\nb" written with a literal backslash renders
        // on two lines.
        content = content
                .replace("\\t", "\t")
                .replace("\\n", "\n");

        // Writes to a view found in initView, so initView must already have run; the same holds
        // for setTitleText.
        tvContent.setText(content);
    }
    //endregion

    //region 设置下载地址
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
    //endregion
    //region 是否是强制更新版本
    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        // A forced update makes the dialog non-cancelable, and the close button then shows a toast
        // instead of dismissing.
        if (forceUpdate) {
            setDismissible(false);
        } else {
            setDismissible(true);
        }
    }
    //endregion

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_close) {
                    if (forceUpdate) {
                        ToastUtils.showToastByIdWithType(R.string.str_upgrade_force, ToastUtils.ToastPersonType.SUCCEED);
                    } else {
                        dismiss();
                    }

                } else if (i == R.id.tv_update) {
                    // Reads upgradeInfo, so bindUpgradeInfo must have been given a non-null bean
                    // before this button is pressed.
                    String routeParams = upgradeInfo.getRouteParams();
                    String routeUrl = upgradeInfo.getRouteUrl();
                    // A route takes priority: only when either the route URL or its parameters are
                    // empty does the dialog fall back to downloading.
                    if (!StringUtils.isEmpty(routeParams) && !StringUtils.isEmpty(routeUrl)) {
                        RouterUtil.openRoute(activity, routeUrl, routeParams);
                    } else {
                        if (StringUtils.isEmpty(downloadUrl)) {
                            return;
                        }
                        startDownload();
                    }
                }
            }
        };
    }

    //region 设置标题
    public void setTitleText(String title) {
        tvTitle.setText(StringUtils.toDisplayText(title));
    }
    //endregion
    //region 填充界面数据
    public void bindUpgradeInfo(GetUpgradeInfoBean upgradeInfo) {
        // A null bean is ignored and the dialog keeps its previous contents.
        if (upgradeInfo == null) {
            return;
        }
        this.upgradeInfo = upgradeInfo;
        if (activity != null) {
            SystemModeImageViewConfig.apply(activity, ivBackground, 0.3f);
        }
        // Only upgrade type 1 counts as forced; every other value makes the dialog dismissible.
        setForceUpdate(upgradeInfo.getUpgradeType() == 1);
        setTitleText(upgradeInfo.getMessageTitle());
        setContentText(upgradeInfo.getMessageContent());
        setDownloadUrl(upgradeInfo.getDownloadUrl());
    }
    //endregion

    public void createNotification() {
        notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's tap action relaunches the app's launch activity, with SINGLE_TOP so
        // an existing top instance is reused.
        Intent dialogIntenet = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
        dialogIntenet.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(getContext(), 0, dialogIntenet, PendingIntent.FLAG_IMMUTABLE);
        //开始设计Notification
        notification = new Notification(R.mipmap.ic_launcher_48, "漫画人", System.currentTimeMillis());
        //点击通知后自动取消
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // The custom layout's views are later updated through remoteViews by onProgress, and each
        // update is pushed by re-posting the same notification object.
        remoteViews = new RemoteViews(getContext().getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.notification_title, "正在下载");
        notification.contentView = remoteViews;
        notification.contentIntent = contentIntent;
    }


    public void startDownload() {
        // Storage permission is checked only below Android 11; on later versions the check is
        // skipped.
        if (!AppUtilsKt.isAndroid11OrLater() && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showTypedMessageToast("您没有授权漫画人操作SD卡权限", ToastUtils.ToastPersonType.SUCCEED);
            return;
        }
        if (StringUtils.isEmpty(downloadUrl)) {
            return;
        }
        // A second tap during a download only shows a toast, because the flag is still set.
        if (downloading) {
            ToastUtils.showTypedMessageToast("正在下载请等待", ToastUtils.ToastPersonType.SUCCEED);
            return;
        }
        // The flag is set before any download setup so repeated taps cannot start a second task.
        downloading = true;
        createNotification();
        String fileName = getContext().getString(R.string.download_app_name);
        DownloadManager manager = DownloadManager.getInstance();
        //初始化下载上下文
        manager.init(ManhuarenApplication.getInstance());
        //创建配置文件（路径、下载链接、文件名）
        DownloadFileConfiguration configuration = new DownloadFileConfiguration();
        DownloadEntity entity = new DownloadEntity();
        // The URL doubles as the task id, so the same link always maps to the same id.
        entity.setId(downloadUrl);
        entity.setUrl(downloadUrl);
        entity.setName(fileName);
        // The APK goes to the app's external files directory under "download", named by the
        // download_app_name string.
        entity.setPath(mContext.getExternalFilesDir("download").getAbsolutePath() + File.separatorChar + fileName);
        configuration.setDownloadEntity(entity);
        configuration.setDownloadListener(new DownloadListener() {
            // Holds the last percentage seen so onProgress can skip repeated values; -1 ensures
            // the first real value is always applied.
            int lastProgress = -1;
            //下载状态有变化时回调
            @Override
            public void onStatusChanged(DownloadFileConfiguration entity, int status) {
                //状态4：下载完成
                if (4 == status) {
                    // Cleared before the file check so a new download can start even if the file
                    // is missing.
                    downloading = false;
                    //设置文件路径
                    File file = new File(entity.getDownloadEntity().getPath());
                    if (file.exists()) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setAction(Intent.ACTION_VIEW);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = null;
                        try {
                            // If the FileProvider lookup fails, the error is logged and the
                            // install intent is still sent with a null URI.
                            uri = FileProvider.getUriForFile(UpdateAppDialog.this.mContext, "com.manga.manhuaren.fileprovider", file);
                        } catch (Exception e) {
                            Logger.logError("onStatusChanged " + e.getMessage());
                        }
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        i.setDataAndType(uri, "application/vnd.android.package-archive");

                        // For non-forced updates the install intent is also posted under id 100,
                        // replacing the progress notification with a tappable install
                        // notification.
                        if (!forceUpdate) {
                            pendingIntent = PendingIntent.getActivity(getContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
                            notification = PushMsgUtil.buildNotification(getContext(), getContext().getString(R.string.app_name), getContext().getString(R.string.str_download_install), pendingIntent);
                            notificationManager.notify(maxProgress, notification);
                        }
                        getContext().startActivity(i);

                        // A forced update leaves the dialog open after the installer is launched;
                        // otherwise it closes unless the activity is already finishing.
                        if (!forceUpdate && !activity.isFinishing()) {
                            dismiss();
                        }
                    }
                }
            }

            /**
             * 下载异常时回调
             */
            @Override
            public void onError(DownloadFileConfiguration entity,
                                DownloadException exception) {
                // Clearing the flag and resetting the button text and bar lets the user start the
                // download again.
                downloading = false;
                ToastUtils.showTypedMessageToast("升级失败,请重新下载", ToastUtils.ToastPersonType.SUCCEED);
                tvUpdate.setText(R.string.str_update_rightnow);
                progressBar.setProgress(0);
            }

            //百分比有变化时才刷新，避免频繁调用setProgress
            @Override
            public void onProgress(DownloadFileConfiguration entity, long total, long current) {
                if (total > 0) {
                    // Computed in long before the cast so large byte counts do not overflow; for
                    // total 2000 and current 1500 this gives 75.
                    int progress = (int) (current * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        if (UpdateAppDialog.this.isShowing()) {
                            // A 0% value is not drawn in the dialog, which keeps the "升级中(0%)"
                            // text set by startDownload.
                            if (lastProgress != 0) {
                                progressBar.setProgress(lastProgress);
                                tvUpdate.setText("升级中(" + lastProgress + "%)");
                            }
                        }
                        // The progress notification is posted only for non-forced updates, so in
                        // forced mode it is built but never shown.
                        if (!forceUpdate) {
                            remoteViews.setTextViewText(R.id.progress, progress + "%");
                            remoteViews.setProgressBar(R.id.notification_progressbar, 100, progress, false);
                            notificationManager.notify(maxProgress, notification);
                        }
                    }
                }
            }

            // This callback and the three after it are left empty; all progress and completion
            // handling goes through onProgress and onStatusChanged.
            @Override
            public void onStart(DownloadFileConfiguration configuration, long totalSize) {

            }

            @Override
            public void onDownloadProgress(DownloadFileConfiguration configuration, long downloaded, long length) {

            }

            @Override
            public void onStateUpdated(DownloadFileConfiguration configuration, int stateCode) {

            }

            @Override
            public void onStateChanged(DownloadFileConfiguration configuration, int newState) {

            }

        });
        //开始下载
        manager.startDownload(configuration);
        // Shows 0% right after the task starts, before any progress callback arrives.
        tvUpdate.setText("升级中(0%)");
        ToastUtils.showToastByIdWithType(R.string.str_download_repeat, ToastUtils.ToastPersonType.SUCCEED);
    }

}
