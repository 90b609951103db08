/*
 * Stores strings in str_table under an integer type (key column) and a string id (strid), with a
 * time string. saveStr replaces by deleting and then inserting, getStr reads the first match,
 * getStrMaps lists every id/value pair under a type, and deleteStr and deleteStrByKey remove one
 * entry or a whole type. The single-entry methods match strid through ifnull(strid, 'null'). A
 * null id is therefore stored as a real null but still found by the same call with null.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 字符串键值表操作
 */
public class SimpleInfoModel extends BaseModel
{


	/***
	 * 存储字符串
	 */
	public static void saveStr(String value, int type, String strId, String time)
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put("key", type);
		contentValues.put("value", value);
		contentValues.put("strid", strId);
		contentValues.put("time", time);

		// String.valueOf on a null strId binds the text "null"; ifnull reads a stored null strid as
		// that text, so the delete finds it.
		String[] whereArgs = { String.valueOf(type), String.valueOf(strId) };
		SQLiteDatabase db = getDatabase();
		try
		{
			db.delete("str_table",
					"key = ? AND ifnull(strid, 'null') =?", whereArgs);
			db.insert("str_table", null, contentValues);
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
	 * 查询字符串
	 */
	public static String getStr(int type, String strId)
	{
		// "" is returned both when no row matches and when the query fails.
		String value = "";
		String[] selectionArgs = { String.valueOf(type), String.valueOf(strId) };
		SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		try
		{
			cursor = db.rawQuery("SELECT\t * FROM str_table WHERE key = ? AND ifnull(strid, 'null') =?",
					selectionArgs);
			if (cursor.moveToFirst())
			{
				int valueIndex = cursor.getColumnIndexOrThrow("value");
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
	 * 查询多个字符串
	 */
	public static ArrayList<HashMap<String, String>> getStrMaps(int type)
	{
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		String[] selectionArgs = { String.valueOf(type) };
		SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		try
		{
			cursor = db.rawQuery("SELECT\t * FROM str_table WHERE key = ? ", selectionArgs);
			// Each row becomes a map with the fixed keys "key" and "value"; "key" holds the strid,
			// not the type, so strid "a" with value "1" gives {key=a, value=1}.
			while (cursor.moveToNext())
			{
				HashMap<String, String> map = new HashMap<String, String>();
				int keyIndex = cursor.getColumnIndexOrThrow("strid");
				int valueIndex = cursor.getColumnIndexOrThrow("value");
				map.put("key", cursor.getString(keyIndex));
				map.put("value", cursor.getString(valueIndex));
				list.add(map);
			}
			// Returning here still runs finally; after an exception the method returns null
			// instead of the partial list, so callers must check for null as well as for empty.
			return list;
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


	/** 删除字符串 */
	public static void deleteStr(int type, String strId)
	{
		// Matches the same ifnull form as saveStr, so deleteStr(type, null) removes an entry saved
		// with a null id.
		String[] whereArgs = { String.valueOf(type), String.valueOf(strId) };
		SQLiteDatabase db = getDatabase();
		try
		{
			db.delete("str_table",
					"key = ? AND ifnull(strid, 'null') =?", whereArgs);
		}
		catch (Exception e)
		{
			Logger.logErrorException(e);
		}
		finally
		{
			releaseDatabase();
		}

	}

	/** 按类删除字符串 */
	public static void deleteStrByKey(int type)
	{
		String[] whereArgs = { String.valueOf(type) };
		SQLiteDatabase db = getDatabase();
		try
		{
			// Removes every id stored under the type, null ids included.
			db.delete("str_table", "key = ? ", whereArgs);
		}
		catch (Exception e)
		{
			Logger.logErrorException(e);
		}
		finally
		{
			releaseDatabase();
		}

	}

}
