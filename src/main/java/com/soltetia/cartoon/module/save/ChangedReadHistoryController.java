package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.entity.ChangedReadhistoryEntity;
import com.soltetia.cartoon.module.save.db.model.TxtReadhistoryModel;

import java.util.ArrayList;

/**
 * The read history across its three stores (manga, soman and text books), as ChangedCollectController
 * is for collects: a history answer from the server goes to all three, and the list shown is their union.
 */
public class ChangedReadHistoryController {

	/** Stores the server's read history of the user in the manga, soman and text-book stores. */
	public static void save(GetReadhistoryBean readhistoryBean, int uid) {
		ReadHisotryController.saveReadHistoryBean(readhistoryBean, uid);
		SomanReadHisotryController.saveReadhistoryBean(readhistoryBean, uid);
		TxtReadHisotryController.saveTxtReadhistoryBean(readhistoryBean, uid);
	}

	/** Removes the user's read history from all three stores. */
	public static void deleteAll(int uid) {
		ReadHisotryController.deleteHistories(uid);
		SomanReadHisotryController.clearHistory(uid);
		TxtReadHisotryController.clearTxtHistory(uid);
	}

	/** The user's read history from all three stores, newest first. */
	public static synchronized ArrayList<ChangedReadhistoryEntity> getAll(int uid) {
		return TxtReadhistoryModel.queryAllChangedReadhistory(uid);
	}
}
