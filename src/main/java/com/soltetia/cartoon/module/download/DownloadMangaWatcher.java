package com.soltetia.cartoon.module.download;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;
import java.util.Observer;

/*****************
 * 观察 DownloadMangaChanger 的watcher，界面继承本类，
 * 通过 DownloadServiceManager.addWatcher/removeWatcher 注册
 **************/
public abstract class DownloadMangaWatcher implements Observer {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The argument is a DownQueueBean, or null after a removal. Notifications from a download
     * thread are handed on on the main thread.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg != null && !(arg instanceof DownloadMangaChanger.DownQueueBean)) {
            return;
        }
        final DownloadMangaChanger.DownQueueBean downQueueBean = (DownloadMangaChanger.DownQueueBean) arg;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onDownloadChanged(downQueueBean);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onDownloadChanged(downQueueBean);
                }
            });
        }
    }

    /**
     * 章节的下载状态或进度改变（主线程）
     */
    public abstract void onDownloadChanged(DownloadMangaChanger.DownQueueBean downQueueBean);
}
