/*
 * Works out how many files a data migration must move. It reads the saved download directory
 * setting and falls back to a default folder under external storage when none is saved. The chosen
 * path is kept in oldDownloadPath, and the count of files under it is posted through
 * migrateFileCount. oldDownloadPath is set inside the launched block, so it should only be read
 * once a count has arrived.
 */
package com.soltetia.cartoon.viewmodel

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.common.ext.logD
import com.soltetia.cartoon.common.ext.launch
import com.soltetia.cartoon.common.utils.countFiles
import com.soltetia.cartoon.module.save.SavePropertiesController
import java.io.File

class DataMigrateVM: BaseViewModel() {
    var oldDownloadPath = ""
    val migrateFileCount = MutableLiveData<Long>()

    fun computeMigrateFileCount() {
        launch({
            val path = SavePropertiesController.readString("download_path_config")
            // An empty saved string means the user never chose a directory; the default path built
            // here ends with a separator, while a saved path is used exactly as stored.
            oldDownloadPath = if (path.isEmpty()) {
                StringBuilder(Environment.getExternalStorageDirectory().path)
                    .append(File.separatorChar)
                    .append("manhuaren")
                    .append(File.separatorChar)
                    .append("download")
                    .append(File.separatorChar).toString()
                        .also {
                            logD("---迁移数据---默认的漫画下载存储目录：$it")
                        }
            } else {
                path.also {
                    logD("---迁移数据---用户设置的漫画下载存储目录：$it")
                }
            }
            val totalMigrateCount = countFiles(File(oldDownloadPath))
            logD("Need migrate file total count : $totalMigrateCount")
            migrateFileCount.postValue(totalMigrateCount)
        })
    }
}
