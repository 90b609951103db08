package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.module.save.db.model.SimpleInfoModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 简单数据存储: short texts kept by type and id in str_table, such as a recharge whose server
 * notification failed (type 19, the pay code as id, the order's JSON as value) so it can be retried.
 */
public class SimpleInfoController {

	/** Replaces the text stored under type and strId, stamped with the current time. */
	public static void saveInfo(String value, int type, String strId) {
		SimpleInfoModel.saveStr(value, type, strId, String.valueOf(System.currentTimeMillis()));
	}

	/** Every entry of type, each a map with "key" (its id) and "value"; null when the query fails. */
	public static ArrayList<HashMap<String, String>> getInfoList(int type) {
		return SimpleInfoModel.getStrMaps(type);
	}

	/** Removes every entry of type. */
	public static void clearInfo(int type) {
		SimpleInfoModel.deleteStrByKey(type);
	}
}
