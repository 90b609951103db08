/*
 * Keeps novel section content in a shared 20-entry LruCache and in one cache file per section,
 * both under the same key. cacheSection writes to both. hasCachedSection loads a file hit into
 * memory, and getCachedSection reads memory only, so it finds a file-only section only after
 * hasCachedSection has run.
 */
package com.soltetia.cartoon.module.txtread.manager;

import android.util.LruCache;

import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;

/**
 * 小说章节内容的缓存：内存中保留最近的章节，同时写入 SaveCacheController 的文件缓存，
 * 内存中没有时从文件缓存读回。按用户分开存放：一个用户买到的章节不会交给另一个用户
 */
public class BookLookUpManger {

    public static final int MAX_SECTIONS = 20;

    /**
     * LruCache counts each entry as one by default, so the 21st section evicts the least recently
     * used one from memory while its file remains.
     */
    public static final LruCache<String, GetTxtReadBean> sections = new LruCache<>(MAX_SECTIONS);

    public static String buildKey(int bookId, long bookSectionId) {
        // Example: user id 42, book 7, section 1003 gives "42-7-1003", which filePath turns into
        // "/txtreadCache/42-7-1003.down_mhr_config".
        return UserInfoController.getUserIdOrAnonymous() + "-" + bookId + "-" + bookSectionId;
    }

    static String filePath(String key) {
        return "/txtreadCache/" + key + ".down_mhr_config";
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
        GetTxtReadBean saved = (GetTxtReadBean) SaveCacheController.readCacheObject(filePath(key));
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
        // LruCache throws on a null value, so a null bean is dropped before either cache is
        // touched.
        if (bean == null) {
            return;
        }
        String key = buildKey(bookId, bookSectionId);
        sections.put(key, bean);
        SaveCacheController.saveCacheObject(bean, filePath(key));
    }
}
