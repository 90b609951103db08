package com.soltetia.cartoon.module.download;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/*****************
 * 下载文件的watcher，观察 MHRDownloadFileChanger 并分发回调
 * 界面继承本类，通过 MHRDownloadFileManager.addWatcher/removeWatcher 注册
 **************/
public abstract class MHRDownloadFileWatcher implements Observer {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The changer sends three payloads: a Map tagged "async" from a download thread, whose
     * DownFileInfo is handed on on the main thread; a DownFileInfo sent from the main thread; and a
     * String, the package name of an apk that was installed. Other payloads are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) arg;
            Object info = map.get(MHRDownloadFileChanger.DOWN_FILE_INFO_KEY);
            if (!(info instanceof MHRDownloadFileChanger.DownFileInfo)) {
                return;
            }
            final MHRDownloadFileChanger.DownFileInfo downFileInfo = (MHRDownloadFileChanger.DownFileInfo) info;
            if (MHRDownloadFileChanger.ASYNC_VALUE.equals(map.get(MHRDownloadFileChanger.SOURCE_KEY))
                    && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDownloadChanged(downFileInfo);
                    }
                });
            } else {
                onDownloadChanged(downFileInfo);
            }
        } else if (arg instanceof MHRDownloadFileChanger.DownFileInfo) {
            onDownloadChanged((MHRDownloadFileChanger.DownFileInfo) arg);
        } else if (arg instanceof String) {
            onApkInstalled((String) arg);
        }
    }

    /**
     * 下载进度或状态改变（主线程）
     */
    public abstract void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo);

    /**
     * 安装完成，参数为安装的包名
     */
    public abstract void onApkInstalled(String packageName);
}
