/*
 * Stores each user's reading progress in had_read_table, one row per userid, cartoonid and
 * sectionid, holding an app page, a remote page and an isread flag. Reads return an int pair, a
 * SparseIntArray or a bean list built from the cursor, with -1 or null signalling missing data or
 * failure. saveReadRecord writes through an update-then-insert. syncReadRecords reads the rows of
 * the old user and of userid -1 through queryHadReadBeans, then copies them onto the new user id
 * inside one transaction.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseIntArray;

import com.soltetia.cartoon.bean.HadReadBean;
import com.soltetia.cartoon.common.utils.Logger;

import java.util.ArrayList;

public class HadReadModel extends BaseModel {

	/**
    * 查询已读记录
    * @param cartoonId 漫画id
    * @param sectionId 章节id
    */
    public static int[] getReadPages(int userId, int cartoonId, int sectionId) {
        final String sql = "SELECT\tappreadpage,remotereadpage FROM had_read_table WHERE userid = ? AND cartoonid = ? AND sectionid =?";
        final String[] whereArgs = { String.valueOf(userId),
                String.valueOf(cartoonId),
                String.valueOf(sectionId) };
        final SQLiteDatabase db = getDatabase();
        // Both slots stay -1 when no row matches; otherwise index 0 holds the app page and index 1
        // the remote page of the first row.
        final int[] pages = { -1, -1 };
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, whereArgs);
            if (cursor.moveToFirst()) {
                pages[0] = cursor.getInt(cursor.getColumnIndexOrThrow("appreadpage"));
                pages[1] = cursor.getInt(cursor.getColumnIndexOrThrow("remotereadpage"));
            }
        } catch (Exception e) {
            // Resets both slots, so a failure after the first column was read never returns a
            // half-filled pair.
            pages[0] = -1;
            pages[1] = -1;
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return pages;
    }
    
    /**
    * 获得某个用户某个漫画的阅读状态
    */
   public static SparseIntArray getReadStates(int userId, int cartoonId) {
       final String sql = "SELECT\tisread, sectionid FROM had_read_table WHERE userid = ? AND cartoonid =?";
	   final String[] whereArgs = { String.valueOf(userId),
			   String.valueOf(cartoonId) };
	   final SQLiteDatabase db = getDatabase();
	   // states stays null unless the query succeeds; a failure while reading also returns null,
	   // while no matching rows gives an empty array.
	   SparseIntArray states = null;
	   Cursor cursor = null;
	   try {
		   cursor = db.rawQuery(sql, whereArgs);
		   states = new SparseIntArray();
		   while (cursor.moveToNext()) {
			   // Keyed by section id, so if several rows share a section, the last one read wins.
			   states.put(cursor.getInt(cursor.getColumnIndexOrThrow("sectionid")), cursor.getInt(cursor
					   .getColumnIndexOrThrow("isread")));
		   }
	   } catch (Exception e) {
		   Logger.logErrorException(e);
		   states = null;
	   } finally {
		   closeCursor(cursor);
		   releaseDatabase();
	   }
	   return states;
   }
   
	/**
	 * 保存已读记录
	 */
	public static void saveReadRecord(int userId, int cartoonId, int sectionId, int appreadpage, int remoteReadpage, boolean isNoImageSection) {
		// All six columns are written on both paths, so an update also rewrites the key columns to
		// their own values. updateRows returns -1 on an exception, and since only 0 triggers the
		// insert, a failed update skips it.
		ContentValues values = new ContentValues();
		values.put("userid", userId);
		values.put("cartoonid", cartoonId);
		values.put("sectionid", sectionId);
		values.put("appreadpage", appreadpage);
		values.put("remotereadpage", remoteReadpage);
		// isread is 0 when isNoImageSection is true and 1 otherwise.
		values.put("isread", isNoImageSection ? 0 : 1);
        final String whereClause = "userid =? AND cartoonid =? AND sectionid =?";
        final String[] whereArgs = { String.valueOf(userId), String.valueOf(cartoonId), String.valueOf(sectionId) };
        // This is update-then-insert. A record with no existing row for this user, manga and
        // section is added as a new row.
        if (updateRows("had_read_table", values, whereClause, whereArgs) == 0)
            insertRow("had_read_table", null, values);
	}

	/**
	 * 根据查询条件查询本地的已读记录列表
	 */
	public static ArrayList<HadReadBean> queryHadReadBeans(
			final String sql, final String[] whereArgs) {
		// The sql must select userid, cartoonid, isread, appreadpage, remotereadpage and
		// sectionid, because getColumnIndexOrThrow throws for a missing column and the whole
		// result then becomes null.
		final SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		ArrayList<HadReadBean> list = null;
		try {
			cursor = db.rawQuery(sql, whereArgs);
			list = new ArrayList<HadReadBean>();
			while (cursor.moveToNext()) {
				HadReadBean mReadBean = new HadReadBean();
				mReadBean.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow("userid")));
				mReadBean.setCartoonId(cursor.getInt(cursor
						.getColumnIndexOrThrow("cartoonid")));
				mReadBean.setIsRead(cursor.getInt(cursor.getColumnIndexOrThrow("isread")));
				mReadBean.setReadAppPage(cursor.getInt(cursor.getColumnIndexOrThrow("appreadpage")));
				mReadBean.setRemoteReadPage(cursor.getInt(cursor
						.getColumnIndexOrThrow("remotereadpage")));
				mReadBean.setSectionId(cursor.getInt(cursor.getColumnIndexOrThrow("sectionid")));

				list.add(mReadBean);
			}
		} catch (Exception e) {
			Logger.logErrorException(e);
			list = null;
		} finally {
			closeCursor(cursor);
			releaseDatabase();
		}
		return list;
	}
	
	public static int syncReadRecords(int oldUserId , int newUserId){
		String sql = "SELECT\t* FROM had_read_table WHERE userid = ? OR userid =?";
		// Rows of oldUserId and of userid -1 are both gathered; e.g. with oldUserId 5, the query
		// matches userid 5 or -1.
		final String[] whereArgs = { String.valueOf(oldUserId),
				String.valueOf(-1) };
		ArrayList<HadReadBean> list = queryHadReadBeans(sql, whereArgs);
		
		int code = -1;
		// A null or empty list returns -1 before any write, the same code that a failed
		// transaction returns.
		if (list == null || list.size() == 0) // 没有浏览记录,直接返回-1
			return code;

		Cursor cursor = null;
		SQLiteDatabase db = getDatabase();
		try {
			db.beginTransaction();
			ContentValues values;
			// One argument array is reused for every row, and its three slots are overwritten
			// before each update.
			String[] where = { "", "", "" };
			int fail;
			for (HadReadBean item : list) {
				values = new ContentValues();
				values.put("userid", newUserId);
				values.put("cartoonid",
						item.getCartoonId());
				values.put("sectionid",
						item.getSectionId());
				values.put("appreadpage",
						item.getReadAppPage());
				values.put("remotereadpage",
						item.getRemoteReadPage());
				values.put("isread", item.getIsRead());
				final String whereClause = "userid =? AND cartoonid =? AND sectionid =?";

				where[0] = String.valueOf(newUserId);
				where[1] = String.valueOf(item.getCartoonId());
				where[2] = String.valueOf(item.getSectionId());

				// The old row's values overwrite any existing row the new user has for the same
				// manga and section; only when no such row exists is a copy inserted.
				fail = db.update("had_read_table", values, whereClause, where);
				if (fail == 0) //本地没有更新，可以插入
					db.insert("had_read_table", null, values);
			}
			
			// Reached only when every row succeeded, so one exception rolls back all the copies
			// and the method returns -1; the source rows are never deleted, so they remain in
			// either case.
			db.setTransactionSuccessful();
			
			code = 0;
		} catch (Exception e) {
			code = -1;
			Logger.logErrorException(e);
		} finally {
			if (null != db)
			  db.endTransaction();
			closeCursor(cursor);
			releaseDatabase();
		}
		return code;
	}
}
