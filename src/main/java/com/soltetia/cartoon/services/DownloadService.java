/*
 * Runs downloads in the background for manga chapters, one image at a time, and for book sections,
 * keeping the shared progress in the DownloadMangaChanger and DownloadBookChanger singletons and
 * running the transfers through DownloadManager. Start intents carry an "actionDownload" extra;
 * the first chapter added becomes the current download and later ones wait in the queue map. For
 * the current chapter, section info is fetched through MHRApiClient. startMangaSection and
 * downloadSectionImages then reuse images already on disk and schedule a per-image task for the
 * rest. Each finished image refills the free slots, and completeQueueItem closes the chapter and
 * calls pollNextDownload, which stops the service once the queue is empty. Chapter progress is an
 * ongoing notification with id R.string.app_name, and one-shot messages use id 1010.
 */
package com.soltetia.cartoon.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.DownUrlBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.bean.TxtOfflineBean;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.SharedPreferencesUtil;
import com.soltetia.cartoon.common.utils.StorageUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.download.DownloadLogger;
import com.soltetia.cartoon.module.download.DownloadMangaChanger;
import com.soltetia.cartoon.module.download.DownloadServiceManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.http.util.HttpHeadUtils;
import com.soltetia.cartoon.module.http.util.HttpParamsUtils;
import com.soltetia.cartoon.module.http.util.ParamsUtils;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.manga.MangaDocumentFile;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.DownloadController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadListener;
import com.brinotor.download.core.DownloadManager;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadService extends Service {
    /**
     * Cap shared by two retry counters: DownSectionBean.pageCount for image tasks and
     * DownQueueBean.failureCount for section-info requests.
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Obtained and initialised in onCreate, so every method that starts or counts tasks relies on
     * onCreate having run.
     */
    public DownloadManager downloadManager;

    /**
     * Channel id used by both notification builders; onCreate registers it on Android 8.0 and
     * later.
     */
    public static final String channelId = "download_service";
    public static final String channelName = "漫画下载";
    /**
     * Static and assigned in onCreate; showProgressNotification and pollNextDownload call it
     * without a null check.
     */
    public static NotificationManager notificationManager;

    /**
     * Time of the last accepted call to updateNotificationProgress, used to throttle redraws;
     * being static, it is shared across service instances.
     */
    public static long lastNotifyTime = 0;

    /**
     * 获取图书下载状态文本
     */
    public final String getStatusText(int state) {
        // Any other value, including the states 7 and 8 set elsewhere in this class, falls through
        // to "暂停".
        if (state == 5) return "等待";
        if (state == 4) return "正在下载";
        if (state == 6) return "已完成";
        if (state == 3) return "已暂停";
        return "暂停";
    }

    /**
     * On a connectivity-change broadcast it refreshes the cached network type and reapplies the
     * network rule, which may clear all downloads.
     */
    public class ConnectionBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // checkNetworkRestriction reads this field, so it must be updated before the check
                // runs.
                AppConfig.DEFAULT_VERSION = AppUtil.getNetworkType(context);
                checkNetworkRestriction();
            }
        }
    }

    /**
     * Appends the encoded parameters as a query string: base "x/y" with params "a=1" gives
     * "x/y?a=1", and base "x/y?b=2" gives "x/y?b=2&a=1". With null or empty params the base is
     * returned unchanged.
     */
    public final String buildUrlWithParams(String baseUrl, AjaxParams params) {
        if (null != params) {
            String paramString = params.getParamString();
            if (paramString != null && !TextUtils.isEmpty(paramString)) {
                // A base that already has a query gets "&", so a second "?" is never added.
                if (baseUrl.contains("?")) {
                    return baseUrl + "&" + paramString;
                }
                return baseUrl + "?" + paramString;
            }
        }
        return baseUrl;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 重试下载
     */
    public final synchronized void retryDownload(String key) {
        // Moves the image to the next mirror host before it is downloaded again, because
        // downloadMangaSection uses failureCount as the index into imageUrls. With three hosts the
        // index runs 0, 1, 2, 0; with one host it stays 0.
        DownloadMangaChanger.DownSectionBean section = DownloadMangaChanger.getInstance().getSection(key);
        if (section.failureCount < section.imageUrls.size() - 1) {//镜像地址依次轮询
            section.failureCount += 1;
        } else {
            section.failureCount = 0;
        }

        boolean b = section.downloadState == 4;

        DownloadLogger.debug("重新下载======" + b);

        // Only sections still in state 4 are restarted. onError sets that state just before
        // calling here.
        if (section.downloadState == 4) {
            // threadCount - 1 is the concurrency cap used in every method that refills slots. With
            // threadCount 4 and 3 tasks running, the section is queued instead of started.
            if (downloadManager.getTaskCount() < downloadManager.getThreadCount() - 1) {
                downloadMangaSection(section);
            } else {
                // containsKey guards against putting the same key into the key queue twice.
                if (!DownloadMangaChanger.getInstance().containsKey(key)) {
                    DownloadMangaChanger.getInstance().enqueueKey(key);
                }
            }
        } else {
            DownloadLogger.debug("重======不等于" + (true));
        }
    }

    /**
     * Called before any manga or book request is accepted; on false the start command returns
     * without queueing anything.
     */
    public final boolean checkStorageSpace() {
        if (!StorageUtil.isExternalStorageMounted()) {
            ToastUtils.showMessageToast(getString(R.string.str_sdcard_null));
            return false;
        }
        // The threshold is 100 * 4 * 1024 = 409,600 bytes (400 KiB) of free external storage.
        if (StorageUtil.getExternalAvailableBytes() < 100 * 4 * 1024L) {
            ToastUtils.showMessageToast(getString(R.string.str_sdcard_insufficient));
            return false;
        }
        return true;
    }

    /**
     * Returns true when downloads must stop. This happens when ENABLE_FLAG is set and the network
     * type is neither 1 nor -1, or when the type is -1. Both cases clear all downloads and remove
     * the progress notification. Callers stop handling the start command on true.
     */
    public final boolean checkNetworkRestriction() {
        // Both branches show the message as a toast and as a tappable notification. The
        // notification opens HomeActivity with actionHome set to "actionSelf", and the ongoing
        // progress notification is then cancelled.
        if (AppConfig.ENABLE_FLAG
                && AppConfig.DEFAULT_VERSION != 1
                && AppConfig.DEFAULT_VERSION != -1) {
            String str_limit_wifi = getString(R.string.str_limit_wifi);
            ToastUtils.showMessageToast(str_limit_wifi);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("actionHome", "actionSelf");
            showNotification(DownloadService.this, str_limit_wifi, intent);
            // Clears the download state through DownloadServiceManager so that no queued or
            // running work continues under the restriction.
            DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).clearDownloads();
            if (null != notificationManager) {
                notificationManager.cancel(R.string.app_name);
            }
            return true;
        }
        // Reached when the wifi-only rule does not apply; type -1 blocks downloads whatever
        // ENABLE_FLAG says.
        if (AppConfig.DEFAULT_VERSION == -1) {
            String str_nonetworker = getString(R.string.str_nonetworker);
            ToastUtils.showMessageToast(str_nonetworker);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("actionHome", "actionSelf");
            showNotification(DownloadService.this, str_nonetworker, intent);
            DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).clearDownloads();
            if (null != notificationManager) {
                notificationManager.cancel(R.string.app_name);
            }
            return true;
        }
        return false;
    }

    /**
     * The ongoing progress notification, built by showProgressNotification and later changed in
     * place by updateNotificationProgress. It stays null until a manga add request arrives, and
     * until then progress updates are skipped.
     */
    public Notification notification;
    /**
     * Monitor for the read-modify-write of saved book-section state in downloadBookSection, so
     * that two completing sections do not overwrite each other's update.
     */
    public Object lock = new Object();

    /**
     * Builds the plain one-shot message notification used by showNotification. Null title or text
     * becomes a non-null string through StringUtils.notNull.
     */
    public final Notification buildNotification(Context context, String title, String text, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        builder.setSmallIcon(R.mipmap.ic_notification);

        builder.setTicker(context.getString(R.string.app_name));

        builder.setContentTitle(StringUtils.notNull(title));
        builder.setContentText(StringUtils.notNull(text));
        builder.setWhen(System.currentTimeMillis());
        //设置点击跳转
        builder.setContentIntent(pendingIntent);

        // 禁止自动取消
        builder.setAutoCancel(false);
        return builder.build();
    }

    /**
     * Builds the chapter progress notification from two custom layouts: notifi_download_small for
     * the collapsed view and notifi_download for the expanded one. updateNotificationProgress
     * fills both through the ids pb_progress, tv_state and the others.
     */
    public final Notification buildProgressNotification(Context context, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        builder.setSmallIcon(R.mipmap.ic_notification);

        builder.setTicker(context.getString(R.string.app_name));

        builder.setContentTitle("漫画");
        builder.setContentText("正在下载漫画");
        builder.setWhen(System.currentTimeMillis());
        //设置点击跳转
        builder.setContentIntent(pendingIntent);
        // 禁止自动取消
        builder.setAutoCancel(false);

        // The variable names are swapped against their use: the small layout becomes the collapsed
        // content view and the full layout the big view.
        RemoteViews bigRemoteViews = new RemoteViews(getPackageName(), R.layout.notifi_download_small);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notifi_download);

        builder.setCustomContentView(bigRemoteViews);
        builder.setCustomBigContentView(remoteViews);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        return builder.build();
    }

    /**
     * 填充队列
     */
    public final synchronized void fillDownloadSlots() {
        // Starts queued image tasks for the current chapter until the slot cap is reached.
        if (downloadManager.getTaskCount() < downloadManager.getThreadCount() - 1) {
            // For example, threadCount 4 with one running task gives 4 - 1 - 1 = 2 keys to poll.
            final int toStart = downloadManager.getThreadCount() - 1 - downloadManager.getTaskCount();
            for (int i = 0; i < toStart; i++) {
                // Each poll removes the key from the queue whether or not it is then started.
                String key = DownloadMangaChanger.getInstance().getKeyQueue().poll();
                String currentKey = DownloadMangaChanger.getInstance().getCurrentKey();
                if (currentKey != null && key != null) {
                    // Section keys start with the chapter key, so this prefix test starts only
                    // images that belong to the current chapter.
                    if (key.startsWith(currentKey)) {
                        downloadMangaSection(DownloadMangaChanger.getInstance().getSection(key));
                    }
                }
            }
        }
    }


    /**
     * 从下载队列取一个section进行下载
     */
    public final synchronized void pollNextDownload() {
        String key = null;
        // Does nothing while a chapter is current; a new one is taken only after clearCurrent has
        // been called (completeQueueItem, markSectionFailed, showFailure, downloadSectionImages).
        if (!DownloadMangaChanger.getInstance().hasCurrentDownload()) {
            // Takes the first entry in the queue map's iteration order as the next chapter.
            Iterator<Map.Entry<String, DownloadMangaChanger.DownQueueBean>> iterator = DownloadMangaChanger.getInstance().getQueues().entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, DownloadMangaChanger.DownQueueBean> next = iterator.next();
                DownloadMangaChanger.DownQueueBean downQueueBean = next.getValue();

                // State 4 (shown as "正在下载") is set and broadcast before the network request, so
                // observers see the chapter as active at once.
                downQueueBean.downloadState = 4;
                DownloadMangaChanger.getInstance().notifyChanged(downQueueBean);

                DownloadMangaChanger.getInstance().setCurrentDownload(downQueueBean);

                key = next.getKey();

                DownloadLogger.debug("开始添加" + key);

                final int comicId = downQueueBean.mangaId;
                final int sectionId = downQueueBean.sectionId;
                // The callback from createDownloadCallback checks that this chapter is still
                // current before it acts on the response.
                MHRApiClient.getSectionDownloadInfo(comicId, sectionId, createDownloadCallback(comicId, sectionId));
            }
            // Runs even when the queue was empty and key is still null.
            DownloadMangaChanger.getInstance().removeQueue(key);

            // When the queue is empty and no chapter is current, the service shuts down: it
            // cancels the progress notification, clears state, warns about storage permission
            // where applicable, posts "下载结束" and stops itself.
            if (DownloadMangaChanger.getInstance().getQueues().isEmpty() && !DownloadMangaChanger.getInstance().hasCurrentDownload()) {
                notificationManager.cancel(R.string.app_name);
                DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).clearDownloads();
                //检查SDCard权限
                if (AppUtil.isAllowedEleventh() && !AppUtilsKt.isAndroid11OrLater() &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showFailureToast(this, getString(R.string.str_sdcard_permission_verify), Toast.LENGTH_LONG);
                }

                String str_download_over = "下载结束";
                Intent intent = new Intent(this, HomeActivity.class);
                showNotification(DownloadService.this, str_download_over, intent);
                Intent stopIntent = new Intent(this, DownloadService.class);
                stopService(stopIntent);
            }
        }
    }

    /**
     * 弹出通知
     */
    public final void showNotification(Context context, String text, Intent intent) {
        // Any exception while posting is caught and ignored, so a failed message notification does
        // not interrupt the download flow.
        try {
            // The app name is used as the title, and the given text as the body.
            String str_download_over = getResources().getString(R.string.app_name);
            //当点击消息时就会向系统发送openintent意图
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1010, intent, PendingIntent.FLAG_IMMUTABLE);

            // Looks up the NotificationManager from the given context rather than using the static
            // field, so this works even if onCreate has not set that field.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService
                    (Context.NOTIFICATION_SERVICE);
            Notification notification = buildNotification(context, str_download_over, text, pendingIntent);

            // Replaces the flags from the builder, so the message is dismissed when tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            // Every message shares id 1010, so each new one replaces the previous message without
            // touching the progress notification.
            notificationManager.notify(1010, notification);
        } catch (Exception e) {

        }
    }

    /**
     * 移动下载完成的文件
     */
    public final void moveCompletedFile(int comicId, int sectionId, DownloadMangaChanger.DownSectionBean section, DownloadMangaChanger.DownQueueBean downQueueBean, int index, String oldName) {
        // Puts an already-present local image at the chapter's .mhr path for index downloadSize.
        // It tries a rename first, then a copy, and counts the image as done on either success.
        String newName = MangaLookup.getMhrFilePath(comicId, sectionId, section.downloadSize);
        File file = new File(oldName);
        // renameTo can fail, for example across storage volumes, so a byte copy is the fallback.
        boolean rename = file.renameTo(new File(newName));
        if (!rename) {
            if (FileUtil.copyFile(oldName, newName)) {
                downQueueBean.doneSize++;
            } else {
                // When both the rename and the copy fail, the image is registered as a section so
                // that it is downloaded from the network instead.
                DownloadMangaChanger.getInstance().putSection(comicId, sectionId, index, section);
            }
        } else {
            downQueueBean.doneSize++;
        }
    }

    /**
     * 弹出下载进度通知
     */
    public final void showProgressNotification(Intent intent) {
        // Uses R.string.app_name as the request code, matching the notification id used for
        // progress.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, R.string.app_name, intent, PendingIntent.
                FLAG_IMMUTABLE);
        notification = buildProgressNotification(this, pendingIntent);
        // Ongoing, so the user cannot swipe the notification away while the chapter downloads.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.contentIntent = pendingIntent;
        notificationManager.notify(R.string.app_name, notification);
    }

    /**
     * 开始下载图书
     */
    public final void downloadBookSection(DownloadBookChanger.DownBookSection section) {
        // fillBookQueue can pass null when nothing is left to poll, and that case is a no-op.
        if (null == section) {
            return;
        }
        DownloadFileConfiguration downloadFileConfiguration = new DownloadFileConfiguration();
        DownloadEntity downloadEntity = new DownloadEntity();
        // The entity id uses the chapter-style key built from book id and section id.
        downloadEntity.setId(DownloadMangaChanger.buildKey(section.mangaId, section.sectionId));

        AjaxParams bodyParams = new AjaxParams();
        HttpParamsUtils.addCommonParams(bodyParams);
        bodyParams.put("bookId", section.mangaId + "");
        bodyParams.put("bookSectionId", section.sectionId + "");
        // netType carries the network type cached in AppConfig.DEFAULT_VERSION.
        bodyParams.put("netType", AppConfig.DEFAULT_VERSION + "");
        //根据bookId和bookSectionId生成GSN
        String signKey = ParamsUtils.signGetParams(bodyParams.getParamsMap());
        // gsn is added only after signing, so the signature covers every parameter except itself;
        // adding it earlier would change the signed set.
        bodyParams.put("gsn", signKey);
        String url = URLs.mangaBaseUrl + "v2/book/getSectionDownloadInfo";
        url = buildUrlWithParams(url, bodyParams);
        // Encodes unsafe characters while keeping the listed URL delimiters and "%" intact, so the
        // query built above and any existing escapes survive.
        String s = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
        downloadEntity.setUrl(s);
        downloadEntity.setHeaders(HttpHeadUtils.buildHeaders());
        // The response is treated as JSON and written to the section directory returned by
        // getSectionDir.
        downloadEntity.setJson(true);
        downloadEntity.setPath(DownloadBookChanger.getInstance().getSectionDir(this, section.mangaId, section.sectionId));

        downloadFileConfiguration.setDownloadEntity(downloadEntity);
        downloadFileConfiguration.setDownloadListener(new DownloadListener() {

            @Override
            public void onStart(DownloadFileConfiguration configuration, long totalSize) {
            }

            @Override
            public void onStateChanged(DownloadFileConfiguration configuration, int state) {

            }

            @Override
            public void onError(DownloadFileConfiguration configuration, DownloadException error) {
                // State 8 is stored on the section and broadcast; no retry is attempted for books.
                section.downloadState = 8;
                DownloadBookChanger.getInstance().notifySection(section);
            }

            @Override
            public void onDownloadProgress(DownloadFileConfiguration configuration, long byteLoad, long totalLen) {

            }

            @Override
            public void onProgress(DownloadFileConfiguration configuration, long byteLoad, long totalLen) {
            }

            @Override
            public void onStatusChanged(DownloadFileConfiguration configuration, int newStatus) {

            }

            @Override
            public void onStateUpdated(DownloadFileConfiguration configuration, int state) {
                // State 4 reported here means the section finished and is saved as state 6
                // ("已完成"); any other state reported here removes the saved section.
                if (state == 4) {
                    section.downloadState = 6;

                    // The change notification is posted from the main thread, and the section
                    // object is locked while observers read it.
                    Observable.create(new Observable.
                            OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            synchronized (section) {
                                DownloadBookChanger.getInstance().notifySection(section);
                            }
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe();

                    // Frees the slot by starting more book sections before the saved state is
                    // written.
                    fillBookQueue();

                    // Reads the saved map for the book, marks this section as state 6 and saves it
                    // back, all under the shared lock.
                    synchronized (lock) {
                        HashMap<Long, TxtOfflineBean> sectionMap = TxtSectionController.getSections(section.mangaId);
                        if (null != sectionMap) {
                            TxtOfflineBean txtOfflineBean = sectionMap.get(section.sectionId);
                            if (null != txtOfflineBean) {
                                txtOfflineBean.setDownloadState(6);
                            }
                            // The entry is written back even when it was null.
                            sectionMap.put(section.sectionId, txtOfflineBean);
                            TxtSectionController.saveSections(section.mangaId, sectionMap, true);
                        }
                    }
                } else {
                    // After a non-completion state the slot is still refilled, and the section's
                    // saved entry is dropped.
                    fillBookQueue();
                    synchronized (lock) {
                        TxtSectionController.removeSections(section.mangaId, section.sectionId);
                    }
                }
            }
        });
        // The listener above handles completion; this call only queues the task.
        downloadManager.startDownload(downloadFileConfiguration);
    }

    /**
     * 开始下载section
     */
    public final void downloadMangaSection(final DownloadMangaChanger.DownSectionBean section) {
        // getSection can return null for a key, and such a section is ignored.
        if (null == section) {
            return;
        }
        final DownloadFileConfiguration configuration = new DownloadFileConfiguration();

        configuration.setReferer(section.sectionTitle);

        final DownloadEntity downloadEntity = new DownloadEntity();
        downloadEntity.setUserId(UserInfoController.getUserIdOrAnonymous() + "");

        // The id includes the image index, so each image of a chapter is a separate task that
        // onStateUpdated can look up again with getSection.
        downloadEntity.setId(DownloadMangaChanger.buildSectionKey(section.mangaId, section.sectionId, section.downloadSize));

        // The file goes to a hidden ".<index>.mhr" name inside the chapter's base directory.
        String sdcardDown = MangaLookup.getBaseDirectory(section.mangaId, section.sectionId);

        String path = MangaLookup.buildMhrFilePath(sdcardDown, section.mangaId, section.sectionId, section.downloadSize);
        downloadEntity.setPath(path);

        downloadEntity.setSdcardDown(sdcardDown);

        downloadEntity.setMangaId(section.mangaId);
        downloadEntity.setSectionId(section.sectionId);

        Uri latestUri = SharedPreferencesUtil.getLatestUri(ManhuarenApplication.getInstance());
        // Also passes the saved document-tree Uri, if any, to the download entity.
        downloadEntity.setUri(latestUri);

        downloadEntity.setName("." + section.downloadSize + ".mhr");
        // The URL is the mirror host at failureCount, plus the image name, plus the query string.
        // For example, hosts [A, B] with failureCount 1 give B + name + query.
        String url = section.imageUrls.get(section.failureCount) + section.mangaTitle + section.saveDir;

        downloadEntity.setUrl(url);

        configuration.setDownloadEntity(downloadEntity);

        configuration.setDownloadListener(new DownloadListener() {

            @Override
            public void onStart(DownloadFileConfiguration configuration, long totalSize) {

            }

            @Override
            public void onStateChanged(DownloadFileConfiguration configuration, int state) {

            }

            @Override
            public void onDownloadProgress(DownloadFileConfiguration configuration, long byteLoad, long totalLen) {

            }

            @Override
            public void onStateUpdated(DownloadFileConfiguration configuration, int state) {
                // State 4 reported here means the image finished; only then is the chapter
                // progress updated and a slot refilled.
                if (state == 4) {
                    String id = configuration.getDownloadEntity().getId();

                    // The section is looked up again by entity id instead of using the captured
                    // parameter, so a section removed by clearSections does not update anything.
                    final DownloadMangaChanger.DownSectionBean bean = DownloadMangaChanger.getInstance().getSection(id);

                    DownloadLogger.debug("onAsyncFinish=======" + id);

                    if (bean != null) {
                        DownloadLogger.debug("onAsyncFinish=======null!=bean===" + id);

                        bean.downloadState = 6;
                        final String key = DownloadMangaChanger.buildKey(section.mangaId, section.sectionId);
                        // Progress counts only toward the chapter that is still current; an image
                        // finishing after a chapter switch is marked done but not counted.
                        if (StringUtils.isEquals(DownloadMangaChanger.getInstance().getCurrentKey(), key)) {
                            final DownloadMangaChanger.DownQueueBean queueBean = DownloadMangaChanger.getInstance().getCurrentDownload();
                            if (queueBean != null) {

                                DownloadLogger.debug("onAsyncFinish=======queueBean" + id);

                                // The counter is raised here, on the download thread, before the
                                // main-thread notify.
                                queueBean.doneSize++;

                                updateNotificationProgress();

                                // Persists the new done count so that the saved progress matches
                                // the in-memory progress.
                                DownloadController.updateDoneCount(queueBean.mangaId, queueBean.sectionId, queueBean.doneSize);

                                // Observers are notified and chapter completion is checked on the
                                // main thread.
                                Observable.create(new Observable.
                                        OnSubscribe<String>() {
                                    @Override
                                    public void call(Subscriber<? super String> subscriber) {
                                        DownloadLogger.debug("是UI么=======queueBean" + id);

                                        synchronized (queueBean) {
                                            DownloadMangaChanger.getInstance().notifyChanged(queueBean);
                                        }

                                        // Removing the last six characters of the image entity id
                                        // gives the value that completeQueueItem compares against
                                        // the current chapter key.
                                        completeQueueItem(id.substring(0, id.length() - 6));
                                    }
                                }).subscribeOn(AndroidSchedulers.mainThread())
                                        .subscribe();
                            }
                        }
                    }
                    // Runs for every finished image, even one not counted above, so free slots
                    // keep being filled.
                    fillDownloadSlots();
                }
            }

            @Override
            public void onError(DownloadFileConfiguration configuration, DownloadException exception) {
                String id = configuration.getDownloadEntity().getId();
                DownloadMangaChanger.DownSectionBean bean = DownloadMangaChanger.getInstance().getSection(id);
                // Exception type 4 is not retried: pageCount is set to the cap and the chapter
                // fails at once.
                if (exception != null && exception.getExceptionType() == 4) {
                    if (bean != null) {
                        // pageCount is reused here as the retry counter for this image.
                        bean.pageCount = DownloadService.MAX_RETRY_COUNT;

                        markSectionFailed(section);
                    }
                    // The failure toast is shown only when isAllowedNinth is true and
                    // isAllowedTenth is false.
                    if (AppUtil.isAllowedNinth() && !AppUtil.isAllowedTenth()) {
                        String failure = getString(R.string.str_d_download_failure);
                        ToastUtils.showMessageToast(failure);
                    }
                } else {
                    // Other errors are retried up to MAX_RETRY_COUNT times. pageCount goes 0, 1,
                    // 2, 3 across three retries, and the fourth error marks the chapter failed.
                    if (bean != null) {
                        int pageCount = bean.pageCount;
                        if (pageCount < DownloadService.MAX_RETRY_COUNT) {
                            pageCount = pageCount + 1;
                            //重试
                            bean.pageCount = pageCount;
                            DownloadLogger.debug("onException====" + id + "=========" + (exception != null ? exception.getExceptionType() + "===" + exception.getLocalizedMessage() : null));

                            // Puts the section back in state 4 so that retryDownload restarts it,
                            // now on the next mirror host.
                            bean.downloadState = 4;
                            retryDownload(id);
                        } else {
                            markSectionFailed(section);
                        }
                    }
                }
            }

            // A failed image fails its whole chapter, but only if that chapter is still current.
            // The chapter gets state 8, a "下载图片失败" message is posted and the queue moves on.
            private void markSectionFailed(DownloadMangaChanger.DownSectionBean sectionBean) {
                final String key = DownloadMangaChanger.buildKey(sectionBean.mangaId, sectionBean.sectionId);
                // A failure from a chapter that is no longer current is ignored, so the next
                // chapter is not cancelled.
                if (StringUtils.isEquals(DownloadMangaChanger.getInstance().getCurrentKey(), key)) {
                    DownloadMangaChanger.DownQueueBean queueBean = DownloadMangaChanger.getInstance().getCurrentDownload();
                    queueBean.downloadState = 8;
                    DownloadMangaChanger.getInstance().notifyChanged(queueBean);

                    showNotification(DownloadService.this, "下载图片失败", new Intent(DownloadService.this, HomeActivity.class));

                    // Clearing current first is required, because pollNextDownload takes a new
                    // chapter only when none is current.
                    DownloadMangaChanger.getInstance().clearCurrent();
                    pollNextDownload();
                }
            }


            @Override
            public void onProgress(final DownloadFileConfiguration configuration, final long byteLoad, final long totalLen) {
            }

            // Status changes are only logged, at error level.
            @Override
            public void onStatusChanged(DownloadFileConfiguration configuration, int newStatus) {
                DownloadLogger.error(newStatus + "======================");
            }
        });
        // The listener above handles all completion and error handling for this image.
        downloadManager.startDownload(configuration);
    }

    /**
     * 弹出下载界面通知
     */
    public final void showDownloadActivityNotification() {
        // Points the progress notification at HomeActivity with actionHome set to
        // "actionDownload".
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("actionHome", "actionDownload");
        showProgressNotification(intent);
    }

    /**
     * 跟新通知
     */
    public final void updateNotificationProgress() {
        // Redraws are limited to one per 500 ms. For calls at 1000 ms and 1300 ms the second is
        // skipped, and a call at 1600 ms is drawn. The time is recorded before the remaining
        // checks.
        long currentTimeMillis = System.currentTimeMillis();
        // 距上次刷新不足500毫秒时跳过
        if (currentTimeMillis - lastNotifyTime < 500) {
            return;
        } else {
            lastNotifyTime = currentTimeMillis;
        }
        // 设置通知栏的属性值
        if (null == notification) {
            // Nothing is drawn until showProgressNotification has built the notification.
            return;
        }

        // Exceptions while changing the remote views, for example a view that is absent, are
        // caught and ignored.
        try {

            DownloadMangaChanger.DownQueueBean queueBean = DownloadMangaChanger.getInstance().getCurrentDownload();
            if (queueBean == null) {
                return;
            }
            // A chapter of 3 images with 2 done shows a bar at 2 of 3. A total of 0 is drawn as 0
            // of 100, so the maximum is never zero.
            if (queueBean.downloadSize != 0) {
                notification.contentView.setProgressBar(R.id.pb_progress, queueBean.downloadSize, queueBean.doneSize,
                        false);
            } else {
                // The collapsed view gets progress, a state label from getStatusText, "done/total"
                // text, names and the current hour and minute.
                notification.contentView.setProgressBar(R.id.pb_progress, 100, 0,
                        false);
            }
            notification.contentView.setTextViewText(R.id.tv_state, getStatusText(queueBean.downloadState));

            notification.contentView.setTextViewText(R.id.tv_size, "/" + queueBean.downloadSize);
            notification.contentView.setTextViewText(R.id.tv_progress, "" + queueBean.doneSize);

            notification.contentView.setTextViewText(R.id.tv_name, queueBean.mangaName);
            notification.contentView.setTextViewText(R.id.tv_section, queueBean.sectionName);

            String s = TimerUtil.formatHourMinute(new Date());
            notification.contentView.setTextViewText(R.id.tv_show_time, s);

            // The expanded view gets the same fields when the notification has one.
            if (null != notification.bigContentView) {
                if (queueBean.downloadSize != 0) {
                    notification.bigContentView.setProgressBar(R.id.pb_progress, queueBean.downloadSize, queueBean.doneSize,
                            false);
                } else {
                    notification.bigContentView.setProgressBar(R.id.pb_progress, 100, 0,
                            false);
                }
                notification.bigContentView.setTextViewText(R.id.tv_state, getStatusText(queueBean.downloadState));

                notification.bigContentView.setTextViewText(R.id.tv_size, "/" + queueBean.downloadSize);
                notification.bigContentView.setTextViewText(R.id.tv_progress, "" + queueBean.doneSize);

                notification.bigContentView.setTextViewText(R.id.tv_name, queueBean.mangaName);
                notification.bigContentView.setTextViewText(R.id.tv_section, queueBean.sectionName);

                notification.bigContentView.setTextViewText(R.id.tv_show_time, TimerUtil.formatHourMinute(new Date()));
            }

            // Reposting under the same id changes the existing progress notification instead of
            // adding a new one.
            notification.flags = Notification.FLAG_ONGOING_EVENT;

            notificationManager.notify(R.string.app_name, notification);

        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager's thread count sets the cap used in every slot calculation here.
        downloadManager = DownloadManager.getInstance();

        downloadManager.init(this.getApplicationContext());

        // 获取系统的通知管理器
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 以上需要创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before any notification is posted on Android 8.0 and later;
            // low importance keeps progress updates silent.
            if (null != notificationManager) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager
                        .IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears all download state when the service is destroyed, including when pollNextDownload
        // stops it.
        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).clearDownloads();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent means there is no command to handle; START_STICKY asks the system to
        // restart the service if it is killed.
        if (null == intent) {
            return START_STICKY;
        }

        // When the network rule blocks downloads, the command is dropped after the state has been
        // cleared.
        if (checkNetworkRestriction()) {
            return super.onStartCommand(intent, flags, startId);
        }

        // The action selects one of three handlers: "downloadAdd" for manga chapters,
        // "downloadDetection" to resume the queue, and "downloadAddBook" for book sections.
        String action = intent.getStringExtra("actionDownload");

        if ("downloadAdd".equals(action)) {
            return handleDownloadAdd(intent, flags, startId);
        }

        // Resumes the chapter queue only when nothing is in progress, so a running chapter is not
        // replaced.
        if ("downloadDetection".equals(action)) {
            if (!DownloadMangaChanger.getInstance().hasCurrentDownload()) {
                pollNextDownload();
            }
        } else if ("downloadAddBook".equals(action)) {
            return handleDownloadAddBook(intent, flags, startId);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 添加图书下载
     */
    public final void fillBookQueue() {
        // Fills free slots with book sections. threadCount 3 with no running tasks gives 2
        // sections; pollSection may return null, which downloadBookSection ignores.
        if (downloadManager.getTaskCount() < downloadManager.getThreadCount() - 1) {
            final int toStart = downloadManager.getThreadCount() - 1 - downloadManager.getTaskCount();
            for (int i = 0; i < toStart; i++) {
                downloadBookSection(DownloadBookChanger.getInstance().pollSection());
            }
        }
    }

    /**
     * 开始下载漫画章节
     */
    public final synchronized void startMangaSection(int comicId, int sectionId, ReadChapterBean chapter) {
        // The section info is used only if its chapter is still current; a late response for
        // another chapter is ignored.
        if (StringUtils.isEquals(DownloadMangaChanger.getInstance().getCurrentKey(), DownloadMangaChanger.buildKey(comicId,
                sectionId))) {
            // Image sections and queued keys from any earlier chapter are cleared before the new
            // chapter's images are registered.
            DownloadMangaChanger.getInstance().clearSections();

            DownloadMangaChanger.getInstance().clearKeyQueue();

            // A null image list counts as 0 images, and the total count is saved before any image
            // is handled.
            int mangaSize = chapter.getMangaSectionImages() == null ? 0 : chapter.getMangaSectionImages().size();
            DownloadController.updateTotalCount(comicId, sectionId, mangaSize);

            DownloadMangaChanger.DownQueueBean queueBean = DownloadMangaChanger.getInstance().getCurrentDownload();

            queueBean.mangaName = chapter.getMangaName();
            queueBean.sectionName = chapter.getMangaSectionName();

            // The in-memory counters are reset only when the current queue entry matches this
            // chapter, and only then does the image scan start.
            if (queueBean.mangaId == comicId && queueBean.sectionId == sectionId) {
                queueBean.downloadSize = mangaSize;
                queueBean.doneSize = 0;

                downloadSectionImages(comicId, sectionId, chapter, mangaSize, queueBean);
            }
        }
    }

    /**
     * 下载章节
     */
    public final void downloadSectionImages(int comicId, int sectionId, ReadChapterBean chapter, int
            mangaSize, DownloadMangaChanger.DownQueueBean queueBean) {
        // Gets progress and completion from the scan below on the main thread: each onNext redraws
        // the notification and notifies observers, and completion takes the next chapter.
        Subscriber<DownloadMangaChanger.DownQueueBean> queueBeanSubscriber = new Subscriber<DownloadMangaChanger
                .DownQueueBean>() {

            @Override
            public void onCompleted() {
                // Runs only when the scan finds every image present, after clearCurrent, so
                // pollNextDownload can take the next chapter.
                pollNextDownload();
            }

            @Override
            public void onError(Throwable e) {
                DownloadLogger.debug("copyNewCache====onFailure");
                e.printStackTrace();
            }

            @Override
            public void onNext(DownloadMangaChanger.DownQueueBean bean) {
                updateNotificationProgress();

                DownloadMangaChanger.getInstance().notifyChanged(bean);
            }
        };

        // Scans the chapter on an IO thread. Each image is either counted as present, copied from
        // a local source, or registered as a section for network download. Afterwards progress is
        // saved and up to the free slot count of those sections are started.
        Observable.create(new Observable.
                OnSubscribe<DownloadMangaChanger.DownQueueBean>() {
            @Override
            public void call(Subscriber<? super DownloadMangaChanger.DownQueueBean> subscriber) {
                // With a saved document-tree Uri, local images are copied into the chapter's
                // directory in that tree; without one, sectionDocumentFile stays null and files
                // are moved or copied on plain paths.
                Uri latestUri = SharedPreferencesUtil.getLatestUri(ManhuarenApplication.getInstance());
                String saveDirectory = MangaLookup.getBaseDirectory(comicId, sectionId);
                DocumentFile sectionDocumentFile = null;
                if (latestUri != null) {
                    sectionDocumentFile = MangaDocumentFile.getTreeChapterDirectory(saveDirectory,
                            MangaDocumentFile.findExternalDownloadPath(latestUri),
                            latestUri, comicId, sectionId);
                }
                // Loops over image indexes 0 to mangaSize - 1; an empty chapter skips the loop and
                // is complete at once.
                for (int i = 0; i < mangaSize; i++) {
                    // An existing .mhr file for this index counts as done without a network
                    // request.
                    if (MangaLookup.mhrFileExists(comicId, sectionId, i)) {
                        ++queueBean.doneSize;
                        // doneSize is kept from going above downloadSize.
                        if (queueBean.doneSize > queueBean.downloadSize) {
                            queueBean.doneSize = queueBean.downloadSize;
                        }
                        continue;
                    }
                    // Each missing image gets its own section bean, indexed by downloadSize.
                    // failureCount 0 starts it on the first mirror host.
                    DownloadMangaChanger.DownSectionBean section =
                            DownloadMangaChanger.getInstance().new DownSectionBean();
                    section.downloadSize = i;
                    section.failureCount = 0;
                    // On a section bean, doneSize holds the chapter's total image count.
                    section.doneSize = mangaSize;
                    section.mangaId = comicId;
                    section.sectionId = sectionId;

                    // Query string, host key (sent as the referer by downloadMangaSection) and
                    // host list are copied so that the section can build its URL and rotate hosts.
                    section.saveDir = chapter.getQuery();
                    section.sectionTitle = chapter.getHostKey();
                    section.imageUrls = chapter.getHostList();

                    section.mangaTitle = chapter.getMangaSectionImages().get(i);

                    // Local sources are tried in order: the export path, then the image loader's
                    // disk cache, then the cartoon file path. Only when none exists is a network
                    // download queued.
                    String oldName = MangaLookup.getExportPath(sectionId, section.mangaTitle);

                    String key = null;

                    // The disk cache is checked only when the export file is missing.
                    if (!FileUtil.isRegularFile(oldName)) {
                        if (chapter.getHostList() != null && chapter.getHostList().size() > 0) {
                            String host = chapter.getHostList().get(0);

                            // The cache key is host 0, then the image name, then the query, so
                            // only the first host's cached copy is found.
                            key = host + section.mangaTitle + chapter.getQuery();
                        }

                        if (key != null) {
                            // imageLoader's disc cache is looked up by that key; a cached file
                            // replaces oldName only if it exists.
                            File f = ManhuarenApplication.getInstance().imageLoader.getDiscCache().get(key);
                            if (f != null && f.exists()) {
                                oldName = f.getAbsolutePath();
                            }
                        }
                    }

                    // A local copy is found: it goes to the document tree when one is set, and
                    // otherwise is moved or copied onto the .mhr path.
                    if (FileUtil.isRegularFile(oldName)) {
                        // If copying into the tree fails, moveCompletedFile is tried on the plain
                        // path instead.
                        if (sectionDocumentFile != null) {
                            //尝试复制文件到文档目录
                            boolean result = MangaDocumentFile.copyFile(oldName, sectionDocumentFile, i + ".mhr");
                            if (result) {
                                queueBean.doneSize++;
                                subscriber.onNext(queueBean);
                            } else {
                                // moveCompletedFile updates doneSize itself and does not emit
                                // onNext.
                                moveCompletedFile(comicId, sectionId, section, queueBean, i, oldName);
                            }
                        } else {
                            moveCompletedFile(comicId, sectionId, section, queueBean, i, oldName);
                        }
                    } else {
                        //检验本地是否存在漫画
                        String cartoonPath = MangaLookup.buildCartoonFilePath(saveDirectory, comicId, sectionId, i);
                        // An image already saved at the cartoon path also counts as done.
                        if (FileUtil.isRegularFile(cartoonPath)) {
                            queueBean.doneSize++;
                            subscriber.onNext(queueBean);
                        } else {
                            // No local copy exists, so the image is registered for network
                            // download and may be started by the slot-filling loop below.
                            DownloadMangaChanger.getInstance().putSection(comicId, sectionId, i, section);
                        }
                    }
                }
                // Emits the final count once more, so the notification and observers match the
                // saved done count.
                subscriber.onNext(queueBean);
                DownloadController.updateDoneCount(comicId, sectionId, queueBean.doneSize);
                // The chapter is complete only when every image was found locally. For example, 10
                // images with 10 done mark the chapter finished; 10 with 7 done wait for the three
                // network downloads.
                if (mangaSize == queueBean.doneSize) {
                    queueBean.downloadState = 6;
                    DownloadController.markComplete(comicId, sectionId);
                    // Cleared before onCompleted, because pollNextDownload acts only when no
                    // chapter is current.
                    DownloadMangaChanger.getInstance().clearCurrent();
                    subscriber.onCompleted();
                }
                // Starts up to threadCount - 1 - taskCount registered images now; the rest start
                // later through fillDownloadSlots as images finish.
                if (downloadManager.getTaskCount() < downloadManager.getThreadCount() - 1) {
                    final int toStart = downloadManager.getThreadCount() - 1 - downloadManager.getTaskCount();
                    for (int i = 0; i < toStart; i++) {
                        if (!DownloadMangaChanger.getInstance().isKeyQueueEmpty()) {
                            String key = DownloadMangaChanger.getInstance().getKeyQueue().poll();
                            if (key != null) {
                                downloadMangaSection(DownloadMangaChanger.getInstance().getSection(key));
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(queueBeanSubscriber);
    }


    /**
     * Finishes the current chapter once its image sections are all in state 6. It is called after
     * each image completes, with the prefix taken from that image's entity id.
     */
    public final synchronized void completeQueueItem(String prefix) {
        if (StringUtils.isEquals(DownloadMangaChanger.getInstance().getCurrentKey(), prefix)) {
            // With no registered sections there is nothing to check, so the chapter is not closed
            // here.
            if (DownloadMangaChanger.getInstance().getSections().size() == 0) {
                return;
            }
            Iterator<Map.Entry<String, DownloadMangaChanger.DownSectionBean>> iterator = DownloadMangaChanger
                    .getInstance().getSections().entrySet().iterator();

            // 只有当前章节的所有图片都已完成时才结束该章节
            while (iterator.hasNext()) {
                Map.Entry<String, DownloadMangaChanger.DownSectionBean> next = iterator.next();

                // The check stops at the first entry whose key lacks the prefix, and the chapter
                // stays open.
                if (prefix != null && !next.getKey().startsWith(prefix)) {
                    return;
                }
                DownloadMangaChanger.DownSectionBean section = next.getValue();

                // Any section in state 7, or in any state other than 6, keeps the chapter open.
                if (7 == section.downloadState) {
                    return;
                }
                if (6 != section.downloadState) {
                    return;
                }
            }

            // Reached only when every checked section is in state 6: the chapter is marked 6, its
            // done count is set to the total, and it is saved as complete.
            DownloadMangaChanger.DownQueueBean queueBean = DownloadMangaChanger.getInstance().getCurrentDownload();

            if (queueBean != null) {
                queueBean.downloadState = 6;
                // doneSize is set to downloadSize, so the check below always takes the
                // markComplete branch.
                if (queueBean.doneSize != queueBean.downloadSize) {
                    queueBean.doneSize = queueBean.downloadSize;
                }
                if (queueBean.doneSize == queueBean.downloadSize) {
                    DownloadController.markComplete(queueBean.mangaId, queueBean.sectionId);
                } else if (queueBean.doneSize > queueBean.downloadSize) {
                    queueBean.doneSize = queueBean.downloadSize;
                    DownloadController.updateDoneCount(queueBean.mangaId, queueBean.sectionId, queueBean.downloadSize);
                }
                DownloadMangaChanger.getInstance().notifyChanged(queueBean);
            }

            // Redraws the progress bar, subject to the 500 ms throttle.
            updateNotificationProgress();

            DownloadLogger.debug("完成=======" + DownloadMangaChanger.getInstance().getCurrentKey());

            // Clearing current before polling lets pollNextDownload take the next queued chapter.
            DownloadMangaChanger.getInstance().clearCurrent();

            // Moves on to the next queued chapter, or stops the service when none is left.
            pollNextDownload();
        }
    }

    @NonNull
    public final MHRCallbackListener<DownUrlBean> createDownloadCallback(final int comicId, final int sectionId) {
        return new MHRCallbackListener<DownUrlBean>() {

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Code "50000" only shows the server message; "00002" also cancels the progress
                // notification and clears all downloads; "00001" shows and logs the message;
                // "ServerCodeException" fails this chapter through showFailure.
                if ("50000".equals(errorCode)) {
                    ToastUtils.showMessageToast(errorMessage);
                } else if ("00002".equals(errorCode)) {
                    if (null != notificationManager) {
                        notificationManager.cancel(R.string.app_name);
                    }

                    ToastUtils.showMessageToast(StringUtils.notNull(errorMessage));

                    DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).clearDownloads();

                    DownloadLogger.debug("00002========errorMessage:" + errorMessage);

                    showNotification(DownloadService.this, StringUtils.notNull(errorMessage), new Intent
                            (DownloadService.this, HomeActivity.class));
                } else if ("00001".equals(errorCode)) {
                    ToastUtils.showMessageToast(StringUtils.notNull(errorMessage));
                    DownloadLogger.debug("00001===" + errorMessage);
                } else if ("ServerCodeException".equals(errorCode)) {
                    showFailure(comicId, sectionId, StringUtils.notNull(errorMessage));
                    DownloadLogger.debug("ServerCodeException===" + errorMessage);
                } else {
                    DownloadLogger.debug("===errorCode:" + errorCode + "========errorMessage:" + errorMessage);
                    final String key = DownloadMangaChanger.buildKey(comicId, sectionId);

                    // Other codes retry the info request, but only while this chapter is still the
                    // current download.
                    if (StringUtils.isEquals(DownloadMangaChanger.getInstance().getCurrentKey(), key)) {
                        DownloadMangaChanger.DownQueueBean queueBean = DownloadMangaChanger.getInstance().getCurrentDownload();
                        if (queueBean != null && queueBean.mangaId == comicId && queueBean.sectionId == sectionId) {
                            // failureCount allows up to MAX_RETRY_COUNT repeat requests: with a
                            // cap of 3, the fourth failing response calls showFailure.
                            if (queueBean.failureCount < MAX_RETRY_COUNT) {
                                queueBean.failureCount++;
                                // A new callback is created, and it reads the updated failureCount
                                // from the same queue bean.
                                MHRApiClient.getSectionDownloadInfo(comicId, sectionId, createDownloadCallback(comicId, sectionId));
                            } else {
                                showFailure(comicId, sectionId, getString(R.string.str_download_failure));
                            }
                        }
                    }
                }
            }

            @Override
            public void onSuccess(DownUrlBean object) {
                // A null result is treated like a network failure: the chapter is dropped and the
                // queue moves on.
                if (null == object) {
                    showFailure(comicId, sectionId, getString(R.string.str_download_failure));
                    return;
                }
                ReadChapterBean chapter = object.getSectionItem();
                if (null != chapter) {
                    //判断是否有第三方的信息,有则启动ACG下载
                    String otherSectionUrl = chapter.getOtherSectionUrl();
                    // A non-empty otherSectionUrl also starts ACGDownloadService; the normal
                    // chapter download still goes ahead.
                    if (!StringUtils.isEmpty(otherSectionUrl)) {
                        ACGDownloadService.start(DownloadService.this, otherSectionUrl);
                    }
                    final String key = DownloadMangaChanger.buildKey(comicId, sectionId);
                    // The response is used only if its chapter is still current, so a response
                    // that arrives after a cancel or failure is ignored.
                    if (StringUtils.isEquals(key, DownloadMangaChanger.getInstance().getCurrentKey())) {
                        DownloadMangaChanger.DownQueueBean queueBean = DownloadMangaChanger.getInstance().getCurrentDownload();

                        if (queueBean != null) {
                            queueBean.downloadState = 4;
                            DownloadMangaChanger.getInstance().notifyChanged(queueBean);

                            // startMangaSection repeats the current-chapter check under the
                            // service lock before it clears and rebuilds the section state.
                            startMangaSection(comicId, sectionId, chapter);
                        }
                    }
                }

            }

            @Override
            public void onFailure(HttpException error) {
                showFailure(comicId, sectionId, getString(R.string.str_download_failure));
            }

            @Override
            public boolean onAsyncIsNetWork() {
                return false;
            }

            @Override
            public DownUrlBean onAsyncPreRequest() {
                // The saved config file is tried first, then the cache key. buildDownUrl returns
                // null for a missing, stale or unreadable file.
                String configPath = MangaLookup.getMangaConfigPath(comicId, sectionId);

                DownUrlBean downUrlBean = buildDownUrl(configPath);
                if (downUrlBean != null) {
                    return downUrlBean;
                }

                String cacheKey = MangaLookup.getCacheKey(comicId, sectionId);
                downUrlBean = buildDownUrl(cacheKey);
                if (downUrlBean != null) {
                    return downUrlBean;
                }

                // Null means there is no usable local copy of the section info.
                return null;
            }

            @Override
            public void onAsyncPreSuccess(DownUrlBean cache) {
                // Saves the result of the request so that later requests can load it through
                // onAsyncPreRequest.
                if (cache != null) {
                    ReadChapterBean downSectionItem = cache.getSectionItem();
                    if (downSectionItem != null) {
                        //检查SDCard权限
                        Uri latestUri = SharedPreferencesUtil.getLatestUri(ManhuarenApplication.getInstance());
                        // When a tree Uri is saved, isAllowedEleventh is true, the device is older
                        // than Android 11 and write permission is missing, a toast is shown and
                        // nothing is saved.
                        if (AppUtil.isAllowedEleventh() && latestUri != null && !AppUtilsKt.isAndroid11OrLater() &&
                                ContextCompat.checkSelfPermission(DownloadService.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Toasts need the main thread, so the message is posted there from
                            // this callback.
                            Observable.create(new Observable.
                                    OnSubscribe<String>() {
                                @Override
                                public void call(Subscriber<? super String> subscriber) {
                                    ToastUtils.showFailureToast(DownloadService.this, getString(R.string.str_sdcard_permission_verify), Toast.LENGTH_LONG);
                                }
                            }).subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe();
                            return;
                        }
                        DownloadLogger.debug(downSectionItem.toString());
                        // Saves the mdi data and the chapter object under the manga and section
                        // ids.
                        SaveObjectController.saveDownInfo(cache.getMdi());
                        SaveObjectController.saveReadChapterObject(downSectionItem, comicId, sectionId);
                    }
                }
            }
        };
    }

    /**
     * Handles "downloadAdd": the first chapter becomes current if none is, and the rest are
     * queued.
     */
    public final int handleDownloadAdd(Intent intent, int flags, int startId) {
        if (!checkStorageSpace()) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing mangaId extra gives -1, and a missing sectionId array gives null; both stop
        // the request before any notification is shown.
        int comicId = intent.getIntExtra("mangaId", -1);

        int[] sectionIdArr = intent.getIntArrayExtra("sectionId");
        if (sectionIdArr == null || comicId == -1) {
            return super.onStartCommand(intent, flags, startId);
        }

        // The progress notification is shown before the loop, so updateNotificationProgress has a
        // notification to change.
        showDownloadActivityNotification();

        for (int i = 0; i < sectionIdArr.length; i++) {
            int sectionId = sectionIdArr[i];

            DownloadMangaChanger.DownQueueBean queueBean = DownloadMangaChanger.getInstance().new DownQueueBean();
            queueBean.mangaId = comicId;
            queueBean.sectionId = sectionId;

            String key = DownloadMangaChanger.buildKey(comicId, sectionId);

            // Only the first chapter is started when nothing is current; once it is set, later ids
            // in the same request go to the queue.
            if (!DownloadMangaChanger.getInstance().hasCurrentDownload()) {
                queueBean.downloadState = 4;

                DownloadLogger.debug("下载===========" + comicId + "_" + sectionId);

                DownloadMangaChanger.getInstance().setCurrentDownload(queueBean);

                DownloadMangaChanger.getInstance().notifyChanged(queueBean);

                MHRApiClient.getSectionDownloadInfo(comicId, sectionId, createDownloadCallback(comicId, sectionId));
            } else {
                // Queued chapters get state 5 ("等待"). A chapter already queued or already current
                // is not added again, so repeated ids have no effect.
                queueBean.downloadState = 5;

                if (!DownloadMangaChanger.getInstance().containsQueue(key)) {
                    if (!StringUtils.isEquals(DownloadMangaChanger.getInstance().getCurrentKey(), key)) {
                        DownloadLogger.debug("添加===========" + comicId + "_" + sectionId);
                        DownloadMangaChanger.getInstance().putQueue(key, queueBean);
                    }
                }
            }
        }

        // Flags are passed as 0 here.
        return super.onStartCommand(intent, 0, startId);
    }

    /**
     * Handles "downloadAddBook": it checks storage and the bookId and bookSectionId extras, adds
     * all sections through addSections, then starts as many as there are free slots.
     */
    public final int handleDownloadAddBook(Intent intent, int flags, int startId) {
        if (!checkStorageSpace()) {
            return super.onStartCommand(intent, flags, startId);
        }
        int bookId = intent.getIntExtra("bookId", -1);

        long[] ArrayBookSectionId = intent.getLongArrayExtra("bookSectionId");
        if (ArrayBookSectionId == null || bookId == -1) {
            return super.onStartCommand(intent, flags, startId);
        }
        DownloadBookChanger.getInstance().addSections(bookId, ArrayBookSectionId);

        fillBookQueue();

        return super.onStartCommand(intent, 0, startId);
    }

    /**
     * 下载失败
     */
    public final void showFailure(int comicId, int sectionId, String msg) {
        // Drops the failed chapter: it cancels the progress notification, clears current, deletes
        // the chapter's sections, moves the queue on, and tells the user with a notification and a
        // toast.
        if (null != notificationManager) {
            notificationManager.cancel(R.string.app_name);
        }

        // clearCurrent must run before pollNextDownload, or the next chapter would not be taken.
        DownloadMangaChanger.getInstance().clearCurrent();

        DownloadServiceManager.getInstance(ManhuarenApplication.getInstance()).deleteSections(comicId, sectionId);

        pollNextDownload();
        showNotification(DownloadService.this, msg, new Intent
                (DownloadService.this, HomeActivity.class));

        ToastUtils.showMessageToast(msg);
    }

    /**
     * 构建下载信息
     */
    @Nullable
    public final DownUrlBean buildDownUrl(String cacheKey) {
        // Returns a DownUrlBean wrapping the saved chapter only when isFileFresh accepts the file
        // and loadChapterFile can read it; otherwise it returns null.
        if (!MangaLookup.isFileFresh(cacheKey)) {
            return null;
        }
        final ReadChapterBean chapterBean = MangaLookup.loadChapterFile(cacheKey);
        if (chapterBean == null) {
            return null;
        }

        DownUrlBean bean = new DownUrlBean();
        bean.setSectionItem(chapterBean);
        return bean;
    }

}
