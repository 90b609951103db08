/*
 * Starts, pauses and reports game and APK downloads through a status-bar notification. Each entry
 * point fills a GameDownloadNotificationBean, usually after querying the download manager
 * singleton or the stored download records with status "4". Every path then reaches
 * postNotification, which picks the layout, texts and notification id from the bean's status.
 * DOWNLOADING and PAUSED are themselves notification ids, so each state owns one slot and showing
 * one cancels the other, while completion notices use random positive ids and can be dismissed.
 * Static fields hold a lazily created string map and the timestamps that throttle completion
 * notices.
 */
package com.soltetia.cartoon.common.factory;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.game.GameDownloadManageActivity;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.download.GameDownloadMangaChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 所有下载类领取代码
 */
public class GameDownloadFactory {
    /**
     * Stays null until getCache first runs; because the field is public, callers reading it
     * directly may see null.
     */
    public static HashMap<String, String> cache;

    public static HashMap<String, String> getCache() {
        if (cache == null) {
            cache = new HashMap<>();
        }
        return cache;
    }


    /**
     * Creates a new Random on each call; max must be positive or nextInt throws
     * IllegalArgumentException.
     */
    public static int randomBelow(int max) {
        return new Random().nextInt(max);
    }

    /**
     * The result lies in [min, max), so randomInRange(1, 9999) yields 1 to 9998; max must exceed
     * min.
     */
    public static int randomInRange(int min, int max) {
        return randomBelow(max - min) + min;
    }

    /**
     * Throttle state for notifyDownloadComplete, shared by all callers.
     */
    public static long currentTime;
    public static long lastNotifyTime;

    /**
     * 显示通知栏,按照下载完成进行提示
     *
     * @param context context
     * @param bean    bean
     */

    public static void notifyDownloadComplete(Context context, GameDownloadNotificationBean bean) {
        // A missing bean or a zero status gets a random positive id, so each completion gets its
        // own notification and never replaces the negative DOWNLOADING or PAUSED ones.
        if (bean == null) {
            bean = new GameDownloadNotificationBean();
            bean.setDownloadStatus(randomInRange(1, 9999));
            bean.setNotificationTitle(defaultTitle);
        } else {
            if (bean.getDownloadStatus() == 0) {
                bean.setDownloadStatus(randomInRange(1, 9999));
            } else {
                bean.setDownloadStatus(bean.getDownloadStatus());
            }
            // The title comes from the bean's content text, with defaultTitle as the fallback, and
            // must be read before the next line overwrites the content.
            bean.setNotificationTitle(StringUtils.orDefault(bean.getNotificationContent(), defaultTitle));
        }
        bean.setNotificationContent("已完成");
        currentTime = System.currentTimeMillis();
        // Posts only when more than 3000 ms have passed since the previous call, but
        // lastNotifyTime is updated on every call, including skipped ones. For calls at 0, 2000
        // and 4000 ms only the first is shown, because each later gap is 2000 ms. The initial
        // value of zero lets the very first call through.
        if (currentTime - lastNotifyTime > 3000) {
            showNotification(context, bean);
        }
        lastNotifyTime = System.currentTimeMillis();
    }

    /**
     * 暂停该游戏的下载并刷新通知
     *
     * @param context      context
     * @param gameDownload gameDownload
     */
    public static void removeGameDownload(Context context, GameDownloadBean gameDownload) {
        if (gameDownload == null) {
            return;
        }
        // Pauses the download keyed by game id, then rebuilds the notification from the stored
        // records.
        MHRDownloadFileManager.getInstance(context).pauseDownload(StringUtils.nullToEmpty(gameDownload.getGameId()));
        refreshGameNotification(context, gameDownload);
    }

    /**
     * 刷新下载通知
     *
     * @param downloadId downloadId
     */
    public static void refreshDownloadNotification(Context context, String downloadId) {
        // Passing null makes the state method build its own bean with the default title.
        refreshDownloadNotificationWithBean(context, downloadId, null);
    }


    public static void refreshDownloadNotificationWithBean(Context context, String downloadId, GameDownloadNotificationBean bean) {
        refreshDownloadNotificationState(context, downloadId, bean, false);
    }

    public static void refreshDownloadNotificationState(Context context, String downloadId, GameDownloadNotificationBean bean, boolean isPause) {
        // The download is paused on every refresh, whatever isPause says; isPause only chooses the
        // text shown when exactly one record is listed.
        MHRDownloadFileManager.getInstance(context).pauseDownload(downloadId);
        if (bean == null) {
            bean = new GameDownloadNotificationBean();
            bean.setNotificationTitle(defaultTitle);
        } else {
            bean.setNotificationTitle(StringUtils.orDefault(bean.getNotificationContent(), defaultTitle));
        }
        List<GameDownloadBean> allDownloadList = GameDownloadController.getDownloadsByStatus("4");
        // With no records of status "4", the record for downloadId is shown alone as paused. If
        // that record does not exist either, the count stays 0 and postNotification clears both
        // notifications.
        if (allDownloadList.size() == 0) {
            GameDownloadBean download = GameDownloadController.getDownloadById(StringUtils.nullToEmpty(downloadId));
            if (download != null) {
                allDownloadList.add(download);
                bean = new GameDownloadNotificationBean();
                bean.setNotificationTitle(StringUtils.orDefault(download.getGameName(), defaultTitle));
                bean.setDownloadStatus(DownloadNotificationStatus.PAUSED);
                bean.setNotificationContent("已暂停");
            }
        } else if (allDownloadList.size() == 1) {
            if (allDownloadList.get(0) != null) {
                bean = new GameDownloadNotificationBean();
                bean.setNotificationTitle(StringUtils.orDefault(allDownloadList.get(0).getGameName(), defaultTitle));
            }
            if (isPause) {
                bean.setDownloadStatus(DownloadNotificationStatus.PAUSED);
                bean.setNotificationContent("已暂停");
            } else {
                if (MHRDownloadFileManager.getInstance(context).hasDownloadInfo(StringUtils.nullToEmpty(downloadId))) {
                    bean.setDownloadStatus(DownloadNotificationStatus.DOWNLOADING);
                    bean.setNotificationContent("正在下载...");
                } else {
                    bean.setDownloadStatus(DownloadNotificationStatus.PAUSED);
                    bean.setNotificationContent("已暂停");
                }
            }
        }
        showNotificationWithCount(context, bean, allDownloadList.size());
    }

    /**
     * 显示通知栏
     *
     * @param context context
     * @param bean    bean
     */
    public static void showNotification(Context context, GameDownloadNotificationBean bean) {
        // Targets the download management screen and leaves postNotification to count the records
        // itself.
        showNotificationFor(context, bean, GameDownloadManageActivity.class);
    }


    public static void showNotificationWithCount(Context context, GameDownloadNotificationBean bean, int count) {
        postNotification(context, bean, GameDownloadManageActivity.class, count);
    }

    public static void showNotificationFor(Context context, GameDownloadNotificationBean bean, Class<?> cls) {
        // -1 tells postNotification to count the status "4" records itself.
        postNotification(context, bean, cls, -1);
    }

    public static void postNotification(Context context, GameDownloadNotificationBean bean, Class<?> cls, int count) {
        // Without a bean nothing is posted or cancelled.
        if (bean == null) {
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notification);
        int downloadStatus = bean.getDownloadStatus();
        // Notification channels exist only from Android O; creating the same channel id again
        // leaves an existing channel's importance as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(DOWNLOAD_CHANNEL_ID, defaultTitle, NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, DOWNLOAD_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notification)
                .setTicker(bean.getTickerContent());
        // Progress notices stay pinned and survive tapping; only the default branch below makes a
        // notice dismissable.
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(true);
        mBuilder.setShowWhen(false);
        if (count < 0) {
            count = GameDownloadController.getDownloadsByStatus("4").size();
        }
        //默认设置隐藏loading图标
        mRemoteViews.setViewVisibility(R.id.pb_loading_circle, View.INVISIBLE);
        // The status doubles as the notification id, so DOWNLOADING and PAUSED take each other's
        // place by cancelling the other id. The spinner shows only when there is at most one
        // download; several downloads get the count summary instead.
        switch (downloadStatus) {
            case DownloadNotificationStatus.DOWNLOADING:
                // 移除暂停通知
                mNotificationManager.cancel(DownloadNotificationStatus.PAUSED);
                if (count <= 1) {// 只有一个下载
                    mRemoteViews.setViewVisibility(R.id.pb_loading_circle, View.VISIBLE);
                    fillNotificationViews(context, bean, mRemoteViews, count);
                } else {
                    fillNotificationViews(context, bean, mRemoteViews, count);
                }
                break;
            case DownloadNotificationStatus.PAUSED://下载暂停
                // 移除下载中通知
                mNotificationManager.cancel(DownloadNotificationStatus.DOWNLOADING);
                fillNotificationViews(context, bean, mRemoteViews, count);
                break;
            // Any other status, such as a random completion id, posts a plain notice that uses the
            // bean's own texts, clears on tap and ignores the count.
            default:
                mBuilder.setAutoCancel(true);
                mBuilder.setOngoing(false);
                mRemoteViews.setTextViewText(R.id.notification_title, bean.getNotificationTitle());
                mRemoteViews.setTextViewText(R.id.notification_content, bean.getNotificationContent());
                break;
        }

        // A launcher-style MAIN intent aimed at cls that reuses the app's task when it already
        // exists; FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        Intent activityIntent = new Intent(Intent.ACTION_MAIN);
        activityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        activityIntent.setClass(context, cls);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = mBuilder.build();
        // The custom layout is attached to the built Notification directly rather than through the
        // builder.
        notification.contentView = mRemoteViews;
        notification.contentIntent = pendingIntent;
        // When the count is 0, both progress notices are cleared and nothing is posted, even for a
        // completion status whose computed record count is 0.
        if (count == 0) {
            // 没有下载任务时移除下载中、暂停通知
            mNotificationManager.cancel(DownloadNotificationStatus.DOWNLOADING);
            mNotificationManager.cancel(DownloadNotificationStatus.PAUSED);
        } else {
            // Reposting with the same status id updates the existing notification in place.
            mNotificationManager.notify(downloadStatus, notification);
        }
    }

    public static void fillNotificationViews(Context context, GameDownloadNotificationBean bean, RemoteViews views, int count) {
        // For example, a count of 3 sets the title to "3" followed by the str_g_downloading_task
        // text and ignores the bean's texts.
        if (count > 1) {
            views.setTextViewText(R.id.notification_title,
                    count + StringUtils.nullToEmpty(context.getResources().getString(R.string.str_g_downloading_task)));
            views.setTextViewText(R.id.notification_content,
                    StringUtils.nullToEmpty(context.getResources().getString(R.string.str_onclik_look)));
        } else {
            views.setTextViewText(R.id.notification_title, bean.getNotificationTitle());
            views.setTextViewText(R.id.notification_content, bean.getNotificationContent());
        }
    }


    public static final String defaultTitle = "下载任务";

    private static final String DOWNLOAD_CHANNEL_ID = "game_download";

    /**
     * The values are negative so they never collide with the positive random ids used by
     * completion notices.
     */
    public abstract static class DownloadNotificationStatus {
        public static final int DOWNLOADING = -11;
        public static final int PAUSED = -22;
    }

    public static void startApkDownload(Context context, String apkDownloadUrl, String apkTitle) {
        startDownloadTask(context, apkDownloadUrl, apkTitle, "apk", null);
    }

    public static void startApkDownloadWithBean(Context context, String apkDownloadUrl, String apkTitle, GameDownloadNotificationBean bean) {
        startDownloadTask(context, apkDownloadUrl, apkTitle, "apk", bean);
    }


    public static void startDownloadTask(Context context, String apkDownloadUrl, String apkTitle, String mhrTypeApk, GameDownloadNotificationBean bean) {
        // The download starts before the notification is posted, and that notification always
        // shows DOWNLOADING.
        MHRDownloadFileManager.getInstance(context).startDownloadOfType(apkDownloadUrl, apkTitle, mhrTypeApk);
        if (bean == null) {
            bean = new GameDownloadNotificationBean();
            bean.setTickerContent("下载");
            bean.setNotificationTitle(defaultTitle);
        } else {
            // The ticker and title both read the caller's content text, so they must be set before
            // the content is replaced with the downloading text below.
            bean.setTickerContent("下载" + StringUtils.nullToEmpty(bean.getNotificationContent()));
            bean.setNotificationTitle(StringUtils.orDefault(bean.getNotificationContent(), defaultTitle));
        }
        bean.setDownloadStatus(DownloadNotificationStatus.DOWNLOADING);
        bean.setNotificationContent("正在下载...");
        showNotification(context, bean);
    }

    public static void refreshGameNotification(Context context, GameDownloadBean gameDownload) {
        refreshGameNotificationState(context, gameDownload, false);
    }

    /**
     * toNextDownload only matters when no record has status "4"; in that case, if the display list
     * holds more than 2 entries, the entry at index 1 is reported instead of gameDownload.
     */
    public static void refreshGameNotificationState(Context context, GameDownloadBean gameDownload, boolean toNextDownload) {
        if (gameDownload == null) {
            return;
        }
        GameDownloadNotificationBean bean = new GameDownloadNotificationBean();
        List<GameDownloadBean> allDownloadList = GameDownloadController.getDownloadsByStatus("4");
        // When the list is empty, the found record or display entry is added so the count becomes
        // 1. If the display list has 2 entries or fewer, nothing is added, the count stays 0 and
        // postNotification only clears notifications.
        if (allDownloadList.size() == 0) {
            GameDownloadBean download = GameDownloadController.getDownloadById(StringUtils.nullToEmpty(gameDownload.getGameId()));
            if (download != null) {
                if (GameDownloadMangaChanger.getInstance().getDisplayList().size() > 2 && toNextDownload) {
                    download = GameDownloadMangaChanger.getInstance().getDisplayList().get(1);
                    allDownloadList.add(download);
                } else if (GameDownloadMangaChanger.getInstance().getDisplayList().size() > 2) {
                    allDownloadList.add(download);
                }
                bean.setDownloadStatus(DownloadNotificationStatus.PAUSED);
                bean.setNotificationTitle(StringUtils.orDefault(download.getGameName(), defaultTitle));
                bean.setNotificationContent("已暂停");
            }
        } else {
            // A single record replaces gameDownload with a copy of its id and name, so the
            // notification describes that record rather than the argument.
            if (allDownloadList.size() == 1) {
                if (allDownloadList.get(0) != null) {
                    gameDownload = new GameDownloadBean();
                    gameDownload.setGameId(StringUtils.nullToEmpty(allDownloadList.get(0).getGameId()));
                    gameDownload.setGameName(StringUtils.nullToEmpty(allDownloadList.get(0).getGameName()));
                }
            }
            // The state is DOWNLOADING when the manager still has info for the id and PAUSED
            // otherwise; with several records, the count summary replaces this title.
            if (MHRDownloadFileManager.getInstance(context).hasDownloadInfo(StringUtils.nullToEmpty(gameDownload.getGameId()))) {
                bean.setDownloadStatus(DownloadNotificationStatus.DOWNLOADING);
                bean.setNotificationTitle(StringUtils.orDefault(gameDownload.getGameName(), defaultTitle));
                bean.setNotificationContent("正在下载...");
            } else {
                bean.setDownloadStatus(DownloadNotificationStatus.PAUSED);
                bean.setNotificationTitle(StringUtils.orDefault(gameDownload.getGameName(), defaultTitle));
                bean.setNotificationContent("已暂停");
            }
        }
        postNotification(context, bean, GameDownloadManageActivity.class, allDownloadList.size());
    }

}
