/*
 * Tracks download progress for each manga section in offline_cartoon_table, one row per cartoonid
 * and sectionid, with an integer offlinestate, a page count, a finished count and a
 * finishsectionids string. Methods open the database through DatabaseManager and release it in
 * finally, logging rather than throwing on failure. The batch methods resetInterruptedStates and
 * pauseSections wrap their updates in a transaction so the updates commit together. State 6 is
 * handled apart: resetSectionState writes it, while getUnfinishedSectionIds, pauseCartoonDownloads
 * and pauseSections skip rows holding it. No method here inserts, so a section must already have a
 * row for any setter to take effect.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

public class DownloadModel extends BaseModel {

	/**
	 * 重置某个某个章节的离线状态
	 * 
	 * @param mangaId 漫画id
	 * @param sectionId 章节id
	 */
	public static void resetSectionState(int mangaId, int sectionId) {
		// Writes 6 into the one matching row; when no row matches, nothing changes, because update
		// never inserts.
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			final String whereClause = "cartoonid =? AND sectionid =?";
			final String[] whereArgs = {
                    String.valueOf(mangaId),
                    String.valueOf(sectionId) };
			ContentValues values = new ContentValues();
			values.put("offlinestate", 6);
			db.update("offline_cartoon_table", values, whereClause, whereArgs);
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			DatabaseManager.getInstance().release();
		}
	}

	/**
	 * 获取某个漫画已经下载的章节数
	 */
	public static int getDownloadedCount(int mangaId) {
		// The cursor holds one row per stored section of this manga, so getCount() is the section
		// count, e.g. three rows give 3; moveToNext only guards the empty case, where the count
		// stays 0.
		final String sql = "SELECT\tcartoonid FROM offline_cartoon_table WHERE cartoonid = ? ";
		final String[] whereArgs = { String.valueOf(mangaId) };
		int count = 0;
		Cursor cur = null;
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			cur = db.rawQuery(sql, whereArgs);
			if (cur.moveToNext()) {
				count = cur.getCount();
			}
		} catch (Exception e) {
			Logger.logErrorException(e);

		} finally {
			closeCursor(cur);
			DatabaseManager.getInstance().release();
		}
		return count;
	}

	/**
	 * 根据漫画的id，漫画未下完或未下载的章节id
	 */
	public static int[] getUnfinishedSectionIds(int mangaId) {
		// Binding 6 as the second argument leaves out rows in that state, and ORDER BY returns the
		// ids ascending.
		final String sql = "SELECT\tsectionid FROM offline_cartoon_table WHERE cartoonid = ? AND offlinestate != ? ORDER BY sectionid";
		final String[] whereArgs = new String[2];
		whereArgs[0] = String.valueOf(mangaId);
		whereArgs[1] = String.valueOf(6);
		Cursor cur = null;
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			cur = db.rawQuery(sql, whereArgs);
			// The array is sized from getCount() before iterating so each row fills exactly one
			// slot; no rows gives an empty array, while an exception returns null.
			int[] sectionIds = new int[cur.getCount()];
			int i = 0;
			while (cur.moveToNext()) {
				sectionIds[i++] = cur.getInt(cur.getColumnIndexOrThrow("sectionid"));
			}
			return sectionIds;
		} catch (Exception e) {
			Logger.logErrorException(e);
			return null;
		} finally {
		    if (cur != null)
			    cur.close();
			DatabaseManager.getInstance().release();
		}
	}

	/**
	 * 获取已下完或未下完的图片id
	 * @return 如："1,2,3"，包含第一个图片、第二个图片和第三个图片；空字符串：没数据
	 */
	public static String getFinishedSectionIds(int mangaId, int sectionId) {
		// Returns the column of the first matching row, or the initial "" when no row matches or
		// the query throws.
		final String sql = "SELECT\tfinishsectionids FROM offline_cartoon_table WHERE cartoonid = ? AND sectionid = ?";
		final String[] whereArgs = new String[] { String.valueOf(mangaId),
				String.valueOf(sectionId) };

		String sectionIds = "";
		Cursor cur = null;
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			cur = db.rawQuery(sql, whereArgs);
			if (cur.moveToNext()) {
				sectionIds = cur.getString(cur.getColumnIndexOrThrow("finishsectionids"));
			}
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			closeCursor(cur);
			DatabaseManager.getInstance().release();
		}
		
		return sectionIds;
	}

	/**
	 * 保存状态
	 */
	public static void saveSectionState(int mangaId, int sectionId, int offlineState) {
		// cartoonid and sectionid are written back with the same values the where clause matched,
		// so the key is unchanged; with no matching row, updateRows returns 0 and nothing is
		// saved.
		ContentValues values = new ContentValues();
		values.put("cartoonid", mangaId);
		values.put("sectionid", sectionId);
		values.put("offlinestate", offlineState);
		String whereClause = "cartoonid =? AND sectionid =?";
		String[] whereArgs = {
                String.valueOf(mangaId),
                String.valueOf(sectionId) };
		updateRows("offline_cartoon_table", values, whereClause, whereArgs);
	}

	/**
	 * 保存离线状态
	 */
	public static void saveSectionStates(int mangaId, int[] sectionIds, int offlineState) {
	    // A null array is ignored. Each id is updated in its own call, and updateRows logs rather
	    // than throws, so one failure does not stop the rest.
	    if (sectionIds == null)
	        return;
		for (int sectionId : sectionIds) {
			saveSectionState(mangaId, sectionId, offlineState);
		}
	}
	
	/**
	 * 将离线状态为 4 或 5 的章节改为 3
	 */
	public static void resetInterruptedStates() {
        Cursor cur = null;
        SQLiteDatabase db = null;
		try {
		    db = DatabaseManager.getInstance().openDatabase();
		    // The scan and the db.update calls run in one transaction; an exception skips
		    // setTransactionSuccessful, so endTransaction rolls those updates back.
		    db.beginTransaction();

			cur = db.rawQuery("SELECT\t* FROM offline_cartoon_table", null);

			int mangaId;
			int sectionId;
			int offlineSate;
			while (cur.moveToNext()) {
				mangaId = cur.getInt(cur.getColumnIndexOrThrow("cartoonid"));
				sectionId = cur.getInt(cur.getColumnIndexOrThrow("sectionid"));
				offlineSate = cur.getInt(cur.getColumnIndexOrThrow("offlinestate"));
			    // Only rows in state 4 or 5 are rewritten to 3, matched back by their cartoonid
			    // and sectionid; e.g. a row at 5 becomes 3 and a row at 6 is left alone.
			    if (offlineSate == 5 || offlineSate == 4) {
			        saveSectionState(mangaId, sectionId, 3);
                    ContentValues values = new ContentValues();
                    values.put("cartoonid", mangaId);
                    values.put("sectionid", sectionId);
                    values.put("offlinestate", 3);
                    String whereClause = "cartoonid =? AND sectionid =?";
                    String[] whereArgs = {
                            String.valueOf(mangaId),
                            String.valueOf(sectionId) };
                    db.update("offline_cartoon_table", values, whereClause, whereArgs);
                }
			}
			db.setTransactionSuccessful();
		}catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            db.endTransaction();
		    if (cur != null)
		        cur.close();
			DatabaseManager.getInstance().release();
		}
	}

	/**
	 * 暂停该漫画下的所有任务
	 */
	public static void pauseCartoonDownloads(int mangaId){
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			// A single statement covers every section of the manga, setting 3 on each row whose
			// state is not 6.
			final String whereClause = "cartoonid =? AND offlinestate != ?";
			final String[] whereArgs = {
                    String.valueOf(mangaId),
                    String.valueOf(6) };
			ContentValues values = new ContentValues();
			values.put("offlinestate", 3);
			db.update("offline_cartoon_table", values, whereClause, whereArgs);
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			DatabaseManager.getInstance().release();
		}
	}

	/**
	 * 暂停该漫画下的指定章节
	 */
	public static void pauseSections(int mangaId, int ... sections){
		// A null or empty varargs array returns before the database is opened.
		if(sections == null || sections.length == 0)
			return;
        SQLiteDatabase db = null;
		try {
		    db = DatabaseManager.getInstance().openDatabase();
			db.beginTransaction();
			// The same where clause is reused for each section with fresh arguments; rows in state
			// 6 are left untouched, and all the updates commit together or not at all.
			final String whereClause = "cartoonid =? AND sectionid =? AND offlinestate != ?";
			for(int sectionId : sections){
    			String[] whereArgs = {
                        String.valueOf(mangaId),
                        String.valueOf(sectionId),
                        String.valueOf(6) };
    			ContentValues values = new ContentValues();
    			values.put("offlinestate", 3);
    			db.update("offline_cartoon_table", values, whereClause, whereArgs);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
		    db.endTransaction();
			DatabaseManager.getInstance().release();
		}
	}
	
	/**
	 * 设置离线完成的图片个数
	 */
	public static void setCurCount(int mangaId, int sectionId, int count){
		// Only curcount changes, and only on an existing row for this manga and section.
		final String whereClause = "cartoonid =? AND sectionid =?";
		final String[] whereArgs = {
                String.valueOf(mangaId),
                String.valueOf(sectionId) };
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			ContentValues values = new ContentValues();
			values.put("curcount", count);
			db.update("offline_cartoon_table", values, whereClause, whereArgs);
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			DatabaseManager.getInstance().release();
		}
	}
	
	/**
	 * 设置总的图片个数
	 */
	public static void setSectionCount(int mangaId, int sectionId, int pageCount){
		// Writes only the count column of the matching row; like the other setters, it changes
		// nothing when no row matches.
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			ContentValues values = new ContentValues();
			values.put("count", pageCount);
			final String whereClause = "cartoonid =? AND sectionid =?";
			final String[] whereArgs = {
                    String.valueOf(mangaId),
                    String.valueOf(sectionId) };
			db.update("offline_cartoon_table", values, whereClause, whereArgs);
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			DatabaseManager.getInstance().release();
		}
	}
}
