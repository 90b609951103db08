package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.db.TableEntry.ClickSectionTable;

import java.util.ArrayList;

/**
 * 漫画章节点击记录 (click_section_table): which sections of a manga the user has opened, and when.
 */
public class SectionClickModel extends BaseModel {

	/**
	 * 根据漫画id返回点击过的章节id; empty when none, null when the query fails.
	 */
	public static ArrayList<Integer> getClickedSectionIds(int mangaId) {
		final String sql = "SELECT " + ClickSectionTable.SECTION_ID + " FROM " + ClickSectionTable.TABLE_NAME
				+ " WHERE " + ClickSectionTable.MANGA_ID + " = ?";
		final SQLiteDatabase db = getDatabase();
		ArrayList<Integer> sectionIds = null;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(mangaId) });
			sectionIds = new ArrayList<Integer>();
			while (cursor.moveToNext()) {
				sectionIds.add(cursor.getInt(0));
			}
		} catch (Exception e) {
			Logger.logErrorException(e);
			sectionIds = null;
		} finally {
			closeCursor(cursor);
			releaseDatabase();
		}
		return sectionIds;
	}

	/**
	 * 保存章节点击: updates the click time of the section's row, or adds the row on the first click.
	 */
	public static void saveSectionClick(int mangaId, int sectionId, String clickTime) {
		ContentValues values = new ContentValues();
		values.put(ClickSectionTable.MANGA_ID, mangaId);
		values.put(ClickSectionTable.SECTION_ID, sectionId);
		values.put(ClickSectionTable.SECTION_CLICK_TIME, clickTime);
		final String whereClause = ClickSectionTable.MANGA_ID + " = ? AND " + ClickSectionTable.SECTION_ID + " = ?";
		final String[] whereArgs = { String.valueOf(mangaId), String.valueOf(sectionId) };
		if (updateRows(ClickSectionTable.TABLE_NAME, values, whereClause, whereArgs) <= 0) {
			insertRow(ClickSectionTable.TABLE_NAME, null, values);
		}
	}
}
