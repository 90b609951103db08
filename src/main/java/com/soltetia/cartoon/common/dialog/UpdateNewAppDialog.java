/*
 * Shows a bottom-anchored upgrade prompt whose action button opens an installed package, follows a
 * configured route, or downloads an APK and hands it to the system installer. Callers configure it
 * through the setters for title, content, URL, package, route, force flag and status; several of
 * these write straight into views, so the views must already be bound by initView. startDownload
 * sets the downloading flag, builds a custom notification and registers a listener with the shared
 * DownloadManager. Progress callbacks update both the dialog bar and the notification, and an
 * error or the completion state clears the flag. With forceUpdate set, the dialog cannot be closed
 * or cancelled, and no notification is posted.
 */
package com.soltetia.cartoon.common.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.PushMsgUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadListener;
import com.brinotor.download.core.DownloadManager;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;

import java.io.File;

/**
 * description:升级底部弹窗
 */

public class UpdateNewAppDialog extends BaseDialog {

    /**
     * View references are bound in initView and stay null until then, so setters that touch them
     * must run after it.
     */
    public ImageView iconImage;
    public ImageView closeButton;
    public TextView titleText;
    public TextView contentText;
    public TextView updateButton;
    public ProgressBar updateProgressBar;

    /**
     * The URL is also used as the download entity id, so the same URL always maps to the same
     * entity.
     */
    public String downloadUrl;
    public String launchPackage;

    /**
     * When true, it blocks closing and cancelling, suppresses every notification post, and keeps
     * the dialog open after the installer starts.
     */
    public boolean forceUpdate;
    /**
     * Guards against a second concurrent download; it is cleared only by onError or by the
     * completion state in onStatusChanged.
     */
    public boolean downloading = false;

    public Activity ownerActivity;

    /**
     * The route is used only when both routeUrl and routeScheme are non-empty.
     */
    public String routeUrl;
    public String routeScheme;
    public int status;

    //通知相关
    public PendingIntent pendingIntent;
    public NotificationManager notificationManager;
    public Notification notification;
    /**
     * The progress notification and the later install notification share this id, so each post
     * replaces the previous one in the same slot.
     */
    public int notificationId = 100;
    /**
     * Kept so that progress callbacks can rewrite the text and bar before posting the notification
     * again.
     */
    public RemoteViews remoteViews;

    /**
     * The Activity reference is used to query and launch other packages and to check isFinishing
     * before dismissing.
     */
    public UpdateNewAppDialog(@NonNull Activity context) {
        super(context, R.style.dialogStyle);
        ownerActivity = context;
    }

    /**
     * One listener serves both buttons and dispatches by view id; each call returns a new
     * instance.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        if (forceUpdate) {
                            ToastUtils.showToastByIdWithType(R.string.str_upgrade_force, ToastUtils.ToastPersonType.SUCCEED);
                        } else {
                            dismiss();
                        }

                        break;
                    case R.id.tv_update:
                        // Priority is installed package first, then route, then download, so a set
                        // launch package wins even when a URL is present.
                        if (isAppInstalled(launchPackage) && ownerActivity != null) {
                            Intent launchIntent = ownerActivity.getPackageManager().getLaunchIntentForPackage(launchPackage);
                            ownerActivity.startActivity(launchIntent);
                        } else if (!StringUtils.isEmpty(routeUrl) && !StringUtils.isEmpty(routeScheme)) {
                            RouterUtil.openRoute(ownerActivity, routeScheme, routeUrl);
                        } else if (!StringUtils.isEmpty(downloadUrl)) {
                            startDownload();
                        }
                        break;
                }

            }
        };
    }

    /**
     * 创建通知
     */
    public void createNotification() {
        //消息通知栏
        //定义NotificationManager
        String ns = Context.NOTIFICATION_SERVICE;
        // Builds the notification and keeps it in fields but never posts it; the progress and
        // completion callbacks do the posting.
        notificationManager = (NotificationManager) UpdateNewAppDialog.this.getContext().getSystemService(ns);

        // Tapping the notification reopens this app's own launch activity; SINGLE_TOP reuses the
        // instance if it is already on top.
        Intent notificationIntent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //定义下拉通知栏时要展现的内容信息
        PendingIntent contentIntent = PendingIntent.getActivity(UpdateNewAppDialog.this.getContext(), 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        //定义通知栏展现的内容信息
        int icon = R.mipmap.ic_launcher_48;
        CharSequence tickerText = "漫画人";
        long when = System.currentTimeMillis();
        notification = new Notification(icon, tickerText, when);
        //设置notification的flags，点击后自动取消
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The custom layout only gets its title here; the percent text and bar are filled in by
        // onDownloadProgress.
        remoteViews = new RemoteViews(UpdateNewAppDialog.this
                .getContext().getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.notification_title, "正在下载");
        notification.contentView = remoteViews;//绑定
        notification.contentIntent = contentIntent;

    }

    /**
     * Checks run in this order: storage permission (only before Android 11), empty URL, then an
     * already running download. Each failure returns before any state changes.
     */
    public void startDownload() {
        if (!AppUtilsKt.isAndroid11OrLater()) {

            int checkSdPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);
            if (checkSdPermission != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showTypedMessageToast("您没有授权漫画人操作SD卡权限",
                        ToastUtils.ToastPersonType.SUCCEED);
                return;
            }

        }

        if (StringUtils.isEmpty(downloadUrl)) {
            return;
        }

        if (downloading) {
            ToastUtils.showTypedMessageToast("正在下载请等待",
                    ToastUtils.ToastPersonType.SUCCEED);
            return;
        }

        // The flag is set before the notification is built and the download starts, so a quick
        // second tap is rejected.
        downloading = true;

        createNotification();

        final String downloadAppName = getContext().getString(R.string.download_app_name);

        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.init(ManhuarenApplication.getInstance());
        DownloadFileConfiguration downloadFileConfiguration = new DownloadFileConfiguration();
        DownloadEntity downloadEntity = new DownloadEntity();
        // Id, URL and name identify the entity. The file lands in the app-specific external
        // "download" directory under the download_app_name string.
        downloadEntity.setId(downloadUrl);
        downloadEntity.setUrl(downloadUrl);
        downloadEntity.setName(downloadAppName);
        Context context = mContext;
        String path = context.getExternalFilesDir("download").getAbsolutePath();
        downloadEntity.setPath(path + File.separatorChar + downloadAppName);
        downloadFileConfiguration.setDownloadEntity(downloadEntity);
        downloadFileConfiguration.setDownloadListener(new DownloadListener() {

            // Starts at -1 so the first computed percentage, even 0, counts as a change.
            private int lastProgress = -1;

            @Override
            public void onDownloadProgress(DownloadFileConfiguration downloadFileConfiguration, long count, long current) {

                if (count > 0) {
                    // Multiplying by 100 as a long before dividing keeps an integer percent
                    // without int overflow. For example, current 512 and count 2048 give 51200 /
                    // 2048 = 25, and fractions are truncated.
                    int progress = (int) (((long) 100) * current / count);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        // isShowing avoids touching a dismissed dialog, and 0% is skipped because
                        // startDownload already sets the 0% label.
                        if (isShowing() && lastProgress != 0) {
                            updateProgressBar.setProgress(lastProgress);
                            updateButton.setText("升级中(" + lastProgress + "%)");
                        }
                        // Posting again with the same id refreshes the existing notification in
                        // place instead of stacking new ones.
                        if (!forceUpdate) {
                            remoteViews.setTextViewText(R.id.progress, progress + "%");
                            remoteViews.setProgressBar(R.id.notification_progressbar, 100, progress, false);

                            notificationManager.notify(notificationId, notification);
                        }

                    }
                }
            }

            @Override
            public void onProgress(DownloadFileConfiguration downloadFileConfiguration, long current, long count) {

            }

            @Override
            public void onStateUpdated(DownloadFileConfiguration downloadFileConfiguration, int state) {

            }

            @Override
            public void onStart(DownloadFileConfiguration downloadFileConfiguration, long rate) {

            }

            @Override
            public void onError(DownloadFileConfiguration downloadFileConfiguration, DownloadException downloadException) {
                // Resets the flag, the button label and the bar so the user can start the download
                // again.
                downloading = false;
                ToastUtils.showTypedMessageToast("升级失败,请重新下载",
                        ToastUtils.ToastPersonType.SUCCEED);
                updateButton.setText(R.string.str_update_rightnow);
                updateProgressBar.setProgress(0);

            }

            @Override
            public void onStateChanged(DownloadFileConfiguration downloadFileConfiguration, int completeCount) {

            }

            @Override
            public void onStatusChanged(DownloadFileConfiguration downloadFileConfiguration, int state) {
                // 4: 下载完成
                if (4 == state) {
                    downloading = false;
                    File file = new File(downloadFileConfiguration.getDownloadEntity().getPath());

                    if (file.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setAction(Intent.ACTION_VIEW);
                        // The content URI plus the read grant lets the installer read a file in
                        // this app's private storage.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FileProvider throws IllegalArgumentException if the authority does not
                        // match a declared provider or if the file is outside that provider's
                        // configured paths.
                        Uri uri = FileProvider.getUriForFile(mContext,
                                "com.manga.manhuaren.fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");

                        if (!forceUpdate) {
                            // Replaces the progress notification in the same slot with one whose
                            // tap opens the installer.
                            pendingIntent = PendingIntent.getActivity(UpdateNewAppDialog.this.getContext(), 0,
                                    intent, PendingIntent.FLAG_IMMUTABLE);
                            notification = PushMsgUtil.buildNotification(UpdateNewAppDialog.this.getContext(), getContext().getString(R.string.app_name),
                                    getContext().getString(R.string.str_download_install), pendingIntent);
                            notificationManager.notify(notificationId, notification);
                        }

                        // The installer is started for forced and non-forced updates alike.
                        getContext().startActivity(intent);

                        // A forced dialog stays on screen after the handoff; a non-forced one is
                        // dismissed unless its activity is already finishing.
                        if (!forceUpdate && !ownerActivity.isFinishing()) {
                            dismiss();
                        }
                    }
                }
            }
        });

        // The listener is attached before the download starts. The 0% label and toast follow the
        // call.
        downloadManager.startDownload(downloadFileConfiguration);

        updateButton.setText("升级中(0%)");
        ToastUtils.showToastByIdWithType(R.string.str_download_repeat, ToastUtils.ToastPersonType.SUCCEED);

    }

    /**
     * Returns false for an empty name without querying, and also when the package manager throws
     * NameNotFoundException.
     */
    public boolean isAppInstalled(String launchPackage) {
        if (StringUtils.isEmpty(launchPackage)) {
            return false;
        }
        ApplicationInfo info = null;
        try {
            info = ownerActivity.getPackageManager().getApplicationInfo(launchPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null ? true : false;
    }

    public void setDialogCancelable(boolean flag) {
        setCancelable(flag);
    }

    /**
     * Null or empty text leaves whatever content the view already shows.
     */
    public void setContentText(String desc) {
        if (StringUtils.isEmpty(desc)) {
            return;
        }
        this.contentText.setText(desc);
    }

    /**
     * Status 1 hides the close button and any other value shows it. Both branches overwrite the
     * button label set by setLaunchPackage, so the later call wins.
     */
    public void updateStatus(int status) {
        this.status = status;
        if (status == 1) {//暂停升级的状态
            iconImage.setImageResource(R.mipmap.icon_dialog_update_stop);
            updateButton.setText("下载最新版App");
            closeButton.setVisibility(View.GONE);
        } else {
            iconImage.setImageResource(R.mipmap.icon_dialog_update_lock);
            updateButton.setText("下载最新版App");
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public void setDownloadUrl(String downloadUrl) {

        this.downloadUrl = downloadUrl;

    }

    /**
     * Also toggles cancelability, so a forced update cannot be dismissed with back or an outside
     * touch.
     */
    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        if (forceUpdate) {
            setDialogCancelable(false);
        } else {
            setDialogCancelable(true);
        }
    }

    /**
     * The label reflects the first branch of the click handler: "open" when the package is
     * installed, "download" otherwise.
     */
    public void setLaunchPackage(String launchPackage) {
        this.launchPackage = launchPackage;

        if (isAppInstalled(launchPackage)) {
            updateButton.setText("打开新版App");
        } else {
            updateButton.setText("下载最新版App");
        }
    }

    public void setRoute(String routeUrl, String routeScheme) {
        this.routeUrl = routeUrl;
        this.routeScheme = routeScheme;
    }

    public void setTitleText(String title) {

        // A null title is shown as empty text.
        this.titleText.setText(StringUtils.nullToEmpty(title));
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.dialog_update_new_app;
    }

    @Override
    public void setListeners() {
        // The two buttons get separate listener instances with the same behaviour.
        closeButton.setOnClickListener(createClickListener());
        updateButton.setOnClickListener(createClickListener());
    }

    @Override
    public void initView() {
        // Binds the views and resets the bar to 0 before any setter writes to them.
        iconImage = (ImageView) findViewById(R.id.iv_icon);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleText = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);
        updateButton = (TextView) findViewById(R.id.tv_update);
        updateProgressBar = (ProgressBar) findViewById(R.id.pb_update_info);
        updateProgressBar.setProgress(0);

        // Window setup failures are swallowed, which leaves the default placement and width.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);  //添加动画
            window.setGravity(Gravity.BOTTOM);
            // Sets the dialog width to the full width reported by the application.
            lp.width = ManhuarenApplication.getWidth();
            getWindow().setAttributes(lp);
        } catch (Exception e1) {

        }
    }


}
