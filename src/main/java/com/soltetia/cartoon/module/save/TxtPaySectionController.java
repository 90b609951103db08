package com.soltetia.cartoon.module.save;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.db.TableEntry.TxtPaySectionTable;
import com.soltetia.cartoon.module.save.db.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 已解锁小说章节. The local copy of what the server last said the user bought, kept in
 * TxtPaySectionTable.TABLE_NAME so bought sections open without the network. Only sections the server marks
 * bought (value 1) are stored; the maps handed back hold "sectionId" -> 1.
 */
public class TxtPaySectionController extends BaseModel {

	/**
	 * Replaces the stored bought sections of the user's bookId with those marked 1 in payedList
	 * (section id as text -> 1). A null or empty list clears them.
	 */
	public static void savePaySections(int userId, int bookId, HashMap<String, Integer> payedList) {
		final String whereClause = TxtPaySectionTable.USER_ID + " = ? AND " + TxtPaySectionTable.BOOK_ID + " = ?";
		final String[] whereArgs = { String.valueOf(userId), String.valueOf(bookId) };
		final SQLiteDatabase db = getDatabase();
		try {
			db.beginTransaction();
			try {
				db.delete(TxtPaySectionTable.TABLE_NAME, whereClause, whereArgs);
				if (payedList != null) {
					for (Map.Entry<String, Integer> entry : payedList.entrySet()) {
						if (entry.getValue() == null || entry.getValue() != 1) {
							continue;
						}
						long sectionId;
						try {
							sectionId = Long.parseLong(entry.getKey().trim());
						} catch (Exception e) {
							continue;
						}
						ContentValues values = new ContentValues();
						values.put(TxtPaySectionTable.USER_ID, userId);
						values.put(TxtPaySectionTable.BOOK_ID, bookId);
						values.put(TxtPaySectionTable.SECTION_ID, sectionId);
						db.insert(TxtPaySectionTable.TABLE_NAME, null, values);
					}
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			releaseDatabase();
		}
	}

	/** The user's stored bought sections of the bookId ("sectionId" -> 1); empty when none. */
	public static HashMap<String, Integer> getPaySections(int userId, int bookId) {
		final String sql = "SELECT " + TxtPaySectionTable.SECTION_ID + " FROM " + TxtPaySectionTable.TABLE_NAME
				+ " WHERE " + TxtPaySectionTable.USER_ID + " = ? AND " + TxtPaySectionTable.BOOK_ID + " = ?";
		final String[] whereArgs = { String.valueOf(userId), String.valueOf(bookId) };
		HashMap<String, Integer> payedList = new HashMap<String, Integer>();
		final SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, whereArgs);
			while (cursor.moveToNext()) {
				payedList.put(String.valueOf(cursor.getLong(0)), 1);
			}
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			closeCursor(cursor);
			releaseDatabase();
		}
		return payedList;
	}

	/** Adds one section the user has just bought (kept once, however often it is saved). */
	public static void savePurchasedSection(int userId, int bookId, long sectionId) {
		final String whereClause = TxtPaySectionTable.USER_ID + " = ? AND " + TxtPaySectionTable.BOOK_ID + " = ? AND " + TxtPaySectionTable.SECTION_ID + " = ?";
		final String[] whereArgs = { String.valueOf(userId), String.valueOf(bookId), String.valueOf(sectionId) };
		deleteRows(TxtPaySectionTable.TABLE_NAME, whereClause, whereArgs);
		ContentValues values = new ContentValues();
		values.put(TxtPaySectionTable.USER_ID, userId);
		values.put(TxtPaySectionTable.BOOK_ID, bookId);
		values.put(TxtPaySectionTable.SECTION_ID, sectionId);
		insertRow(TxtPaySectionTable.TABLE_NAME, null, values);
	}
}
