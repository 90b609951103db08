/*
 * Keeps a local SQLite table of manga reading records for each user, keyed by user id and manga
 * id, and moves those rows between local reads, uploads and server downloads. saveHistoryEntry
 * stores a local read with isadd 0 and iscache 1, getCachedHistory collects rows with iscache 1
 * for upload, and updateHistoryList or markHistoryAdded rewrite those flags once an upload
 * answers. syncReadHistoryDB merges server changes and removals, and insertOrUpdateHistory copies
 * a temporary user's rows onto a formal user id. Every method takes and releases the database
 * itself, and most batch writes run in one transaction that is committed only when no exception
 * occurs.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.SomanDetailBean;
import com.soltetia.cartoon.bean.SomanReadhistory;
import com.soltetia.cartoon.bean.UpSomanHistoryInfo;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.SomanHistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

import java.util.ArrayList;

/**
 * SomanReadhistoryModel, 漫画阅读记录管理类（读记录表soman_history_table）
 */

public class SomanReadhistoryModel extends BaseModel {

    /**
     * Applies upload results row by row. updateType 0 clears iscache so the row is no longer
     * offered for upload, updateType 1 deletes the row, and any other value leaves it alone. Each
     * entry matches on userId plus its manga id. All changes share one transaction, so an
     * exception on any entry rolls back every earlier one. An empty list returns before the
     * database is opened.
     */
    public static void updateHistoryList(int userId, ArrayList<UpSomanHistoryInfo> list) {
        if (StringUtils.isListEmpty(list)) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            // The finally block calls release even when this open throws, so the release stays
            // paired with this call.
            db = DatabaseManager.getInstance().openDatabase();
            db.beginTransaction();
            for (UpSomanHistoryInfo mangInfo : list) {
                ContentValues values = new ContentValues();
                String whereClause = "userid = ? AND mangaid =?";
                String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(mangInfo.getSomanId())};
                if (mangInfo.getUpdateType() == 0) {
                    values.put("iscache", 0);
                    db.update("soman_history_table", values, whereClause, whereArgs);
                } else if (mangInfo.getUpdateType() == 1) { // 删除记录
                    db.delete("soman_history_table", whereClause, whereArgs);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                // endTransaction without a prior setTransactionSuccessful rolls back, and that is
                // how an exception inside the loop discards the whole batch.
                db.endTransaction();
            }
            DatabaseManager.getInstance().release();
        }
    }


    /**
     * Removes every history row for the user, whatever its isadd or iscache flags.
     */
    public static void deleteCacheByUser(int userId) {
        String whereClause = "userid = ?";
        String[] whereArgs = new String[]{String.valueOf(userId)};
        deleteRows("soman_history_table", whereClause, whereArgs);
    }

    /**
     * Removes only the row for this user and manga pair.
     */
    public static void deleteCacheByUserAndManga(int userId, int mangaId) {
        String whereClause = "userid = ? AND mangaid =?";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(mangaId)};
        deleteRows("soman_history_table", whereClause, whereArgs);
    }

    /**
     * Returns the user's record for one manga only while its isadd is still 0. A row already
     * marked as added, a missing row or a query exception all give null. If several rows match,
     * the first one the cursor yields is used.
     */
    public static SomanHistoryInfoEntity getHistoryEntity(int userId, int mangaid) {
        SomanHistoryInfoEntity info = null;
        Cursor cursor = null;
        String[] args = new String[]{String.valueOf(userId), String.valueOf(mangaid), String.valueOf(0)};
        String sql = "SELECT\t *" +
                " FROM soman_history_table" +
                " WHERE userid =? AND mangaid =? AND isadd =?\t";
        SQLiteDatabase db = getDatabase();
        try {
            cursor = db.rawQuery(sql, args);
            if (cursor.moveToNext()) {
                info = cursorToEntity(cursor);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }

        return info;
    }


    /**
     * Lists the user's rows with isadd 0, newest synctime first, each mapped by cursorToEntity. No
     * matching rows gives an empty list, but an exception gives null, so callers must tell the two
     * apart. The return inside try still runs the finally cleanup.
     */
    public static ArrayList<SomanHistoryInfoEntity> getHistoryList(int userId) {
        ArrayList<SomanHistoryInfoEntity> list;
        SomanHistoryInfoEntity info;
        Cursor cursor = null;
        String[] args = new String[]{String.valueOf(userId), String.valueOf(0)};
        String sql = "SELECT\t *" +
                " FROM soman_history_table" +
                " WHERE userid =? AND isadd =? " +
                "order by synctime DESC ";
        SQLiteDatabase db = getDatabase();
        try {
            cursor = db.rawQuery(sql, args);
            list = new ArrayList<SomanHistoryInfoEntity>();
            while (cursor.moveToNext()) {
                info = cursorToEntity(cursor);
                list.add(info);
            }
            return list;
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return null;
    }

    /**
     * Maps the row the cursor is on to an entity without moving the cursor, so the caller must
     * already have positioned it. getColumnIndexOrThrow makes every listed column required: a
     * query that selects fewer columns throws IllegalArgumentException. The callers in this class
     * query with SELECT *. synctime is read as a long and turned back into a string here, and
     * insertOrUpdateHistory later parses that string with StringUtils.parseLong.
     */
    public static SomanHistoryInfoEntity cursorToEntity(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        SomanHistoryInfoEntity info = new SomanHistoryInfoEntity();
        info.setMangaId(cursor.getString(cursor.getColumnIndexOrThrow("mangaid")));
        info.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow("manganame")));
        info.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("mangacover")));
        info.setMangaNewsectionName(cursor.getString(cursor
                .getColumnIndexOrThrow("sectionname")));
        info.setSectionName(cursor.getString(cursor.getColumnIndexOrThrow("readsection")));// 阅读记录上次阅读章节名称
        info.setMangaLastUpdatetime(cursor.getString(cursor
                .getColumnIndexOrThrow("mangaLastUpdateTime")));
        info.setLastUpdatetime(StringUtils.longToString(cursor
                .getLong(cursor.getColumnIndexOrThrow("synctime"))));
        info.setClippage(cursor.getInt(cursor.getColumnIndexOrThrow("clip_page")));
        info.setIsAdd(cursor.getInt(cursor.getColumnIndexOrThrow("isadd")));// 1 = 已同步
        info.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("iscache"))); // 1  本地缓存没有同步到服务器记录
        info.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("isshowmoment")));
        info.setMangaAuthor(cursor.getString(cursor.getColumnIndexOrThrow("mangaauthor")));

        info.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));

        return info;
    }

    /**
     * 根据收藏漫画最新阅读情况
     *
     * @param readProgressList
     */
    public static void fillReadProgress(int useridInt, ArrayList<ChangedCollectEntity> readProgressList) {
        // For each collected manga, copies the user's last read section, newest section name and
        // synctime from this table into its collect info. Entries with no collect info or no
        // matching row are left unchanged. Only readsection, sectionname and synctime are read,
        // although more columns are selected. A failure is logged as a warning and rolls back the
        // unused transaction, but entries already filled keep their values because they live in
        // memory.
        if (StringUtils.isListEmpty(readProgressList))
            return;

        SQLiteDatabase db = getDatabase();
        Cursor cr = null;
        try {
            db.beginTransaction();
            for (ChangedCollectEntity entity : readProgressList) {
                if (entity.getSomanCollectInfo() != null) {
                    cr = db.rawQuery("SELECT readsection,sectionname,readsectiontitle,readsectionpage,readsectionapppage,synctime FROM soman_history_table WHERE userid =? AND mangaid =?  ",
                            new String[]{String.valueOf(useridInt), entity.getSomanCollectInfo().getMangaId() + ""});
                    if (cr.moveToNext()) {
                        entity.getSomanCollectInfo().setReadHistorySection(cr.getString(cr.getColumnIndexOrThrow("readsection")));
                        entity.getSomanCollectInfo().setMangaNewsectionName(cr.getString(cr.getColumnIndexOrThrow("sectionname")));
                        // synctime is read with getString, so the last read time arrives as the
                        // number's decimal text rather than as a formatted date.
                        entity.getSomanCollectInfo().setMangaLastReadTime(cr.getString(cr.getColumnIndexOrThrow("synctime")));
                    }
                    // Each entry opens a new cursor, so it is closed inside the loop. The finally
                    // block closes the cursor that is current when an exception escapes between
                    // the query and this close.
                    closeCursor(cr);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logWarning("somanRead " + e.getMessage());
        } finally {

            if (db != null) {
                db.endTransaction();
            }
            closeCursor(cr);
            releaseDatabase();
        }
    }

    /**
     * Returns the distinct manga ids the user has any row for, regardless of isadd or iscache. As
     * with getHistoryList, no rows gives an empty list and an exception gives null.
     */
    public static ArrayList<String> getMangaIds(int userId) {
        ArrayList<String> uidList = null;
        Cursor cursor = null;
        String[] args = new String[]{String.valueOf(userId)};
        String sql = "SELECT\tdistinct mangaid" +
                " FROM soman_history_table" +
                " WHERE userid =? ";

        SQLiteDatabase db = getDatabase();
        try {
            uidList = new ArrayList<String>();
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                // Ids are read as strings, whatever type they are stored as.
                uidList.add(cursor.getString(cursor.getColumnIndexOrThrow("mangaid")));
            }
            return uidList;
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return null;
    }

    /**
     * 获取同步阅读记录
     */
    public static ArrayList<UpSomanHistoryInfo> getCachedHistory(int userId, int limit) {
        // Builds the upload batch from up to limit rows with iscache 1, in whatever order SQLite
        // returns them. limit is an int appended to the SQL text, and SQLite treats a negative
        // LIMIT as no upper bound. On an exception the rows read so far are still returned, never
        // null.
        String sql = "SELECT\tmangaid,manganame,somanMangaId,mangatype,somanSectionUrl,somanUrl,isadd,synctime" +
                " FROM soman_history_table" +
                " WHERE userid =? AND iscache =?" +
                " LIMIT " + limit;

        String[] args = new String[]{String.valueOf(userId), String.valueOf(1)};
        ArrayList<UpSomanHistoryInfo> mangaHistoryList = new ArrayList<>();
        UpSomanHistoryInfo entity;
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {

            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                entity = new UpSomanHistoryInfo();
                entity.setSomanId(cursor.getString(cursor.getColumnIndexOrThrow("mangaid")));
                entity.setSomanName(cursor.getString(cursor.getColumnIndexOrThrow("manganame")));
                entity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                entity.setSomanMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));

                entity.setSomanSectionUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionUrl")));
                entity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));

                // isadd becomes updateType. A row still at 0 is reported as an update, and a row
                // already marked as added (1) is reported as a removal. updateHistoryList later
                // reads the same codes: it clears iscache on 0 and deletes on 1.
                entity.setUpdateType(cursor.getInt(cursor.getColumnIndexOrThrow("isadd")));
                // synctime goes out as the decimal string of the stored long.
                entity.setLastUpdateTimestamp(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("synctime"))));
                mangaHistoryList.add(entity);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return mangaHistoryList;
    }

    /**
     * True when the user has at least one row with isadd 0. Only the first row is checked, so the
     * ORDER BY does not change the answer. A query exception gives false.
     */
    public static boolean hasHistory(int userId) {
        Cursor cursor = null;
        String[] args = new String[]{String.valueOf(userId), String.valueOf(0)};
        String sql = "SELECT\t *" +
                " FROM soman_history_table" +
                " WHERE userid =? AND isadd =? " +
                "order by synctime DESC ";
        SQLiteDatabase db = getDatabase();
        boolean hasData = false;
        try {
            cursor = db.rawQuery(sql, args);
            if (cursor.moveToNext()) {
                hasData = true;
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return hasData;
    }

    /**
     * 填充阅读标记
     *
     * @param entityArrayList
     * @param userId
     */
    public static void markReadStatus(ArrayList<HomeMangaMoreResultEntity> entityArrayList, int userId) {
        // Sets isRead to 1 on each entity whose manga id has any row for the user, whatever its
        // flags, and to 0 otherwise. The lookups run inside one transaction that writes nothing.
        // Exceptions are dropped without logging, so entities after a failing lookup keep the
        // isRead they already had.
        if (StringUtils.isListEmpty(entityArrayList))
            return;

        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;

        try {
            db.beginTransaction();
            for (HomeMangaMoreResultEntity entity : entityArrayList) {
                cursor = db.rawQuery("SELECT\tmangaid FROM soman_history_table WHERE userid =? AND mangaid =? ",
                        new String[]{String.valueOf(userId), String.valueOf(entity.getMangaId())});
                if (cursor.moveToNext()) {
                    // 设置阅读标记
                    entity.setIsRead(1);
                } else {
                    entity.setIsRead(0);
                }
                // Closes this entity's cursor before the next query reassigns the variable. The
                // finally close handles only the cursor that is current when an exception escapes.
                SomanReadhistoryModel.closeCursor(cursor);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            if (db != null) {
                db.endTransaction();
            }
            closeCursor(cursor);
            releaseDatabase();
        }

    }

    /**
     * Copies a temporary user's pending rows, read through getHistoryList, onto formalUserId. Each
     * copy is rewritten as unsynced local cache with isadd 0 and iscache 1. A row is written only
     * where the formal user has no row for that manga or has one with an older synctime. The
     * temporary user's rows stay in place, because nothing here deletes them.
     */
    public static void insertOrUpdateHistory(int tempUserId, int formalUserId) {
        ArrayList<SomanHistoryInfoEntity> list = getHistoryList(tempUserId);
        if (StringUtils.isListEmpty(list)) {
            return;
        }
        Cursor cr = null;
        // Updates only when the stored row is older. For example, a stored synctime of 1000 with
        // an incoming 2000 updates one row, while a stored 3000 updates none and is kept as the
        // newer record.
        String whereClause = "userid = ? AND mangaid =? AND (synctime < ?) ";
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction();
            boolean hitSynced = false;
            for (SomanHistoryInfoEntity entity : list) {
                // A row flagged isadd 1 stops the loop. hitSynced then leaves the transaction
                // uncommitted, so every row written before it is rolled back as well.
                if (entity.getIsAdd() == 1) {//不插入已经同步的数据
                    hitSynced = true;
                    break;
                }
                // 构造数据
                ContentValues values = new ContentValues();
                values.put("userid", formalUserId);
                values.put("mangaid", StringUtils.toSafeString(entity.getMangaId())); // 漫画Id
                values.put("manganame", StringUtils.toSafeString(entity.getMangaName())); // 漫画名称
                values.put("mangacover", StringUtils.toSafeString(entity.getMangaCoverimageUrl())); // 漫画封面URL
                values.put("sectionname", StringUtils.toSafeString(entity.getMangaNewsectionName())); // 最近更新章节名称
                values.put("readsection", StringUtils.toSafeString(entity.getSectionName())); // 阅读记录上次阅读章节名称

                // Both times came back from cursorToEntity as strings and are converted back to
                // numbers before being stored.
                values.put("mangaLastUpdateTime", TimerUtil.parseDateTimeMillis(entity.getMangaLastUpdatetime())); // 最近更新章节添加时间
                values.put("synctime", StringUtils.parseLong(entity.getLastUpdatetime()));
                values.put("clip_page", entity.getClippage());
                values.put("isadd", 0); // 1 = 已同步，0 =临时保存未同步过，同步成功时置1
                values.put("iscache", 1); // 是否是本地缓存，是否需要同步到服务器，1 本地缓存没有被同步到服务器，同步后置0
                values.put("isshowmoment", entity.getIsshowmoment());
                values.put("historytype", 0);
                values.put("mangatype", entity.getMangaType());

                // The same synctime, as text, is bound to the synctime < ? condition.
                String time = StringUtils.toSafeString(entity.getLastUpdatetime());
                String[] whereArgs = new String[]{String.valueOf(formalUserId), String.valueOf(entity.getMangaId()), time};

                // Zero updated rows means either that no row exists for this manga or that the
                // existing row is not older. The follow-up query tells the two apart, and only a
                // missing row is inserted, so a newer formal record is never overwritten.
                int rows = db.update("soman_history_table", values, whereClause, whereArgs);
                if (rows <= 0) {//在修改数据的时候提前判断数据库中是否存在数据，再决定插入还是修改数据

                    cr = db.rawQuery("SELECT mangaid FROM soman_history_table" +
                            " WHERE userid = ? AND mangaid =?", new String[]{String.valueOf(formalUserId), String.valueOf(entity.getMangaId())});
                    if (!cr.moveToNext()) {//如果数据不存在，将插入
                        db.insert("soman_history_table", null, values);
                    }
                }
                closeCursor(cr);
            }
            // 遇到已同步数据时不提交事务
            if (!hitSynced) {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {

        } finally {
            if (db != null) {
                db.endTransaction();
            }
            closeCursor(cr);
            releaseDatabase();
        }
    }


    /**
     * Records a read of one manga as a local change: isadd 0 and iscache 1 mark it for upload
     * through getCachedHistory. Unlike the sync paths, the update matches on user and manga with
     * no time check, so this read always replaces the stored row. An insert follows only when no
     * row matched. Name, cover, newest section name and update time are written only when
     * non-empty, so an update keeps their stored values and an insert leaves them out of the row.
     * readsection is always written. A null entry returns early.
     */
    public static void saveHistoryEntry(int userId, ReadhistoryInfoEntity historyInfo, boolean isShowMoment) {
        if (historyInfo == null) {
            return;
        }
        String whereClause = "userid = ? AND mangaid =? ";
        String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(historyInfo.getMangaId())};

        ContentValues values = new ContentValues();
        values.put("userid", userId);
        values.put("mangaid", StringUtils.toSafeString(historyInfo.getMangaId())); // 漫画Id
        if (!StringUtils.isEmpty(historyInfo.getMangaName())) {
            values.put("manganame", StringUtils.toSafeString(historyInfo.getMangaName())); // 漫画名称
        }
        if (!StringUtils.isEmpty(historyInfo.getMangaCoverimageUrl())) {
            values.put("mangacover", StringUtils.toSafeString(historyInfo.getMangaCoverimageUrl())); // 漫画封面URL
        }
        if (!StringUtils.isEmpty(historyInfo.getMangaNewsectionName())) {
            values.put("sectionname", StringUtils.toSafeString(historyInfo.getMangaNewsectionName())); // 最近更新章节名称
        }
        values.put("readsection", StringUtils.toSafeString(historyInfo.getSectionName())); // 阅读记录上次阅读章节名称
        if (!StringUtils.isEmpty(historyInfo.getMangaLastUpdatetime())) {
            values.put("mangaLastUpdateTime", TimerUtil.parseDateTimeMillis(historyInfo.getMangaLastUpdatetime())); // 最近更新章节添加时间
        }
        // synctime comes from the entry's own timestamp string, not from the current clock.
        values.put("synctime", StringUtils.parseLong(historyInfo.getLastUpdatetime()));
        values.put("clip_page", historyInfo.getClippage());
        values.put("isadd", 0); // 1 = 已同步，0 =临时保存未同步过，同步成功时置1
        values.put("iscache", 1); // 是否是本地缓存，是否需要同步到服务器，1 本地缓存没有被同步到服务器，同步后置0

        values.put("isshowmoment", isShowMoment ? 1 : 0);
        values.put("historytype", 0);
        values.put("mangatype", historyInfo.getMangaType()); // 漫画类型
        int rows = updateRows("soman_history_table", values, whereClause, whereArgs);
        if (rows <= 0) {
            insertRow("soman_history_table", null, values);
        }
    }


    /**
     * Merges a server download into the table in one transaction. Changed records of type 0 or 1,
     * and records without Soman data, are skipped. The rest are written with isadd 0 and iscache
     * 0, so they show in getHistoryList but are not sent back by getCachedHistory. Fields the
     * download lacks are reset to zero or empty. Removed records are deleted only for type 2, and
     * only where the stored synctime is older than the removal timestamp. Any exception rolls back
     * both parts and is logged as a warning.
     */
    public static void syncReadHistoryDB(GetReadhistoryBean readhistoryInfo, int userId) {
        if (readhistoryInfo == null) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        ContentValues values;
        Cursor cr = null;
        try {
            db.beginTransaction();
            ArrayList<GetReadhistoryBean.ChangedReadhistory> changedReadhistoryInfo = readhistoryInfo.getChangedReadhistoryInfo();
            if (changedReadhistoryInfo != null && changedReadhistoryInfo.size() > 0) {
                for (GetReadhistoryBean.ChangedReadhistory readhistory : changedReadhistoryInfo) {
                    // 跳过类型0和1的记录
                    if (readhistory.getReadhistoryType() == 0 || readhistory.getReadhistoryType() == 1) {
                        continue;
                    }

                    SomanReadhistory somanReadhistory = readhistory.getSomanReadhistory();
                    if (somanReadhistory == null) {
                        continue;
                    }
                    // As in insertOrUpdateHistory, an existing row is replaced only when it is
                    // older than the server timestamp, so a newer local row survives.
                    String whereClause = "userid = ? AND mangaid =? AND (synctime < ?) ";

                    Logger.logError("somanRead SomanReadhistoryModel syncReadHistoryDB SomanReadhistory " + somanReadhistory.toString());
                    // 构造数据
                    values = new ContentValues();
                    values.put("userid", userId);
                    values.put("mangaid", StringUtils.toSafeString(somanReadhistory.getSomanId())); // 漫画Id
                    values.put("manganame", StringUtils.toSafeString(somanReadhistory.getSomanName())); // 漫画名称
                    values.put("somanMangaId", somanReadhistory.getSomanMangaId()); // Soman源漫画Id
                    values.put("somanUrl", somanReadhistory.getSomanUrl());
                    values.put("somanSectionUrl", somanReadhistory.getSomanSectionUrl());
                    values.put("mangacover", StringUtils.toSafeString(somanReadhistory.getSomanCoverimageUrl())); // 漫画封面URL
                    values.put("sectionname",
                            StringUtils.toSafeString(somanReadhistory.getSomanNewsectionName())); // 最近更新章节名称
                    values.put("sectiontitle", ""); // 最近更新章节标题名称
                    values.put("readsection", StringUtils.toSafeString(somanReadhistory.getSomanSectionName())); // 阅读记录上次阅读章节名称
                    values.put("readsectionid", 0); // 阅读章节Id
                    values.put("readsectiontitle", ""); // 阅读章节标题
                    values.put("readsectionpage", 0); // 阅读记录章节分页id
                    values.put("readsectionapppage", 0); // 客户端阅读记录章节分页id

                    values.put("isnewest", 0);
                    values.put("isserialize", 0);
                    values.put("mangaLastUpdateTime",
                            TimerUtil.parseDateTimeMillis(somanReadhistory.getSomanLastUpdatetime())); // 最近更新章节添加时间
                    values.put("chapterType", 0); // 章节类型
                    values.put("mangaHideReason", ""); // 漫画隐藏标记
                    values.put("synctime", StringUtils.parseLong(somanReadhistory.getLastUpdateTimestamp()));
                    values.put("clip_page", 0);
                    values.put("isadd", 0); // 1 = 已同步，0 =临时保存未同步过，同步成功时置1
                    values.put("iscache", 0); // 是否是本地缓存，是否需要同步到服务器，1 本地缓存没有被同步到服务器，同步后置0
                    // isshowmoment is forced to 1. historytype keeps the server type, which after
                    // the skip above is anything but 0 or 1.
                    values.put("isshowmoment", 1);
                    values.put("isover", 0); // 漫画完结标记
                    values.put("historytype", readhistory.getReadhistoryType());
                    values.put("mangatype", somanReadhistory.getSomanMangaType()); // 漫画类型
                    values.put("mangaIsHaveOtherSource", 0); // 是否有额外源同时存在
                    String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(somanReadhistory.getSomanId()),
                            StringUtils.toSafeString(somanReadhistory.getLastUpdateTimestamp())};

                    // 更新数据
                    int rows = db.update("soman_history_table", values, whereClause, whereArgs);

                    // Inserts only when no row exists at all. A row that is newer locally makes
                    // the update miss and is left untouched.
                    if (rows <= 0) {//在修改数据的时候提前判断数据库中是否存在数据，再决定插入还是修改数据
                        cr = db.rawQuery("SELECT mangaid FROM soman_history_table WHERE userid = ? AND mangaid =?",
                                new String[]{String.valueOf(userId), String.valueOf(somanReadhistory.getSomanId())});
                        if (!cr.moveToNext()) {//如果数据不存在，将插入

                            values.put("clip_page", 0);
                            db.insert("soman_history_table", null, values);
                        }
                    }
                    closeCursor(cr);
                }
            }

            //------------------------------------------  删除记录  -------------------------------//
            ArrayList<GetReadhistoryBean.RemovedReadhistory> removedHistoryInfo = readhistoryInfo.getRemovedReadhistoryInfo();
            if (removedHistoryInfo != null && removedHistoryInfo.size() > 0) {
                for (GetReadhistoryBean.RemovedReadhistory readhistory : removedHistoryInfo) {
                    if (readhistory.getReadhistoryType() == 2) {
                        // The synctime guard keeps rows for reads made after the removal. For
                        // example, a removal at 2000 deletes a row synced at 1500 but not one
                        // synced at 2500.
                        db.delete("soman_history_table", "userid = ? AND mangaid =? AND (synctime < ?) ",
                                new String[]{String.valueOf(userId), String.valueOf(readhistory.getSomanId()), readhistory.getLastUpdateTimestamp()});
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {

            Logger.logWarning("somanRead " + e.getMessage());

        } finally {
            if (db != null) {
                // endTransaction has its own guard, so an exception from it is logged and the
                // cursor close and database release still run.
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger.logWarning("somanRead " + e.getMessage());
                }
            }
            closeCursor(cr);
            releaseDatabase();
        }
    }

    /**
     * 添加成功后，需要对_isadd进行更改
     */
    public static void markHistoryAdded(int userId, ArrayList<String> ids, long updateAdd) {
        // Flags each listed manga's row as added after a successful upload: isadd 1, iscache 1 and
        // synctime set to updateAdd. With isadd 1 the rows drop out of getHistoryList,
        // getHistoryEntity and hasHistory. With iscache 1 they stay in getCachedHistory, which
        // reports them with updateType 1. An id without a row updates nothing, and an exception
        // rolls back the whole batch.
        if (StringUtils.isListEmpty(ids)) {
            return;
        }

        // One ContentValues serves every id because none of its values depend on the row.
        ContentValues values = new ContentValues();
        values.put("isadd", 1);
        values.put("iscache", 1);
        values.put("synctime", updateAdd);
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            db.beginTransaction();
            for (String mangaId : ids) {
                String whereClause = "userid = ? AND mangaid =?";
                String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(mangaId)};
                db.update("soman_history_table", values, whereClause, whereArgs);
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
     * Refreshes stored details (name, cover, newest section and update time) only for manga the
     * user already has rows for. It never inserts, so details for manga with no row are dropped.
     * Read position, synctime and the sync flags are left as they are. A null or empty list
     * returns before the database is taken.
     */
    public static void updateMangaDetails(ArrayList<SomanDetailBean> somanMagnas, int userId) {
        if (somanMagnas == null || somanMagnas.size() == 0) return;
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction();
            for (SomanDetailBean info : somanMagnas) {
                String whereClause = "userid = ? AND mangaid =?";
                String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(info.getSomanId())};

                ContentValues values = new ContentValues();
                values.put("userid", userId);
                values.put("mangaid", StringUtils.toSafeString(info.getSomanId())); // 漫画Id
                values.put("manganame", StringUtils.toSafeString(info.getSomanName())); // 漫画名称
                values.put("somanMangaId", info.getSomanMangaId());
                values.put("mangacover", StringUtils.toSafeString(info.getSomanCoverimageUrl())); // 漫画封面URL
                values.put("sectionname",
                        StringUtils.toSafeString(info.getSomanNewsectionName())); // 最近更新章节名称
                values.put("mangaLastUpdateTime",
                        TimerUtil.parseDateTimeMillis(info.getSomanNewestTime())); // 最近更新章节添加时间
                values.put("mangatype", info.getSomanMangaType()); // 漫画类型
                db.update("soman_history_table", values, whereClause,
                        whereArgs);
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
