package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.module.save.db.model.SearchRecordModel;

import java.util.ArrayList;

/**
 * 搜索记录: the searches the user made, newest first, kept in search_record_table.
 */
public class SearchRecordController {

	/** A repeated search moves to the top instead of being stored twice. */
	public static void saveRecord(String record) {
		SearchRecordModel.saveSearchRecord(record);
	}

	/** The newest count searches. */
	public static ArrayList<String> getRecords(int count) {
		return SearchRecordModel.getSearchRecords(count);
	}

	public static void deleteRecord(String record) {
		SearchRecordModel.deleteSearchRecord(record);
	}

	public static void clearRecords() {
		SearchRecordModel.clearSearchRecords();
	}
}
