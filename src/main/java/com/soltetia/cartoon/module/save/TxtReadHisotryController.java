/*
 * Static front for text-book read history over TxtReadhistoryModel. The manga history controller
 * also calls it to store text results. Methods forward user and book ids, adding the current sync
 * time, the read-history moment-show setting, or the current or anonymous user id.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.SaveReadhistoryParentBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.bean.TxtReadhistoryInfoBean;
import com.soltetia.cartoon.bean.TxtSaveReadhistoryBean;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.model.TxtReadhistoryModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

public class TxtReadHisotryController {

	public static void saveChangedTxtHistories(int userId, ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> txtHistories) {
		TxtReadhistoryModel.applyChangedReadhistory(userId, txtHistories);
	}

	public static void saveTxtHistoryResults(ArrayList<HomeMangaMoreResultEntity> resultList) {
		// The user is resolved here through getUserIdOrAnonymous, so callers pass no id.
		TxtReadhistoryModel.markReadStatus(resultList, UserInfoController.getUserIdOrAnonymous());
	}

	public static void saveTxtHistories(int userId, ArrayList<TxtSaveReadhistoryBean> txtSaveReadhistories) {
		TxtReadhistoryModel.clearCacheFlags(userId, txtSaveReadhistories);
	}

	public static void clearTxtHistory(int userId){
		TxtReadhistoryModel.deleteByUser(userId);
	}

	public static TxtReadhistoryInfoEntity getTxtHistoryEntity(int userId, int bookId) {
		return TxtReadhistoryModel.queryReadhistory(userId, bookId);
	}

	public static void saveChangedTxtHistoryEntities(int userId, ArrayList<ChangedCollectEntity> changedTxtEntities) {
		TxtReadhistoryModel.fillReadSectionForCollects(userId, changedTxtEntities);
	}

	public static void saveDownloadHistories(int userId, ArrayList<MangaDownloadBean> recentTxtInfos) {
		// Fills the user's read history from the given download records.
		TxtReadhistoryModel.fillDownloadReadHistory(userId, recentTxtInfos);
	}

	public static ArrayList<TxtSaveReadhistoryBean> getTxtHistories(int userId, int bookId) {
		return TxtReadhistoryModel.queryCachedReadhistory(userId, bookId);
	}

	public static void saveTxtHistoryInfo(int userId, TxtReadhistoryInfoBean txtSaveHistoryBean) {
		// A null record is skipped before the setting is read. Any non-zero moment-show value then
		// passes true.
		if (txtSaveHistoryBean == null) {
			return;
		}
		TxtReadhistoryModel.saveReadhistory(userId, txtSaveHistoryBean, SavePropertiesController.getReadHistoryMomentShow() != 0 ? true : false);
	}

	public static void saveTxtReadhistoryBean(GetReadhistoryBean readhistoryBean, int userId) {
		TxtReadhistoryModel.applyServerReadhistory(readhistoryBean, userId);
	}

	public static void syncTxtHistoryKeys(int userId, ArrayList<Integer> bookIds) {
		// All book ids share one sync time, read once here.
		TxtReadhistoryModel.markSynced(userId, bookIds, SyncTimeUtil.currentSyncTime());
	}

	public static void saveTxtHistoryDetails(ArrayList<TxtDetailBean> details, int userId){
		TxtReadhistoryModel.updateBookDetails(details, userId);
	}
}
