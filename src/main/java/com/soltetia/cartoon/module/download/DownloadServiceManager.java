/*
 * Turns manga chapter and book download requests into start-service intents for DownloadService,
 * and applies pause and delete actions directly through DownloadController and the shared
 * DownloadMangaChanger observable. Manga add and detection requests are refused with a toast while
 * data migration runs. The chapter download, pause and delete paths also pass a TouchUtil click
 * gate first. The static path builders nest files as baseDir/mangaId/sectionId/pageId.cartoon.
 * Watchers register on the DownloadMangaChanger singleton, so they see changes caused by any
 * caller.
 */
package com.soltetia.cartoon.module.download;

import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.DataMigrationKt;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.TouchUtil;
import com.soltetia.cartoon.module.save.DownloadController;
import com.soltetia.cartoon.services.DownloadService;

import java.io.File;

/*****************
 * 本类作为DownloadService的调度方式和监听者添加方式的实现
 **************/
public class DownloadServiceManager{
    public Context context;
    public static DownloadServiceManager instance;

    /**
     * The context given on the first call is kept for the life of the singleton; contexts passed
     * on later calls are ignored.
     */
    public static DownloadServiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadServiceManager.class) {
                if (instance == null) {
                    instance = new DownloadServiceManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 添加下载任务
     * mangaId:漫画Id sectionId章节Id
     * 若需要同时添加多个小节，传入多个sectionId
     *
     */
    public boolean addDownload(int mangaId, int... sectionId){
        // Only an explicit null array is rejected here; calling with no section ids passes an
        // empty array and still starts the service.
        if(sectionId == null){
            return false;
        }

        if (DataMigrationKt.isMigrating()) {
            ToastUtils.showToastById(R.string.data_is_migrating);
            return false;
        }

        // The actionDownload extra names the operation; the section ids travel as a single int
        // array extra.
        Intent intent = new Intent(context,DownloadService.class);
        intent.putExtra("actionDownload", "downloadAdd");
        intent.putExtra("mangaId", mangaId);
        intent.putExtra("sectionId", sectionId);
        context.startService(intent);
        return true;
    }

    public void addWatcher(DownloadMangaWatcher watcher){
        DownloadMangaChanger.getInstance().addObserver(watcher);
    }


    /**
     * Example: baseDir "/data/app" and mangaId 12 give "/data/app/12/", with a trailing separator
     * so callers can append names directly.
     */
    public static String buildMangaDir(String baseDir ,int mangaId){
        return baseDir + File.separatorChar
                + mangaId + File.separatorChar;
    }

    /**
     * Example: baseDir "/data/app", manga 12, section 34 and page 5 give
     * "/data/app/12/34/5.cartoon".
     */
    public static String buildSectionFilePath(String baseDir, int mangaId, int sectionId, int pageId) {
        return buildSectionDir(baseDir, mangaId, sectionId) + pageId + ".cartoon";
    }

    public static String buildSectionDir(String baseDir ,int mangaId, int sectionId){
        return buildMangaDir(baseDir ,mangaId) + sectionId + File.separatorChar;
    }

    /**
     *
     * 向下载服务发送检测指令
     */
    public void startDetection(){
        if (DataMigrationKt.isMigrating()) {
            ToastUtils.showToastById(R.string.data_is_migrating);
            return;
        }
        Intent intent = new Intent(context,DownloadService.class);
        intent.putExtra("actionDownload", "downloadDetection");
        context.startService(intent);
    }

    public DownloadServiceManager(Context context) {
        this.context = context;
    }

    public boolean downloadManga(int mangaId) {
        // A null array from DownloadController.getSectionIds makes downloadSections return false
        // without starting anything.
        return downloadSections(mangaId, DownloadController.getSectionIds(mangaId));
    }

    public boolean downloadSections(int mangaId, int... sectionIds) {
        if (sectionIds == null) {
            return false;
        }

        // The click gate runs before the migration check, so a throttled call returns false
        // silently, with no toast.
        if (TouchUtil.isClickAllowed()) {
            if (DataMigrationKt.isMigrating()) {
                ToastUtils.showToastById(R.string.data_is_migrating);
                return false;
            }
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("actionDownload", "downloadAdd");
            intent.putExtra("mangaId", mangaId);
            intent.putExtra("sectionId", sectionIds);
            context.startService(intent);
            return true;
        }
        return false;
    }

    /**
     * 添加书籍章节的下载任务
     * @param id  ：书籍id
     * @param sectionId：书籍章节id，可多个
     */
    public boolean downloadBook(int id, long... sectionId) {
        // Unlike the manga paths, book downloads skip both the click gate and the migration check,
        // and carry long section ids under their own extra keys.
        if (sectionId == null) {
            return false;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("actionDownload", "downloadAddBook");
        intent.putExtra("bookId", id);
        intent.putExtra("bookSectionId", sectionId);
        context.startService(intent);

        return true;
    }

    public boolean deleteSections(int mangaId, int... sectionIds) {
        if (TouchUtil.isClickAllowed()) {
            // Stored records are deleted through DownloadController before the in-memory changer
            // drops the sections.
            DownloadController.deleteSections(mangaId, sectionIds);
            DownloadMangaChanger.getInstance().removeSections(mangaId, sectionIds);
            return true;
        }
        return false;
    }

    public void clearDownloads() {
        // No click gate here: the changer's in-memory state is cleared before the stored downloads
        // are deleted.
        DownloadMangaChanger.getInstance().clearAll();
        DownloadController.deleteAll();
    }

    /**
     * Pauses the manga's downloads: its waiting chapters leave the queue and its unfinished
     * records become paused. Downloaded files stay; the current chapter is left to finish.
     */
    public boolean pauseManga(int mangaId) {
        if (TouchUtil.isClickAllowed()) {
            DownloadController.pauseManga(mangaId);
            // Pause and delete both drop the whole manga from the changer; only the
            // DownloadController call differs.
            DownloadMangaChanger.getInstance().removeManga(mangaId);
            return true;
        }
        return false;
    }

    public boolean deleteManga(int mangaId) {
        if (TouchUtil.isClickAllowed()) {
            DownloadController.deleteManga(mangaId);
            DownloadMangaChanger.getInstance().removeManga(mangaId);
            return true;
        }
        return false;
    }

    public void removeWatcher(DownloadMangaWatcher watcher){
        DownloadMangaChanger.getInstance().deleteObserver(watcher);
    }
}
