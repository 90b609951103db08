/*
 * Records, per user and cartoon, the time a cookie was refreshed, in x18_cookie_table.
 * saveCookieTime replaces the row for the pair by deleting it and then inserting. getCookieState
 * compares the stored time with the current clock to classify it.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;

/** 刷新了COOKIE的漫画ID，**/
public class X18Model extends BaseModel {

    /**
     * 查询用户是否看过此漫画，是否需要刷新cookie
     * @return 0 没有这个漫画信息，1 记录时间在12小时内，2 记录时间已超过12小时
     */
    public static int getCookieState(int userId, int cartoonId) {
        String[] selectionArgs = {String.valueOf(userId),String.valueOf(cartoonId) };
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM x18_cookie_table"
                            + " WHERE userid =? AND "
                            + "cartoonid =?"
                    , selectionArgs);
            if (cursor.moveToNext()) {
                int valueIndex = cursor.getColumnIndexOrThrow("time");
                long cookieTime = cursor.getLong(valueIndex);
                // 43200000 ms is 12 × 60 × 60 × 1000, that is 12 hours: a time saved 5 hours ago
                // gives 1, one saved 13 hours ago gives 2, and a stored time in the future gives 1
                // because the difference is negative.
                return System.currentTimeMillis() - cookieTime < 43200000L ? 1 : 2;
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        // 0 covers both a missing row and a failed query.
        return 0;
    }

    /**
     * cookieTime is compared with System.currentTimeMillis in getCookieState, so it has to be
     * epoch milliseconds.
     */
    public static void saveCookieTime(int userId, int cartoonId, long cookieTime) {

        String[] whereArgs = {String.valueOf(userId), String.valueOf(cartoonId) };

        ContentValues contentValues = new ContentValues();
        contentValues.put("userid", userId);
        contentValues.put("time",cookieTime);
        contentValues.put("cartoonid", cartoonId);
        contentValues.put("vulgar", 1);

        // Deleting before the insert keeps one row per user and cartoon, so getCookieState sees
        // only the latest time.
        deleteRows("x18_cookie_table"
                ,"userid =? AND "
                        +"cartoonid =?"
                , whereArgs);
        insertRow("x18_cookie_table", null, contentValues);

    }

}
