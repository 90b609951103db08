/*
 * Reads and writes the per-user book collection rows in txtcollect_table through static methods.
 * Each method takes a database handle from BaseModel or DatabaseManager at its start and releases
 * it in its finally block. saveCacheBook and the server merge write rows with txtiscollect 0;
 * queryChangedCollects and hasUncollectedBook read rows by that flag, and markBooksSynced and
 * updateChangedCollects rewrite it. mergeServerCollects applies a server response by replacing
 * only older local rows, while updateChangedCollects and updateCacheFlags apply per-book update
 * types. Writes that touch many rows run in one transaction, so an exception partway leaves the
 * table as it was.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.bean.TxtCollectInfoBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.bean.TxtSaveCollectBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import com.soltetia.cartoon.entity.SomanCollectInfoEntity;
import com.soltetia.cartoon.entity.TxtCollectInfoEntity;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

import java.util.ArrayList;

/**
 * Extends BaseModel for getDatabase, releaseDatabase and the row helpers; it declares no fields,
 * so all shared state lives in the database.
 */
public class TxtCollectModel extends BaseModel {
    /**
     * Synchronized on the class, so two calls of this method never interleave, though the other
     * methods here are not synchronized. Returns one entity per row whose collect flag is 0 across
     * the three collect tables, with the largest txtsortTimestamp first, or null if the query or
     * any column lookup throws.
     */
    public static synchronized ArrayList<ChangedCollectEntity> queryChangedCollects(int userId) {
        ArrayList<ChangedCollectEntity> list = new ArrayList<>();
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;

        try {
            // A UNION takes its result column names from the first SELECT, which is why every
            // branch below reads txt-prefixed names even for rows from collect_table and
            // soman_collect_table; UNION also drops rows identical in every column. The six bound
            // arguments alternate the user id and 0, one pair per table.
            String sql = "SELECT * FROM txtcollect_table WHERE txtuserid =? AND txtiscollect =?  UNION SELECT * FROM collect_table WHERE userid =? AND iscollect =?  UNION SELECT * FROM soman_collect_table WHERE userid =? AND iscollect =?  ORDER BY txtsortTimestamp DESC";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(userId), String.valueOf(0), String.valueOf(userId), String.valueOf(0), String.valueOf(userId), String.valueOf(0)});
            while (cursor.moveToNext()) {
                ChangedCollectEntity changedCollectInfoEntity = new ChangedCollectEntity();
                // collecttype picks the entity kind: 0 fills a manga entity, 1 a book entity and 2
                // a soman entity; any other value still adds an entity that carries only its type.
                int collectType = cursor.getInt(cursor.getColumnIndexOrThrow("collecttype"));
                changedCollectInfoEntity.setCollectType(collectType);
                // manga
                if (collectType == 0) {
                    CollectInfoEntity collectInfoEntity = new CollectInfoEntity();
                    collectInfoEntity.setMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("txtbookid")));
                    collectInfoEntity.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow("txtbookname")));
                    collectInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    collectInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    collectInfoEntity.setSomanSectionName(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionName")));
                    collectInfoEntity.setMangaIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("txtisnewest")));
                    collectInfoEntity.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("txtbookpic")));
                    collectInfoEntity.setMangaNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtsection")));
                    collectInfoEntity.setMangaNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtsectiontitle")));
                    collectInfoEntity.setMangaLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("txtupdate_time")));
                    collectInfoEntity.setMangaSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("txtchaptertype")));
                    collectInfoEntity.setLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("txtsync_time")));
                    collectInfoEntity.setMangaIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("txtisSerialize")));
                    collectInfoEntity.setMangaHideReason(cursor.getString(cursor.getColumnIndexOrThrow("txtbookhidereason")));
                    collectInfoEntity.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscollect")));
                    collectInfoEntity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscache")));
                    collectInfoEntity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                    collectInfoEntity.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("txtisover")));
                    collectInfoEntity.setMangaIsHaveOtherSource(cursor.getInt(cursor.getColumnIndexOrThrow("mangaIsHaveOtherSource")));
                    collectInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    collectInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    collectInfoEntity.setSomanSectionName(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionName")));
                    collectInfoEntity.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                    changedCollectInfoEntity.setMangaCollectInfo(collectInfoEntity);
                }

                // txt
                else if (collectType == 1) {
                    TxtCollectInfoEntity txtCollectInfoEntity = new TxtCollectInfoEntity();
                    txtCollectInfoEntity.setBookId(cursor.getInt(cursor.getColumnIndexOrThrow("txtbookid")));
                    txtCollectInfoEntity.setBookName(cursor.getString(cursor.getColumnIndexOrThrow("txtbookname")));
                    txtCollectInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    txtCollectInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    txtCollectInfoEntity.setSomanSectionName(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionName")));
                    txtCollectInfoEntity.setBookIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("txtisnewest")));
                    txtCollectInfoEntity.setBookCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("txtbookpic")));
                    txtCollectInfoEntity.setBookNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtsection")));
                    txtCollectInfoEntity.setBookNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtsectiontitle")));
                    txtCollectInfoEntity.setBookLastUpdateTime(cursor.getString(cursor.getColumnIndexOrThrow("txtupdate_time")));
                    txtCollectInfoEntity.setBookSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("txtchaptertype")));
                    txtCollectInfoEntity.setLastUpdateTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("txtsync_time")));
                    txtCollectInfoEntity.setBookIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("txtisSerialize")));
                    txtCollectInfoEntity.setBookHideReason(cursor.getString(cursor.getColumnIndexOrThrow("txtbookhidereason")));
                    txtCollectInfoEntity.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscollect")));
                    txtCollectInfoEntity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscache")));
                    txtCollectInfoEntity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                    txtCollectInfoEntity.setBookIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("txtisover")));
                    txtCollectInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    txtCollectInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    txtCollectInfoEntity.setSomanSectionName(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionName")));
                    txtCollectInfoEntity.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                    changedCollectInfoEntity.setBookCollectInfo(txtCollectInfoEntity);
                }
                // soman
                else if (collectType == 2) {
                    SomanCollectInfoEntity somanCollectInfoEntity = new SomanCollectInfoEntity();
                    // Unlike the manga branch, the soman id is read as a string from the same
                    // txtbookid column.
                    somanCollectInfoEntity.setMangaId(cursor.getString(cursor.getColumnIndexOrThrow("txtbookid")));
                    somanCollectInfoEntity.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow("txtbookname")));
                    somanCollectInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    somanCollectInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    somanCollectInfoEntity.setSomanSectionName(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionName")));
                    somanCollectInfoEntity.setMangaIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("txtisnewest")));
                    somanCollectInfoEntity.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("txtbookpic")));
                    somanCollectInfoEntity.setMangaNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtsection")));
                    somanCollectInfoEntity.setMangaNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtsectiontitle")));
                    somanCollectInfoEntity.setMangaLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("txtupdate_time")));
                    somanCollectInfoEntity.setMangaSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("txtchaptertype")));
                    somanCollectInfoEntity.setLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("txtsync_time")));
                    somanCollectInfoEntity.setMangaIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("txtisSerialize")));
                    somanCollectInfoEntity.setMangaHideReason(cursor.getString(cursor.getColumnIndexOrThrow("txtbookhidereason")));
                    somanCollectInfoEntity.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscollect")));
                    somanCollectInfoEntity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscache")));
                    somanCollectInfoEntity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                    somanCollectInfoEntity.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("txtisover")));
                    somanCollectInfoEntity.setMangaIsHaveOtherSource(cursor.getInt(cursor.getColumnIndexOrThrow("mangaIsHaveOtherSource")));

                    somanCollectInfoEntity.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                    changedCollectInfoEntity.setSomanCollectInfo(somanCollectInfoEntity);
                }
                list.add(changedCollectInfoEntity);
            }
        } catch (Exception e) {
            // Any failure, including a missing column from getColumnIndexOrThrow, discards the
            // rows already read, so callers must tell null (error) apart from an empty list (no
            // matching rows).
            Logger.logWarning("somanRead " + e.getMessage());
            list = null;
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return list;
    }

    /**
     * Handles entries of collect type 1 only and skips all others. Update type 1 deletes the
     * user's row for the book; any other value is written into txtiscollect together with the new
     * sync time. A book with no row is not created.
     */
    public static void updateChangedCollects(int userId, ArrayList<SaveCollectParentBean.ChangedCollect> changedCollects) {
        if (StringUtils.isListEmpty(changedCollects)) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        try {
            // One transaction covers the whole list, so a failure on a later book also undoes the
            // deletes and updates already made for earlier ones.
            db.beginTransaction();
            for (SaveCollectParentBean.ChangedCollect collectInfo : changedCollects) {
                // 如果为txt的更新
                if (collectInfo.getCollectType() == 1) {
                    if (collectInfo.getUpdateType() == 1) {
                        //删除txt
                        db.delete("txtcollect_table", "txtuserid = ? AND txtbookid =? ", new String[]{String.valueOf(userId), String.valueOf(collectInfo.getBookId())});
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("txtuserid", userId);
                        values.put("txtbookid", collectInfo.getBookId());
                        values.put("txtsync_time", StringUtils.safeString(collectInfo.getLastUpdateTimestamp()));
                        values.put("txtiscollect", collectInfo.getUpdateType());
                        //修改txt
                        db.update("txtcollect_table", values, "txtuserid = ? AND txtbookid =? ", new String[]{String.valueOf(userId), String.valueOf(collectInfo.getBookId())});
                    }
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            // failures are logged; the transaction is rolled back
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            releaseDatabase();
        }
    }

    /**
     * Update type 0 clears the cache flag but keeps the row, update type 1 deletes the row, and
     * any other type leaves it untouched; an empty list returns before the database is opened.
     */
    public static void updateCacheFlags(int userId, ArrayList<TxtSaveCollectBean> flags) {
        if (StringUtils.isListEmpty(flags)) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            // Opens through DatabaseManager directly and pairs that with DatabaseManager release
            // in the finally block; db stays null if opening throws, which is why endTransaction
            // is guarded.
            db = DatabaseManager.getInstance().openDatabase();
            db.beginTransaction();
            for (TxtSaveCollectBean flagInfo : flags) {
                // mangaId holds the user id and mangaUid the book id, bound in that order to match
                // the where clause.
                String mangaId = String.valueOf(userId);
                String mangaUid = String.valueOf(flagInfo.getBookId());
                String[] whereArgs = new String[]{mangaId, mangaUid};
                if (flagInfo.getUpdateType() == 0) {
                    ContentValues values = new ContentValues();
                    values.put("txtiscache", 0);
                    db.update("txtcollect_table", values, "txtuserid = ? AND txtbookid =?", whereArgs);
                } else if (flagInfo.getUpdateType() == 1) {
                    //删除txt缓存
                    db.delete("txtcollect_table", "txtuserid = ? AND txtbookid =?", whereArgs);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            DatabaseManager.getInstance().release();
        }
    }

    /**
     * 根据用户删除所有该用户的txt收藏记录
     */
    public static void deleteUserCollects(int userId) {
        // Deletes every row of the user in this table, whatever its collect, cache or type flags.
        deleteRows("txtcollect_table", "txtuserid = ?", new String[]{String.valueOf(userId)});
    }

    /**
     * Returns up to limitCount rows of the user whose cache flag is 1, in no defined order.
     * limitCount is placed straight into the SQL text, so in SQLite a negative value removes the
     * limit and zero returns no rows. On an exception the rows read so far are still returned.
     */
    public static ArrayList<TxtSaveCollectBean> queryCachedBooks(int userId, int limitCount) {
        ArrayList<TxtSaveCollectBean> cachedBooks = new ArrayList<>();
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        String where = "txtuserid =? AND txtiscache =?";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(1)};
        try {
            cursor = db.rawQuery("SELECT txtbookid,txtsync_time,txtiscollect,txtisshowmoment FROM txtcollect_table WHERE "
                    + where + " LIMIT " + limitCount, whereArgs);
            while (cursor.moveToNext()) {
                TxtSaveCollectBean txtSaveCollectInfo = new TxtSaveCollectBean();
                txtSaveCollectInfo.setBookId(cursor.getInt(cursor.getColumnIndexOrThrow("txtbookid")));
                // The row's collect flag goes out as the bean's update type, so a 0 or 1 stored
                // locally is carried unchanged.
                txtSaveCollectInfo.setUpdateType(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscollect")));
                txtSaveCollectInfo.setLastUpdateTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("txtsync_time")));
                txtSaveCollectInfo.setIsShowMoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                cachedBooks.add(txtSaveCollectInfo);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return cachedBooks;
    }

    /**
     * True only when the user has a row for the book with txtiscollect 0; a row flagged 1, no row,
     * or a query error all give false.
     */
    public static boolean hasUncollectedBook(int userId, int bookId) {
        boolean isExisted = false;
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        String where = "txtuserid = ? AND txtbookid =? AND txtiscollect =?";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(bookId), String.valueOf(0)};
        try {
            cursor = db.rawQuery("SELECT txtbookid FROM txtcollect_table WHERE " + where, whereArgs);

            // Only the first match is needed; how many rows match does not change the result.
            if (cursor.moveToNext()) {
                isExisted = true;
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return isExisted;
    }

    /**
     * Upserts the book with txtiscollect 0 and txtiscache 1: it updates the user's existing row
     * and inserts only when no row was updated. Returns false for null input or when the insert
     * does not return a positive row id.
     */
    public static boolean saveCacheBook(TxtCollectInfoBean txtCollectInfo, int userId, boolean isShowMoment) {
        if (txtCollectInfo == null) {
            return false;
        }
        boolean isSaveSuccess = false;
        String where = "txtuserid = ? AND txtbookid =? ";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(txtCollectInfo.getBookId())};
        ContentValues values = new ContentValues();
        values.put("txtuserid", userId);
        values.put("txtbookid", txtCollectInfo.getBookId());
        values.put("txtbookname", StringUtils.safeString(txtCollectInfo.getBookName()));
        values.put("txtbookpic", StringUtils.safeString(txtCollectInfo.getBookCoverimageUrl()));
        // An empty section name, title, update time or hide reason is left out of the values, so
        // an update keeps the stored column rather than blanking it.
        if (!StringUtils.isEmpty(txtCollectInfo.getBookNewsectionName())) {
            values.put("txtsection", StringUtils.safeString(txtCollectInfo.getBookNewsectionName()));
        }
        if (!StringUtils.isEmpty(txtCollectInfo.getBookNewsectionTitle())) {
            values.put("txtsectiontitle", StringUtils.safeString(txtCollectInfo.getBookNewsectionTitle()));
        }
        values.put("txtisSerialize", txtCollectInfo.getBookIsSerialize());
        values.put("txtisnewest", txtCollectInfo.getBookIsNewest());
        values.put("txtchaptertype", txtCollectInfo.getBookSectionType());
        // The sync time is stored as a number here, converted from the string timestamp by
        // StringUtils.toLong.
        values.put("txtsync_time", StringUtils.toLong(txtCollectInfo.getLastUpdateTimestamp()));
        if (!StringUtils.isEmpty(txtCollectInfo.getBookLastUpdatetime())) {
            values.put("txtupdate_time", TimerUtil.parseDateTimeMillis(txtCollectInfo.getBookLastUpdatetime()));
        }
        if (!StringUtils.isEmpty(txtCollectInfo.getBookHideReason())) {
            values.put("txtbookhidereason", StringUtils.safeString(txtCollectInfo.getBookHideReason()));
        }
        values.put("txtiscollect", 0);
        values.put("txtiscache", 1);
        values.put("txtisshowmoment", isShowMoment ? 1 : 0);

        // The sort key is the later of the parsed update time and the sync timestamp: an update
        // time of 5000 and a timestamp of 7000 store 7000, and with no update time the timestamp
        // alone is used.
        if (!StringUtils.isEmpty(txtCollectInfo.getBookLastUpdatetime())) {
            long bookUpdateTime = StringUtils.toLong(txtCollectInfo.getLastUpdateTimestamp());
            long bookLastUpdatetime = TimerUtil.parseDateTimeMillis(txtCollectInfo.getBookLastUpdatetime());
            values.put("txtsortTimestamp", Math.max(bookLastUpdatetime, bookUpdateTime));
        } else {
            values.put("txtsortTimestamp", StringUtils.toLong(txtCollectInfo.getLastUpdateTimestamp()));
        }

        values.put("txtisover", txtCollectInfo.getBookIsOver());
        // collecttype 1 makes queryChangedCollects build a book entity from this row.
        values.put("collecttype", 1);
        int rowNum = updateRows("txtcollect_table", values, where, whereArgs);
        // A zero or negative count from updateRows sends the book to insertRow with the same
        // values, which already include the user and book id.
        if (rowNum <= 0) {
            long insertRow = insertRow("txtcollect_table", null, values);
            if (insertRow > 0) {
                isSaveSuccess = true;
            }
        } else {
            isSaveSuccess = true;
        }
        return isSaveSuccess;
    }

    /**
     * Applies a server response in one transaction. Changed entries whose type is neither 0 nor 2
     * replace the local row only when it is older, and removed entries of type 1 delete the local
     * row only when its sync time is older than the server's. Merged rows get txtiscollect 0 and
     * txtiscache 0, with the soman fields and manga type reset.
     */
    public static void mergeServerCollects(GetCollectBean responseBean, int userId) {
        if (responseBean == null) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            ArrayList<GetCollectBean.ChangedCollect> changedCollectInfo = responseBean.getChangedCollectInfo();
            if (changedCollectInfo != null && changedCollectInfo.size() > 0) {
                for (GetCollectBean.ChangedCollect changedInfo : changedCollectInfo) {
                    // Entries of type 0 or 2 are skipped, and so are entries without book data,
                    // because there is nothing to write for them.
                    if (changedInfo.getCollectType() == 0 || changedInfo.getCollectType() == 2) {
                        continue;
                    }
                    if (changedInfo.getBookCollectInfo() == null) {
                        continue;
                    }
                    TxtCollectInfoBean dataBean = changedInfo.getBookCollectInfo();
                    ContentValues values = new ContentValues();
                    values.put("txtuserid", userId);
                    values.put("txtbookid", dataBean.getBookId());
                    values.put("txtbookname", StringUtils.safeString(dataBean.getBookName()));
                    values.put("somanMangaId", 0);
                    values.put("somanUrl", "");
                    values.put("somanSectionName", "");
                    values.put("txtbookpic", StringUtils.safeString(dataBean.getBookCoverimageUrl()));
                    values.put("txtsection", StringUtils.safeString(dataBean.getBookNewsectionName()));
                    values.put("txtsectiontitle", StringUtils.safeString(dataBean.getBookNewsectionTitle()));
                    values.put("txtisSerialize", dataBean.getBookIsSerialize());
                    values.put("txtisnewest", dataBean.getBookIsNewest());
                    values.put("txtchaptertype", dataBean.getBookSectionType());
                    values.put("txtsync_time", StringUtils.safeString(dataBean.getLastUpdateTimestamp()));
                    values.put("txtupdate_time", TimerUtil.parseDateTimeMillis(dataBean.getBookLastUpdatetime()));
                    values.put("txtbookhidereason", StringUtils.safeString(dataBean.getBookHideReason()));
                    values.put("txtiscollect", 0);
                    values.put("txtiscache", 0);
                    values.put("txtisshowmoment", 1);
                    // Unlike saveCacheBook, the sort key comes straight from the server's sort
                    // timestamp rather than from the later of two times.
                    values.put("txtsortTimestamp", StringUtils.toLong(dataBean.getSortTimestamp()));
                    values.put("txtisover", dataBean.getBookIsOver());

                    // After the filter above, the stored type is whatever type other than 0 or 2
                    // the server sent.
                    values.put("collecttype", changedInfo.getCollectType());
                    values.put("mangatype", 0);
                    values.put("mangaIsHaveOtherSource", 0);

                    // replace an older local row; insert only if no row exists yet
                    String where = "txtuserid = ? AND txtbookid =? AND " + "(txtsync_time <?" + " or txtupdate_time < ? ) ";
                    // The server timestamp is bound as-is and the update time as parsed milliseconds,
                    // matching the stored values. A null timestamp makes the delete throw, which
                    // aborts and rolls back the merge.
                    String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(dataBean.getBookId()), dataBean.getLastUpdateTimestamp(), String.valueOf(TimerUtil.parseDateTimeMillis(dataBean.getBookLastUpdatetime()))};

                    // Example: a local sync time of 100 against a server 200 deletes the row and
                    // reinserts the server values; a local 300 with an update time not below the
                    // server's deletes nothing, the lookup then finds the row, and the local row
                    // is kept.
                    int rowNum = db.delete("txtcollect_table", where, whereArgs);

                    if (rowNum > 0) {
                        db.insert("txtcollect_table", null, values);
                    } else if (rowNum <= 0) {
                        String selectSql = "SELECT txtbookid FROM txtcollect_table WHERE txtuserid = ? AND txtbookid =?";
                        String[] selectWhereArgs = new String[]{String.valueOf(userId), String.valueOf(dataBean.getBookId())};
                        // The cursor is closed at the end of each iteration, before the next book
                        // reuses the variable.
                        cursor = db.rawQuery(selectSql, selectWhereArgs);
                        if (!cursor.moveToNext()) {
                            db.insert("txtcollect_table", null, values);
                        }
                    }
                    closeCursor(cursor);
                }
            }

            ArrayList<GetCollectBean.RemovedCollect> removedCollectInfo = responseBean.getRemovedCollectInfo();
            if (removedCollectInfo != null && removedCollectInfo.size() > 0) {
                for (GetCollectBean.RemovedCollect removedInfo : removedCollectInfo) {
                    if (removedInfo.getCollectType() == 1) {
                        // A row synced at or after the server's removal timestamp survives, so a
                        // local change newer than the removal is kept.
                        String sql1 = "txtuserid = ? AND txtbookid =? AND " + "(txtsync_time <?" + " )";
                        String[] sql1Args = new String[]{String.valueOf(userId), String.valueOf(removedInfo.getBookId()), String.valueOf(removedInfo.getLastUpdateTimestamp())};
                        db.delete("txtcollect_table", sql1, sql1Args);
                    }
                }
            }
            // Reached only if no entry threw; otherwise the catch logs and endTransaction rolls
            // back every change of this merge.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logWarning("somanRead " + e.getMessage());
        } finally {
            // endTransaction has its own try, so a failure there is logged and the cursor and
            // database are still released.
            try {
                db.endTransaction();
            } catch (Exception e) {
                Logger.logWarning("somanRead " + e.getMessage());
            }
            closeCursor(cursor);
            releaseDatabase();
        }
    }

    /**
     * Sets the collect state, cache flag 1 and a numeric sync time on an existing row; returns
     * true when at least one row changed and never inserts.
     */
    public static boolean updateBookSyncState(int userId, int bookId, int collectState, long timestamp) {
        boolean updateSuccess = false;
        String where = "txtuserid = ? AND txtbookid =?";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(bookId)};
        ContentValues values = new ContentValues();
        values.put("txtiscollect", collectState);
        values.put("txtiscache", 1);
        values.put("txtsync_time", timestamp);
        int rowNum = updateRows("txtcollect_table", values, where, whereArgs);
        if (rowNum > 0) {
            updateSuccess = true;
        }
        return updateSuccess;
    }

    /**
     * Marks each listed book as txtiscollect 1 and cached, with one shared sync time, in a single
     * transaction. Ids with no row are skipped without error and still count as success; a null
     * list or null element throws inside the try, so every update rolls back and false is
     * returned.
     */
    public static boolean markBooksSynced(int userId, ArrayList<Integer> syncSuccessIds, long syncUpdateTime) {
        // The same values serve every update, since none of them depend on the id.
        ContentValues values = new ContentValues();
        values.put("txtiscollect", 1);
        values.put("txtiscache", 1);
        values.put("txtsync_time", syncUpdateTime);
        boolean isSuccess = false;
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            db.beginTransaction();
            for (int id : syncSuccessIds) {
                String where = "txtuserid = ? AND txtbookid =?";
                String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(id)};
                db.update("txtcollect_table", values, where, whereArgs);
            }
            db.setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            DatabaseManager.getInstance().release();
        }
        return isSuccess;
    }

    /**
     * Refreshes the display fields of books already stored for the user; books without a row are
     * ignored because only update is called. Collect, cache, sync and sort columns are not
     * touched, so rows waiting in queryChangedCollects keep their flags.
     */
    public static void updateBookDetails(ArrayList<TxtDetailBean> mBookDetails, int userId) {
        if (mBookDetails == null || mBookDetails.size() == 0) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction();
            for (TxtDetailBean itemDetail : mBookDetails) {
                ContentValues values = new ContentValues();
                values.put("txtuserid", userId);
                values.put("txtbookid", itemDetail.getBookId());
                values.put("txtbookname", StringUtils.safeString(itemDetail.getBookName()));
                values.put("txtbookpic", StringUtils.safeString(itemDetail.getBookCoverimageUrl()));
                values.put("txtsection", StringUtils.safeString(itemDetail.getBookNewsectionName()));
                values.put("txtsectiontitle", StringUtils.safeString(itemDetail.getBookNewsectionTitle()));
                values.put("txtisnewest", itemDetail.getBookIsNewest());
                values.put("txtisSerialize", itemDetail.getBookIsOver());
                values.put("txtchaptertype", itemDetail.getBookSectionType());
                // The update time comes from getBookNewestTime parsed by TimerUtil, the same
                // parser saveCacheBook uses for this column.
                values.put("txtupdate_time", TimerUtil.parseDateTimeMillis(itemDetail.getBookNewestTime()));
                values.put("txtbookhidereason", StringUtils.safeString(itemDetail.getBookHideReason()));
                values.put("txtisover", itemDetail.getBookIsOver());
                String where = "txtuserid = ? AND txtbookid =?";
                final String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(itemDetail.getBookId())};
                db.update("txtcollect_table", values, where, whereArgs);
            }
            // All updates commit together; an exception skips this call and endTransaction rolls
            // back every book in the list.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            releaseDatabase();
        }
    }

}
