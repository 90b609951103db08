/*
 * Static front for text-book collections over TxtCollectModel. Methods forward user and book ids,
 * adding the current sync time or the collect moment-show setting as a boolean where the model
 * takes them.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.bean.TxtCollectInfoBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.bean.TxtSaveCollectBean;
import com.soltetia.cartoon.module.save.db.model.TxtCollectModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

public class TxtCollectController {
	public static void saveChangedTxtCollects(int userId, ArrayList<SaveCollectParentBean.ChangedCollect> changedCollects) {
		TxtCollectModel.updateChangedCollects(userId, changedCollects);
	}

	public static void saveTxtCollects(int userId, ArrayList<TxtSaveCollectBean> txtSaveCollects) {
		TxtCollectModel.updateCacheFlags(userId, txtSaveCollects);
	}

	public static void deleteTxtCollects(int userId) {
		TxtCollectModel.deleteUserCollects(userId);
	}

	public static ArrayList<TxtSaveCollectBean> getTxtCollects(int userId, int bookId) {
		return TxtCollectModel.queryCachedBooks(userId, bookId);
	}

	public static boolean isTxtCollected(int userId, int bookId) {
		// Returns the result of hasUncollectedBook for this user and book unchanged.
		return TxtCollectModel.hasUncollectedBook(userId, bookId);
	}

	public static boolean saveTxtCollectInfo(int userId, TxtCollectInfoBean txtCollectInfo) {
		// Any non-zero moment-show setting passes true.
		return TxtCollectModel.saveCacheBook(txtCollectInfo, userId, SavePropertiesController.getCollectMomentShow() != 0 ? true : false);
	}

	public static void saveTxtCollectBean(GetCollectBean collectBean, int userId) {
		TxtCollectModel.mergeServerCollects(collectBean, userId);
	}

	public static boolean updateTxtCollectStatus(int userId, int bookId, boolean oldStatus) {
		// true writes state 0 and false writes 1, as in the manga collect controller, stamped with
		// the current sync time.
		return TxtCollectModel.updateBookSyncState(userId, bookId, oldStatus == true ? 0 : 1, SyncTimeUtil.currentSyncTime());
	}

	public static boolean syncTxtCollectKeys(int userId, ArrayList<Integer> bookIds) {
		// Every book id is marked with the one sync time read here.
		return TxtCollectModel.markBooksSynced(userId, bookIds, SyncTimeUtil.currentSyncTime());
	}

	public static void saveTxtCollectDetails(ArrayList<TxtDetailBean> details, int userId){
		TxtCollectModel.updateBookDetails(details, userId);
	}
}
