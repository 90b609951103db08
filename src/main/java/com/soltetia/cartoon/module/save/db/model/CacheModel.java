/*
 * Keeps per-user JSON cache entries in cache_table, keyed by userid, jsontype and jsonid, with the
 * payload in jsonvalue. Deletes go through BaseModel.deleteRows. The two readers turn each row
 * into a collect bean or a read-history bean by parsing short JSON keys, and the read-history
 * reader also pulls section position fields. Each reader closes its cursor before it releases the
 * database.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.bean.SaveReadhistoryBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CacheModel extends BaseModel {

	/**
	 * The first argument is bound as the userid value in its decimal string form, e.g. 42 becomes
	 * "42".
	 */
	public static void clearCache(int username, int cacheType) {

		final String whereClause = "userid =? AND jsontype =?";
		final String[] whereArgs = { String.valueOf(username),
				String.valueOf(cacheType) };
		deleteRows("cache_table", whereClause, whereArgs);
	}

	public static void deleteCacheItem(int username, int cacheType, int jsonid) {
		final String whereClause = "userid =? AND jsontype =? AND jsonid =?";
		final String[] whereArgs = { String.valueOf(username),
				String.valueOf(cacheType), String.valueOf(jsonid) };
		deleteRows("cache_table", whereClause, whereArgs);
	}

	/**
	 * Deletes one row per item, each in its own open and release cycle rather than in one
	 * transaction; nothing happens when StringUtils.isEmpty reports the list empty.
	 */
	public static void deleteCollectCaches(int username, int cacheType,
			ArrayList<SaveCollectBean> items) {
		if (!StringUtils.isEmpty(items)) {

			for (SaveCollectBean item : items) {
				CacheModel.deleteCacheItem(username, cacheType,
						item.getMangaId());

			}

		}
	}

	public static void deleteReadHistoryCaches(int username, int cacheType,
			ArrayList<SaveReadhistoryBean> items) {
		if (!StringUtils.isEmpty(items)) {

			for (SaveReadhistoryBean item : items) {
				CacheModel.deleteCacheItem(username, cacheType,
						item.getMangaId());

			}

		}
	}

	public static ArrayList<SaveCollectBean> getCollectCaches(int username,
			int cacheType, int limitSize) {
		final ArrayList<SaveCollectBean> list = new ArrayList<SaveCollectBean>();
		// limitSize is concatenated into the SQL instead of bound, which works because it is an
		// int; in SQLite a negative LIMIT means no upper bound.
		final String query = "SELECT * FROM cache_table WHERE userid =? AND jsontype =? LIMIT " + limitSize;
		final String[] whereArgs = new String[] { String.valueOf(username),
				String.valueOf(cacheType) };
		SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, whereArgs);

			JSONObject jObject;
			int jsonid;
			while (cursor.moveToNext()) {
				SaveCollectBean item = new SaveCollectBean();
				jsonid = cursor
						.getInt(cursor.getColumnIndexOrThrow("jsonid"));
				item.setMangaId(jsonid);

				// parse
				jObject = new JSONObject(
						cursor.getString(cursor
								.getColumnIndexOrThrow("jsonvalue")));
				// The keys ut and lut must be present; a missing key makes getInt or getString
				// throw, the catch logs it, and the items already parsed are still returned.
				item.setUpdateType(jObject.getInt("ut"));
				item.setLastUpdateTimestamp(jObject.getString("lut"));

				list.add(item);
			}
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			closeCursor(cursor);
			releaseDatabase();
		}
		return list;
	}

	/**
	 * Unlike getCollectCaches, any exception here returns null rather than a partial list, so
	 * callers must check for null.
	 */
	public static ArrayList<SaveReadhistoryBean> getReadHistoryCaches(
			int username, int cacheType, int limitSize) {
		final ArrayList<SaveReadhistoryBean> list = new ArrayList<SaveReadhistoryBean>();
		final String query = "SELECT * FROM cache_table WHERE userid =? AND jsontype =? LIMIT " + limitSize;
		final String[] whereArgs = new String[] { String.valueOf(username),
				String.valueOf(cacheType) };
		SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, whereArgs);

			JSONObject jObject;
			int jsonid;
			while (cursor.moveToNext()) {
				SaveReadhistoryBean item = new SaveReadhistoryBean();
				jsonid = cursor
						.getInt(cursor.getColumnIndexOrThrow("jsonid"));
				item.setMangaId(jsonid);

				// parse
				jObject = new JSONObject(
						cursor.getString(cursor
								.getColumnIndexOrThrow("jsonvalue")));
				item.setUpdateType(jObject.getInt("ut"));
				item.setLastUpdateTimestamp(jObject.getString("lut"));

				// si, p and ap must also be int values in every row's JSON, or the whole call
				// yields null.
				item.setSectionId(jObject.getInt("si"));
				item.setSectionPage(jObject.getInt("p"));
				item.setSectionApppage(jObject.getInt("ap"));

				list.add(item);
			}
		} catch (Exception e) {
			Logger.logErrorException(e);
			return null;
		} finally {
			closeCursor(cursor);
			releaseDatabase();
		}
		return list;
	}

	public static boolean hasCache(int username, int cacheType) {
		final String query = "SELECT * FROM cache_table WHERE userid =? AND jsontype =?";
		final String[] whereArgs = new String[] { String.valueOf(username),
				String.valueOf(cacheType) };
		boolean has = false;
		final SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, whereArgs);
			// Only the row count is used; any count above zero means this user has cache rows of
			// this type, and a failed query leaves the answer false.
			has = cursor.getCount() > 0;
		} catch (Exception e) {
			Logger.logErrorException(e);
		} finally {
			closeCursor(cursor);
			releaseDatabase();
		}
		return has;
	}

}
