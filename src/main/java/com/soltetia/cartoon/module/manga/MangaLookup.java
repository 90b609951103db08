/*
 * Builds file names and paths for downloaded chapters and hands loading and caching to the save
 * controllers. The layout is <base>/<mangaId>/<sectionId>/, holding ".<id>.mhr_down_config",
 * ".<id>.down_mhr_config" and "<id>.down_cache" configs plus page files "<imageId>.cartoon" or
 * ".<imageId>.mhr". The base comes from OfflineMangaController's section path and falls back to
 * SD_CARD_CARTOON_DIR/download/ when that path is empty. A section id of -1 addresses manga-level
 * files directly inside the manga folder.
 */
package com.soltetia.cartoon.module.manga;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CartoonDownloadBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveObjectController;

import java.io.File;

public class MangaLookup {
    public static final int TEN_MINUTES_MS = 10 * 60 * 1000;
    /**
     * Held in an int; 86,400,000 ms fits well within the int range.
     */
    public static final int ONE_DAY_MS = 24 * 60 * 60 * 1000;

    public static String getMhrConfigName(int mangaSectionId) {
        return "." + mangaSectionId + ".down_mhr_config";
    }

    public static String getMhrConfigName(String mangaId) {
        return "." + mangaId + ".down_mhr_config";
    }

    public static String getDownCacheName(int mangaSectionId) {
        return mangaSectionId + ".down_cache";
    }

    public static boolean isCacheExpired(int mangaId, int mangaSectionId) {
        // The cache key is prefixed with AppConfig.EMPTY_TEXT and checked against a one-day
        // window, and FileUtil.isCacheValid's result is returned unchanged.
        return FileUtil.isCacheValid(AppConfig.EMPTY_TEXT + getCacheKey(mangaId, mangaSectionId), ONE_DAY_MS);
    }

    public static void saveChapterCache(ReadChapterBean chapter, int mangaId, int mangaSectionId) {
        SaveCacheController.saveReadChapter(chapter, mangaId, mangaSectionId);
    }

    public static boolean isCacheFresh(int mangaId, int mangaSectionId) {
        // Checks the ".down_mhr_config" path under the resolved base directory against a
        // ten-minute window.
        return isFileFresh(getMangaConfigPath(mangaId, mangaSectionId));
    }

    public static boolean isFileFresh(String filePath) {
        return FileUtil.isCacheValid(filePath, TEN_MINUTES_MS);
    }

    public static boolean fileExists(String filePath) {
        // Only a regular file counts, so a directory at filePath gives false.
        return FileUtil.isRegularFile(filePath);
    }

    /**
     * Tries the down config, then the legacy config, then the download cache. Returns false, with
     * a toast, only when none loads and AppConfig.DEFAULT_VERSION is -1; otherwise it returns
     * true.
     */
    public static boolean checkChapterAvailable(int mangaId, int mangaSectionId) {
        String basePath = getBaseDirectory(mangaId, mangaSectionId);
        ReadChapterBean chapter = null;
        String filePath = getMangaDownConfigPath(basePath, mangaId, mangaSectionId);
        if (fileExists(filePath)) {
            chapter = loadChapterBean(filePath);
        }
        if (chapter == null) {
            filePath = getMangaConfigPath(basePath, mangaId, mangaSectionId);
            if (fileExists(filePath)) {
                chapter = loadChapterFile(filePath);
            }
        }
        if (chapter == null) {
            filePath = getCacheFilePath(basePath, mangaId, mangaSectionId);
            if (fileExists(filePath)) {
                CartoonDownloadBean downloadBean = loadDownloadBean(filePath);
                if (downloadBean != null) {
                    chapter = downloadBean.toReadChapterBean();
                }
            }
        }
        if (chapter == null && AppConfig.DEFAULT_VERSION == -1) {
            ToastUtils.showTypedToast(ManhuarenApplication.getInstance(), ManhuarenApplication.getInstance().getString(R.string.str_s_manga_no), ToastUtils.ToastPersonType.NONE);
            return false;
        }
        return true;
    }

    public static String getDownConfigPath(String basePath, String sectionName) {
        return basePath + getMhrDownConfigName(sectionName);
    }

    public static String getDownConfigPathByName(String basePath, String configName) {
        // Builds the ".<name>.down_mhr_config" path; basePath must already end with a separator.
        return basePath + getMhrConfigName(configName);
    }

    public static String getMangaConfigPath(int mangaId, int mangaSectionId) {
        String basePath = getBaseDirectory(mangaId, mangaSectionId);
        return getMangaConfigPath(basePath, mangaId, mangaSectionId);
    }

    /**
     * Manga 7, section 9 and base "/s/download/" give "/s/download/7/9/.9.down_mhr_config". With
     * section -1 the result is "/s/download/7/.7.down_mhr_config".
     */
    public static String getMangaConfigPath(String basePath, int mangaId, int mangaSectionId) {
        if (StringUtils.isEmpty(basePath)) {
            basePath = AppConfig.SD_CARD_CARTOON_DIR + "download" + File.separator;
        }
        String pathname;
        if (mangaSectionId == -1) {
            pathname = basePath + mangaId + File.separator + getMhrConfigName(mangaId);
        } else {
            pathname = basePath + mangaId + File.separator + mangaSectionId + File.separator + getMhrConfigName(mangaSectionId);
        }
        return pathname;
    }

    public static String getMangaDownConfigPath(int mangaId, int mangaSectionId) {
        String basePath = getBaseDirectory(mangaId, mangaSectionId);
        return getMangaDownConfigPath(basePath, mangaId, mangaSectionId);
    }

    /**
     * Works like the other getMangaDownConfigPath but with the ".mhr_down_config" suffix; manga 7,
     * section 9 gives "<base>7/9/.9.mhr_down_config".
     */
    public static String getMangaDownConfigPath(String basePath, int mangaId, int mangaSectionId) {
        if (StringUtils.isEmpty(basePath)) {
            basePath = AppConfig.SD_CARD_CARTOON_DIR + "download" + File.separator;
        }
        String pathname;
        if (mangaSectionId == -1) {
            pathname = basePath + mangaId + File.separator + getMhrDownConfigName(mangaId);
        } else {
            pathname = basePath + mangaId + File.separator + mangaSectionId + File.separator + getMhrDownConfigName(mangaSectionId);
        }
        return pathname;
    }

    public static String getBaseDirectory(int mangaId, int mangaSectionId) {
        // appendSeparator turns a null section path into "", so a null or empty path both fall
        // back to the default download directory.
        String basePath = appendSeparator(OfflineMangaController.getSectionPath(mangaId, mangaSectionId));
        return StringUtils.isEmpty(basePath) ? AppConfig.SD_CARD_CARTOON_DIR + "download" + File.separator : basePath;
    }

    public static String buildIdDirPath(String basePath, int mangaId) {
        // Uses a literal "/" on both sides, so "/a" and 3 give "/a/3/", and a base that already
        // ends with "/" gives "//".
        return basePath + "/" + mangaId + "/";
    }

    public static String getMhrFileName(int mangaId, int mangaSectionId, int mangaSectionImageId) {
        // Page files of this kind have a leading dot; 7, 9 and 12 give "7/9/.12.mhr". The name is
        // relative, so the base must end with a separator.
        return mangaId + File.separator + mangaSectionId + File.separator + "." + mangaSectionImageId + ".mhr";
    }

    public static String getMhrFilePath(int mangaId, int mangaSectionId, int mangaSectionImageId) {
        String basePath = getBaseDirectory(mangaId, mangaSectionId);
        return buildMhrFilePath(basePath, mangaId, mangaSectionId, mangaSectionImageId);
    }

    public static String buildMhrFilePath(String basePath, int mangaId, int mangaSectionId, int mangaSectionImageId) {
        return basePath + getMhrFileName(mangaId, mangaSectionId, mangaSectionImageId);
    }

    public static String getCacheFilePath(int mangaId, int mangaSectionId) {
        String basePath = getBaseDirectory(mangaId, mangaSectionId);
        return getCacheFilePath(basePath, mangaId, mangaSectionId);
    }

    /**
     * Manga 7, section 9 gives "<base>7/9/9.down_cache". With section -1 the name uses the manga
     * id: "<base>7/7.down_cache".
     */
    public static String getCacheFilePath(String basePath, int mangaId, int mangaSectionId) {
        if (StringUtils.isEmpty(basePath)) {
            basePath = AppConfig.SD_CARD_CARTOON_DIR + "download" + File.separator;
        }
        String pathname;
        if (mangaSectionId == -1) {
            pathname = basePath + mangaId + File.separator + getDownCacheName(mangaId);
        } else {
            pathname = basePath + mangaId + File.separator + mangaSectionId + File.separator + getDownCacheName(mangaSectionId);
        }
        return pathname;
    }

    public static ReadChapterBean loadChapterFile(String filePath) {
        return SaveObjectController.getReadChapterByKey(filePath);
    }

    public static CartoonDownloadBean loadDownloadBean(String filePath) {
        return SaveObjectController.getCartoonDownload(filePath);
    }

    public static ReadChapterBean loadChapterBean(String filePath) {
        return SaveObjectController.getReadChapterFromDocumentKey(filePath);
    }

    public static ReadChapterBean loadCachedChapter(int mangaId, int mangaSectionId) {
        return SaveCacheController.getReadChapter(mangaId, mangaSectionId);
    }

    public static String getCacheKey(int mangaId, int mangaSectionId) {
        return SaveCacheController.getReadChapterPath(mangaId, mangaSectionId);
    }

    public static String getMhrDownConfigName(String mangaSectionId) {
        return "." + mangaSectionId + ".mhr_down_config";
    }

    public static String getCartoonFileName(int mangaId, int mangaSectionId, int mangaSectionImageId) {
        // Unlike the ".mhr" pages these names have no leading dot; 7, 9 and 12 give
        // "7/9/12.cartoon".
        String fileName = mangaId + File.separator + mangaSectionId + File.separator + mangaSectionImageId + ".cartoon";
        return fileName;
    }

    public static String buildCartoonFilePath(String basePath, int mangaId, int mangaSectionId, int mangaSectionImageId) {
        String fileName = basePath + getCartoonFileName(mangaId, mangaSectionId, mangaSectionImageId);
        return fileName;
    }

    /**
     * Separators are stripped so the name stays one path component. For example, 5 and "A/B" give
     * "<APP_DIR>/readBeforehandCache/5-AB.mhr". mangaName must not be null.
     */
    public static String getExportPath(int mangaId, String mangaName) {
        String saveName = mangaName.replace(File.separator, "");
        return AppConfig.APP_DIR + AppConfig.PRELOAD_CACHE_DIR + File.separator + mangaId + "-" + saveName + ".mhr";
    }

    public static String getMhrDownConfigName(int mangaId) {
        return "." + mangaId + ".mhr_down_config";
    }

    /**
     * Maps null to "", "a" to "a/" and leaves "a/" unchanged.
     */
    public static String appendSeparator(String path) {
        if (path == null) {
            return "";
        }
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        return path;
    }

    public static boolean mhrFileExists(int mangaId, int mangaSectionId, int mangaSectionImageId) {
        String thumbsName = getMhrFilePath(mangaId, mangaSectionId, mangaSectionImageId);
        File thumbsFile = new File(thumbsName);
        // exists() is also true for a directory at that path.
        return thumbsFile.exists();
    }
}
