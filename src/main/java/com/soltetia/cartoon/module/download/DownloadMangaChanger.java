package com.soltetia.cartoon.module.download;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/*****************
 * 漫画下载的changer，DownloadService 的内存状态：
 * 等待下载的章节队列、当前下载的章节、当前章节的图片任务及待开始的图片key
 * 状态改变时通知 DownloadMangaWatcher
 * SingleTon form
 **************/
public class DownloadMangaChanger extends Observable {

    public static DownloadMangaChanger instance;

    /**
     * 等待下载的章节，key 为 buildKey(mangaId, sectionId)；按加入顺序取出
     */
    public final Map<String, DownQueueBean> queues = Collections.synchronizedMap(new LinkedHashMap<String, DownQueueBean>());
    /**
     * 当前章节的图片任务，key 为 buildSectionKey(mangaId, sectionId, index)
     */
    public final ConcurrentHashMap<String, DownSectionBean> sections = new ConcurrentHashMap<>();
    /**
     * 等待空闲线程的图片key
     */
    public final ConcurrentLinkedQueue<String> keyQueue = new ConcurrentLinkedQueue<>();

    public DownQueueBean currentDownload;

    public static DownloadMangaChanger getInstance() {
        if (instance == null) {
            synchronized (DownloadMangaChanger.class) {
                if (instance == null) {
                    instance = new DownloadMangaChanger();
                }
            }
        }
        return instance;
    }

    /**
     * 章节key，例如 manga 12 的 section 345 为 "12_345"；图书章节的 long id 同样适用
     */
    public static String buildKey(int mangaId, long sectionId) {
        return mangaId + "_" + sectionId;
    }

    /**
     * 图片key：章节key加上固定6个字符，例如 "12_345-00007"。
     * DownloadService 去掉最后6个字符得到章节key，所以图片序号补足5位。
     */
    public static String buildSectionKey(int mangaId, int sectionId, int index) {
        return buildKey(mangaId, sectionId) + String.format(Locale.US, "-%05d", index);
    }

    // ---------------- 当前章节 ----------------

    public synchronized DownQueueBean getCurrentDownload() {
        return currentDownload;
    }

    public synchronized void setCurrentDownload(DownQueueBean downQueueBean) {
        currentDownload = downQueueBean;
    }

    public synchronized boolean hasCurrentDownload() {
        return currentDownload != null;
    }

    /**
     * null when no chapter is current.
     */
    public synchronized String getCurrentKey() {
        if (currentDownload == null) {
            return null;
        }
        return buildKey(currentDownload.mangaId, currentDownload.sectionId);
    }

    public synchronized void clearCurrent() {
        currentDownload = null;
    }

    // ---------------- 等待的章节 ----------------

    /**
     * The live map, in the order the chapters were added.
     */
    public Map<String, DownQueueBean> getQueues() {
        return queues;
    }

    public void putQueue(String key, DownQueueBean downQueueBean) {
        queues.put(key, downQueueBean);
    }

    public boolean containsQueue(String key) {
        return queues.containsKey(key);
    }

    /**
     * A null key removes nothing.
     */
    public void removeQueue(String key) {
        if (key != null) {
            queues.remove(key);
        }
    }

    // ---------------- 当前章节的图片 ----------------

    public Map<String, DownSectionBean> getSections() {
        return sections;
    }

    public DownSectionBean getSection(String key) {
        if (key == null) {
            return null;
        }
        return sections.get(key);
    }

    /**
     * Registers an image of the current chapter and queues its key, so a free download slot fetches it.
     */
    public void putSection(int mangaId, int sectionId, int index, DownSectionBean section) {
        String key = buildSectionKey(mangaId, sectionId, index);
        sections.put(key, section);
        if (!keyQueue.contains(key)) {
            keyQueue.offer(key);
        }
    }

    public void clearSections() {
        sections.clear();
    }

    public Queue<String> getKeyQueue() {
        return keyQueue;
    }

    public void enqueueKey(String key) {
        if (key != null) {
            keyQueue.offer(key);
        }
    }

    public boolean containsKey(String key) {
        return key != null && keyQueue.contains(key);
    }

    public boolean isKeyQueueEmpty() {
        return keyQueue.isEmpty();
    }

    public void clearKeyQueue() {
        keyQueue.clear();
    }

    // ---------------- 删除 ----------------

    /**
     * Removes the waiting chapters of this manga with these ids. The current chapter is left to
     * finish, so the service still moves on to the next one when it ends.
     */
    public void removeSections(int mangaId, int... sectionIds) {
        if (sectionIds == null) {
            return;
        }
        for (int sectionId : sectionIds) {
            queues.remove(buildKey(mangaId, sectionId));
        }
        notifyRemoved();
    }

    /**
     * Removes every waiting chapter of this manga; the current chapter is left to finish.
     */
    public void removeManga(int mangaId) {
        synchronized (queues) {
            Iterator<Map.Entry<String, DownQueueBean>> iterator = queues.entrySet().iterator();
            while (iterator.hasNext()) {
                DownQueueBean bean = iterator.next().getValue();
                if (bean != null && bean.mangaId == mangaId) {
                    iterator.remove();
                }
            }
        }
        notifyRemoved();
    }

    /**
     * 清空全部下载：等待的章节、当前章节及其图片任务
     */
    public void clearAll() {
        queues.clear();
        clearCurrent();
        sections.clear();
        keyQueue.clear();
        notifyRemoved();
    }

    // ---------------- 通知 ----------------

    /**
     * 通知观察者章节的下载状态或进度改变
     */
    public void notifyChanged(DownQueueBean downQueueBean) {
        setChanged();
        notifyObservers(downQueueBean);
    }

    /**
     * Watchers get null after a removal; the screens that delete update their own lists.
     */
    public void notifyRemoved() {
        setChanged();
        notifyObservers(null);
    }

    /**
     * 一个下载章节。downloadState: 4 下载中, 5 等待, 6 完成, 8 失败
     */
    public class DownQueueBean {
        public int mangaId;
        public int sectionId;
        public int downloadState;
        /** 章节图片总数 */
        public int downloadSize;
        /** 已完成的图片数 */
        public int doneSize;
        /** 下载信息请求的失败次数 */
        public int failureCount;
        public String mangaName;
        public String sectionName;
    }

    /**
     * 章节中的一张图片。下载地址为 imageUrls.get(failureCount) + mangaTitle + saveDir
     */
    public class DownSectionBean {
        public int mangaId;
        public int sectionId;
        public int downloadState;
        /** 图片在章节中的序号 */
        public int downloadSize;
        /** 章节图片总数 */
        public int doneSize;
        /** 当前使用的镜像序号 */
        public int failureCount;
        /** 下载出错的重试次数 */
        public int pageCount;
        /** 图片路径 */
        public String mangaTitle;
        /** 图片地址的查询串 */
        public String saveDir;
        /** 镜像的 host key，作为 referer */
        public String sectionTitle;
        /** 镜像地址 */
        public List<String> imageUrls;
    }
}
