/*
 * Static helpers that keep serialized reading objects as files through FileCacheController. Each
 * path is built from two ids under "/readCache/" or "/txtreadCache/" and ends in
 * ".down_mhr_config", and the same builder is used for saving and loading. The two comic-chapter
 * path builders return identical strings, so both read and both write methods for chapters reach
 * the same file.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.module.save.data.FileCacheController;

import java.io.Serializable;

/**
 * 本地文件帮助类
 */
public class SaveCacheController {
    public static ReadChapterBean getReadChapter(int mangaId, int id) {
        // The cast throws ClassCastException if the file holds an object of another type.
        return (ReadChapterBean) FileCacheController.readObject(getReadChapterPath(mangaId, id));
    }

    public static String getReadChapterPath(int mangaId, int id) {
        // For example, mangaId 12 and id 345 give "/readCache/12-345.down_mhr_config".
        return "/readCache/" + mangaId + "-" + id + ".down_mhr_config";
    }

    public static ReadChapterBean loadReadChapter(int mangaId, int chapterId) {
        return (ReadChapterBean) FileCacheController.readObject(getReadChapterFilePath(mangaId, chapterId));
    }

    /**
     * Builds the same string as getReadChapterPath, so loadReadChapter and saveReadChapterToConfig
     * share files with getReadChapter and saveReadChapter; changing only one builder would split
     * them.
     */
    public static String getReadChapterFilePath(int mangaId, int id) {
        return "/readCache/" + mangaId + "-" + id + ".down_mhr_config";
    }

    public static GetTxtReadBean getTxtRead(int bookId, long sectionId) {
        return (GetTxtReadBean) FileCacheController.readObject(getTxtReadPath(bookId, sectionId));
    }

    public static String getTxtReadPath(int bookId, long sectionId) {
        // sectionId is a long, so large ids are kept in full: bookId 7 with section 90000000000
        // gives "/txtreadCache/7-90000000000.down_mhr_config".
        return "/txtreadCache/" + bookId + "-" + sectionId + ".down_mhr_config";
    }

    public static String readCacheText(String key) {
        return FileCacheController.readText(key);
    }

    public static Serializable readCacheObject(String path) {
        return FileCacheController.readObject(path);
    }

    public static void saveReadChapter(ReadChapterBean bean, int mangaId, int id) {
        FileCacheController.writeObject(bean, getReadChapterPath(mangaId, id));
    }

    public static void saveCacheObject(Serializable bean, String path) {
        FileCacheController.writeObject(bean, path);
    }

    public static void saveReadChapterToConfig(ReadChapterBean readChapterBean, int mangaId, int chapterId) {
        FileCacheController.writeObject(readChapterBean, getReadChapterFilePath(mangaId, chapterId));
    }

    public static void moveCacheFile(String startPath, String endPath) {
        FileCacheController.writeText(startPath, endPath);
    }

    public static void saveTxtRead(GetTxtReadBean txtReadChapterBean, int bookId, long sectionId) {
        FileCacheController.writeObject(txtReadChapterBean, getTxtReadPath(bookId, sectionId));
    }
}
