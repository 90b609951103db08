/*
 * Copies files and folder trees, counts and sizes folder contents, builds the album path under the
 * public Pictures directory, and saves a Bitmap into the media store. saveBitmap is the entry
 * point for saving. It fills ContentValues with the name and MIME type. When isAndroid11OrLater
 * holds, it adds a relative path. Otherwise, after a write-permission request, it adds an absolute
 * DATA path inside the folder made by createAlbumDirectory. Both branches end in
 * saveBitmapToAlbum, which inserts a row and compresses the bitmap into that row's output stream.
 * The counting and sizing helpers recurse into subfolders and log failures instead of throwing.
 */
package com.soltetia.cartoon.common.utils

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.logError
import com.soltetia.cartoon.common.ext.logInfo
import com.soltetia.cartoon.common.ext.logWarn
import com.soltetia.cartoon.common.ext.showToastRes
import com.soltetia.cartoon.common.ext.showToastText
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Arrays

/**
 * Album subfolder name that getRelativeAlbumPath appends to the Pictures directory, so it appears
 * in both the relative and absolute album paths.
 */
const val albumFolder = "漫画人"
/**
 * Returns true only after the whole source has been written. A null path, a missing, non-file or
 * unreadable source, or any exception gives false, and exceptions are printed, not thrown.
 */
fun copyFile(oldPath: String?, newPath: String?): Boolean {
    if (oldPath != null && newPath != null) {
        try {
            val oldFile = File(oldPath)
            if (!oldFile.exists()) {
                "copyFile:  oldFile not exist.".logError()
                return false
            } else if (!oldFile.isFile) {
                "copyFile:  oldFile is not file.".logError()
                return false
            } else if (!oldFile.canRead()) {
                "copyFile:  oldFile cannot read.".logError()
                return false
            } else {
                val fileInputStream = FileInputStream(oldFile)
                val fileOutputStream = FileOutputStream(newPath)
                val buffer = ByteArray(1024)
                var byteRead: Int
                // read returns the number of bytes filled, up to 1024, or -1 at end of stream, and
                // only that many are written; a 2500-byte file goes out as 1024, 1024 and 452
                // bytes.
                while ((fileInputStream.read(buffer).also { byteRead = it }) != -1) {
                    fileOutputStream.write(buffer, 0, byteRead)
                }
                fileInputStream.close()
                fileOutputStream.flush()
                fileOutputStream.close()
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return false
}

/**
 * Creates newPath, then copies every readable file at any depth beneath oldPath. callback runs
 * once per copied file, not per folder. Null paths make it a no-op, and an exception is printed
 * and ends the copy.
 */
fun copyDirectory(
    oldPath: String?,
    newPath: String?,
    callback: () -> Unit = {},
) {
    if (oldPath != null && newPath != null) {
        try {
            "oldPath: $oldPath , newPath: $newPath".logInfo()
            val newDir = File(newPath)
            if (!newDir.exists()) {
                if (!newDir.mkdirs()) {
                    ("cannot create directory : " + newDir.name).logWarn()
                }
            }
            val oldFile = File(oldPath)
            val content = Arrays.toString(oldFile.list())
            "oldFile.list() : $content".logInfo()
            val files = oldFile.list()
            if (files != null) {
                for (file in files) {
                    val tempPath =
                        if (oldPath.endsWith(File.separator)) oldPath + file else oldPath + File.separator + file
                    val tempFile = File(tempPath)
                    "tempFile name: ${tempFile.name}, isDirectory: ${tempFile.isDirectory}, exists: ${tempFile.exists()}, isFile: ${tempFile.isFile}, canRead: ${tempFile.canRead()}".logInfo()
                    if (tempFile.isDirectory) {
                        "copy folder start , folder name: ${tempFile.name}".logInfo()
                        // The child target is newPath + file + separator, so every deeper call
                        // gets a target ending in a separator.
                        copyDirectory(tempFile.absolutePath, newPath + file + File.separator, callback)
                    } else if (tempFile.exists() && tempFile.isFile && tempFile.canRead()) {
                        // No separator is inserted here, so newPath must end with one for the file
                        // to land inside that folder.
                        val targetPath = newPath + tempFile.name
                        "copy file start , file name: ${tempFile.name} , targetPath: $targetPath".logInfo()
                        val fileInputStream = FileInputStream(tempFile)
                        val fileOutputStream = FileOutputStream(targetPath)
                        val buffer = ByteArray(1024)
                        var byteRead: Int
                        while ((fileInputStream.read(buffer).also { byteRead = it }) != -1) {
                            fileOutputStream.write(buffer, 0, byteRead)
                        }
                        fileInputStream.close()
                        fileOutputStream.flush()
                        fileOutputStream.close()
                        // Runs after each file is closed, for example three times for a tree
                        // holding three readable files at any depth.
                        callback()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * 创建文件夹
 *
 * @param   path 文件夹路径
 */
fun createFolder(path: String) {
    val folder = File(path)
    if (!folder.exists()) {
        // mkdir creates only the last path segment, so the parent must already exist; action is
        // false when creation fails.
        val action = folder.mkdir()
        "createFolder: $path, action: $action".logInfo()
    } else {
        "createFolder: $path exists".logInfo()
    }
}

/**
 * 漫画人文件夹的完整路径
 */
fun getAlbumPath(): String {
    // Gives the storage root, then Pictures, then albumFolder, joined by slashes.
    return "${getExternalStoragePath()}/${getRelativeAlbumPath()}"
}

/**
 * 拼接漫画人文件夹的相对路径
 */
fun getRelativeAlbumPath(): String {
    // Relative to the storage root, the form MediaStore's RELATIVE_PATH column takes; saveBitmap
    // stores it directly on the newer branch.
    return "${Environment.DIRECTORY_PICTURES}/$albumFolder"
}

/**
 * 文件夹子项目个数
 *
 * @param   file 文件夹
 * @return  文件夹及子目录中的文件数
 */
fun countFiles(file: File): Long {
    // Counts regular files at any depth and adds nothing for the folders themselves; a folder with
    // two files and a subfolder holding one file gives 3.
    var fileCount: Long = 0
    runCatching {
        val files = file.listFiles()
        // This return leaves countFiles itself with 0 and skips the log line below; a null listing
        // means the file is not a listable folder.
        if (files == null || files.isEmpty()) return 0L
        for (child in files) {
            fileCount += if (child.isDirectory) countFiles(child) else 1L
        }
    }.onFailure {
        it.message?.let { msg ->
            msg.logError()
        }
    }
    "Folder: ${file.name}, child count: $fileCount".logInfo()
    return fileCount
}

/**
 * 获取文件大小
 *
 * @param file 文件
 * @return  文件大小
 */
fun getFileSize(file: File): Long {
    // Anything that is not an existing, readable regular file gives 0 with a warning; use closes
    // the stream before the value is returned.
    if (file.exists() && file.isFile && file.canRead()) {
        // 当文件存在、是文件、可读的情况下，可以直接采用FileInputStream.available()
        FileInputStream(file).use { `is` ->
            return `is`.available().toLong()
        }
    } else {
        "文件不存在: ${file.absolutePath}".logWarn()
    }
    return 0
}

/**
 * 获取文件夹大小
 *
 * @param   file 文件夹
 * @return  文件夹大小
 */
fun getFolderSize(file: File): Long {
    // Sums getFileSize over files at any depth, so unreadable files add 0. As in countFiles, an
    // empty or unlistable folder returns 0 at once, and a failure returns the partial sum.
    var fileSize: Long = 0
    runCatching {
        val files = file.listFiles()
        if (files == null || files.isEmpty()) return 0L
        for (child in files) {
            fileSize += if (child.isDirectory) getFolderSize(child) else getFileSize(child)
        }
    }.onFailure {
        it.message?.let { msg ->
            msg.logError()
        }
    }
    return fileSize
}

/**
 * 获取外部文件路径
 */
fun getExternalStoragePath(): String = Environment.getExternalStorageDirectory().path

/**
 * 创建漫画人专辑目录
 *
 * @return 保存图片所在的完整绝对路径
 */
fun createAlbumDirectory(): String {
    // Builds the same string as getAlbumPath, creates only its last folder if absent, and returns
    // the path whether or not mkdir succeeded.
    val album = "${getExternalStoragePath()}/${getRelativeAlbumPath()}"
    createFolder(album)
    return album
}

/**
 * 将图片保存到漫画人相册目录
 *
 * @param context 上下文
 * @param bitmap 图片数据
 * @param format  图片保存格式
 * @param values  contentValues
 * @param path  图片保存路径
 */
fun saveBitmapToAlbum(context: FragmentActivity,
                      bitmap: Bitmap,
                      format: Bitmap.CompressFormat,
                      values: ContentValues,
                      path: String?) {
    // A null Uri or null output stream writes nothing yet raises no exception, so the success
    // branch below still runs.
    val tryOperation = runCatching<Unit> {
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values).also { uri ->
            "uri : ${uri}, path : ${path}".logInfo()
            uri?.let {
                context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                    bitmap.compress(format, 100, outputStream)
                }
            }
        }
    }
    tryOperation.onSuccess {
        "saveBitmapToAlbum success".logInfo()
        // path is either the relative album path or the absolute file path, depending on the
        // branch in saveBitmap, and fills the string resource's placeholder.
        showToastText(context.getString(R.string.save_image_success, path))
    }.onFailure {
        showToastText("保存出错了，请重新保存")
        it.message?.logError()
    }
}

/**
 * 判断是否可以读外部存储
 */
fun isExternalStorageReadable(): Boolean {
    val state: String = Environment.getExternalStorageState()
    // A read-only mount counts as readable here but not as writable in isExternalStorageWritable.
    return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
}

/**
 * Checks if external storage is available for read and write
 */
fun isExternalStorageWritable(): Boolean {
    val state: String = Environment.getExternalStorageState()
    return Environment.MEDIA_MOUNTED == state
}

/**
 * 保存图片到 漫画人 相册
 * @param context 上下文
 * @param bitmap 图片数据
 * @param displayName  文件名
 * @param mimeType  图片保mime类型
 * @param format  图片保存格式
 */
fun saveBitmap(context: FragmentActivity, bitmap: Bitmap, displayName: String, mimeType: String, format: Bitmap.CompressFormat) {
    val contentValues = ContentValues()
    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
    contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
    // This branch names the location relatively and asks for no permission; the other uses an
    // absolute DATA path, but only after WRITE_EXTERNAL_STORAGE is granted.
    if (isAndroid11OrLater()) {
        val album = getRelativeAlbumPath() // 拼接出保存图片的相对路径
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, album)
        saveBitmapToAlbum(context, bitmap, format, contentValues, album)
    } else {
        if (isExternalStorageWritable()) {
            // 文件读写权限
            val permissions = arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Saving happens only inside this callback and only when allGranted is true; a denial
            // just logs the lists and writes nothing.
            requestPermissions(context, permissions, permissions, message = "需要您同意存储权限，才能保存图片", callback = { allGranted, grantedList, deniedList ->
                "allGranted: $allGranted, grantedList: $grantedList, deniedList: $deniedList".logInfo()
                if (allGranted) {
                    // The album folder is created before its path goes into DATA, giving the album
                    // path plus /page1.jpg for a displayName of page1.jpg.
                    val path = "${createAlbumDirectory()}/$displayName"
                    contentValues.put(MediaStore.MediaColumns.DATA, path)
                    saveBitmapToAlbum(context, bitmap, format, contentValues, path)
                }
            })
        } else {
            // When storage is not mounted for writing, no permission is requested and only this
            // toast is shown.
            showToastRes(R.string.str_s_select_outside_tip)
        }
    }
}
