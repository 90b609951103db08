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

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.download.DownloadLogger;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.brinotor.download.core.DownloadManager;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MHRDownloadService extends Service {
    public NotificationManager notificationManager;
    public Notification notification;
    public MHRDownloadFileManager downloadFileManager;
    public DownloadManager downloadManager;
    public PendingIntent contentIntent;
    public int updateIntervalMs = 1000;
    public ApkErectionUtil apkErectionUtil;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        createNotification();
        downloadFileManager = MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance());
        downloadManager = DownloadManager.getInstance();
        // The download manager is initialised here, before any start command reaches it.
        downloadManager.init(ManhuarenApplication.getInstance());
        apkErectionUtil = new ApkErectionUtil(this);
    }

    public static void installApkOf(MHRDownloadService service, String path) {
        service.installApk(path);
    }

    public final void installApk(String path) {
    }

    public final void addDownload(String downloadId, String downloadUrl) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no action. START_STICKY asks the system to restart the service
        // after it is killed.
        if (intent == null) {
            return START_STICKY;
        }
        String actionName = intent.getStringExtra("actionDownload");
        if ("downloadAdd".equals(actionName)) {
            String downloadId = intent.getStringExtra("downloadId");
            String downloadUrl = intent.getStringExtra("downloadUrl");
            // An empty url is logged and dropped; nothing is queued.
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
            if (downloadInfo != null) {
                downloadManager.startTaskNow(StringUtils.nonNullString(downloadInfo.getUrl()));
            }
        } else if ("downloadInstall".equals(actionName)) {
            final String installPath = intent.getStringExtra("downloadInstallPath");
            // The file check and install run on a new thread, off the main thread. installPath
            // must be non-null, because File(String) rejects null.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    File installFile = new File(installPath);
                    if (installFile.exists()) {
                        installApk(installPath);
                    }
                }
            }).subscribeOn(Schedulers.newThread()).subscribe();
        }
        // Every handled action returns the Service default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 创建下载通知
     */
    public void createNotification() {
        Intent nfIntent = new Intent(this, getClass());
        nfIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android releases.
        PendingIntent activity = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("书虫")
                .setContentText("正在下载")
                .setSmallIcon(R.mipmap.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        notification = builder.build();
        // Plain assignment replaces any flags the builder set; only auto-cancel remains.
        notification.flags = Notification.FLAG_AUTO_CANCEL;//点击后自动删除
        notification.contentIntent = activity;
    }
}
