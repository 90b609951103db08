/*
 * Forwards read-history operations for a user to ReadhistoryModel and holds no state of its own.
 * Several methods fill reading progress into lists built by other controllers, such as changed
 * collects and offline downloads. Saves take a flag from the read-history-moment setting, true
 * when that setting is non-zero. Home lists of text items go to TxtReadHisotryController instead.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.SaveReadhistoryBean;
import com.soltetia.cartoon.bean.SaveReadhistoryParentBean;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.model.ReadhistoryModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

public class ReadHisotryController {


    public static void saveChangedHistory(int uid, ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> changedReadhistories) {
        ReadhistoryModel.applyChangedReadhistory(uid, changedReadhistories);
    }

    public static void saveHistories(int uid, ArrayList<SaveReadhistoryBean> saveReadhistoryBeans) {
       // Calls the model's updateCacheFlags with the beans, not a plain save.
       ReadhistoryModel.updateCacheFlags(uid, saveReadhistoryBeans);
    }

    public static void updateHistoryState(int uid, int mangaId) {
        // Deletes this user's history for one manga; no state field is changed.
        ReadhistoryModel.deleteMangaReadhistory(uid, mangaId);
    }

    public static void deleteHistories(int uid) {
        // Deletes all history for the user.
        ReadhistoryModel.deleteUserReadhistory(uid);
    }

    public static ReadhistoryInfoEntity getHistoryInfo(int uid, int mangaId) {
        return ReadhistoryModel.getReadhistory(uid, mangaId);
    }

    public static ArrayList<ReadhistoryInfoEntity> getHistoryInfos(int uid) {
        return ReadhistoryModel.getReadhistoryList(uid);
    }

    public static void applyChangedCollects(int uid, ArrayList<ChangedCollectEntity> histories) {
        // The changed-collect list from ChangedCollectController gets read progress filled in for
        // the user.
        ReadhistoryModel.fillCollectReadProgress(uid, histories);
    }

    /**
     * 获取阅读记录对应的漫画ID
     *
     * @return 返回阅读记录对应的漫画ID
     */
    public static ArrayList<Integer> getHistoryIds(int uid) {
        // The ids come from the model's serializing-manga query for the user.
        return ReadhistoryModel.getSerializingMangaIds(uid);
    }

    public static void applyOfflineHistory(int uid, ArrayList<MangaDownloadBean> histories) {
        // Fills read progress into the download list that OfflineBookController returns.
        ReadhistoryModel.fillDownloadReadProgress(uid, histories);
    }

    /**
     * 查询阅读记录
     */
    public static ArrayList<SaveReadhistoryBean> getSaveHistories(int mangaId, int sectionId) {
        return ReadhistoryModel.getCachedReadhistory(mangaId, sectionId);
    }

    public static boolean hasHistory(int uid) {
        // True when the model reports unsynced history for the user.
        return ReadhistoryModel.hasUnsyncedReadhistory(uid);
    }

    public static void saveHomeHistory(final ArrayList<HomeMangaMoreResultEntity> entities,boolean isTxt) {
        // When isTxt is false, flags are set using the current user id or the anonymous id. When
        // it is true, the list goes to the text history controller with no user id.
        if(!isTxt){
            ReadhistoryModel.markReadFlags(entities, UserInfoController.getUserIdOrAnonymous());
        }else{
            TxtReadHisotryController.saveTxtHistoryResults(entities);
        }
    }

    public static void updateHistoryFlag(int uid, int mangaId) {
        // Calls copyReadhistoryToUser for this manga and user, rather than setting a flag.
        ReadhistoryModel.copyReadhistoryToUser(uid, mangaId);
    }

    public static void saveHistoryInfo(ReadhistoryInfoEntity historyInfo, int uid) {
        // The flag is true whenever the read-history-moment setting is non-zero.
        ReadhistoryModel.saveReadhistory(uid, historyInfo, SavePropertiesController.getReadHistoryMomentShow() != 0);
    }

    public static void saveHistoryInfoWithFlag(ReadhistoryInfoEntity history, int uid, boolean shouldSave) {
        // The setting is read before the branch. When shouldSave is true, a setting of 1 saves
        // with true; when shouldSave is false, the save uses false whatever the setting.
        boolean momentShow = SavePropertiesController.getReadHistoryMomentShow() != 0;
        if (shouldSave) {
            ReadhistoryModel.saveReadhistory(uid, history, momentShow);
        } else {
            ReadhistoryModel.saveReadhistory(uid, history, false);
        }
    }

    public static void saveReadHistoryBean(GetReadhistoryBean historyBean, int uid) {
        ReadhistoryModel.saveServerReadhistory(historyBean, uid);
    }

    public static void syncHistoryIds(int uid, ArrayList<Integer> mangaIds) {
        // Every listed manga id gets the one sync time read at this call.
        ReadhistoryModel.markMangaCached(uid, mangaIds, SyncTimeUtil.currentSyncTime());
    }

    public static void saveMangaHistory(ArrayList<MangaDetailBean> beans,int uid) {
        // Hands the manga detail beans to the model for this user.
        ReadhistoryModel.updateMangaDetails(beans, uid);
    }
}
