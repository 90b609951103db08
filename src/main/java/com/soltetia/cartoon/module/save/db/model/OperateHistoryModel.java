/*
 * Stores one text value per user, operation type and operation id in operate_history_table.
 * getOperateValue reads the value of the first matching row and returns "" when there is none or
 * the query fails. saveOperateValue replaces any existing row for the same triple by deleting it
 * and inserting a fresh one through BaseModel's deleteRows and insertRow.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;

@Deprecated
public class OperateHistoryModel extends BaseModel {

    /**
     * 查询用户的操作记录值
     */
    public static String getOperateValue(int userId, int operateId, int operateType ) {
        String value = "";
        // Arguments follow the placeholder order (userid, operatetype, operateid), not the
        // parameter order, in which operateId comes before operateType.
        String[] selectionArgs = {String.valueOf(userId), String.valueOf(operateType), String.valueOf(operateId)};
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM operate_history_table"
                            + " WHERE userid =?"
                            + " AND operatetype =?"
                            + " AND operateid =?"
                    , selectionArgs);
            if (cursor.moveToNext()) {
                int valueIndex = cursor.getColumnIndexOrThrow("operatevalue");
                value = cursor.getString(valueIndex);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return value;
    }

    public static void saveOperateValue(int userId, int operateId, int operateType, String operateValue) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("userid", userId);
        contentValues.put("operatetype", operateType);
        contentValues.put("operateid", operateId);
        contentValues.put("operatevalue", operateValue);
        // Deleting before the insert keeps one row per triple, so getOperateValue reads the latest
        // value.
        deleteRows("operate_history_table"
                , "userid = ?"
                        + " AND operatetype =?"
                        + " AND operateid =?"
                , new String[]{String.valueOf(userId), String.valueOf(operateType), String.valueOf(operateId)});

        insertRow("operate_history_table", null, contentValues);

    }
}
