/*
 * Static helpers shared by the table models. The static initializer registers DbHelper with
 * DatabaseManager when the class is first loaded, and each helper pairs a DatabaseManager open
 * with a release in finally so the open and release counts stay matched. The write helpers log any
 * exception and return -1 instead of throwing.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.save.db.DbHelper;

/**
 * 数据库操作的基础
 */

public class BaseModel {

    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

	static {
		// Superclass initialization runs before any static method of this class or a subclass
		// runs, so getInstance() has an instance to return.
		DatabaseManager.initializeInstance2(DbHelper.getInstance());
	}
	
	public static void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	public static int deleteRows(String table, String whereClause,
			String[] whereArgs) {
		int rows = -1;
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance()
					.openDatabase();

			rows = db.delete(table, whereClause, whereArgs);
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			DatabaseManager.getInstance().release();
		}
		return rows;
	}

	/**
	 * Each call opens one reference, which the caller must balance with exactly one
	 * releaseDatabase().
	 */
	public static SQLiteDatabase getDatabase() {
		return DatabaseManager.getInstance().openDatabase();
	}

	public static long insertRow(String table, String nullColumnHack,
			ContentValues values) {
		// -1 is kept when the insert throws; SQLiteDatabase.insert also returns -1 when it fails.
		long rowid = -1;
		SQLiteDatabase db = getDatabase();
		try {
			rowid = db.insert(table, nullColumnHack, values);
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			releaseDatabase();
		}

		return rowid;
	}

	public static void releaseDatabase() {
		DatabaseManager.getInstance().release();
	}

	public static boolean tableExists(String tableName) {

		// Counts the sqlite_master rows of type table with the given name, so any count above zero
		// means the table exists.
		String query = "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?";

		SQLiteDatabase db = getDatabase();
		try {
		Cursor cursor = db.rawQuery(query, new String[] { "table", tableName });
		if (!cursor.moveToFirst()) {
			return false;
		}

		int count = cursor.getInt(0);
		cursor.close();

		boolean exists = (count > 0);
		return exists;
		} finally {
			releaseDatabase();
		}
	}

	public static int updateRows(String table, ContentValues values,
			String whereClause, String[] whereArgs) {
		int rows = -1;
		try {
			final SQLiteDatabase db = DatabaseManager.getInstance()
					.openDatabase();
			rows = db.update(table, values, whereClause, whereArgs);
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			DatabaseManager.getInstance().release();
		}
		return rows;
	}

}
