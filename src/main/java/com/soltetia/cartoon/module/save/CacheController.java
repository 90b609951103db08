package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.bean.SaveReadhistoryBean;
import com.soltetia.cartoon.module.save.db.model.BaseModel;
import com.soltetia.cartoon.module.save.db.model.CacheModel;

import java.util.ArrayList;

/**
 * 待同步缓存: collect and read-history changes kept in cache_table until they are uploaded.
 * Collects are stored under cache type BaseModel.TYPE_FIRST, read histories under TYPE_SECOND.
 */
public class CacheController {

	/** Up to limitSize pending collect changes of the user. */
	public static ArrayList<SaveCollectBean> getCollects(int userId, int limitSize) {
		return CacheModel.getCollectCaches(userId, BaseModel.TYPE_FIRST, limitSize);
	}

	/** Drops the uploaded collect changes from the pending cache. */
	public static void removeCollects(int userId, ArrayList<SaveCollectBean> items) {
		CacheModel.deleteCollectCaches(userId, BaseModel.TYPE_FIRST, items);
	}

	/** Up to limitSize pending read-history changes of the user; null when they cannot be read. */
	public static ArrayList<SaveReadhistoryBean> getReadHistories(int userId, int limitSize) {
		return CacheModel.getReadHistoryCaches(userId, BaseModel.TYPE_SECOND, limitSize);
	}

	/** Drops the uploaded read-history changes from the pending cache. */
	public static void removeReadHistories(int userId, ArrayList<SaveReadhistoryBean> items) {
		CacheModel.deleteReadHistoryCaches(userId, BaseModel.TYPE_SECOND, items);
	}
}
