/*
 * Manages downloaded manga chapters through OfflineMangaModel, and every call to that model in
 * this class passes type 0. Deleting one manga, a list or one section each has a synchronous form
 * and an Async form. The Async form moves the work to an RxJava io thread only when it is called
 * on the main thread. Section lists, from SectionController or from a detail entity, are wrapped
 * as GetSectionsEntity and merged with stored download progress in applyMangaState.
 * getOfflineDetails first refreshes the stored sort data from the cached section lists, then reads
 * the details.
 */
package com.soltetia.cartoon.module.save;

import android.os.Looper;
import android.util.SparseIntArray;

import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.OfflineDetailBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.GetSectionsEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.manga.MangaDocumentFile;
import com.soltetia.cartoon.module.save.db.model.OfflineMangaModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class OfflineMangaController {

    public static void resetAllManga() {
        // resetAllManga and resetMangaState pass the same leading 3 and differ only in whether a
        // manga id narrows the update.
        OfflineMangaModel.updateStateByType(3, 0);
    }

    public static void resetMangaState(int mangaId) {
        OfflineMangaModel.updateStateByManga(3, mangaId, 0);
    }

    public static void setMangaState(int mangaId, int state) {
        // The caller's state is passed after the same leading 3 used by the reset methods.
        OfflineMangaModel.updateStateBySection(3, mangaId, state, 0);
    }

    public static void updateSectionState(int mangaId, int sectionId, int totalCount, int curCount) {
        OfflineMangaModel.updateSectionCount(mangaId, sectionId, totalCount, curCount, 0);
    }

    public static void saveSectionEntity(int mangaId, String sectionId, String sectionName, int total, MangaSectionEntity sectionEntity) {
        OfflineMangaModel.insertOrUpdateSection(mangaId, sectionId, sectionName, total, sectionEntity, 0);
    }

    public static void saveSectionList(int mangaId, String sectionId, String sectionName, int total, List<MangaSectionEntity> sections) {
        // Batch form of saveSectionEntity, passing a list of section entities in one model call.
        OfflineMangaModel.saveSectionsBatch(mangaId, sectionId, sectionName, total, sections, 0);
    }

    public static void updateMangaPath(int mangaId, int sectionId, String comicName) {
        OfflineMangaModel.updateLocalUrl(mangaId, sectionId, comicName, 0);
    }

    /**
     * 保存漫画
     */
    public static void saveMangaDetails(ArrayList<MangaDetailBean> mangaDetails) {
        OfflineMangaModel.updateMangaInfo(mangaDetails, 0);
    }

    public static void saveMangaBeans(ArrayList<MangaDetailBean> mangaBeans) {
        OfflineMangaModel.updateMangaCovers(mangaBeans, 0);
    }

    /**
     * Plain wrapper over deleteMangaDownload; the Async variants call these wrappers from their
     * background task.
     */
    public static void deleteOfflineManga(int mangaId) {
        deleteMangaDownload(mangaId);
    }

    public static void deleteOfflineMangaList(ArrayList<Integer> mangaIds) {
        deleteMangaDownloads(mangaIds);
    }

    public static void deleteMangaSection(int mangaId, int sectionId) {
        deleteSectionDownload(mangaId, sectionId);
    }

    /**
     * 删除单部漫画
     */
    public static void deleteOfflineMangaAsync(final int mangaId) {
        // On the main thread the delete is queued on Schedulers.io() and this method returns at
        // once. On any other thread it runs inline and returns after the delete.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    deleteOfflineManga(mangaId);
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        } else {
            deleteMangaDownload(mangaId);
        }
    }

    public static void deleteOfflineMangaListAsync(final ArrayList<Integer> mangaIds) {
        // A null or empty list returns before any thread choice is made, so nothing is scheduled.
        if (StringUtils.isNullOrEmpty(mangaIds))
            return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    deleteOfflineMangaList(mangaIds);
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        } else {
            deleteMangaDownloads(mangaIds);
        }
    }

    /**
     * 只删除某个话的文件
     */
    public static void deleteMangaSectionAsync(final int mangaId, final int sectionId) {
        // Same thread rule as deleteOfflineMangaAsync, applied to one section's folder and entry.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    deleteMangaSection(mangaId, sectionId);
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        } else {
            deleteSectionDownload(mangaId, sectionId);
        }
    }


    public static void deleteMangaDownload(int mangaId) {
        // The paths are read before the model entries for this manga are deleted, so the folders
        // can still be found.
        ArrayList<String> paths = getMangaPaths(mangaId);
        MangaDocumentFile.deleteMangaFolders(paths, mangaId);
        OfflineMangaModel.deleteMangaEntries(mangaId, 0);
    }

    public static void deleteMangaDownloads(ArrayList<Integer> mangaIds) {
        // The list must be non-null; each manga is deleted in turn, folders first and then
        // entries.
        for (int mangaId : mangaIds) {
            deleteMangaDownload(mangaId);
        }
    }

    public static void deleteSectionDownload(int mangaId, int sectionId) {
        // The section's stored path is read first, then the chapter folder at that path is
        // removed, then the section's entry is deleted.
        String sectionPath = getSectionPath(mangaId, sectionId);
        MangaDocumentFile.deleteChapterFolder(sectionPath, mangaId, sectionId);
        OfflineMangaModel.deleteSectionEntry(mangaId, sectionId, 0);
    }

    public static boolean isSectionOffline(int mangaId, int sectionId) {
        return OfflineMangaModel.isSectionDownloaded(mangaId, sectionId, 0);
    }

    /**
     * 获取图片存储的路径
     */
    public static ArrayList<String> getMangaPaths(int mangaId) {
        return OfflineMangaModel.getLocalUrls(mangaId, 0);
    }


    public static int getSectionState(int bookId, int sectionId) {
        // The result comes from the model's getNextSectionId for this book and section.
        return OfflineMangaModel.getNextSectionId(bookId, sectionId, 0);
    }

    public static int getSectionCount(int bookId, int sectionId) {
        // The result comes from the model's getPreviousSectionId for this book and section.
        return OfflineMangaModel.getPreviousSectionId(bookId, sectionId, 0);
    }

    public static String getSectionPath(int mangaId, int sectionId) {
        return OfflineMangaModel.getSectionLocalUrl(mangaId, sectionId, 0);
    }

    public static GetSectionsEntity loadSectionsEntity(int mangaId) {
        GetSectionsEntity sections = null;
        // When no sections bean is cached for the manga, null is returned and no offline rows are
        // read.
        GetSectionsBean sectionsBean = SectionController.loadSectionsBean(mangaId);
        if (sectionsBean != null) {
            sections = new GetSectionsEntity(sectionsBean);
            applyMangaState(sections, mangaId);
        }
        return sections;
    }

    public static GetSectionsEntity createSectionsEntity(int mangaId, GetSectionsBean sectionsBean) {
        GetSectionsEntity sections = null;
        // Same as loadSectionsEntity, but the bean comes from the caller.
        if (sectionsBean != null) {
            sections = new GetSectionsEntity(sectionsBean);
            applyMangaState(sections, mangaId);
        }
        return sections;
    }

    public static void fillSectionsFromDetail(int mangaId, GetDetailEntity detailEntity) {
        if (detailEntity != null) {
            // The detail's words, rolls and episode lists are placed in a temporary entity so
            // applyMangaState can update their sections; the entity is not returned.
            GetSectionsEntity sections = new GetSectionsEntity();
            sections.setMangaWords(detailEntity.getMangaWords());
            sections.setMangaRolls(detailEntity.getMangaRolls());
            sections.setMangaEpisode(detailEntity.getMangaEpisode());
            applyMangaState(sections, mangaId);
        }
    }

    public static void applyMangaState(GetSectionsEntity sectionsEntity, int mangaId) {
        // Each stored row updates at most one section, the first with an equal id, copying its
        // current count, count and offline state. Null or empty lists are skipped. For example, a
        // row for section 12 found in rolls updates that roll entry only.
        ArrayList<MangaSectionEntity> offlineSections = OfflineMangaModel.getSectionEntities(mangaId, 0);
        if (!StringUtils.isNullOrEmpty(offlineSections)) {
            // A section matched in an earlier list is not looked up in the later ones
            outer:
            for (MangaSectionEntity sect : offlineSections) {
                if (!StringUtils.isNullOrEmpty(sectionsEntity.getMangaWords())) {
                    for (MangaSectionEntity section : sectionsEntity.getMangaWords()) {
                        if (sect.getSectionId() == section.getSectionId()) {
                            section.setCurCount(sect.getCurCount());
                            section.setCount(sect.getCount());
                            section.setOfflineState(sect.getOfflineState());
                            continue outer;
                        }
                    }
                }
                if (!StringUtils.isNullOrEmpty(sectionsEntity.getMangaRolls())) {
                    for (MangaSectionEntity section : sectionsEntity.getMangaRolls()) {
                        if (sect.getSectionId() == section.getSectionId()) {
                            section.setCurCount(sect.getCurCount());
                            section.setCount(sect.getCount());
                            section.setOfflineState(sect.getOfflineState());
                            continue outer;
                        }
                    }
                }
                if (!StringUtils.isNullOrEmpty(sectionsEntity.getMangaEpisode())) {
                    for (MangaSectionEntity section : sectionsEntity.getMangaEpisode()) {
                        if (sect.getSectionId() == section.getSectionId()) {
                            section.setCurCount(sect.getCurCount());
                            section.setCount(sect.getCount());
                            section.setOfflineState(sect.getOfflineState());
                            // A plain break is enough here because episodes are the last list
                            // searched.
                            break;
                        }
                    }
                }
            }
        }
    }

    public static SparseIntArray getSectionCounts() {
        // The result comes from the model's getSectionToMangaMap for type 0.
        return OfflineMangaModel.getSectionToMangaMap(0);
    }

    public static ArrayList<OfflineDetailBean> getOfflineDetails(int mangaId) {
        // Sort data is refreshed only when the model returns first-section ids for this manga. The
        // cached lists are joined in the order words, episodes, rolls before they are stored.
        if (!StringUtils.isNullOrEmpty(OfflineMangaModel.getFirstSectionIds(mangaId, 0))) {
            GetSectionsBean sections = SectionController.readSectionsBean(mangaId);
            ArrayList<MangaSectionBean> sectionBeans = new ArrayList<>();
            if (sections != null) {
                if (!StringUtils.isNullOrEmpty(sections.getMangaWords()))
                    sectionBeans.addAll(sections.getMangaWords());
                if (!StringUtils.isNullOrEmpty(sections.getMangaEpisode()))
                    sectionBeans.addAll(sections.getMangaEpisode());
                if (!StringUtils.isNullOrEmpty(sections.getMangaRolls()))
                    sectionBeans.addAll(sections.getMangaRolls());
            }
            if (!StringUtils.isNullOrEmpty(sectionBeans)) {
                OfflineMangaModel.updateSectionSorts(sectionBeans, 0);
            }
        }
        // Runs whether or not the sort refresh above happened.
        return OfflineMangaModel.getOfflineDetails(mangaId, 0);
    }

    public static MangaDownloadBean getMangaDownload(int endSectionId) {
        // Looks up the download by end section id rather than by manga id.
        return OfflineMangaModel.getMangaDownloadBean(endSectionId, 0);
    }

    public static ArrayList<MangaDownloadBean> getAllMangaDownloads() {
        return OfflineMangaModel.getAllMangaDownloads(0);
    }

    // 意义不明的方法
    @Deprecated
    public static ArrayList<MangaDownloadBean> getAllMangaDownloadsLegacy() {
        // Like getAllMangaDownloads, but reads through the model's WithHistory query.
        return OfflineMangaModel.getAllMangaDownloadsWithHistory(0);
    }

    public static HashMap<Integer, ArrayList<Integer>> getMangaSectionMap() {
        return OfflineMangaModel.getPendingSectionMap(0);
    }

    public static boolean containsOfflineManga(ArrayList<Integer> mangaIds) {
        // A null or empty list returns false without a query.
        if (StringUtils.isNullOrEmpty(mangaIds))
            return false;
        return OfflineMangaModel.hasAnyManga(mangaIds, 0);
    }

    public static void saveSectionEntry(int mangaId, String sectionId, MangaSectionEntity section, String sectionName) {
        OfflineMangaModel.saveOfflineSection(mangaId, sectionId, section, sectionName, 0);
    }
}
