package com.soltetia.cartoon.module.save;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.db.TableEntry.PaySectionTable;
import com.soltetia.cartoon.module.save.db.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 已付费漫画章节. The local copy of what the server last said the user bought, kept in
 * PaySectionTable.TABLE_NAME so bought sections open without the network. Only sections the server marks
 * bought (value 1) are stored; the maps handed back hold "sectionId" -> 1.
 */
public class PaySectionController extends BaseModel {

	/**
	 * Replaces the stored bought sections of the user's mangaId with those marked 1 in payedList
	 * (section id as text -> 1). A null or empty list clears them.
	 */
	public static void savePayedList(int userId, int mangaId, HashMap<String, Integer> payedList) {
		final String whereClause = PaySectionTable.USER_ID + " = ? AND " + PaySectionTable.MANGA_ID + " = ?";
		final String[] whereArgs = { String.valueOf(userId), String.valueOf(mangaId) };
		final SQLiteDatabase db = getDatabase();
		try {
			db.beginTransaction();
			try {
				db.delete(PaySectionTable.TABLE_NAME, whereClause, whereArgs);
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
						values.put(PaySectionTable.USER_ID, userId);
						values.put(PaySectionTable.MANGA_ID, mangaId);
						values.put(PaySectionTable.SECTION_ID, sectionId);
						db.insert(PaySectionTable.TABLE_NAME, null, values);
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

	/** The user's stored bought sections of the mangaId ("sectionId" -> 1); empty when none. */
	public static HashMap<String, Integer> getPayedList(int userId, int mangaId) {
		final String sql = "SELECT " + PaySectionTable.SECTION_ID + " FROM " + PaySectionTable.TABLE_NAME
				+ " WHERE " + PaySectionTable.USER_ID + " = ? AND " + PaySectionTable.MANGA_ID + " = ?";
		final String[] whereArgs = { String.valueOf(userId), String.valueOf(mangaId) };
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
	public static void savePurchasedSection(int userId, int mangaId, int sectionId) {
		final String whereClause = PaySectionTable.USER_ID + " = ? AND " + PaySectionTable.MANGA_ID + " = ? AND " + PaySectionTable.SECTION_ID + " = ?";
		final String[] whereArgs = { String.valueOf(userId), String.valueOf(mangaId), String.valueOf(sectionId) };
		deleteRows(PaySectionTable.TABLE_NAME, whereClause, whereArgs);
		ContentValues values = new ContentValues();
		values.put(PaySectionTable.USER_ID, userId);
		values.put(PaySectionTable.MANGA_ID, mangaId);
		values.put(PaySectionTable.SECTION_ID, sectionId);
		insertRow(PaySectionTable.TABLE_NAME, null, values);
	}
}
