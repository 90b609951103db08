/*
 * Keeps the search history in search_record_table, one row per distinct search text. Saving first
 * deletes any row with the same text and then inserts, so a repeated search gets the newest _id.
 * getSearchRecords reads newest first, so that search is listed at the top.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;

import java.util.ArrayList;

/**
 * 搜索记录表操作
 */
public class SearchRecordModel extends BaseModel {

    /**
     * 清空搜索记录
     */
    public static void clearSearchRecords() {
        // Null selection and arguments delete every row.
        deleteRows("search_record_table", null, null);
    }

    public static void deleteSearchRecord(String record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("searchrecord", record);
        deleteRows("search_record_table", "searchrecord =? "
                , new String[]{record});
    }

    /**
     * 查询搜索记录
     */
    public static ArrayList<String> getSearchRecords(int count) {
        ArrayList<String> records = new ArrayList<String>();
        SQLiteDatabase db = getDatabase();
        // count is appended to the SQL as the limit: 10 gives "limit 10", which returns the ten
        // newest records.
        String sql = "SELECT\tsearchrecord  FROM search_record_table order by _id desc limit " + count;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // Column 0 is searchrecord, the only column selected.
                records.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Logger.logErrorException(e);

        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return records;
    }

    /**
     * 保存搜索记录
     */
    public static void saveSearchRecord(String record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("searchrecord", record);
        deleteRows("search_record_table", "searchrecord =? "
                , new String[]{record});
        insertRow("search_record_table", null, contentValues);
    }

}
