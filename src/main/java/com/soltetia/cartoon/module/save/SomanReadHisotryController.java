/*
 * Static front for manga read history, mostly over SomanReadhistoryModel. Changed-history saves go
 * to ReadhistoryModel instead, and saveHistoryResults can hand results to
 * TxtReadHisotryController. Beyond forwarding, methods add the current sync time, turn the
 * read-history moment-show setting into a boolean, or resolve the user as the current or anonymous
 * one.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.SaveReadhistoryParentBean;
import com.soltetia.cartoon.bean.SomanDetailBean;
import com.soltetia.cartoon.bean.UpSomanHistoryInfo;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.SomanHistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.model.ReadhistoryModel;
import com.soltetia.cartoon.module.save.db.model.SomanReadhistoryModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

/**
 * 舒漫阅读记录控制台
 */
public class SomanReadHisotryController {

	public static void saveChangedReadhistories(int userId, ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> historyList) {
		// Uses ReadhistoryModel, not the SomanReadhistoryModel used by the rest of this class.
		ReadhistoryModel.applyChangedReadhistory(userId, historyList);
	}

	public static void saveUpHistories(int userId, ArrayList<UpSomanHistoryInfo> upSomanHistoryInfos) {
		SomanReadhistoryModel.updateHistoryList(userId, upSomanHistoryInfos);
	}

	public static void deleteHistory(int userId, int mangaId){
		SomanReadhistoryModel.deleteCacheByUserAndManga(userId, mangaId);
	}

	public static void clearHistory(int userId){
		SomanReadhistoryModel.deleteCacheByUser(userId);
	}

	public static SomanHistoryInfoEntity getHistoryEntity(int userId, int mangaId) {
		return SomanReadhistoryModel.getHistoryEntity(userId, mangaId);
	}

	public static ArrayList<SomanHistoryInfoEntity> getHistoryEntities(int userId) {
		return SomanReadhistoryModel.getHistoryList(userId);
	}

	public static void saveChangedHistoryEntities(int userId, ArrayList<ChangedCollectEntity> changedCollectEntities) {
		SomanReadhistoryModel.fillReadProgress(userId, changedCollectEntities);
	}

	public static ArrayList<String> getHistoryKeys(int userId) {
		return SomanReadhistoryModel.getMangaIds(userId);
	}

	public static ArrayList<UpSomanHistoryInfo> getUpHistories(int userId, int mangaId){
		return SomanReadhistoryModel.getCachedHistory(userId, mangaId);
	}

	public static boolean hasHistory(int userId){
		return SomanReadhistoryModel.hasHistory(userId);
	}

	/**
	 * 保存所有阅读记录
	 * 
	 * @param resultList
	 */
	public static void saveHistoryResults(ArrayList<HomeMangaMoreResultEntity> resultList, boolean isDeletedTxt) {
		// isDeletedTxt picks the store. False marks read status in manga history; true passes the
		// list to the text-history controller, which marks it the same way. Both paths use
		// getUserIdOrAnonymous, so the user may be the anonymous one.
		if (!isDeletedTxt) {
			SomanReadhistoryModel.markReadStatus(resultList, UserInfoController.getUserIdOrAnonymous());
		}else{
			TxtReadHisotryController.saveTxtHistoryResults(resultList);
		}
	}

	/**
	 * @param userId
	 * @param mangaId
	 */
	public static void updateHistory(int userId, int mangaId) {
		SomanReadhistoryModel.insertOrUpdateHistory(userId, mangaId);
	}

	public static void saveReadhistoryEntity(ReadhistoryInfoEntity historyInfoEntity, int userId) {
		// Any non-zero moment-show setting is passed as true.
		SomanReadhistoryModel.saveHistoryEntry(userId, historyInfoEntity, SavePropertiesController.getReadHistoryMomentShow() != 0 ? true : false);
	}

	public static void saveReadhistoryEntityWithFlag(ReadhistoryInfoEntity historyInfoEntity, int userId, boolean hasUpdateWholeHistoryFlag) {
		int momentShow = SavePropertiesController.getReadHistoryMomentShow();
		// Without hasUpdateWholeHistoryFlag the model always gets false, so the moment-show
		// setting only counts when the flag is set.
		if (hasUpdateWholeHistoryFlag) {
			SomanReadhistoryModel.saveHistoryEntry(userId, historyInfoEntity, momentShow != 0 ? true : false);
		} else {
			SomanReadhistoryModel.saveHistoryEntry(userId, historyInfoEntity, false);
		}
	}

	public static void saveReadhistoryBean(GetReadhistoryBean readhistoryBean, int userId) {
		SomanReadhistoryModel.syncReadHistoryDB(readhistoryBean,userId);
	}
	
	public static void syncHistoryKeys(int userId, ArrayList<String> mangaIds) {
		// All ids share one sync time, read once before the model call.
		SomanReadhistoryModel.markHistoryAdded(userId, mangaIds, SyncTimeUtil.currentSyncTime());
	}

	public static void saveHistoryDetails(ArrayList<SomanDetailBean> details, int userId){
		SomanReadhistoryModel.updateMangaDetails(details, userId);
	}
}
