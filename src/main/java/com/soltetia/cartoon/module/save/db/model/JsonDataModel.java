/*
 * Caches JSON text in json_table, keyed by an integer type (jsonkey) and an id (jsonid), with a
 * save-time string stored beside it. Reads go through queryJsonValue or queryJsonBean, which
 * return the first matching row, and the one-argument variants fix the id at 0. saveJson replaces
 * a row by deleting the key pair and then inserting it again, while updateJson only changes rows
 * that already exist. Every method gets the database from BaseModel and releases it in finally.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.bean.JsonBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

public class JsonDataModel extends BaseModel
{


	/***
	 * 查询Json数据
	 */
	public static String getJsonValue(int type)
	{
		// Id 0 is the default slot, so a value saved with saveJson(str, type, 0, time) is what
		// this reads back.
		return queryJsonValue(type, 0);
	}

	public static String queryJsonValue(int type, int id)
	{
		// Stays "" both when no row matches and when the query throws, so callers cannot tell the
		// two cases apart.
		String value = "";
		String[] selectionArgs = { String.valueOf(type), String.valueOf(id) };
		SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		try
		{
			cursor = db.rawQuery(
					"SELECT\t * FROM json_table WHERE jsonkey = ? AND jsonid =?",
					selectionArgs);
			// Only the first row is read; when rows are written only through saveJson, its
			// delete-then-insert leaves at most one row per key pair.
			if (cursor.moveToFirst())
			{
				int valueIndex = cursor.getColumnIndexOrThrow("jsonvalue");
				value = cursor.getString(valueIndex);
			}
		}
		catch (Exception e)
		{
			Logger.logErrorException(e);
		}
		finally
		{
			closeCursor(cursor);
			releaseDatabase();
		}
		return value;
	}



	/***
	 * 查询Json数据
	 */
	public static JsonBean getJsonBean(int type)
	{
		return queryJsonBean(type, 0);
	}

	/***
	 * 查询Json数据，没有记录时返回空的JsonBean，出错时返回null
	 */
	public static JsonBean queryJsonBean(int type, int id)
	{
		String[] selectionArgs = { String.valueOf(type), String.valueOf(id) };
		SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		try
		{
			// Created before the query so that a key pair with no row still yields a bean with
			// unset fields rather than null.
			JsonBean jsonBean = new JsonBean();
			cursor = db.rawQuery(
					"SELECT\t * FROM json_table WHERE jsonkey = ? AND jsonid =?",
					selectionArgs);
			if (cursor.moveToFirst())
			{
				int valueIndex1 = cursor.getColumnIndexOrThrow("jsonvalue");
				int valueIndex2 = cursor.getColumnIndexOrThrow("jsonsavetime");
				jsonBean.setJsonStr(cursor.getString(valueIndex1));
				jsonBean.setTime(cursor.getString(valueIndex2));
			}
			// Returning inside try still runs finally, so the cursor and database are released
			// first; the null at the end is reached only after an exception.
			return jsonBean;
		}
		catch (Exception e)
		{
			Logger.logErrorException(e);
		}
		finally
		{
			closeCursor(cursor);
			releaseDatabase();
		}
		return null;
	}



	/***
	 * 保存Json数据
	 */
	public static void saveJson(String jsonStr, int type, int id, String time)
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put("jsonkey", type);
		contentValues.put("jsonvalue", jsonStr);
		contentValues.put("jsonid", id);
		contentValues.put("jsonsavetime", time);

		String[] whereArgs = { String.valueOf(type), String.valueOf(id) };
		SQLiteDatabase db = getDatabase();
		try
		{
			// Deleting first turns the insert into a replace, so repeated saves of the same type
			// and id leave one row instead of piling up.
			db.delete("json_table",
					"jsonkey = ? AND jsonid =?",
					whereArgs);
			db.insert("json_table", null, contentValues);
		}
		catch (Exception e)
		{
			Logger.logErrorException(e);
		}
		finally
		{
			DatabaseManager.getInstance().release();
		}
	}


	/***
	 * 更新缓存
	 */
	public static void updateJson(String jsonStr, int type, int id, String time)
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put("jsonkey", type);
		// An empty jsonStr leaves jsonvalue out of the update, so the cached JSON is kept and only
		// the time changes; if no row matches, nothing is created.
		if (!StringUtils.isEmpty(jsonStr))
		{
			contentValues.put("jsonvalue", jsonStr);
		}
		contentValues.put("jsonid", id);
		contentValues.put("jsonsavetime", time);

		String[] whereArgs = { String.valueOf(type), String.valueOf(id) };
		SQLiteDatabase db = getDatabase();
		try
		{
			db.update("json_table", contentValues,
					"jsonkey = ? AND jsonid =?",
					whereArgs);
		}
		catch (Exception e)
		{
			Logger.logErrorException(e);
		}
		finally
		{
			DatabaseManager.getInstance().release();
		}
	}



}
