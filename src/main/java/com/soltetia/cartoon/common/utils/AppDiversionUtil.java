/*
 * Drives a button that either opens a companion app or downloads and installs it.
 * showDiversionButton stores the dialog, progress text and progress bar in static fields and sets
 * the click action. If the package is installed, the click opens it; if not, the click calls
 * downloadApk. downloadApk sets the downloading flag, calls initNotification and starts the
 * download. Its listener then updates the stored views and the notification from those same
 * statics, so initNotification must run before any progress arrives. Only one download runs at a
 * time.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AppDiversion;
import com.soltetia.cartoon.common.dialog.X18Dialog;
import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadListener;
import com.brinotor.download.core.DownloadManager;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;

import java.io.File;

public class AppDiversionUtil {
    /**
     * The progress notification and the install notification share this id, so the install notice
     * replaces the progress one.
     */
    public static int notificationId = 10012;
    public static Dialog dialog;
    public static Notification notification;
    public static NotificationManager notificationManager;
    /**
     * Blocks a second download while one is running; finish, error and any state change clear it.
     */
    public static boolean downloading;
    public static ProgressBar progressBar;
    public static TextView progressText;
    public static RemoteViews remoteViews;

    public static Dialog getDialog() {
        return dialog;
    }

    public static ProgressBar getProgressBar() {
        return progressBar;
    }

    public static TextView getProgressText() {
        return progressText;
    }

    public static Notification getNotification() {
        return notification;
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public static int getNotificationId() {
        return notificationId;
    }

    public static RemoteViews getRemoteViews() {
        return remoteViews;
    }

    public static void setDownloading(boolean downloading) {
        AppDiversionUtil.downloading = downloading;
    }

    public static void setNotification(Notification notification) {
        AppDiversionUtil.notification = notification;
    }

    /**
     * Returns false only for a null diversion; it returns true even when no text view is given and
     * no click action is set.
     */
    public static boolean showDiversionButton(Context context, Dialog dialog, AppDiversion diversion, TextView progressText, ProgressBar progressBar) {
        if (diversion != null) {
            // A null dialog, text or bar leaves the previously stored static in place, so later
            // download callbacks may still update older views.
            if (dialog != null) {
                AppDiversionUtil.dialog = dialog;
            }
            // When the diversion names no package, the default package below is checked instead.
            final String packageName = StringUtils.defaultIfEmpty(diversion.getAppPackageName(), "com.manga.mangax");
            if (progressText != null) {
                progressText.setVisibility(View.VISIBLE);
                AppDiversionUtil.progressText = progressText;
            }
            if (progressBar != null) {
                AppDiversionUtil.progressBar = progressBar;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }
            boolean hasPackage = AppUtil.isPackageExists(context, packageName);
            if (hasPackage) {
                if (progressText == null) {
                    return true;
                }
                progressText.setText(R.string.str_d_progress_info_open);
                progressText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no route the app is simply launched. If the app has no launch
                        // intent, startActivity fails and the exception is swallowed.
                        if (StringUtils.isEmpty(diversion.getRouteUrl())) {
                            try {
                                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else if (diversion.getRouteUrl().startsWith("manhuaren_speed://")) {
                            RouterUtil.openRoute(context, diversion.getRouteUrl(), diversion.getRouteParams());
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(StringUtils.nullToEmpty(diversion.getRouteUrl()) + "/" + StringUtils.nullToEmpty(diversion.getRouteParams())));
                                context.startActivity(intent);
                            } catch (Exception e) {
                                // If no app handles that view URI, the route is tried through the
                                // in-app router.
                                RouterUtil.openRoute(context, diversion.getRouteUrl(), diversion.getRouteParams());
                            }
                        }
                    }
                });
            } else {
                if (progressText == null) {
                    return true;
                }
                // The X18 dialog shows its own download prompt text.
                if(dialog instanceof X18Dialog){
                    progressText.setText(R.string.str_d_progress_info_18x);
                }else {
                    progressText.setText(R.string.str_d_progress_info);
                }
                progressText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppDiversionUtil.downloadApk(context, diversion.getAppDownloadUrl());
                    }
                });
            }
            return true;
        } else {
            return false;
        }
    }

    public static void initNotification(Context context) {
        AppDiversionUtil.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Recreated on every download with the current time; the custom layout below becomes the
        // content view that onProgress updates.
        AppDiversionUtil.notification = new Notification(R.mipmap.ic_launcher_48, "MangaX", System.currentTimeMillis());
        AppDiversionUtil.notification.flags = Notification.FLAG_AUTO_CANCEL;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.notification_title, "正在下载");
        AppDiversionUtil.notification.contentView = remoteViews;
    }

    public static void downloadApk(final Context context, String downloadUrl) {
        if (StringUtils.isEmpty(downloadUrl)) {
            return;
        } else {
            // A download already in progress only shows a wait toast, and the new request is
            // dropped.
            if (AppDiversionUtil.downloading) {
                ToastUtils.showTypedMessageToast("正在下载请等待", ToastUtils.ToastPersonType.SUCCEED);
                return;
            } else {
                AppDiversionUtil.downloading = true;
            }
            // Must come before the download starts, because onProgress uses the notification
            // manager and remote views it creates.
            initNotification(context);
        }
        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.init(ManhuarenApplication.getInstance());
        DownloadFileConfiguration downLoadConfig = new DownloadFileConfiguration();
        final DownloadEntity downloadEntity = new DownloadEntity();
        // The URL is used as the download id, and every download goes to the same file name, so a
        // new download overwrites the previous APK.
        downloadEntity.setId(downloadUrl);
        downloadEntity.setUrl(downloadUrl);
        downloadEntity.setName("MangaX.apk");
        try {
            // If external storage is unavailable, getExternalFilesDir returns null and the call
            // fails. The flag is then cleared so that a later click can retry.
            downloadEntity.setPath(context.getExternalFilesDir("download").getAbsolutePath() + File.separatorChar + "MangaX.apk");
        } catch (Exception e) {
            AppDiversionUtil.downloading = false;
            ToastUtils.showTypedMessageToast("下载失败,请授予文件读写操作权限", ToastUtils.ToastPersonType.SUCCEED);
            return;
        }
        downLoadConfig.setDownloadEntity(downloadEntity);
        downLoadConfig.setDownloadListener(new DownloadListener() {
            public int lastProgress = -1;

            @Override
            public void onStart(DownloadFileConfiguration configuration, long totalSize) {

            }

            @Override
            public void onStatusChanged(DownloadFileConfiguration configuration, int status) {
                // 4: download finished, install the apk
                if (4 == status) {
                    AppDiversionUtil.setDownloading(false);
                    // The path is read back from the configuration, which holds the entity set up
                    // above.
                    File apkFile = new File(configuration.getDownloadEntity().getPath());
                    if (apkFile.exists()) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setAction(Intent.ACTION_VIEW);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The authority must match a FileProvider declared in the manifest, or
                        // getUriForFile throws.
                        Uri apkUri = FileProvider.getUriForFile(context, "com.manga.manhuaren.fileprovider", apkFile);
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        // The same install intent is used twice: the notification can reopen the
                        // installer later, and startActivity below opens it right away.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
                        AppDiversionUtil.setNotification(PushMsgUtil.buildNotification(
                                ManhuarenApplication.getInstance().getApplicationContext(),
                                ManhuarenApplication.getInstance().getApplicationContext().getString(R.string.app_name),
                                context.getString(R.string.str_download_install),
                                pendingIntent));
                        AppDiversionUtil.getNotification().flags = Notification.FLAG_AUTO_CANCEL;
                        AppDiversionUtil.getNotificationManager().notify(AppDiversionUtil.getNotificationId(), AppDiversionUtil.getNotification());
                        context.startActivity(i);
                        // Once the installer is shown, the stored dialog is closed, if one was
                        // given.
                        if (AppDiversionUtil.getDialog() != null) {
                            AppDiversionUtil.getDialog().dismiss();
                        }
                    }
                }
            }

            @Override
            public void onError(DownloadFileConfiguration configuration, DownloadException downloadException) {
                // After an error the flag is cleared and the views return to the initial download
                // prompt, so the user can tap again.
                AppDiversionUtil.setDownloading(false);
                ToastUtils.showTypedMessageToast("下载失败,请重新下载", ToastUtils.ToastPersonType.SUCCEED);
                if (AppDiversionUtil.getProgressBar() != null) {
                    AppDiversionUtil.getProgressBar().setProgress(0);
                }
                if (AppDiversionUtil.getProgressText() != null) {
                    AppDiversionUtil.getProgressText().setText(R.string.str_d_progress_info);
                }
            }

            @Override
            public void onProgress(DownloadFileConfiguration configuration, long totalSize, long downloadSize) {
                if (totalSize > 0) {
                    // The multiplication happens in long before the division, for example
                    // 2,500,000 of 10,000,000 bytes gives 25.
                    int progress = (int) (downloadSize * 100 / totalSize);
                    // Views and the notification are updated only when the whole percent changes,
                    // which keeps updates to at most about 101 per download.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        // At 0 percent the views keep the "下载中(0%)" text set when the download
                        // started.
                        if (progress != 0) {
                            if (AppDiversionUtil.getProgressBar() != null) {
                                AppDiversionUtil.getProgressBar().setProgress(lastProgress);
                            }
                            if (AppDiversionUtil.getProgressText() != null) {
                                AppDiversionUtil.getProgressText().setText("下载中(" + lastProgress + "%)");
                            }
                        }
                        // The notification is updated even at 0 percent, so the bar appears as
                        // soon as the first size is known.
                        AppDiversionUtil.getRemoteViews().setTextViewText(R.id.progress, progress + "%");
                        AppDiversionUtil.getRemoteViews().setProgressBar(R.id.notification_progressbar, 100, progress,
                                false);
                        AppDiversionUtil.getNotificationManager().notify(AppDiversionUtil.getNotificationId(), AppDiversionUtil.getNotification());
                    }
                }
            }

            @Override
            public void onStateUpdated(DownloadFileConfiguration configuration, int state) {

            }

            @Override
            public void onStateChanged(DownloadFileConfiguration configuration, int state) {
                // Any state change clears the flag, whatever the state value is.
                AppDiversionUtil.setDownloading(false);
            }

            @Override
            public void onDownloadProgress(DownloadFileConfiguration configuration, long totalSize, long downloadSize) {

            }
        });
        downloadManager.startDownload(downLoadConfig);
        // The stored views are reset right after the download is queued, before any progress
        // arrives.
        if (AppDiversionUtil.progressBar != null) {
            AppDiversionUtil.progressBar.setProgress(0);
        }
        if (AppDiversionUtil.progressText != null) {
            AppDiversionUtil.progressText.setText("下载中(0%)");
        }
        ToastUtils.showToastByIdWithType(R.string.str_download_repeat, ToastUtils.ToastPersonType.SUCCEED);
    }
}
