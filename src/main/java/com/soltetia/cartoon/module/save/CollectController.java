/*
 * Thin layer over CollectModel for a user's manga collect list, holding no state. Each method
 * makes one model call. Some calls also get a value read here: a boolean from the collect-moment
 * setting, which is true when that setting is non-zero, or the current time from SyncTimeUtil,
 * stamped on sync-state updates.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import com.soltetia.cartoon.module.save.db.model.CollectModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

public class CollectController {
    /**
     * Instance method with the same result as the static hasCollect; both call
     * CollectModel.isCollected.
     */
    public boolean isCollected(int uid, int mangaId) {
        return CollectModel.isCollected(uid, mangaId);
    }

    public static void saveChangedCollects(int uid, ArrayList<SaveCollectParentBean.ChangedCollect> changedColletcs) {
        CollectModel.applyChangedCollects(uid, changedColletcs);
    }

    public static void saveCollects(int uid, ArrayList<SaveCollectBean> collectBeans) {
        CollectModel.applySaveCollects(uid, collectBeans);
    }

    public static void deleteAllCollects(int uid) {
        CollectModel.deleteAllCollects(uid);
    }

    /**
     * 刷新所有的收藏列表数据
     */
    public static ArrayList<CollectInfoEntity> getCollectInfos(int uid) {
        return CollectModel.queryCollectList(uid);
    }

    /**
     * 获得第一条收藏记录
     */
    public static CollectInfoEntity getFirstCollect() {
        // No uid is passed, so the query is not narrowed to one user.
        return CollectModel.queryLatestCollect();
    }

    public static ArrayList<SaveCollectBean> getCollectBeans(int uid, int mangaId) {
        return CollectModel.queryCacheCollects(uid, mangaId);
    }

    /**
     * 是否已经收藏了漫画
     *
     * @return true表示已收藏
     */
    public static boolean hasCollect(int uid, int mangaId) {
        return CollectModel.isCollected(uid, mangaId);
    }

    public static boolean isCollectUpdated(int mangaId) {
        // Only a manga id is passed to the model here, unlike the uid-scoped queries around it.
        return CollectModel.hasCollects(mangaId);
    }

    public static void setCollectState(int mangaId, int state) {
        CollectModel.saveCollectInfoList(mangaId, state);
    }

    public static void saveBookListCollects(int uid, ArrayList<BookListMangaEntity> collects) {
        // The flag is true whenever the collect-moment setting is non-zero. For example, a setting
        // of 1 gives true and 0 gives false.
        CollectModel.saveBookListAsCache(collects, uid, SavePropertiesController.getCollectMomentShow() != 0);
    }

    public static boolean saveCollectInfo(int uid, CollectInfoBean collectInfo) {
        // Uses the same non-zero test on the collect-moment setting as saveBookListCollects.
        return CollectModel.saveCollectInfo(collectInfo, uid, SavePropertiesController.getCollectMomentShow() != 0);
    }

    public static void saveCollectBean(GetCollectBean collects, int uid) {
        CollectModel.syncCollectFromServer(collects, uid);
    }

    public static boolean updateCollectSync(int uid, int mangaId, boolean isSync) {
        // isSync is stored inverted: true is written as 0 and false as 1, together with the sync
        // time read at this call.
        return CollectModel.updateCollectState(uid, mangaId, isSync ? 0 : 1, SyncTimeUtil.currentSyncTime());
    }

    public static boolean updateCollectSyncList(int uid, ArrayList<Integer> mangaIds) {
        // Every listed manga id gets the one sync time read just before the call.
        return CollectModel.markCollectedCache(uid, mangaIds, SyncTimeUtil.currentSyncTime());
    }

    public static void saveMangaCollects(ArrayList<MangaDetailBean> mangaList, int uid) {
        CollectModel.updateMangaDetails(mangaList, uid);
    }
}
