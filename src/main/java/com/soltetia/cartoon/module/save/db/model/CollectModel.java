/*
 * Stores and queries a user's collection entries in collect_table, with one row per user id and
 * manga id, and keeps them in step with a server. Simple edits go through BaseModel helpers. Batch
 * work takes an SQLiteDatabase from BaseModel.getDatabase() or DatabaseManager, runs its loop in
 * one transaction, and releases the database in finally, so each acquire is paired with a release.
 * In the rows, iscollect 0 means collected and 1 means removed; iscache 1 flags rows written
 * locally, which queryCacheCollects reads back and applySaveCollects later clears or deletes.
 * Listing queries left-join history_table on manga id and user id to attach reading progress.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import com.soltetia.cartoon.module.save.db.DatabaseManager;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.util.ArrayList;

/**
 * Holds no state: every member is static and works only on collect_table, plus history_table in
 * the read queries.
 */
public class CollectModel extends BaseModel {

    /**
     * Applies per-entry results for changes sent to the server. It handles only entries whose
     * collect type is 0. Update type 1 deletes the row; any other update type is copied into
     * iscollect and sync_time is stamped, while iscache is left as it was. It only updates and
     * never inserts, so a change for a manga with no local row has no effect. For example, update
     * type 0 for manga 7 sets that row's iscollect to 0 and its sync_time to the entry's
     * timestamp.
     */
    public static void applyChangedCollects(int userId, ArrayList<SaveCollectParentBean.ChangedCollect> changedCollectArrayList) {
        if (StringUtils.isEmptyList(changedCollectArrayList)) {
            return;
        }
        SQLiteDatabase db = BaseModel.getDatabase();
        try {
            db.beginTransaction();
            for (SaveCollectParentBean.ChangedCollect collect : changedCollectArrayList) {
                // Entries with any other collect type are skipped silently.
                if (collect.getCollectType() == 0) {
                    if (collect.getUpdateType() == 1) {
                        db.delete("collect_table", "userid = ? AND mangaid =? ", new String[]{String.valueOf(userId), String.valueOf(collect.getMangaId())});
                        // The continue keeps a deleted entry from reaching the update below.
                        continue;
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("userid", userId);
                    contentValues.put("mangaid", collect.getMangaId());
                    // A null timestamp is passed through StringUtils.nullToEmpty so the column
                    // never gets null from this path.
                    contentValues.put("sync_time", StringUtils.nullToEmpty(collect.getLastUpdateTimestamp()));
                    contentValues.put("iscollect", collect.getUpdateType());
                    db.update("collect_table", contentValues, "userid = ? AND mangaid =? ", new String[]{String.valueOf(userId), String.valueOf(collect.getMangaId())});
                }
            }
            // This is reached only when every entry in the list went through. Otherwise
            // endTransaction in finally rolls back the whole batch, not just the failing entry.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // failures are logged; the transaction is rolled back
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            // Paired with the getDatabase call above, and it runs on success, failure and rollback
            // alike.
            BaseModel.releaseDatabase();
        }
    }

    /**
     * Settles cached rows after the server has taken them, using the update types that
     * queryCacheCollects derived from iscollect. Type 0 (collected) keeps the row and clears
     * iscache so it is no longer picked up as pending. Type 1 (removed) deletes the row outright.
     * Any other type is ignored.
     */
    public static void applySaveCollects(int userId, ArrayList<SaveCollectBean> saveCollectBeanArrayList) {
        if (StringUtils.isEmptyList(saveCollectBeanArrayList)) {
            return;
        }
        // db starts as null and is opened inside try, so the null check in finally covers a
        // failure to open.
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            db.beginTransaction();
            for (SaveCollectBean saveCollectBean : saveCollectBeanArrayList) {
                String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(saveCollectBean.getMangaId())};
                if (saveCollectBean.getUpdateType() == 0) {
                    ContentValues values = new ContentValues();
                    values.put("iscache", 0);
                    db.update("collect_table", values, "userid = ? AND mangaid =?", whereArgs);
                } else if (saveCollectBean.getUpdateType() == 1) {
                    db.delete("collect_table", "userid = ? AND mangaid =?", whereArgs);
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
     * Removes every row for the user, whatever its iscollect or iscache state.
     */
    public static void deleteAllCollects(int userId) {
        BaseModel.deleteRows("collect_table", "userid = ?", new String[]{String.valueOf(userId)});
    }

    /**
     * Returns true when at least one row matched, using the count that deleteRows reports.
     */
    public static boolean deleteCollect(int userId, int mangaId) {
        int count = BaseModel.deleteRows("collect_table", "userid = ? AND mangaid =?", new String[]{String.valueOf(userId), String.valueOf(mangaId)});
        return count > 0;
    }

    /**
     * Lists the user's collected entries (iscollect 0), newest sortTimestamp first, each filled
     * with the last reading position from history_table. It returns an empty list when there are
     * no rows, but null when the query or a column lookup throws. Callers can therefore tell a
     * failure apart from an empty collection.
     */
    public static ArrayList<CollectInfoEntity> queryCollectList(int userId) {
        ArrayList<CollectInfoEntity> list = new ArrayList<>();
        SQLiteDatabase db = BaseModel.getDatabase();
        // Because of the LEFT JOIN, an entry with no history row still appears, with NULL in the
        // history columns. collect_table.* supplies sync_time, while history_table.synctime is a
        // different column that is read separately below.
        String sql = "SELECT collect_table.*,history_table.readsection,history_table.readsectionid,history_table.readsectiontitle,history_table.readsectionpage,history_table.readsectionapppage,history_table.synctime FROM collect_table LEFT JOIN history_table ON collect_table.mangaid = history_table.mangaid AND collect_table.userid = history_table.userid WHERE collect_table.userid =? AND collect_table.iscollect =? order by collect_table.sortTimestamp DESC";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(0)};
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, whereArgs);
            // getColumnIndexOrThrow makes a missing column throw, and the catch below then turns
            // the whole result into null.
            while (cursor.moveToNext()) {
                CollectInfoEntity collectInfo = new CollectInfoEntity();
                collectInfo.setMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("mangaid")));
                collectInfo.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow("manganame")));
                collectInfo.setMangaIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("isnewest")));
                collectInfo.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("mangapic")));
                collectInfo.setMangaNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("section")));
                collectInfo.setMangaNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("sectiontitle")));
                collectInfo.setMangaLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("update_time")));
                collectInfo.setMangaSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("chaptertype")));
                // Reads collect_table.sync_time, the entry's own sync stamp.
                collectInfo.setLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("sync_time")));
                collectInfo.setMangaIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("isSerialize")));
                collectInfo.setMangaHideReason(cursor.getString(cursor.getColumnIndexOrThrow("mangahidereason")));
                collectInfo.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow("iscollect")));
                collectInfo.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("iscache")));
                collectInfo.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("isshowmoment")));
                collectInfo.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("isover")));
                collectInfo.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                collectInfo.setMangaIsHaveOtherSource(cursor.getInt(cursor.getColumnIndexOrThrow("mangaIsHaveOtherSource")));
                collectInfo.setReadHistorySection(cursor.getString(cursor.getColumnIndexOrThrow("readsection")));
                collectInfo.setReadHistorySectionId(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionid")));
                collectInfo.setReadHistorySectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("readsectiontitle")));
                collectInfo.setReadHistorySectionAppPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionapppage")));
                collectInfo.setReadHistorySectionPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionpage")));
                // Reads history_table.synctime, used here as the last read time; it is NULL when
                // the manga has no history row.
                collectInfo.setMangaLastReadTime(cursor.getString(cursor.getColumnIndexOrThrow("synctime")));
                collectInfo.setSortTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("sortTimestamp")));
                list.add(collectInfo);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            // The finally block still closes the cursor and releases the database before this null
            // reaches the caller.
            return null;
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return list;
    }

    /**
     * Returns the single row with the greatest update_time across the whole table, with no filter
     * on user or iscollect. It returns null when the table is empty or the query fails. Unlike
     * queryCollectList it does not read sortTimestamp.
     */
    public static CollectInfoEntity queryLatestCollect() {
        String sql = "SELECT collect_table.*,history_table.readsection,history_table.readsectionid,history_table.readsectiontitle,history_table.readsectionpage,history_table.readsectionapppage,history_table.synctime FROM collect_table LEFT JOIN history_table ON collect_table.mangaid = history_table.mangaid AND collect_table.userid = history_table.userid ORDER BY collect_table.update_time DESC LIMIT 1";
        SQLiteDatabase db = BaseModel.getDatabase();
        CollectInfoEntity collectInfo = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                collectInfo = new CollectInfoEntity();
                collectInfo.setMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("mangaid")));
                collectInfo.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow("manganame")));
                collectInfo.setMangaIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("isnewest")));
                collectInfo.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("mangapic")));
                collectInfo.setMangaNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("section")));
                collectInfo.setMangaNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("sectiontitle")));
                collectInfo.setMangaLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("update_time")));
                collectInfo.setMangaSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("chaptertype")));
                collectInfo.setLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("sync_time")));
                collectInfo.setMangaIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("isSerialize")));
                collectInfo.setMangaHideReason(cursor.getString(cursor.getColumnIndexOrThrow("mangahidereason")));
                collectInfo.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow("iscollect")));
                collectInfo.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("iscache")));
                collectInfo.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("isshowmoment")));
                collectInfo.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("isover")));
                collectInfo.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                collectInfo.setMangaIsHaveOtherSource(cursor.getInt(cursor.getColumnIndexOrThrow("mangaIsHaveOtherSource")));
                collectInfo.setReadHistorySection(cursor.getString(cursor.getColumnIndexOrThrow("readsection")));
                collectInfo.setReadHistorySectionId(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionid")));
                collectInfo.setReadHistorySectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("readsectiontitle")));
                collectInfo.setReadHistorySectionAppPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionapppage")));
                collectInfo.setReadHistorySectionPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionpage")));
                collectInfo.setMangaLastReadTime(cursor.getString(cursor.getColumnIndexOrThrow("synctime")));
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return collectInfo;
    }

    /**
     * Collects rows flagged iscache 1 for the user as SaveCollectBean items. The stored iscollect
     * becomes the update type, so 0 means collected and 1 means removed. mangaCount is
     * concatenated into LIMIT; being an int, only digits and a sign can reach the SQL. With 20 it
     * returns at most 20 rows. There is no ORDER BY, so which rows fill the limit is up to SQLite.
     * If a read fails, the rows read so far are returned instead of null.
     */
    public static ArrayList<SaveCollectBean> queryCacheCollects(int userId, int mangaCount) {
        String sql = "SELECT mangaid,sync_time,iscollect,isshowmoment FROM collect_table WHERE userid =? AND iscache =? LIMIT " + mangaCount;
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(1)};
        ArrayList<SaveCollectBean> list = new ArrayList<>();
        SQLiteDatabase db = BaseModel.getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, whereArgs);
            while (cursor.moveToNext()) {
                SaveCollectBean saveCollectBean = new SaveCollectBean();
                saveCollectBean.setMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("mangaid")));
                // This mapping is what lets applySaveCollects treat update type 1 as a delete and
                // update type 0 as a flag clear.
                saveCollectBean.setUpdateType(cursor.getInt(cursor.getColumnIndexOrThrow("iscollect")));
                saveCollectBean.setLastUpdateTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("sync_time")));
                saveCollectBean.setIsShowMoment(cursor.getInt(cursor.getColumnIndexOrThrow("isshowmoment")));
                list.add(saveCollectBean);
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
     * True only when a row exists with iscollect 0. A row marked removed (iscollect 1) counts as
     * not collected, and so does any query failure.
     */
    public static boolean isCollected(int userId, int mangaId) {
        String sql = "SELECT mangaid FROM collect_table WHERE userid = ? AND mangaid =? AND iscollect =?";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(mangaId), String.valueOf(0)};
        SQLiteDatabase db = BaseModel.getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, whereArgs);
            // The value is computed before finally closes the cursor, so returning from inside try
            // is safe for the result.
            return cursor.moveToNext();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return false;
    }

    /**
     * Runs the same joined query as queryCollectList but only checks whether the first row exists,
     * so it agrees with that method on what counts as a collected entry.
     */
    public static boolean hasCollects(int userId) {
        String sql = "SELECT collect_table.*,history_table.readsection,history_table.readsectionid,history_table.readsectiontitle,history_table.readsectionpage,history_table.readsectionapppage,history_table.synctime FROM collect_table LEFT JOIN history_table ON collect_table.mangaid = history_table.mangaid AND collect_table.userid = history_table.userid WHERE collect_table.userid =? AND collect_table.iscollect =? order by collect_table.sortTimestamp DESC";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(0)};
        SQLiteDatabase db = BaseModel.getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, whereArgs);
            return cursor.moveToNext();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return false;
    }

    /**
     * Copies oldUserId's collected entries to newUserId, writing them with iscache 1 so
     * queryCacheCollects will later report them for the new user. queryCollectList acquires and
     * releases the database on its own before this method acquires it again. An empty or null
     * result from that call ends the method before any transaction starts.
     */
    public static void saveCollectInfoList(int oldUserId, int newUserId) {
        ArrayList<CollectInfoEntity> collectInfoEntityArrayList = queryCollectList(oldUserId);
        if (StringUtils.isEmptyList(collectInfoEntityArrayList)) {
            return;
        }
        SQLiteDatabase db = BaseModel.getDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            for (CollectInfoEntity collectInfo : collectInfoEntityArrayList) {
                if (collectInfo.getIsCollect() == 1) {
                    // leaves without committing the transaction
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("userid", newUserId);
                values.put("mangaid", collectInfo.getMangaId());
                values.put("manganame", StringUtils.nullToEmpty(collectInfo.getMangaName()));
                values.put("mangapic", StringUtils.nullToEmpty(collectInfo.getMangaCoverimageUrl()));
                values.put("section", StringUtils.nullToEmpty(collectInfo.getMangaNewsectionName()));
                values.put("sectiontitle", StringUtils.nullToEmpty(collectInfo.getMangaNewsectionTitle()));
                values.put("isSerialize", collectInfo.getMangaIsSerialize());
                values.put("isnewest", collectInfo.getMangaIsNewest());
                values.put("chaptertype", collectInfo.getMangaSectionType());
                values.put("sync_time", StringUtils.nullToEmpty(collectInfo.getLastUpdatetime()));
                // The stored update_time string is parsed to a long through StringUtils.parseLong
                // before it is written back.
                values.put("update_time", Long.valueOf(StringUtils.parseLong(collectInfo.getMangaLastUpdatetime())));
                values.put("mangahidereason", StringUtils.nullToEmpty(collectInfo.getMangaHideReason()));
                values.put("iscollect", 0);
                values.put("iscache", 1);
                values.put("isshowmoment", collectInfo.getIsshowmoment());
                values.put("sortTimestamp", StringUtils.parseLong(collectInfo.getSortTimestamp()));
                values.put("isover", collectInfo.getMangaIsOver());
                values.put("collecttype", 0);
                values.put("mangatype", collectInfo.getMangaType());
                values.put("mangaIsHaveOtherSource", collectInfo.getMangaIsHaveOtherSource());
                // Deletes the new user's existing row only when its sync_time or update_time is
                // older than the incoming values, and the comparison arguments are bound as
                // strings. For example, a stored sync_time of 100 against an incoming 200 deletes
                // 1 row, and the fresh values are inserted.
                int updateRows = db.delete("collect_table", "userid = ? AND mangaid =? AND (sync_time <? or update_time < ? ) ", new String[]{String.valueOf(newUserId), String.valueOf(collectInfo.getMangaId()), collectInfo.getLastUpdatetime(), collectInfo.getMangaLastUpdatetime()});
                if (updateRows > 0) {
                    db.insert("collect_table", null, values);
                } else if (updateRows <= 0) {
                    cursor = db.rawQuery("SELECT mangaid FROM collect_table WHERE userid = ? AND mangaid =?", new String[]{String.valueOf(newUserId), String.valueOf(collectInfo.getMangaId())});
                    if (!cursor.moveToNext()) {
                        db.insert("collect_table", null, values);
                    }
                }
                // Closes each iteration's cursor before the variable is reused. The finally block
                // covers a cursor left open when an exception interrupts the loop.
                closeCursor(cursor);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Unlike the other methods, failures here are logged at debug level.
            Logger.logDebugException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            closeCursor(cursor);
            releaseDatabase();
        }
    }

    /**
     * Adds book-list entries to the collection as local changes (iscollect 0, iscache 1). Items
     * already flagged as collected are skipped. The rest are upserted: update first, and insert
     * only when no row matched. Columns not put here, such as section, sync_time and update_time,
     * keep their stored values on update.
     */
    public static void saveBookListAsCache(ArrayList<BookListMangaEntity> bookListDetails, int userId, boolean isShowMoment) {
        if (StringUtils.isEmptyList(bookListDetails)) {
            return;
        }
        SQLiteDatabase db = BaseModel.getDatabase();
        try {
            db.beginTransaction();
            for (BookListMangaEntity bookListMangaEntity : bookListDetails) {
                if (bookListMangaEntity.is_isCollect()) {
                    continue;
                }
                String[] whereArgs = { String.valueOf(userId), String.valueOf(bookListMangaEntity.getMangaId()) };
                ContentValues contentValues = new ContentValues();
                contentValues.put("userid", userId);
                contentValues.put("mangaid", bookListMangaEntity.getMangaId());
                contentValues.put("manganame", StringUtils.nullToEmpty(bookListMangaEntity.getMangaName()));
                contentValues.put("mangapic", StringUtils.nullToEmpty(bookListMangaEntity.getMangaCoverimageUrl()));
                contentValues.put("isnewest", bookListMangaEntity.getMangaIsNewest());
                contentValues.put("iscollect", 0);
                contentValues.put("iscache", 1);
                contentValues.put("isshowmoment", isShowMoment ? 1 : 0);
                // sortTimestamp is stamped with the time of this write, not a time taken from the
                // book list.
                contentValues.put("sortTimestamp", String.valueOf(SyncTimeUtil.currentSyncTime()));
                contentValues.put("isover", bookListMangaEntity.getMangaIsOver());
                contentValues.put("collecttype", 0);
                // The update's return value decides whether an insert is needed.
                int row = db.update("collect_table", contentValues, "userid = ? AND mangaid =? ", whereArgs);
                if (row <= 0) {
                    db.insert("collect_table", null, contentValues);
                }
            }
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

    /**
     * Upserts one collected entry as a local change (iscollect 0, iscache 1) and returns true when
     * a row was updated or inserted. Section, section title, update_time and hide reason are put
     * only when non-empty, so an update with blank values keeps what is already stored.
     */
    public static boolean saveCollectInfo(CollectInfoBean collectInfo, int userId, boolean isShowMoment) {
        if (collectInfo == null) {
            return false;
        }
        String[] whereArgs = {String.valueOf(userId), String.valueOf(collectInfo.getMangaId())};
        ContentValues values = new ContentValues();
        values.put("userid", userId);
        values.put("mangaid", collectInfo.getMangaId());
        values.put("manganame", StringUtils.nullToEmpty(collectInfo.getMangaName()));
        values.put("mangapic", StringUtils.nullToEmpty(collectInfo.getMangaCoverimageUrl()));
        if (!StringUtils.isEmpty(collectInfo.getMangaNewsectionName())) {
            values.put("section", StringUtils.nullToEmpty(collectInfo.getMangaNewsectionName()));
        }
        if (!StringUtils.isEmpty(collectInfo.getMangaNewsectionTitle())) {
            values.put("sectiontitle", StringUtils.nullToEmpty(collectInfo.getMangaNewsectionTitle()));
        }
        values.put("isSerialize", collectInfo.getMangaIsSerialize());
        values.put("isnewest", collectInfo.getMangaIsNewest());
        values.put("chaptertype", collectInfo.getMangaSectionType());
        // sync_time is stored as a long parsed from the timestamp string. syncCollectFromServer
        // stores the same column as a string.
        values.put("sync_time", StringUtils.parseLong(collectInfo.getLastUpdateTimestamp()));
        if (!StringUtils.isEmpty(collectInfo.getMangaLastUpdatetime())) {
            values.put("update_time", TimerUtil.parseDateTimeMillis(collectInfo.getMangaLastUpdatetime()));
        }
        if (!StringUtils.isEmpty(collectInfo.getMangaHideReason())) {
            values.put("mangahidereason", StringUtils.nullToEmpty(collectInfo.getMangaHideReason()));
        }
        values.put("iscollect", 0);
        values.put("iscache", 1);
        values.put("isshowmoment", isShowMoment ? 1 : 0);
        // sortTimestamp takes the later of the update time and the sync timestamp. For example, an
        // update time that parses to 1,000,000 and a timestamp of 900,000 give 1,000,000. With no
        // update time, the timestamp alone is used.
        if (!StringUtils.isEmpty(collectInfo.getMangaLastUpdatetime())) {
            values.put("sortTimestamp", Math.max(TimerUtil.parseDateTimeMillis(collectInfo.getMangaLastUpdatetime()), StringUtils.parseLong(collectInfo.getLastUpdateTimestamp())));
        } else {
            values.put("sortTimestamp", StringUtils.parseLong(collectInfo.getLastUpdateTimestamp()));
        }
        values.put("isover", collectInfo.getMangaIsOver());
        values.put("collecttype", 0);
        values.put("mangatype", collectInfo.getMangaType());
        values.put("mangaIsHaveOtherSource", collectInfo.getMangaIsHaveOtherSource());
        // The helper's updated-row count decides whether an insert is needed.
        int rowNum = BaseModel.updateRows("collect_table", values, "userid = ? AND mangaid =? ", whereArgs);
        if (rowNum <= 0) {
            long rowID = BaseModel.insertRow("collect_table", null, values);
            // SQLiteDatabase.insert returns -1 on failure, so a failed insert reports false.
            return rowID > 0;
        } else {
            return true;
        }
    }

    /**
     * Applies a server snapshot in one transaction. Changed entries are written as confirmed rows
     * (iscache 0, isshowmoment 1), using the same delete-if-older-then-insert scheme as
     * saveCollectInfoList. Removals then delete local rows whose sync_time is older than the
     * server's timestamp. An exception anywhere rolls back both the changes and the removals.
     */
    public static void syncCollectFromServer(GetCollectBean getCollectBean, int userId) {
        if (getCollectBean == null) {
            return;
        }
        SQLiteDatabase db = BaseModel.getDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            ArrayList<GetCollectBean.ChangedCollect> changedCollectArrayList = getCollectBean.getChangedCollectInfo();
            if (changedCollectArrayList != null && changedCollectArrayList.size() > 0) {
                for (GetCollectBean.ChangedCollect changedCollect : changedCollectArrayList) {
                    // Skips entries whose collect type is 1, as well as entries that carry no
                    // manga info, because the values below are built from that info.
                    if (changedCollect.getCollectType() == 1 || changedCollect.getMangaCollectInfo() == null) {
                        continue;
                    }
                    CollectInfoBean saveCollectBean = changedCollect.getMangaCollectInfo();
                    ContentValues values = new ContentValues();
                    values.put("userid", userId);
                    values.put("mangaid", saveCollectBean.getMangaId());
                    values.put("manganame", StringUtils.nullToEmpty(saveCollectBean.getMangaName()));
                    values.put("mangapic", StringUtils.nullToEmpty(saveCollectBean.getMangaCoverimageUrl()));
                    values.put("section", StringUtils.nullToEmpty(saveCollectBean.getMangaNewsectionName()));
                    values.put("sectiontitle", StringUtils.nullToEmpty(saveCollectBean.getMangaNewsectionTitle()));
                    values.put("isSerialize", saveCollectBean.getMangaIsSerialize());
                    values.put("isnewest", saveCollectBean.getMangaIsNewest());
                    values.put("chaptertype", saveCollectBean.getMangaSectionType());
                    values.put("sync_time", StringUtils.nullToEmpty(saveCollectBean.getLastUpdateTimestamp()));
                    values.put("update_time", TimerUtil.parseDateTimeMillis(saveCollectBean.getMangaLastUpdatetime()));
                    values.put("mangahidereason", StringUtils.nullToEmpty(saveCollectBean.getMangaHideReason()));
                    values.put("iscollect", 0);
                    values.put("iscache", 0);
                    values.put("isshowmoment", 1);
                    values.put("sortTimestamp", StringUtils.parseLong(saveCollectBean.getSortTimestamp()));
                    values.put("isover", saveCollectBean.getMangaIsOver());
                    values.put("collecttype", 0);
                    values.put("mangatype", saveCollectBean.getMangaType());
                    values.put("mangaIsHaveOtherSource", saveCollectBean.getMangaIsHaveOtherSource());
                    // The update_time argument is the parsed millisecond value, the same form
                    // written into update_time just above, so both sides of the comparison match.
                    int row = db.delete("collect_table", "userid = ? AND mangaid =? AND (sync_time <? or update_time < ? ) ", new String[]{String.valueOf(userId), String.valueOf(saveCollectBean.getMangaId()), saveCollectBean.getLastUpdateTimestamp(), String.valueOf(TimerUtil.parseDateTimeMillis(saveCollectBean.getMangaLastUpdatetime()))});
                    if (row > 0) {
                        db.insert("collect_table", null, values);
                    } else if (row <= 0) {
                        cursor = db.rawQuery("SELECT mangaid FROM collect_table WHERE userid = ? AND mangaid =?", new String[]{String.valueOf(userId), String.valueOf(saveCollectBean.getMangaId())});
                        if (!cursor.moveToNext()) {
                            db.insert("collect_table", null, values);
                        }
                    }
                    closeCursor(cursor);
                }
            }
            ArrayList<GetCollectBean.RemovedCollect> removedCollectArrayList = getCollectBean.getRemovedCollectInfo();
            if (removedCollectArrayList != null && removedCollectArrayList.size() > 0) {
                for (GetCollectBean.RemovedCollect removedCollect : removedCollectArrayList) {
                    if (removedCollect.getCollectType() != 0) {
                        continue;
                    }
                    // Deletes only if the local row is older. For example, a local sync_time of
                    // 500 against a server timestamp of 600 deletes the row, while a local 700
                    // keeps the newer local change.
                    db.delete("collect_table", "userid = ? AND mangaid =? AND (sync_time <? )", new String[]{String.valueOf(userId), String.valueOf(removedCollect.getMangaId()), String.valueOf(removedCollect.getLastUpdateTimestamp())});
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            // endTransaction sits in its own try so that a failure there still lets the cursor
            // close and the database be released.
            try {
                db.endTransaction();
            } catch (Exception e) {
                // do nothing
            }
            closeCursor(cursor);
            releaseDatabase();
        }
    }

    /**
     * Sets one entry's iscollect to the given state and stamps sync_time. It sets iscache to 1 so
     * that queryCacheCollects reports the change. It only updates: with no matching row it returns
     * false and inserts nothing.
     */
    public static boolean updateCollectState(int userId, int bookId, int collectState, long syncTime) {
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(bookId)};
        ContentValues values = new ContentValues();
        values.put("iscollect", collectState);
        values.put("iscache", 1);
        values.put("sync_time", syncTime);
        int row = BaseModel.updateRows("collect_table", values, "userid = ? AND mangaid =?", whereArgs);
        return (row > 0);
    }

    /**
     * Marks each listed manga as removed (iscollect 1) and pending (iscache 1) in one transaction,
     * reusing the same ContentValues for every row. It returns false only when an exception
     * occurs, including a null list, which fails at the loop. Ids with no row are passed over
     * without error and the result is still true.
     */
    public static boolean markCollectedCache(int userId, ArrayList<Integer> collectIdArrayList, long syncTime) {
        ContentValues values = new ContentValues();
        values.put("iscollect", 1);
        values.put("iscache", 1);
        values.put("sync_time", syncTime);
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            db.beginTransaction();
            // Each int is unboxed from the list, so a null element throws here and rolls back the
            // batch.
            for (int collectId : collectIdArrayList) {
                String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(collectId)};
                db.update("collect_table", values, "userid = ? AND mangaid =?", whereArgs);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logErrorException(e);
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            DatabaseManager.getInstance().release();
        }
        return true;
    }

    /**
     * Refreshes manga metadata on rows that already exist for the user, in one transaction. It
     * never inserts, and it leaves iscollect, iscache, sync_time and sortTimestamp untouched, so
     * sync state and sort order are kept.
     */
    public static void updateMangaDetails(ArrayList<MangaDetailBean> bookDetails, int userId) {
        if (bookDetails == null || bookDetails.size() == 0) {
            return;
        }
        SQLiteDatabase db = BaseModel.getDatabase();
        try {
            db.beginTransaction();
            for (MangaDetailBean bookEntity : bookDetails) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("userid", userId);
                contentValues.put("mangaid", bookEntity.getMangaId());
                contentValues.put("manganame", StringUtils.nullToEmpty(bookEntity.getMangaName()));
                contentValues.put("mangapic", StringUtils.nullToEmpty(bookEntity.getMangaCoverimageUrl()));
                contentValues.put("section", StringUtils.nullToEmpty(bookEntity.getMangaNewsectionName()));
                contentValues.put("sectiontitle", StringUtils.nullToEmpty(bookEntity.getMangaNewsectionTitle()));
                contentValues.put("isnewest", bookEntity.getMangaIsNewest());
                contentValues.put("isSerialize", bookEntity.getMangaIsOver());
                contentValues.put("chaptertype", bookEntity.getMangaSectionType());
                // update_time is filled from the newest-section time, parsed to milliseconds,
                // which is the same form syncCollectFromServer stores.
                contentValues.put("update_time", TimerUtil.parseDateTimeMillis(bookEntity.getMangaNewestTime()));
                contentValues.put("mangahidereason", StringUtils.nullToEmpty(bookEntity.getMangaHideReason()));
                contentValues.put("isover", bookEntity.getMangaIsOver());
                contentValues.put("mangatype", bookEntity.getMangaType());
                contentValues.put("mangaIsHaveOtherSource", bookEntity.getMangaIsHaveOtherSource());
                String[] whereArgs = {String.valueOf(userId), String.valueOf(bookEntity.getMangaId())};
                db.update("collect_table", contentValues, "userid = ? AND "
                        + "mangaid =?", whereArgs);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            BaseModel.releaseDatabase();
        }
    }

}
