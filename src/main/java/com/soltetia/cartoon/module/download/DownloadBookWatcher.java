package com.soltetia.cartoon.module.download;

import java.util.Observable;
import java.util.Observer;

/*****************
 * 观察 DownloadBookChanger 的watcher，界面继承本类，
 * 通过 DownloadBookChanger.addObserver/deleteObserver 注册
 **************/
public abstract class DownloadBookWatcher implements Observer {

    /**
     * DownloadService notifies on the main thread; other payloads are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof DownloadBookChanger.DownBookSection) {
            onSectionChanged((DownloadBookChanger.DownBookSection) arg);
        }
    }

    /**
     * 章节下载结束
     */
    public abstract void onSectionChanged(DownloadBookChanger.DownBookSection downBookSection);
}
