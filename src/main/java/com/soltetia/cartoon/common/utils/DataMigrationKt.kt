@file:JvmName("DataMigrationKt")

package com.soltetia.cartoon.common.utils

import android.app.Activity
import android.os.Environment

import androidx.fragment.app.FragmentActivity

import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.common.ext.logInfo
import com.soltetia.cartoon.common.ext.showToastText
import com.soltetia.cartoon.common.manager.showDataMigrateDialog
import com.soltetia.cartoon.config.AppConfig
import com.soltetia.cartoon.module.save.SaveSharedPerencesController

import java.io.File

/**
 * Once this preference is true, the migration dialog is never offered again.
 */
const val migrateDataKey = "migrate_data"

/**
 * Volatile, so a write from one thread is seen by readers on other threads.
 */
@JvmField
@Volatile
var migrating = false

fun isMigrating() = migrating

fun Activity?.migrateDataIfNeeded() {
    if (!isAndroid11OrLater()) return

    // With legacy storage still granted, the old paths stay usable and nothing is migrated.
    if (Environment.isExternalStorageLegacy()) {
        logInfo("Environment is external storage legacy")
        return
    }

    if (SaveSharedPerencesController.readBoolean(migrateDataKey)) {
        logInfo("data has been migrated")
        return
    }

    val rootPath = "${AppConfig.APP_DIR}download${File.separatorChar}"
    // The download path moves to the cache root even when no dialog can be shown.
    if (AppConfig.DOWNLOAD_PATH != rootPath) AppConfig.DOWNLOAD_PATH = rootPath
    logDebug("download path : ${AppConfig.DOWNLOAD_PATH}")

    (this as? FragmentActivity)?.apply {
        showDataMigrateDialog(supportFragmentManager)
    }
}

fun onMigrationFinished(isNotice: Boolean) {
    // The done flag is stored whether or not the toast is shown.
    SaveSharedPerencesController.putBooleanSetting(migrateDataKey, true)
    if (isNotice) {
        showToastText("数据迁移完成")
    }
}

fun setMigrating(isMigrating: Boolean) {
    migrating = isMigrating
}
