/*
 * Static front for manga collections over SomanCollectModel. Methods forward their user and manga
 * ids, adding only the current sync time or the collect moment-show setting where the model needs
 * them.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.bean.SomanCollectInfo;
import com.soltetia.cartoon.bean.SomanDetailBean;
import com.soltetia.cartoon.bean.UpSomanCollectInfo;
import com.soltetia.cartoon.entity.SomanCollectInfoEntity;
import com.soltetia.cartoon.module.save.db.model.SomanCollectModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

/**
 * 舒漫收藏控制台
 */
public class SomanCollectController {

	public static void saveChangedCollects(int userId, ArrayList<SaveCollectParentBean.ChangedCollect> changedCollects) {
		SomanCollectModel.updateChangedCollects(userId, changedCollects);
	}

	public static void saveUpCollects(int userId, ArrayList<UpSomanCollectInfo> upSomanCollectInfos) {
		SomanCollectModel.applyUpCollectChanges(userId, upSomanCollectInfos);
	}

	/**
	 * 删除收藏集合
	 */
	public static void deleteCollects(int userId) {
		SomanCollectModel.deleteUserCollects(userId);
	}

	public static ArrayList<SomanCollectInfoEntity> getCollectEntities(int userId) {
		return SomanCollectModel.getCollectList(userId);
	}

	public static ArrayList<UpSomanCollectInfo> getUpCollects(int userId, int mangaId) {
		return SomanCollectModel.getCacheList(userId, mangaId);
	}

	/**
	 * 判断该漫画是否在收藏中
	 * @param userId
	 * @param mangaId
	 * @return
	 */
	public static boolean isCollected(int userId, int mangaId) {
		return SomanCollectModel.isCollected(userId, mangaId);
	}

	/**
	 * 判断收藏集合中是否存在条目
	 * @param userId
	 * @return
	 */
	public static boolean hasCollects(int userId) {
		return SomanCollectModel.hasCollects(userId);
	}

	public static void updateCollect(int userId, int mangaId) {
		SomanCollectModel.saveCollectEntities(userId, mangaId);
	}

	public static boolean saveCollectInfo(int userId, SomanCollectInfo collectInfo) {
		// The moment-show setting becomes a boolean, and any non-zero value passes true.
		return SomanCollectModel.saveCollectInfo(collectInfo, userId, SavePropertiesController.getCollectMomentShow() != 0 ? true : false);
	}

	/**
	 * 同步功能，更新collect表
	 * @param collectBean
	 * @param userId
	 */
	public static void saveCollectBean(GetCollectBean collectBean, int userId) {
		SomanCollectModel.syncCollectBean(collectBean, userId);
	}

	/**
	 * 更新状态
	 * @param userId
	 * @param mangaId
	 * @param oldStatus
	 * @return
	 */
	public static boolean updateCollectStatus(int userId, int mangaId, boolean oldStatus) {
		// oldStatus is inverted into the stored state: true writes 0 and false writes 1, stamped
		// with the current sync time.
		return SomanCollectModel.updateCollectState(userId, mangaId, oldStatus == true ? 0 : 1, SyncTimeUtil.currentSyncTime());
	}

	public static boolean syncCollectKeys(int userId, ArrayList<String> mangaIds) {
		// Every id in the list is marked with the one sync time read here.
		return SomanCollectModel.markCollected(userId, mangaIds, SyncTimeUtil.currentSyncTime());
	}

	public static void saveCollectDetails(ArrayList<SomanDetailBean> details, int userId){
		SomanCollectModel.updateDetails(details, userId);
	}

	/**
	 * An instance method, unlike the rest, so it needs a controller object. It calls deleteCollect
	 * and returns that call's boolean.
	 */
	public boolean checkCollect(int userId, int mangaId) {
		return SomanCollectModel.deleteCollect(userId, mangaId);
	}

}
