/*
 * Gives callers one entry point for single-file, mostly APK, downloads. Records and observers are
 * delegated to the MHRDownloadFileChanger singleton, while starting, pausing and installing are
 * requested from MHRDownloadService through start-service intents keyed by an actionDownload
 * extra. Local paths come from the shared base directory plus a name derived from an MD5 of the
 * URL, so the same URL and type map to the same path. startDownloadOfType creates the record
 * before the service is asked to fetch the file.
 */
package com.soltetia.cartoon.module.download;

import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.common.utils.MD5Util;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.services.MHRDownloadService;

import java.util.ArrayList;

/*****************
 * 下载文件的manager
 **************/
public class MHRDownloadFileManager {
    public static final String APK_TYPE = "apk";
    public static final String APK_DOWNLOADING_TYPE = "apk.downloading";
    public static MHRDownloadFileManager instance;
    public Context context;

    public static final String baseDir = AppConfig.APP_DIR;

    public static boolean enabled;

    public MHRDownloadFileManager(Context context) {
        this.context = context;
    }

    /**
     * The context given to the first call is kept; contexts passed on later calls are ignored.
     */
    public static MHRDownloadFileManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MHRDownloadFileManager.class) {
                if (instance == null) {
                    instance = new MHRDownloadFileManager(context);
                }
            }
        }
        return instance;
    }

    public static String buildFileName(String url, String downType) {
        // Example: a null URL yields an empty name, a null type yields only the MD5 hex of the
        // URL, and type "apk" yields that hex plus ".apk".
        if (url == null) {
            return "";
        } else if (downType == null) {
            return MD5Util.md5Utf8(url);
        } else {
            return MD5Util.md5Utf8(url) + "." + downType;
        }
    }

    public static void setEnabled(boolean enabled) {
        MHRDownloadFileManager.enabled = enabled;
    }

    public final MHRDownloadFileChanger.DownFileInfo createApkInfo(String id, String url) {
        return createDownloadInfo(id, url, APK_TYPE);
    }

    public final MHRDownloadFileChanger.DownFileInfo createDownloadInfo(String id, String url, String downType) {
        return MHRDownloadFileChanger.getInstance().createDownFileInfo(id, url, downType);
    }

    public void addWatcher(MHRDownloadFileWatcher watcher) {
        MHRDownloadFileChanger.getInstance().addObserver(watcher);
    }

    public MHRDownloadFileChanger.DownFileInfo getDownloadInfo(String id) {
        return MHRDownloadFileChanger.getInstance().getDownFileInfo(id);
    }

    public ArrayList<MHRDownloadFileChanger.DownFileInfo> getAllDownloadInfos() {
        return MHRDownloadFileChanger.getInstance().getAllDownFileInfos();
    }


    public String getApkPath(String apkUrl) {
        return getFilePath(apkUrl, APK_TYPE);
    }

    public String getFilePath(String url, String type) {
        // Uses the same formula as createDownFileInfo, so getApkPath(url) equals the downFile of a
        // record created with APK_TYPE for that URL.
        return baseDir + buildFileName(url, type);
    }

    public boolean hasDownloadInfo(String id) {
        return MHRDownloadFileChanger.getInstance().hasFileInfo(id);
    }

    public void publishAsyncInfo(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
        MHRDownloadFileChanger.getInstance().notifyAsyncInfo(downFileInfo);
    }

    public void publishInfo(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
        MHRDownloadFileChanger.getInstance().notifyInfo(downFileInfo);
    }

    public void publishDownloadId(String id) {
        MHRDownloadFileChanger.getInstance().notifyDownloadId(id);
    }

    /**
     * 暂停任务
     *
     */
    public void pauseDownload(String fileId) {
        // This only sends a pause intent; the service stops the task and drops the entry.
        Intent intent = new Intent(context,MHRDownloadService.class);
        intent.putExtra("actionDownload", "downloadPause");
        intent.putExtra("downloadId", fileId);
        context.startService(intent);
    }

    /**
     * 移除指定任务
     *
     */
    public void removeDownloadInfo(String id) {
        // Drops the record only and sends nothing to the service, so this call does not stop a
        // running task.
        MHRDownloadFileChanger.getInstance().removeFileInfo(id);
    }

    public void removeWatcher(MHRDownloadFileWatcher watcher) {
        MHRDownloadFileChanger.getInstance().deleteObserver(watcher);
    }

    public void startDownload(String downId, String downUrl) {
        startDownloadOfType(downId, downUrl, APK_TYPE);
    }

    public void startDownloadOfType(String downId, String downUrl, String downType) {
        // A null result means a record with this id already exists, so a second start for the same
        // id sends no intent.
        if (createDownloadInfo(downId, downUrl, downType) == null) {
            return;
        }
        Intent intent = new Intent(context,MHRDownloadService.class);
        intent.putExtra("actionDownload", "downloadAdd");
        // Only the id and URL are sent; the type affects only the local path already stored in the
        // record.
        intent.putExtra("downloadId", downId);
        intent.putExtra("downloadUrl", downUrl);
        context.startService(intent);
    }

    /**
     * 安装downFile
     *
     */
    public void installDownload(String downFile) {
        //安装apk
        Intent intent = new Intent(context,MHRDownloadService.class);
        intent.putExtra("actionDownload", "downloadInstall");
        // The service receives a local file path, such as a record's downFile, not a download id.
        intent.putExtra("downloadInstallPath", downFile);
        context.startService(intent);
    }
}
