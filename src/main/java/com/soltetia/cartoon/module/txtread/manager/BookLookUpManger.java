package com.soltetia.cartoon.module.txtread.manager;

import android.util.LruCache;

import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.module.save.SaveCacheController;

/**
 * 小说章节内容的缓存：内存中保留最近的章节，同时写入 SaveCacheController 的文件缓存，
 * 内存中没有时从文件缓存读回
 */
public class BookLookUpManger {

    public static final int MAX_SECTIONS = 20;

    public static final LruCache<String, GetTxtReadBean> sections = new LruCache<>(MAX_SECTIONS);

    public static String buildKey(int bookId, long bookSectionId) {
        return bookId + "-" + bookSectionId;
    }

    /**
     * A section found only in the file cache is brought into memory here, so getCachedSection
     * then returns it.
     */
    public static boolean hasCachedSection(int bookId, long bookSectionId) {
        String key = buildKey(bookId, bookSectionId);
        if (sections.get(key) != null) {
            return true;
        }
        GetTxtReadBean saved = SaveCacheController.getTxtRead(bookId, bookSectionId);
        if (saved == null) {
            return false;
        }
        sections.put(key, saved);
        return true;
    }

    public static GetTxtReadBean getCachedSection(int bookId, long bookSectionId) {
        return sections.get(buildKey(bookId, bookSectionId));
    }

    public static void cacheSection(GetTxtReadBean bean, int bookId, long bookSectionId) {
        if (bean == null) {
            return;
        }
        sections.put(buildKey(bookId, bookSectionId), bean);
        SaveCacheController.saveTxtRead(bean, bookId, bookSectionId);
    }
}
