/*
 * Keeps each user's comic favorites in the SQLite table soman_collect_table in step with a cloud
 * copy. Local edits write iscollect 0 for a kept favorite or 1 for one flagged as removed, and
 * iscache 1 for a row still waiting to be uploaded. getCacheList reads pending rows for upload,
 * applyUpCollectChanges clears or deletes them once the server answers, and syncCollectBean and
 * updateChangedCollects apply server changes. Merges compare sync_time and update_time, so a
 * stored row that is older gives way to the incoming data while a newer one is kept. Methods that
 * use the database directly open it per call and release it in finally, and multi-row writes share
 * one transaction.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.bean.SomanCollectInfo;
import com.soltetia.cartoon.bean.SomanDetailBean;
import com.soltetia.cartoon.bean.UpSomanCollectInfo;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.SomanCollectInfoEntity;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

import java.util.ArrayList;

/**
 * 关于动漫收藏
 */
public class SomanCollectModel extends BaseModel {

    /**
     * 净同步后存入数据库，存储有改变的收藏漫画
     *
     * @param uid
     * @param changedCollects
     */
    public static void updateChangedCollects(int uid, ArrayList<SaveCollectParentBean.ChangedCollect> changedCollects) {
        // When isEmptyList reports no entries, return before the database is opened, so there is
        // no transaction to end and nothing to release.
        if (StringUtils.isEmptyList(changedCollects)) {
            return;
        }

        SQLiteDatabase db = getDatabase();

        try {
            // Every delete and update below shares one transaction; an exception skips
            // setTransactionSuccessful, so endTransaction in finally rolls back the whole batch
            // instead of leaving part of it applied.
            db.beginTransaction();

            for (SaveCollectParentBean.ChangedCollect changeCollect : changedCollects) {
                // Only collect type 0 entries are applied here; every other type is skipped, which
                // is the reverse of syncCollectBean, which skips types 0 and 1.
                if (changeCollect.getCollectType() != 0) {
                    continue;
                }
                // Update type 1 removes the local row for this user and comic outright instead of
                // flagging it.
                if (changeCollect.getUpdateType() == 1) {
                    String whereClause = "userid = ? AND mangaid =? ";
                    String[] whereArgs = new String[]{String.valueOf(uid), String.valueOf(changeCollect.getSomanId())};
                    db.delete("soman_collect_table", whereClause, whereArgs);
                    continue;
                }
                // Any other update type is copied into iscollect with the server timestamp in
                // sync_time. This is an update only, so a comic with no row for this user is not
                // added.
                ContentValues values = new ContentValues();
                values.put("userid", uid);
                values.put("mangaid", StringUtils.toSafeString(changeCollect.getSomanId()));
                values.put("sync_time", StringUtils.toSafeString(changeCollect.getLastUpdateTimestamp()));
                values.put("iscollect", changeCollect.getUpdateType());
                String whereClause = "userid = ? AND mangaid =? ";
                String whereArgs[] = {String.valueOf(uid), String.valueOf(changeCollect.getSomanId())};
                db.update("soman_collect_table", values, whereClause, whereArgs);
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            // Called after endTransaction, so the transaction is closed before the connection
            // obtained by getDatabase is handed back.
            releaseDatabase();
        }
    }

    /**
     * 把离线收藏成功上传的信息状态还原
     *
     * @param uid
     * @param needUpdateCollectList
     */
    public static void applyUpCollectChanges(int uid, ArrayList<UpSomanCollectInfo> needUpdateCollectList) {

        if (StringUtils.isEmptyList(needUpdateCollectList)) {
            return;
        }

        // db starts null so that, if openDatabase throws, finally skips endTransaction but still
        // calls release.
        SQLiteDatabase db = null;

        try {
            db = DatabaseManager.getInstance().openDatabase();
            db.beginTransaction();

            for (UpSomanCollectInfo item : needUpdateCollectList) {
                String whereClause = "userid = ? AND mangaid =?";
                String whereArgs[] = new String[]{String.valueOf(uid), String.valueOf(item.getSomanId())};
                // Update type 0 sets iscache to 0, so getCacheList stops returning the row; update
                // type 1 deletes the row. Any other value leaves the row untouched, so it stays
                // pending.
                if (item.getUpdateType() == 0) {
                    ContentValues values = new ContentValues();
                    values.put("iscache", 0);
                    db.update("soman_collect_table", values, whereClause, whereArgs);
                } else if (item.getUpdateType() == 1) {
                    db.delete("soman_collect_table", whereClause, whereArgs);
                }
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }

            // Released through DatabaseManager to pair with the openDatabase call above rather
            // than with the BaseModel helpers.
            DatabaseManager.getInstance().release();
        }
    }

    /**
     * 清空所有收藏
     *
     * @param uid
     */
    public static void deleteUserCollects(int uid) {
        // Matches on the user alone, so every row goes regardless of iscollect or iscache,
        // including changes not yet uploaded.
        String whereClause = "userid = ?";
        String whereArgs[] = {String.valueOf(uid)};
        deleteRows("soman_collect_table", whereClause, whereArgs);
    }

    /**
     * 删除单个动漫收藏
     *
     * @param uid
     * @param somanId
     * @return
     */
    public static boolean deleteCollect(int uid, int somanId) {

        String whereClause = "userid = ? AND mangaid =?";
        String whereArgs[] = new String[]{String.valueOf(uid), String.valueOf(somanId)};

        // True only when deleteRows reports at least one row removed; a comic that was never
        // stored for this user gives false.
        return deleteRows("soman_collect_table", whereClause, whereArgs) > 0;

    }

    /**
     * 获取漫画的收藏列表
     *
     * @param uid
     * @return
     */
    public static ArrayList<SomanCollectInfoEntity> getCollectList(int uid) {

        ArrayList<SomanCollectInfoEntity> collectTables = new ArrayList<>();
        SQLiteDatabase db = getDatabase();

        // The LEFT JOIN keeps every favorite even without reading history, in which case
        // readsection and synctime come back null. History is matched on both comic id and user
        // id. Only iscollect 0 rows are returned, largest sortTimestamp first.
        String sql = "SELECT soman_collect_table.*,soman_history_table.readsection,soman_history_table.synctime FROM soman_collect_table LEFT JOIN soman_history_table ON soman_collect_table.mangaid = soman_history_table.mangaid AND soman_collect_table.userid = soman_history_table.userid WHERE soman_collect_table.userid =? AND soman_collect_table.iscollect =? order by soman_collect_table.sortTimestamp DESC";
        String selectionArgs[] = {String.valueOf(uid), String.valueOf(0)};

        Cursor cursor = null;
        try {
            // A column absent from the result makes getColumnIndexOrThrow throw, which lands in
            // the catch below.
            cursor = db.rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                SomanCollectInfoEntity collectInfo = new SomanCollectInfoEntity();
                collectInfo.setMangaId(cursor.getString(cursor.getColumnIndexOrThrow("mangaid")));
                collectInfo.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                collectInfo.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                collectInfo.setSomanSectionName(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionName")));
                collectInfo.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                collectInfo.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow("manganame")));
                collectInfo.setMangaIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("isnewest")));
                collectInfo.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("mangapic")));
                collectInfo.setMangaNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("section")));
                collectInfo.setMangaLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("update_time")));
                collectInfo.setLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("sync_time")));
                collectInfo.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow("iscollect")));
                collectInfo.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("iscache")));
                collectInfo.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("isshowmoment")));
                //离线动漫历史
                collectInfo.setReadHistorySection(cursor.getString(cursor.getColumnIndexOrThrow("readsection")));
                collectInfo.setMangaLastReadTime(cursor.getString(cursor.getColumnIndexOrThrow("synctime")));
                collectTables.add(collectInfo);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            // On any error the caller gets null, while an empty table gives an empty list, so
            // callers must handle both. finally still closes the cursor and releases the database.
            return null;
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }

        return collectTables;
    }

    /**
     * 获取还未云同步的部分收藏列表
     *
     * @param uid
     * @param maxSyncCount
     * @return
     */
    public static ArrayList<UpSomanCollectInfo> getCacheList(int uid, int maxSyncCount) {
        // Selects rows with iscache 1, those written locally and not yet confirmed by the server.
        // maxSyncCount is appended as the LIMIT, so a value of 50 returns at most 50 rows per
        // call.
        String sql = "SELECT mangaid,manganame,sync_time,iscollect,somanMangaId,mangatype,somanUrl FROM soman_collect_table WHERE userid =? AND iscache =? LIMIT "
                + maxSyncCount;

        String selectionArgs[] = {String.valueOf(uid), String.valueOf(1)};

        ArrayList<UpSomanCollectInfo> collectTables = new ArrayList<>();
        SQLiteDatabase db = getDatabase();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                UpSomanCollectInfo collectInfo = new UpSomanCollectInfo();
                collectInfo.setSomanId(cursor.getString(cursor.getColumnIndexOrThrow("mangaid")));
                collectInfo.setSomanName(cursor.getString(cursor.getColumnIndexOrThrow("manganame")));
                collectInfo.setLastUpdateTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("sync_time")));
                // iscollect becomes the update type, so a kept favorite goes up as 0 and a flagged
                // removal as 1, the same two values applyUpCollectChanges acts on afterwards.
                collectInfo.setUpdateType(cursor.getInt(cursor.getColumnIndexOrThrow("iscollect")));
                collectInfo.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                collectInfo.setSomanMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                collectInfo.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                collectTables.add(collectInfo);
            }
        } catch (Exception e) {
            // Unlike getCollectList, an error here returns whatever rows were read before it,
            // which may be none.
            Logger.logErrorException(e);
        } finally {

            closeCursor(cursor);
            releaseDatabase();
        }

        return collectTables;
    }

    /**
     * 漫画是否已收藏
     */
    public static boolean isCollected(int uid, int mangaId) {
        // Requires iscollect 0, so a row still stored but flagged with 1 reports not collected.
        String sql = "SELECT mangaid FROM soman_collect_table WHERE userid = ? AND mangaid =? AND iscollect =?";

        String selectionArgs[] = new String[]{String.valueOf(uid), String.valueOf(mangaId), String.valueOf(0)};
        SQLiteDatabase db = getDatabase();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, selectionArgs);
            // Only the existence of a first row matters; finally still closes the cursor and
            // releases the database after the return.
            if (cursor.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {

            closeCursor(cursor);
            releaseDatabase();
        }
        return false;
    }

    /**
     * 漫画收藏 是否有数据
     *
     * @param uid
     * @return
     */
    public static boolean hasCollects(int uid) {
        // Same joined and ordered query as getCollectList, but only the first row is tested; an
        // error gives false.
        String sql = "SELECT soman_collect_table.*,soman_history_table.readsection,soman_history_table.synctime FROM soman_collect_table LEFT JOIN soman_history_table ON soman_collect_table.mangaid = soman_history_table.mangaid AND soman_collect_table.userid = soman_history_table.userid WHERE soman_collect_table.userid =? AND soman_collect_table.iscollect =? order by soman_collect_table.sortTimestamp DESC";
        String selectionArgs[] = {String.valueOf(uid), String.valueOf(0)};
        SQLiteDatabase db = getDatabase();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, selectionArgs);
            if (cursor.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return false;
    }

    /**
     * 数据合并,先删除有更新的，再插入新数据
     */
    public static void saveCollectEntities(int oldUid, int newUid) {
        // Source rows come from getCollectList for oldUid, so they are limited to iscollect 0 and
        // already carry the joined history columns.
        ArrayList<SomanCollectInfoEntity> list = SomanCollectModel.getCollectList(oldUid);
        if (StringUtils.isEmptyList(list)) {
            return;
        }

        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            for (SomanCollectInfoEntity item : list) {
                // Returning here skips setTransactionSuccessful, so the endTransaction in finally
                // rolls back every row already merged in this call.
                if (item.getIsCollect() == 1) {
                    //已经标记为删除,不提交事务
                    return;
                }
                // The copy is stored under newUid as kept and pending upload (iscollect 0, iscache
                // 1) with collecttype 2, so getCacheList will pick it up for the new account.
                ContentValues values = new ContentValues();
                values.put("userid", newUid);
                values.put("mangaid", StringUtils.toSafeString(item.getMangaId()));
                values.put("somanMangaId", item.getSomanMangaId());
                values.put("somanSectionName", item.getSomanSectionName());
                values.put("somanUrl", item.getSomanUrl());
                values.put("manganame", StringUtils.toSafeString(item.getMangaName()));
                values.put("mangapic", StringUtils.toSafeString(item.getMangaCoverimageUrl()));
                values.put("section", StringUtils.toSafeString(item.getMangaNewsectionName()));
                values.put("isnewest", item.getMangaIsNewest());
                values.put("sync_time", StringUtils.toSafeString(item.getLastUpdatetime()));
                values.put("update_time", TimerUtil.parseDateTimeMillis(item
                        .getMangaLastUpdatetime()));
                values.put("iscollect", 0);
                values.put("iscache", 1);
                values.put("isshowmoment", item.getIsshowmoment());
                values.put("sortTimestamp", StringUtils.toLong(item.getSortTimestamp()));
                values.put("collecttype", 2);
                values.put("mangatype", item.getMangaType());

                // An existing newUid row is replaced only when it is older on either timestamp:
                // with stored sync_time 100 and incoming 200 the delete matches and the copy is
                // inserted in its place. Both values are bound as strings.
                int rows = db.delete("soman_collect_table",
                        "userid = ? AND mangaid =? AND (sync_time <? or update_time < ? ) ",
                        new String[]{String.valueOf(newUid), String.valueOf(item.getMangaId()),
                                item.getLastUpdatetime(), item.getMangaLastUpdatetime()});

                if (rows > 0) {
                    db.insert("soman_collect_table", null, values);
                } else if (rows <= 0) {
                    // Zero deleted rows means either no row exists or the stored one is at least
                    // as new on both timestamps; the lookup inserts only in the first case, so a
                    // newer row is never overwritten and no duplicate is created.
                    cursor = db.rawQuery("SELECT mangaid FROM soman_collect_table WHERE userid = ? AND mangaid =?",
                            new String[]{String.valueOf(newUid), String.valueOf(item.getMangaId())});
                    if (!cursor.moveToNext()) {
                        // 如果没有此数据再插入，防止插入重复数据
                        db.insert("soman_collect_table", null, values);
                    }
                }
                // Closed on each pass because the variable is reassigned by the next rawQuery; the
                // close in finally covers an exception thrown before this point.
                closeCursor(cursor);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Logged at debug level only; the transaction is then rolled back by endTransaction.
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
     * 离线操作收藏
     *
     * @param info
     * @param uid
     * @param showMoment
     * @return
     */
    public static boolean saveCollectInfo(SomanCollectInfo info, int uid, boolean showMoment) {
        // A null info returns false without opening the database.
        if (info == null) {
            return false;
        }
        String whereClause = "userid = ? AND mangaid =? ";
        String whereArgs[] = {String.valueOf(uid), String.valueOf(info.getSomanId())};
        ContentValues values = new ContentValues();
        values.put("userid", uid);
        values.put("mangaid", StringUtils.toSafeString(info.getSomanId()));
        values.put("somanMangaId", info.getSomanMangaId());
        values.put("somanUrl", info.getSomanUrl());
        values.put("somanSectionName", info.getSomanSectionName());
        values.put("manganame", StringUtils.toSafeString(info.getSomanName()));
        values.put("mangapic", StringUtils.toSafeString(info.getSomanCoverimageUrl()));
        // section and update_time are written only when the incoming strings are non-empty, so on
        // the update path an existing row keeps its earlier values instead of having them blanked.
        if (!StringUtils.isEmpty(info.getSomanNewsectionName())) {
            values.put("section", StringUtils.toSafeString(info.getSomanNewsectionName()));
        }
        values.put("sync_time", StringUtils.toLong(info.getLastUpdateTimestamp()));
        if (!StringUtils.isEmpty(info.getSomanLastUpdatetime())) {
            values.put("update_time", TimerUtil.parseDateTimeMillis(info.getSomanLastUpdatetime()));
        }
        // An offline save always marks the row kept and pending, so a row that was flagged with
        // iscollect 1 is turned back into a favorite.
        values.put("iscollect", 0);
        values.put("iscache", 1);
        values.put("isshowmoment", showMoment ? 1 : 0);

        // The sort key is the later of the parsed update time and the sync timestamp: a parsed
        // update time of 1000 and a timestamp of 1500 give 1500. Without an update time the
        // timestamp alone is used.
        if (!StringUtils.isEmpty(info.getSomanLastUpdatetime())) {
            long sortTime = TimerUtil.parseDateTimeMillis(info.getSomanLastUpdatetime());
            long syncTime = StringUtils.toLong(info.getLastUpdateTimestamp());
            values.put("sortTimestamp", Math.max(sortTime, syncTime));
        } else {
            values.put("sortTimestamp", StringUtils.toLong(info.getLastUpdateTimestamp()));
        }

        values.put("collecttype", 2);
        values.put("mangatype", info.getSomanMangaType());

        // Update first and insert only when no row matched, so each user and comic pair keeps one
        // row. The result is true when the update touched a row or insertRow returned a positive
        // id.
        int rows = updateRows("soman_collect_table", values, whereClause, whereArgs);
        if (rows <= 0) {
            long rowId = insertRow("soman_collect_table", null, values);
            return rowId > 0;
        }

        return true;
    }


    /**
     * 同步收藏数据
     *
     * @param collectBean
     * @param uid
     */
    public static void syncCollectBean(GetCollectBean collectBean, int uid) {
        // A null bean returns before the database is opened.
        if (collectBean == null) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;

        try {
            db.beginTransaction();
            ArrayList<GetCollectBean.ChangedCollect> changedCollectInfo = collectBean.getChangedCollectInfo();
            // Only collect types other than 0 and 1 are stored, and the type itself goes into
            // collecttype. Server rows are written with iscache 0, so getCacheList never sends
            // them back, with iscollect 0, isshowmoment 1 and several display columns reset to
            // defaults.
            if (changedCollectInfo != null && changedCollectInfo.size() > 0) {
                for (GetCollectBean.ChangedCollect changedCollect : changedCollectInfo) {
                    if (changedCollect.getCollectType() == 0) {
                        continue;
                    }
                    if (changedCollect.getCollectType() == 1) {
                        continue;
                    }

                    SomanCollectInfo somanCollectInfo = changedCollect.getSomanCollectInfo();
                    if (somanCollectInfo == null) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("userid", uid);
                    values.put("mangaid", StringUtils.toSafeString(somanCollectInfo.getSomanId()));
                    values.put("manganame", StringUtils.toSafeString(somanCollectInfo.getSomanName()));
                    values.put("somanMangaId", somanCollectInfo.getSomanMangaId());
                    values.put("somanUrl", somanCollectInfo.getSomanUrl());
                    values.put("somanSectionName", StringUtils.toSafeString(somanCollectInfo.getSomanSectionName()));
                    values.put("mangapic", StringUtils.toSafeString(somanCollectInfo.getSomanCoverimageUrl()));
                    values.put("section", StringUtils.toSafeString(somanCollectInfo.getSomanNewsectionName()));
                    values.put("sectiontitle", "");
                    values.put("isSerialize", 0);
                    values.put("isnewest", 0);
                    values.put("chaptertype", 0);
                    values.put("sync_time", StringUtils.toSafeString(somanCollectInfo.getLastUpdateTimestamp()));
                    values.put("update_time", TimerUtil.parseDateTimeMillis(somanCollectInfo.getSomanLastUpdatetime()));
                    values.put("mangahidereason", "");
                    values.put("iscollect", 0);
                    values.put("iscache", 0);
                    values.put("isshowmoment", 1);
                    values.put("sortTimestamp", StringUtils.toLong(somanCollectInfo.getSortTimestamp()));
                    values.put("isover", 0);
                    values.put("collecttype", changedCollect.getCollectType());
                    values.put("mangatype", somanCollectInfo.getSomanMangaType());
                    values.put("mangaIsHaveOtherSource", 0);

                    // The same replace-if-older merge as saveCollectEntities, with update_time
                    // compared against the parsed milliseconds of the incoming time, the same form
                    // that is stored.
                    int rows = db.delete("soman_collect_table",
                            "userid = ? AND mangaid =? AND (sync_time <? or update_time < ? ) ",
                            new String[]{String.valueOf(uid), String.valueOf(somanCollectInfo.getSomanId()), somanCollectInfo.getLastUpdateTimestamp(), String.valueOf(TimerUtil.parseDateTimeMillis(somanCollectInfo.getSomanLastUpdatetime()))});

                    if (rows > 0) {
                        db.insert("soman_collect_table", null, values);
                    } else if (rows <= 0) {
                        cursor = db.rawQuery("SELECT mangaid FROM soman_collect_table WHERE userid = ? AND mangaid =?",
                                new String[]{String.valueOf(uid), String.valueOf(somanCollectInfo.getSomanId())});
                        // Nothing was deleted, so insert only when this user has no row for the
                        // comic, keeping any row that is at least as new.
                        if (!cursor.moveToNext()) {

                            db.insert("soman_collect_table", null, values);
                        }
                    }

                    closeCursor(cursor);
                }
            }

            ArrayList<GetCollectBean.RemovedCollect> removedCollectInfo = collectBean.getRemovedCollectInfo();
            if (removedCollectInfo != null && removedCollectInfo.size() > 0) {
                for (GetCollectBean.RemovedCollect somanRemoveCollectInfo : removedCollectInfo) {
                    // Only removals of collect type 2 are applied, and only when the stored
                    // sync_time is below the removal's timestamp; a row with a sync_time at or
                    // after it is kept.
                    if (somanRemoveCollectInfo.getCollectType() != 2) {
                        continue;
                    }
                    String whereClause = "userid = ? AND mangaid =? AND (sync_time <? )";
                    String whereArgs[] = {String.valueOf(uid), String.valueOf(somanRemoveCollectInfo.getSomanId()), String.valueOf(somanRemoveCollectInfo.getLastUpdateTimestamp())};
                    db.delete("soman_collect_table", whereClause, whereArgs);
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Errors are only logged as warnings, and without setTransactionSuccessful both the
            // changes and the removals from this bean are rolled back together.
            Logger.logWarning("somanRead " + e.getMessage());

        } finally {
            try {
                // Wrapped separately so a failure in endTransaction still lets the cursor close
                // and the database be released.
                db.endTransaction();
            } catch (Exception e) {
                Logger.logWarning("somanRead " + e.getMessage());
            }
            closeCursor(cursor);
            releaseDatabase();
        }
    }

    /**
     * 更新收藏状态
     *
     * @param uid
     * @param somanId
     * @param isCollected
     * @param syncTime
     * @return
     */
    public static boolean updateCollectState(int uid, int somanId, int isCollected, long syncTime) {
        // Sets iscollect to the given value and re-marks the row pending with iscache 1 and the
        // new sync_time. Passing 1 keeps the row but hides it from getCollectList and isCollected.
        // Nothing is inserted, so a missing row returns false.
        String whereClause = "userid = ? AND mangaid =?";
        String whereArgs[] = {String.valueOf(uid), String.valueOf(somanId)};
        ContentValues values = new ContentValues();
        values.put("iscollect", isCollected);
        values.put("iscache", 1);
        values.put("sync_time", syncTime);
        int rows = updateRows("soman_collect_table", values, whereClause, whereArgs);
        return rows > 0;
    }

    /**
     * 云同步成功更新数据库
     *
     * @param uid
     * @param collectSomanIds
     * @return
     */
    public static boolean markCollected(int uid, ArrayList<String> collectSomanIds, long maxTimestamp) {
        // Every listed comic gets iscollect 1, iscache 1 and the shared maxTimestamp, which hides
        // it from getCollectList and queues it for getCacheList. One ContentValues serves every
        // update because the values do not vary by comic.
        String whereClause = "userid = ? AND mangaid =?";
        ContentValues values = new ContentValues();
        values.put("iscollect", 1);
        values.put("iscache", 1);
        values.put("sync_time", maxTimestamp);

        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            db.beginTransaction();
            // A null list throws a NullPointerException here, which is caught and logged, and the
            // method returns false.
            for (String item : collectSomanIds) {
                String whereArgs[] = {String.valueOf(uid), String.valueOf(item)};
                db.update("soman_collect_table", values, whereClause, whereArgs);
            }
            db.setTransactionSuccessful();
            // The result is fixed here, but finally still runs, and endTransaction commits because
            // setTransactionSuccessful was called; false means an exception rolled back every
            // update.
            return true;
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            DatabaseManager.getInstance().release();
        }
        return false;
    }

    /**
     * 更新收藏漫画的详情信息
     *
     * @param listBeans
     * @param userId
     */
    public static void updateDetails(ArrayList<SomanDetailBean> listBeans, int userId) {
        // A null or empty list returns before the database is opened.
        if (listBeans == null || listBeans.size() == 0) {
            return;
        }
        String whereClause;
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction();
            for (SomanDetailBean item : listBeans) {
                // Each entry is only an update keyed on user and comic id, so comics not already
                // in the table are not added. The newest time is stored as parsed milliseconds in
                // mangaLastUpdateTime.
                ContentValues values = new ContentValues();
                values.put("userid", userId);
                values.put("mangaid", StringUtils.toSafeString(item.getSomanId()));
                values.put("manganame", StringUtils.toSafeString(item.getSomanName()));
                values.put("somanMangaId", item.getSomanMangaId());
                values.put("mangacover", StringUtils.toSafeString(item.getSomanCoverimageUrl()));
                values.put("sectionname", StringUtils.toSafeString(item.getSomanNewsectionName()));
                values.put("mangaLastUpdateTime", TimerUtil.parseDateTimeMillis(item.getSomanNewestTime()));
                values.put("mangatype", item.getSomanMangaType());
                whereClause = "userid = ? AND mangaid =?";
                String whereArgs[] = {String.valueOf(userId), String.valueOf(item.getSomanId())};
                db.update("soman_collect_table", values, whereClause, whereArgs);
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
}
