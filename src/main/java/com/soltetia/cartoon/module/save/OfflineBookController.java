/*
 * Manages downloaded text books, using OfflineMangaModel and OfflineBookModel with type 1 where
 * the manga controller passes 0. Deletion works per book: it removes the folders at the stored
 * local paths, the offline entries, the cached text sections and the book directory. A caller on
 * the main thread has this work moved to an RxJava io thread. Section entities are built from
 * server beans or detail entities and then given the stored offline progress. The download list
 * passes through both read-history controllers before it is returned.
 */
package com.soltetia.cartoon.module.save;

import android.os.Looper;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;
import com.soltetia.cartoon.entity.GetTxtSectionEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.manga.MangaDocumentFile;
import com.soltetia.cartoon.module.save.db.model.OfflineBookModel;
import com.soltetia.cartoon.module.save.db.model.OfflineMangaModel;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class OfflineBookController {

    public static void removeOfflineBooks(ArrayList<Integer> bookIds) {
        deleteOfflineBooks(bookIds);
    }

    /**
     * A null or empty list returns at once. On the main thread the delete is queued on
     * Schedulers.io() and this method returns without waiting; on any other thread it runs inline.
     */
    public static void mainThreadRemoveBooks(final ArrayList<Integer> bookIds) {
        if(StringUtils.isNullOrEmpty(bookIds)){
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    removeOfflineBooks(bookIds);
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        } else {
            deleteOfflineBooks(bookIds);
        }
    }


    public static void deleteBookDownload(int bookId) {
        // The local paths are read from OfflineMangaModel before that model's entries for the book
        // are deleted, so the folders can still be found.
        ArrayList<String> paths = getOfflinePaths(bookId);
        MangaDocumentFile.deleteMangaFolders(paths, bookId);
        OfflineMangaModel.deleteMangaEntries(bookId, 1);
    }

    public static void deleteOfflineBooks(ArrayList<Integer> bookIds) {
        // Expects a non-null list; mainThreadRemoveBooks filters out null and empty lists before
        // it gets here. Each id goes through three removals in turn.
        for (int bookId : bookIds) {
            deleteBookDownload(bookId);
            TxtSectionController.clearSections(bookId);
            // The book directory is resolved from the application instance and the book id.
            DataCleanManager.deleteFile(new File(
                    DownloadBookChanger.getInstance().getBookDir(
                            ManhuarenApplication.getInstance(),
                            bookId)));
        }
    }

    public static GetTxtSectionEntity createSectionEntity(int uid, GetTxtSectionBean sectionBean) {
        GetTxtSectionEntity sectionEntity = null;
        // A null bean returns null; otherwise the new entity gets the offline state before it is
        // returned.
        if (sectionBean != null) {
            sectionEntity = new GetTxtSectionEntity(sectionBean);
            applyOfflineState(sectionEntity, uid);
        }
        return sectionEntity;
    }

    public static void fillSectionFromDetail(int uid, GetTxtDetailEntity detailEntity) {
        if (detailEntity != null) {
            // Wraps the detail's word list in a temporary entity so applyOfflineState can be
            // reused; the entity is not returned.
            GetTxtSectionEntity sectionEntity = new GetTxtSectionEntity();
            sectionEntity.setBookWords(detailEntity.getBookWords());
            applyOfflineState(sectionEntity, uid);
        }
    }

    public static void applyOfflineState(GetTxtSectionEntity sectionEntity, int uid) {
        // Offline rows are fetched with uid as the first argument and type 1. Each row copies its
        // current count, count and offline state onto the first book word with the same section
        // id; for example, a row for section 7 updates only word 7. Null or empty lists on either
        // side leave everything unchanged.
        ArrayList<MangaSectionEntity> offlineWords = OfflineMangaModel.getSectionEntities(uid, 1);
        if (!StringUtils.isNullOrEmpty(offlineWords)) {
            for (MangaSectionEntity sect : offlineWords) {
                if (!StringUtils.isNullOrEmpty(sectionEntity.getBookWords())) {
                    for (TxtBookWordBean word : sectionEntity.getBookWords()) {
                        if (sect.getSectionId() == word.getSectionId()) {
                            word.setCurCount(sect.getCurCount());
                            word.setCount(sect.getCount());
                            word.setOfflineState(sect.getOfflineState());
                            break;
                        }
                    }
                }
            }
        }
    }

    public static ArrayList<String> getOfflinePaths(int bookId) {
        return OfflineMangaModel.getLocalUrls(bookId, 1);
    }

    public static
    ArrayList<MangaDownloadBean> getOfflineBooks() {
        ArrayList<MangaDownloadBean> beans = OfflineBookModel.getDownloadList();
        // Both history calls use the current user id, or the anonymous id, and receive the same
        // list that is returned.
        ReadHisotryController.applyOfflineHistory(UserInfoController.getUserIdOrAnonymous(), beans);
        TxtReadHisotryController.saveDownloadHistories(UserInfoController.getUserIdOrAnonymous(),beans);
        return  beans;
    }

    public static boolean containsOfflineBooks(ArrayList<Integer> bookIds) {
        // A null or empty list returns false without a query.
        if (StringUtils.isNullOrEmpty(bookIds))
            return false;
        return OfflineBookModel.hasAnyCartoon(bookIds);
    }

    public static void updateBookInfo(int bookId, String bookName, String bookCover) {
        // The trailing 1 marks the record as a text book, matching the type used by the other
        // calls here.
        OfflineBookModel.saveOfflineCartoon(bookId, bookName, bookCover, 1);
    }

    public static void saveBookDetails(ArrayList<TxtDetailBean> details) {
        OfflineBookModel.updateCartoonInfo(details, 1);
    }
}
