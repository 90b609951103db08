/*
 * Keeps game download tasks in three working lists (downloading, waiting, overflow) plus a display
 * list for a list view, with GameDownloadController as the persistent store. enqueue tags a task
 * "4" or "5" depending on whether the waiting list already holds three entries, and always
 * persists it. buildDisplayList reloads the working lists from the store and lays them out around
 * two marker beans. The lists are static fields shared through the singleton, and every method
 * that changes them is synchronized on the instance.
 */
package com.soltetia.cartoon.module.download;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏下载任务的changer，维护各下载列表及用于展示的列表
 * SingleTon form
 */

public class GameDownloadMangaChanger {

    public static volatile GameDownloadMangaChanger instance;
    public int maxConcurrent = 3;
    /**
     * Static, so each construction replaces all four lists for every holder of the old references.
     */
    public static List<GameDownloadBean> downloadingList,waitingList,overflowList,displayList;

    /**
     * 初始化各列表
     */
    public GameDownloadMangaChanger(){
        downloadingList = new ArrayList<>();
        waitingList = new ArrayList<>();
        overflowList = new ArrayList<>();
        displayList = new ArrayList<>();
    }

    public static GameDownloadMangaChanger getInstance() {
        if (instance == null) {
            synchronized (GameDownloadMangaChanger.class) {
                if (instance == null) {
                    instance = new GameDownloadMangaChanger();
                }
            }
        }
        return instance;
    }

    public synchronized void clearPending() {
        if (StringUtils.isListEmpty(downloadingList)) return;
        downloadingList.clear();
    }

    public synchronized void enqueue(GameDownloadBean downloadBean) {
        if (downloadBean == null) return;
        GameDownloadBean gameBean = GameDownloadController.getDownloadById(downloadBean.getGameId());
        // Threshold of three: with three or more waiting tasks the new one is tagged "5" and goes
        // to overflow, otherwise it is tagged "4" and goes to waiting.
        if (waitingList.size()>=3){
            downloadBean.setApkIsInstalled("5");
        }else {
            downloadBean.setApkIsInstalled("4");
        }
        // Only tasks with no stored record are added to an in-memory list, at the front; known
        // tasks are just re-tagged and saved.
        if (gameBean == null) {
            if (waitingList.size()>=3){
                overflowList.add(0, downloadBean);
            }else {
                waitingList.add(0, downloadBean);
            }
        }
        GameDownloadController.updateDownload(downloadBean);
    }

    public synchronized void addDownloading(GameDownloadBean downloadBean) {
        if (downloadBean == null) return;
        downloadingList.add(0, downloadBean);
    }

    public List<GameDownloadBean> getDownloading() {
        // Locks only the read of the field; the caller receives the shared live list, not a copy.
        synchronized (downloadingList) {
            return downloadingList;
        }
    }

    public List<GameDownloadBean> getDisplayList() {
        return displayList;
    }

    public List<GameDownloadBean> getOverflowList() {
        synchronized (overflowList) {
            return overflowList;
        }
    }

    public List<GameDownloadBean> getWaitingList() {
        synchronized (waitingList) {
            return waitingList;
        }
    }

    public synchronized List<GameDownloadBean> buildDisplayList() {
        // All four lists are emptied first, so the emptiness checks below hold and the queue lists
        // and downloading list are reloaded from the store on each call.
        downloadingList.clear();
        waitingList.clear();
        overflowList.clear();
        displayList.clear();

        GameDownloadBean download1 = new GameDownloadBean();
        download1.setType("0");
        GameDownloadBean download2 = new GameDownloadBean();
        download2.setType("100");

        if (StringUtils.isListEmpty(waitingList)){
            // waitingList and overflowList are replaced by the lists the controller returns rather
            // than refilled.
            waitingList = GameDownloadController.getDownloadsByStatus("4");
            overflowList = GameDownloadController.getUnfinishedDownloads();
        }

        for (GameDownloadBean downloadBean : waitingList) {
            downloadBean.setType("2");
            displayList.add(downloadBean);
        }
        for (GameDownloadBean downloadBean : overflowList) {
            downloadBean.setType("2");
            displayList.add(downloadBean);
        }
        // Example: 2 waiting, 1 overflow and 3 downloading give header "0" at index 0 and queued
        // items at 1 to 3; after the insert below, marker "100" sits at 4 and the downloading
        // items at 5 to 7.
        displayList.add(0, download1);

        if (StringUtils.isListEmpty(downloadingList)){
            List<GameDownloadBean> list = GameDownloadController.getDownloadsByStatus("0");
            if (!StringUtils.isListEmpty(list)){
                for (GameDownloadBean bean : list){
                    // A stored record is skipped when the bean is null, has an empty game id, or
                    // getIsInstalledNoteClean returns true.
                    if (bean != null && !StringUtils.isEmpty(bean.getGameId()) && !bean.getIsInstalledNoteClean()){
                        downloadingList.add(bean);
                    }
                }
            }
        }
        for (GameDownloadBean downloadBean : downloadingList) {
            downloadBean.setType("2");
            displayList.add(downloadBean);
        }

        int index = waitingList.size() + overflowList.size() + 1;
        displayList.add(index, download2);
        return displayList;
    }

    public synchronized void removeFromQueue(GameDownloadBean downloadBean) {
        if (downloadBean == null || downloadBean.getGameId() == null) return;
        // The task's own tag picks the list to search: "5" searches overflow and any other value
        // searches waiting; matches compare game ids as strings.
        if(downloadBean.getApkIsInstalled().equals("5")){
            if (!StringUtils.isListEmpty(overflowList)) {
                for (int i = 0; i < overflowList.size(); i++) {
                    GameDownloadBean tempBean = overflowList.get(i);
                    if (tempBean != null && downloadBean.getGameId().equals(StringUtils.toSafeString(tempBean.getGameId()))) {
                        overflowList.remove(i);
                    }
                }
            }else{
                return;
            }
        }else{
            for (int i = 0; i < waitingList.size(); i++) {
                if (!StringUtils.isListEmpty(waitingList)) {
                    GameDownloadBean tempBean = waitingList.get(i);
                    if (tempBean != null && downloadBean.getGameId().equals(StringUtils.toSafeString(tempBean.getGameId()))) {
                        waitingList.remove(i);
                    }
                }else{
                    return;
                }
            }
        }
    }

    public synchronized void removeFromDownloading(GameDownloadBean downloadBean) {
        if (downloadBean == null || downloadBean.getGameId() == null) return;
        // Only beans tagged "0" are looked up in the downloading list; any other tag leaves it
        // unchanged.
        if (downloadBean.getApkIsInstalled().equals("0")){
            if (!StringUtils.isListEmpty(downloadingList)) {
                for (int i = 0; i < downloadingList.size(); i++) {
                    GameDownloadBean tempBean = downloadingList.get(i);
                    if (tempBean != null && downloadBean.getGameId().equals(StringUtils.toSafeString(tempBean.getGameId()))) {
                        downloadingList.remove(i);
                    }
                }
            }
        }
    }

    /**
     * 保存一个下载任务进数据库中
     *
     */
    public synchronized  void saveGame(GameDownloadBean downloadBean){
        if (downloadBean == null) return;
        // Writes to the store only; the in-memory lists are not touched.
        GameDownloadController.updateDownload(downloadBean);
    }
}
