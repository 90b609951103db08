/*
 * Holds the process-wide queue of book sections waiting to download and tells observers when a
 * section ends. Sections enter through addSections in state 5 and leave one at a time through
 * pollSection, which sets state 4; a finished section is passed to notifySection, and
 * removeSections touches only sections still queued. The path helpers give the cache directory
 * that a book's section files are written under.
 */
package com.soltetia.cartoon.module.download;

import android.content.Context;

import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.module.txtread.utils.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Observable;
import java.util.concurrent.ConcurrentLinkedQueue;

/*****************
 * 图书章节下载的changer：等待下载的章节队列与章节文件的位置，
 * 章节下载结束时通知 DownloadBookWatcher
 * SingleTon form
 **************/
public class DownloadBookChanger extends Observable {

    /**
     * Created lazily by getInstance; every caller that goes through it shares this one object.
     */
    public static DownloadBookChanger instance;

    public static final String BOOK_DIR_NAME = "book";

    /**
     * 等待下载的章节，按加入顺序取出
     */
    public final ConcurrentLinkedQueue<DownBookSection> sectionQueue = new ConcurrentLinkedQueue<>();

    public static DownloadBookChanger getInstance() {
        if (instance == null) {
            synchronized (DownloadBookChanger.class) {
                // The second null check inside the lock keeps two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new DownloadBookChanger();
                }
            }
        }
        return instance;
    }

    /**
     * Queues each section of the book with state 5; sections already waiting are not queued twice.
     */
    public synchronized void addSections(int bookId, long[] sectionIds) {
        if (sectionIds == null) {
            return;
        }
        for (long sectionId : sectionIds) {
            // Only the waiting queue is searched, so a section already taken by pollSection can be
            // queued again.
            if (findWaiting(bookId, sectionId) != null) {
                continue;
            }
            DownBookSection section = new DownBookSection();
            section.mangaId = bookId;
            section.sectionId = sectionId;
            section.downloadState = 5;
            sectionQueue.offer(section);
        }
    }

    public DownBookSection findWaiting(int bookId, long sectionId) {
        for (DownBookSection section : sectionQueue) {
            if (section.mangaId == bookId && section.sectionId == sectionId) {
                return section;
            }
        }
        return null;
    }

    /**
     * 取出下一个等待的章节并标记为下载中；没有时返回 null
     */
    public synchronized DownBookSection pollSection() {
        // poll takes the oldest entry, so sections download in the order they were added.
        DownBookSection section = sectionQueue.poll();
        if (section != null) {
            section.downloadState = 4;
        }
        return section;
    }

    /**
     * 移除等待中的章节；已开始的章节不受影响
     */
    public synchronized void removeSections(int bookId, long[] sectionIds) {
        if (sectionIds == null) {
            return;
        }
        Iterator<DownBookSection> iterator = sectionQueue.iterator();
        while (iterator.hasNext()) {
            DownBookSection section = iterator.next();
            if (section.mangaId != bookId) {
                continue;
            }
            for (long sectionId : sectionIds) {
                if (section.sectionId == sectionId) {
                    iterator.remove();
                    // The break keeps iterator.remove from running twice on one entry when
                    // sectionIds repeats an id, which would throw IllegalStateException.
                    break;
                }
            }
        }
    }

    /**
     * 通知观察者章节下载结束，downloadState 6 为成功，其余为失败
     */
    public void notifySection(DownBookSection section) {
        // Observable delivers only after setChanged, and notifyObservers clears the flag, so both
        // run on each call.
        setChanged();
        notifyObservers(section);
    }

    /**
     * 图书的下载目录，以分隔符结尾，例如 "<cache>/book/12/"
     */
    public String getBookDir(Context context, int bookId) {
        return FileUtils.getCacheDir(context).getAbsolutePath() + File.separator + BOOK_DIR_NAME
                + File.separator + bookId + File.separator;
    }

    /**
     * 章节下载内容保存的文件，例如 "<cache>/book/12/345"
     */
    public String getSectionDir(Context context, int bookId, long sectionId) {
        return getBookDir(context, bookId) + sectionId;
    }

    /**
     * 图书已下载文件的总字节数；目录不存在或读取失败时为 0
     */
    public long getBookFileSize(Context context, int bookId) {
        File bookDir = new File(getBookDir(context, bookId));
        // A missing directory returns 0 without asking FileUtil to size it.
        if (!bookDir.exists()) {
            return 0;
        }
        try {
            return FileUtil.getDirectorySize(bookDir);
        } catch (Exception e) {
            // A failure while sizing counts as nothing downloaded.
            return 0;
        }
    }

    /**
     * 一个图书章节的下载任务。mangaId 为图书id
     */
    public static class DownBookSection {
        public int mangaId;
        public long sectionId;
        public int downloadState;
    }
}
