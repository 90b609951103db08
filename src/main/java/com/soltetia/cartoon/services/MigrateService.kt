/*
 * Runs a migration of downloaded manga as a foreground service. onCreate registers the
 * notification channel and posts the foreground notification. onStartCommand then copies the
 * directory named by KEY_PATH into AppConfig.DOWNLOAD_PATH on a background thread. Each copied
 * file is counted against KEY_SIZE, and the resulting percentage goes both to the
 * page_migrate_dialog event bus and to the notification. After copying, offline manga is synced to
 * the destination's parent directory, the migrating flag is cleared and the service stops itself;
 * onDestroy removes the notification and reports the migration as finished.
 */
package com.soltetia.cartoon.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat

import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.HomeActivity
import com.soltetia.cartoon.common.ext.logMessage
import com.soltetia.cartoon.common.ext.logStep
import com.soltetia.cartoon.common.utils.copyDirectory
import com.soltetia.cartoon.common.utils.onMigrationFinished
import com.soltetia.cartoon.common.utils.setMigrating
import com.soltetia.cartoon.config.AppConfig
import com.soltetia.cartoon.module.manga.MangaFile
import com.jeremyliao.liveeventbus.LiveEventBus

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

/**
 * 数据迁移服务
 */

class MigrateService : Service() {

    /**
     * Null until the first updateProgress call, and that null is what makes the first call start
     * the foreground notification instead of updating it.
     */
    var notificationBuilder: NotificationCompat.Builder? = null
    val channelId = "migrate_service"
    val channelName = "漫画迁移"
    /**
     * Lazy, so it is built with the service context on first use, which happens in onCreate.
     */
    private val notificationManager: NotificationManagerCompat by lazy { createNotificationManager(this) }

    private fun startForegroundNotification() {
        val intent = Intent(this, HomeActivity::class.java)
        // Tapping the notification opens HomeActivity; FLAG_IMMUTABLE is required for
        // PendingIntents on recent Android versions.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle("数据迁移")
            .setProgress(100, 0, false)
            .setContentText("迁移中，请不要关闭应用")
            .setSilent(true)
            .setOngoing(true)
            .setSmallIcon(R.mipmap.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
            .setContentIntent(pendingIntent)

        notificationBuilder?.build()?.let {
            // The data-sync foreground type is passed only on Android 10 and above, where service
            // types exist; older versions get 0.
            ServiceCompat.startForeground(this, NOTIFICATION_ID, it,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0)
        }
    }

    override fun onCreate() {
        super.onCreate()

        logMessage("MigrateService onCreate executed")

        // 如果是 Android 8.0 及以上，先创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before updateProgress below posts the first notification on
            // this channelId.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // The value is ignored here: the builder is still null, so this call only starts the
        // foreground notification at 0%.
        updateProgress(0)
    }

    private fun updateProgress(progress: Int) {
        if (notificationBuilder == null) {
            logMessage("create notification")
            startForegroundNotification()
            return
        }

        logMessage("notify notification, progress: $progress")

        // The builder is updated even when notifications are disabled, so a later notify shows the
        // latest value.
        notificationBuilder?.setProgress(100, progress, false)

        if (!notificationManager.areNotificationsEnabled()) {
            return
        }
        notificationBuilder?.build()?.let {
            notificationManager.notify(NOTIFICATION_ID, it)
        }
    }

    /**
     * Counts copy callbacks; it lives on the service instance and is not reset between start
     * commands.
     */
    private var migratedCount = 0L

    override fun onDestroy() {
        notificationManager.cancel(NOTIFICATION_ID)

        // Runs on every destroy, including the one that follows the worker thread's stopSelf, and
        // always passes true.
        onMigrationFinished(true)

        logMessage("MigrateService onDestroy executed")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        logMessage("MigrateService onStartCommand executed")

        val path = intent?.getStringExtra(KEY_PATH)
        // A null intent yields size 0, so the thread below skips copying and only toggles the
        // migrating flag before stopping.
        val size = intent?.getLongExtra(KEY_SIZE, 0) ?: 0

        // The copy runs off the main thread; onStartCommand returns at once while the service
        // stays in the foreground until stopSelf.
        thread(block = {
            setMigrating(true)
            logStep("---迁移数据---start---")
            val now = System.nanoTime()
            if (size > 0) {
                val destPath = AppConfig.DOWNLOAD_PATH
                copyDirectory(path, destPath, callback = {
                    reportFileMigrated(size)
                })
                // Drops the last path segment, e.g. /storage/app/download becomes /storage/app,
                // and that value goes to the offline sync.
                val updateDownloadPath = destPath!!.substring(0, destPath.lastIndexOf(File.separatorChar))
                MangaFile.syncOfflineManga(updateDownloadPath)
                logMessage("---更新已下载数据的下载目录值---updatePath: $updateDownloadPath")
            }

            val duration = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - now)
            logStep("---迁移数据---end---duration: ${duration} ms , ${duration / 1000} s")
            setMigrating(false)
            stopSelf()
        })

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun reportFileMigrated(size: Long) {
        val count = ++migratedCount
        // The float percentage is truncated to Int, so 3 of 12 files gives 0.25 * 100 = 25, and 1
        // of 3 gives 33.
        val progress = ((count * 1.0F / size) * 100).toInt()
        logMessage("Has migrated file count : $count, totalCount: $size, progress : $progress")
        // Posted once per copied file from the copy thread, just before the notification is
        // updated with the same value.
        LiveEventBus.get<Int>("page_migrate_dialog").post(progress)
        updateProgress(progress)
    }

    companion object {
        const val KEY_PATH = "key_path"
        const val KEY_SIZE = "key_size"
        const val NOTIFICATION_ID = 1

        /**
         * Takes the service itself as context and is used only by the lazy notificationManager.
         */
        private fun createNotificationManager(context: MigrateService) =
            NotificationManagerCompat.from(context)
    }
}
