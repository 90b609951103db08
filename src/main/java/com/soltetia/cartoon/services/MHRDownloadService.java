/*
 * Runs as a started service that downloads apk files and hands them to the system installer,
 * driven by the "actionDownload" extra of each start intent. For downloadAdd, addDownload builds a
 * DownloadEntity and a listener and starts them on DownloadManager. The listener updates the
 * MHRDownloadFileManager entry and publishes it on each progress, completion or error, and
 * installs the file once it is complete. downloadPause stops a task by its url and publishes the
 * pause, and downloadInstall opens the installer for an existing file on a new thread. onCreate
 * must run first, because it sets up the managers that every action uses.
 */
package com.soltetia.cartoon.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.download.DownloadLogger;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadManager;
import com.brinotor.download.core.callback.AbstractDownloadListener;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MHRDownloadService extends Service {
    public NotificationManager notificationManager;
    public Notification notification;
    /**
     * Set in onCreate; it holds the per-id DownFileInfo entries that addDownload updates and
     * publishes and that downloadPause looks up.
     */
    public MHRDownloadFileManager downloadFileManager;
    public DownloadManager downloadManager;
    public PendingIntent contentIntent;
    public int updateIntervalMs = 1000;
    public ApkErectionUtil apkErectionUtil;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service is driven only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        createNotification();
        downloadFileManager = MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance());
        downloadManager = DownloadManager.getInstance();
        // DownloadManager gets the application context here, before any start command can reach
        // startDownload.
        downloadManager.init(ManhuarenApplication.getInstance());
        apkErectionUtil = new ApkErectionUtil(this);
    }

    public static void installApkOf(MHRDownloadService service, String path) {
        service.installApk(path);
    }

    /** Hands the downloaded apk to the system's installer. */
    public final void installApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because a service has no task of its own to launch an activity into;
        // the read grant lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.manga.manhuaren.fileprovider", new File(path)),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Fetches the entry MHRDownloadFileManager registered under downloadId into its file (the task
     * is known by its url, as downloadPause looks it up). Watchers get the progress as state 4
     * (downloading), then 6 (done) and 9 (installing) or 8 (failed).
     */
    public final void addDownload(String downloadId, String downloadUrl) {
        MHRDownloadFileChanger.DownFileInfo registered = downloadFileManager.getDownloadInfo(downloadId);
        // An entry registered earlier is reused, so watchers keep the same object; otherwise
        // createApkInfo builds one, and its file decides where the download is written.
        final MHRDownloadFileChanger.DownFileInfo info = registered != null ? registered : downloadFileManager.createApkInfo(downloadId, downloadUrl);
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(downloadUrl);
        entity.setPath(info.getDownFile());
        DownloadFileConfiguration configuration = new DownloadFileConfiguration();
        configuration.setDownloadEntity(entity);
        configuration.setDownloadListener(new AbstractDownloadListener() {
            @Override
            public void onProgress(DownloadFileConfiguration configuration, long size, long current) {
                info.setCount(size);
                info.setCurrent(current);
                // The percent is taken from the library's entity rather than computed from size
                // and current.
                info.setPercent(configuration.getDownloadEntity().getPercent());
                info.setDownloadState(4);
                downloadFileManager.publishInfo(info);
            }

            @Override
            public void onStatusChanged(DownloadFileConfiguration configuration, int status) {
                // 4: the file is complete
                if (status == 4) {
                    // Forcing 100 covers a final progress callback that stopped short of the end.
                    info.setPercent(100);
                    info.setDownloadState(6);
                    downloadFileManager.publishInfo(info);
                    info.setDownloadState(9);
                    downloadFileManager.publishInfo(info);
                    installApk(info.getDownFile());
                }
            }

            @Override
            public void onError(DownloadFileConfiguration configuration, DownloadException e) {
                // State 8 is published before the entry is removed, so watchers still receive the
                // failure.
                info.setDownloadState(8);
                downloadFileManager.publishInfo(info);
                // dropped, so that installing again registers and starts the download anew
                downloadFileManager.removeDownloadInfo(info.getFileId());
            }

            @Override
            public void onStateUpdated(DownloadFileConfiguration configuration, int status) {
            }
        });
        downloadManager.startDownload(configuration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent arrives when the system restarts a sticky service it killed;
            // START_STICKY keeps it restartable, and no action runs.
            return START_STICKY;
        }
        String actionName = intent.getStringExtra("actionDownload");
        if ("downloadAdd".equals(actionName)) {
            String downloadId = intent.getStringExtra("downloadId");
            String downloadUrl = intent.getStringExtra("downloadUrl");
            // Without a url no download starts, and the default result from Service is returned.
            if (StringUtils.isEmpty(downloadUrl)) {
                DownloadLogger.debug("下载地址不能为null");
                return super.onStartCommand(intent, flags, startId);
            }
            addDownload(downloadId, downloadUrl);
        } else if ("downloadPause".equals(actionName)) {
            String downloadId = intent.getStringExtra("downloadId");
            if (StringUtils.isEmpty(downloadId)) {
                DownloadLogger.debug("暂停ID不能为null");
                return super.onStartCommand(intent, flags, startId);
            }
            MHRDownloadFileChanger.DownFileInfo downloadInfo = downloadFileManager.getDownloadInfo(downloadId);
            // A second pause for the same id finds no entry, because the first pause removed it,
            // and does nothing.
            if (downloadInfo != null) {
                // Status 1 (startTaskNow) stops the running task and keeps its part; pauseTaskNow's
                // status 2 deletes the part and, mid-file, ends the task in an error. The entry is
                // dropped so the screens show the pause (state 3) and a resume registers it anew.
                downloadManager.startTaskNow(StringUtils.nonNullString(downloadInfo.getUrl()));
                downloadFileManager.removeDownloadInfo(downloadId);
                downloadInfo.setDownloadState(3);
                downloadFileManager.publishInfo(downloadInfo);
            }
        } else if ("downloadInstall".equals(actionName)) {
            final String installPath = intent.getStringExtra("downloadInstallPath");
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    File installFile = new File(installPath);
                    // A missing file is skipped without any message to the caller.
                    if (installFile.exists()) {
                        installApk(installPath);
                    }
                }
            }).subscribeOn(Schedulers.newThread()).subscribe();
        }
        // Every handled action returns the default start result from Service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 创建下载通知
     */
    public void createNotification() {
        // Builds a notification whose tap sends this service an intent with no "actionDownload"
        // extra, which onStartCommand passes through without running any action.
        Intent nfIntent = new Intent(this, getClass());
        nfIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required for pending intents on Android 12 and later.
        PendingIntent activity = PendingIntent.getService(this, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("书虫")
                .setContentText("正在下载")
                .setSmallIcon(R.mipmap.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;//点击后自动删除
        notification.contentIntent = activity;
    }
}
