/*
 * Keeps each user's reading history for manga in the SQLite table history_table and hands it to
 * the rest of the app. Local reading progress is written by saveReadhistory with iscache 1. Server
 * data arrives through saveServerReadhistory with iscache 0. The copy path and the server path
 * both merge rows keyed by userid and mangaid, and they compare synctime so an older copy does not
 * replace a newer one. Rows flagged iscache 1 are read back by getCachedReadhistory, where isadd
 * becomes the update type, and updateCacheFlags then clears the flag or deletes the row. Other
 * methods copy progress into collection, download and listing beans in place, refresh manga
 * details, or delete rows, and each one releases the database it opened in a finally block.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.ReadhistoryInfoBean;
import com.soltetia.cartoon.bean.SaveReadhistoryBean;
import com.soltetia.cartoon.bean.SaveReadhistoryParentBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

import java.util.ArrayList;

/**
 * All members are static and keep no state of their own; every call reaches history_table through
 * the BaseModel helpers or DatabaseManager, and work on several rows runs inside one transaction.
 */
public class ReadhistoryModel extends BaseModel {

    /**
     * history_table 字段说明
     * userid：用户id
     * mangaid：漫画id
     * historytype：阅读历史类型，默认0
     * iscache：1表示需要提交同步
     * manganame：漫画名称
     * sectionname：最新章节号
     * sectiontitle：最新章节名称
     * readsection：读到几话
     * readsectionid：读到话的id
     * readsectiontitle：读到的标题
     */

    public static void copyReadhistoryToUser(int fromUserId, int toUserId) {
        // Copies each isadd 0 row of fromUserId to toUserId, newest synctime first, and marks
        // every copy iscache 1 so it is queued for upload under the new user. Nothing is written
        // when the source list is empty.
        ArrayList<ReadhistoryInfoEntity> list = getReadhistoryList(fromUserId);
        if (StringUtils.isListEmpty(list)) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        ContentValues values;
        Cursor cursor = null;
        try {
            // All copied rows share one transaction. Any exception is logged in the catch, skips
            // setTransactionSuccessful, and so rolls back every row copied so far.
            db.beginTransaction();
            for (ReadhistoryInfoEntity it : list) {
                if (it.getIsAdd() == 1) {
                    return;
                }
                values = new ContentValues();
                values.put("userid", toUserId);
                values.put("mangaid", it.getMangaId());
                values.put("manganame", StringUtils.toSafeString(it.getMangaName()));
                values.put("mangacover", StringUtils.toSafeString(it.getMangaCoverimageUrl()));
                values.put("sectionname", StringUtils.toSafeString(it.getMangaNewsectionName()));
                values.put("sectiontitle", StringUtils.toSafeString(it.getMangaNewsectionTitle()));
                values.put("readsection", StringUtils.toSafeString(it.getSectionName()));
                values.put("readsectionid", it.getSectionId());
                values.put("readsectiontitle", StringUtils.toSafeString(it.getSectionTitle()));
                values.put("readsectionpage", it.getSectionPage());
                values.put("readsectionapppage", it.getSectionApppage());
                values.put("isnewest", it.getMangaIsNewest());
                values.put("isserialize", it.getMangaIsSerialize());
                // mangaLastUpdateTime is stored as the millisecond value parsed from the entity's
                // text, and synctime as the long form of getLastUpdatetime.
                values.put("mangaLastUpdateTime", TimerUtil.parseDateTimeMillis(it.getMangaLastUpdatetime()));
                values.put("chapterType", it.getMangaSectionType());
                values.put("mangaHideReason", StringUtils.toSafeString(it.getMangaHideReason()));
                values.put("synctime", StringUtils.toLong(it.getLastUpdatetime()));
                values.put("clip_page", it.getClippage());
                // isadd 0 with iscache 1 makes the copied row a pending add or change for the
                // target user, which getCachedReadhistory later returns with update type 0.
                values.put("isadd", 0);
                values.put("iscache", 1);
                values.put("isshowmoment", it.getIsshowmoment());
                values.put("isover", it.getMangaIsOver());
                values.put("historytype", 0);
                values.put("mangatype", it.getMangaType());
                values.put("mangaIsHaveOtherSource", it.getMangaIsHaveOtherSource());
                // The update only matches a target row whose synctime is older than the incoming
                // timestamp. Example: with target synctime 200 and incoming 150, no row is
                // updated, the SELECT finds the row and nothing is inserted, so the newer target
                // row stays. With no target row at all, the SELECT is empty and the row is
                // inserted.
                int result = db.update("history_table", values, "userid = ? AND mangaid =? AND (synctime < ?) ",
                        new String[]{String.valueOf(toUserId), String.valueOf(it.getMangaId()), StringUtils.toSafeString(it.getLastUpdatetime())}
                );
                if (result <= 0) {
                    // This existence check is needed because "target row is newer" and "target row
                    // is missing" both give 0 updated rows, and only the second case may insert.
                    cursor = db.rawQuery("SELECT mangaid FROM history_table WHERE userid = ? AND mangaid =?",
                            new String[]{String.valueOf(toUserId), String.valueOf(it.getMangaId())});
                    if (!cursor.moveToNext()) {
                        db.insert("history_table", null, values);
                    }
                }
                // The cursor is closed on every pass because the next miss reassigns it; the
                // finally closes whatever cursor is left when an exception breaks the loop.
                closeCursor(cursor);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            closeCursor(cursor);
            releaseDatabase();
        }
    }

    /**
     * Upserts the user's progress in one manga with no synctime check, so the latest call wins
     * locally. Text fields that are empty in info are left out of values, so an update keeps the
     * stored name, cover, titles, hide reason and update time instead of blanking them;
     * readsection, the section id and both page fields are always written. A null info does
     * nothing.
     */
    public static void saveReadhistory(int userId, ReadhistoryInfoEntity info, boolean isshowmoment) {
        if (info == null) {
            return;
        }
        String whereClause = "userid = ? AND mangaid =? ";
        String[] whereArgs = {String.valueOf(userId), String.valueOf(info.getMangaId()),};
        ContentValues values = new ContentValues();
        values.put("userid", userId);
        values.put("mangaid", info.getMangaId());
        if (!StringUtils.isEmpty(info.getMangaName())) {
            values.put("manganame", StringUtils.toSafeString(info.getMangaName()));
        }
        if (!StringUtils.isEmpty(info.getMangaCoverimageUrl())) {
            values.put("mangacover", StringUtils.toSafeString(info.getMangaCoverimageUrl()));
        }
        if (!StringUtils.isEmpty(info.getMangaNewsectionName())) {
            values.put("sectionname", StringUtils.toSafeString(info.getMangaNewsectionName()));
        }
        if (!StringUtils.isEmpty(info.getMangaNewsectionTitle())) {
            values.put("sectiontitle", StringUtils.toSafeString(info.getMangaNewsectionTitle()));
        }
        values.put("readsection", StringUtils.toSafeString(info.getSectionName()));
        values.put("readsectionid", info.getSectionId());
        if (!StringUtils.isEmpty(info.getSectionTitle())) {
            values.put("readsectiontitle", StringUtils.toSafeString(info.getSectionTitle()));
        }
        values.put("readsectionpage", info.getSectionPage());
        values.put("readsectionapppage", info.getSectionApppage());
        values.put("isnewest", info.getMangaIsNewest());
        values.put("isserialize", info.getMangaIsSerialize());
        if (!StringUtils.isEmpty(info.getMangaLastUpdatetime())) {
            values.put("mangaLastUpdateTime", TimerUtil.parseDateTimeMillis(info.getMangaLastUpdatetime()));
        }
        values.put("chapterType", info.getMangaSectionType());
        if (!StringUtils.isEmpty(info.getMangaHideReason())) {
            values.put("mangaHideReason", StringUtils.toSafeString(info.getMangaHideReason()));
        }
        // synctime comes from info rather than the clock, so the caller sets the ordering that
        // later guarded merges compare against.
        values.put("synctime", StringUtils.toLong(info.getLastUpdatetime()));
        values.put("clip_page", info.getClippage());
        values.put("isadd", 0);
        // iscache 1 queues the row for getCachedReadhistory; isshowmoment is stored as 1 or 0 from
        // the parameter, not from info.
        values.put("iscache", 1);
        values.put("isshowmoment", isshowmoment ? 1 : 0);
        values.put("isover", info.getMangaIsOver());
        values.put("historytype", 0);
        values.put("mangatype", info.getMangaType());
        values.put("mangaIsHaveOtherSource", info.getMangaIsHaveOtherSource());
        // When updateRows reports no changed row, the same values are inserted, so the first read
        // of a manga creates its row without the fields skipped above.
        int result = updateRows("history_table", values, whereClause, whereArgs);
        if (result <= 0) {
            insertRow("history_table", null, values);
        }
    }

    /**
     * 存储服务器阅读数据
     */
    public static void saveServerReadhistory(GetReadhistoryBean bean, int curent_user_id) {
        // Applies a server pull for curent_user_id inside one transaction. Changed entries are
        // merged as in copyReadhistoryToUser and removed entries are deleted, in both cases only
        // when the local synctime is older than the server timestamp. Rows written here carry
        // iscache 0 because they already match the server. A null bean does nothing.
        if (bean == null) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            ArrayList<GetReadhistoryBean.ChangedReadhistory> changedList = bean.getChangedReadhistoryInfo();
            if (changedList != null && changedList.size() > 0) {
                for (GetReadhistoryBean.ChangedReadhistory it : changedList) {
                    // Entries of history type 1 or 2 are skipped; any other type, 0 included, is
                    // stored in historytype.
                    if (it.getReadhistoryType() == 1 ||
                            it.getReadhistoryType() == 2) {
                        continue;
                    }
                    ReadhistoryInfoBean itBean = it.getMangaReadhistory();
                    if (itBean == null) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("userid", curent_user_id);
                    values.put("mangaid", itBean.getMangaId());
                    values.put("manganame", StringUtils.toSafeString(itBean.getMangaName()));
                    // Every server write resets the soman columns to 0 and empty strings and sets
                    // clip_page and isadd to 0, while isshowmoment is forced to 1.
                    values.put("somanMangaId", 0);
                    values.put("somanUrl", "");
                    values.put("somanSectionUrl", "");
                    values.put("mangacover", StringUtils.toSafeString(itBean.getMangaCoverimageUrl()));
                    values.put("sectionname", StringUtils.toSafeString(itBean.getMangaNewsectionName()));
                    values.put("sectiontitle", StringUtils.toSafeString(itBean.getMangaNewsectionTitle()));
                    values.put("readsection", StringUtils.toSafeString(itBean.getSectionName()));
                    values.put("readsectionid", itBean.getSectionId());
                    values.put("readsectiontitle", StringUtils.toSafeString(itBean.getSectionTitle()));
                    values.put("readsectionpage", itBean.getSectionPage());
                    values.put("readsectionapppage", itBean.getSectionApppage());
                    values.put("isnewest", itBean.getMangaIsNewest());
                    values.put("isserialize", itBean.getMangaIsSerialize());
                    values.put("mangaLastUpdateTime", TimerUtil.parseDateTimeMillis(itBean.getMangaLastUpdatetime()));
                    values.put("chapterType", itBean.getMangaSectionType());
                    values.put("mangaHideReason", StringUtils.toSafeString(itBean.getMangaHideReason()));
                    // The server timestamp is stored as a long, and its text form is also the
                    // guard value in the where clause below.
                    values.put("synctime", StringUtils.toLong(itBean.getLastUpdateTimestamp()));
                    values.put("clip_page", 0);
                    values.put("isadd", 0);
                    values.put("iscache", 0);
                    values.put("isshowmoment", 1);
                    values.put("isover", itBean.getMangaIsOver());
                    values.put("historytype", it.getReadhistoryType());
                    values.put("mangatype", itBean.getMangaType());
                    values.put("mangaIsHaveOtherSource", itBean.getMangaIsHaveOtherSource());

                    // Same merge rule as the copy path. Example: with a server timestamp of 500
                    // and a local synctime of 300, the row is updated; with a local synctime of
                    // 700 it is left alone; with no local row, one is inserted.
                    String whereClause = "userid = ? AND mangaid =? AND (synctime < ?) ";
                    String[] whereArgs = {String.valueOf(curent_user_id),
                            String.valueOf(itBean.getMangaId()),
                            StringUtils.toSafeString(itBean.getLastUpdateTimestamp())};
                    int result = db.update("history_table", values, whereClause, whereArgs);
                    if (result <= 0) {
                        cursor = db.rawQuery("SELECT mangaid FROM history_table WHERE userid = ? AND mangaid =?",
                                new String[]{String.valueOf(curent_user_id),
                                        String.valueOf(itBean.getMangaId())});
                        if (!cursor.moveToNext()) {
                            values.put("clip_page", 0);
                            db.insert("history_table", null, values);
                        }
                    }
                    closeCursor(cursor);
                }
            }
            ArrayList<GetReadhistoryBean.RemovedReadhistory> removeList = bean.getRemovedReadhistoryInfo();
            if (removeList != null && removeList.size() > 0) {
                for (GetReadhistoryBean.RemovedReadhistory it : removeList) {
                    // Only type 0 removals are applied, and the synctime guard keeps a row edited
                    // locally after the removal. For example, a removal stamped 400 deletes a row
                    // at 350 but not one at 450.
                    if (it.getReadhistoryType() == 0) {
                        db.delete("history_table",
                                "userid = ? AND mangaid =? AND (synctime < ?) ",
                                new String[]{String.valueOf(curent_user_id),
                                        String.valueOf(it.getMangaId()),
                                        it.getLastUpdateTimestamp()});
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // A failure skips setTransactionSuccessful, so the whole pull, changes and removals
            // alike, is rolled back.
            Logger.logWarning("somanRead " + e.getMessage());
        } finally {
            // endTransaction has its own try, so a failure there still lets the cursor close and
            // the database be released.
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
     * Returns the user's isadd 0 rows as entities, newest synctime first. It gives an empty list
     * when none match and null when the query throws, so callers must handle both.
     */
    public static ArrayList<ReadhistoryInfoEntity> getReadhistoryList(int identifier) {
        String selection = "SELECT\t * FROM history_table WHERE userid =? AND isadd =? order by synctime DESC ";
        String[] selectionArgs = {String.valueOf(identifier), String.valueOf(0)};
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selection, selectionArgs);
            ArrayList<ReadhistoryInfoEntity> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Each row goes through cursorToReadhistory, which needs every column; SELECT *
                // supplies them.
                list.add(cursorToReadhistory(cursor));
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
     * 查询缓存
     */
    public static ArrayList<SaveReadhistoryBean> getCachedReadhistory(int identifier, int maxCacheNum) {
        // maxCacheNum is joined into the LIMIT clause, and in SQLite a negative limit means no
        // upper bound. The query has no ORDER BY, so SQLite decides which rows come back when more
        // than maxCacheNum are pending.
        String selection = "SELECT\tmangaid,readsectionid,readsectionpage,readsectionapppage,synctime,isadd,isshowmoment FROM history_table WHERE userid =? AND iscache =? LIMIT " + maxCacheNum;
        String[] selectionArgs = {String.valueOf(identifier), String.valueOf(1)};
        ArrayList<SaveReadhistoryBean> list = new ArrayList<>();
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        //执行SQL查询并获取查询结果中条目的光标(游标)
        try {
            cursor = db.rawQuery(selection, selectionArgs);
            while (cursor.moveToNext()) {
                SaveReadhistoryBean readhistoryBean = new SaveReadhistoryBean();
                readhistoryBean.setMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("mangaid")));
                // isadd doubles as the update type sent upstream: 0 for an add or change, 1 for a
                // row marked by markMangaCached.
                readhistoryBean.setUpdateType(cursor.getInt(cursor.getColumnIndexOrThrow("isadd")));
                // synctime is read as a long and passed on as its decimal text, so 1234 becomes
                // "1234".
                String timestamp = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("synctime")));
                readhistoryBean.setLastUpdateTimestamp(timestamp);
                readhistoryBean.setSectionId(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionid")));
                readhistoryBean.setSectionPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionpage")));
                readhistoryBean.setSectionApppage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionapppage")));
                readhistoryBean.setIsShowMoment(cursor.getInt(cursor.getColumnIndexOrThrow("isshowmoment")));
                list.add(readhistoryBean);
            }
        } catch (Exception e) {
            // On failure the rows read so far are still returned; this method never returns null.
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return list;
    }

    /**
     * 查询需要添加的同步记录
     */
    public static boolean hasUnsyncedReadhistory(int followId) {
        // True when at least one of the user's rows has isadd 0; the ORDER BY does not change the
        // answer. Returns false when the query throws.
        String selection = "SELECT\t * FROM history_table WHERE userid =? AND isadd =? order by synctime DESC ";
        String[] selectionArgs = {String.valueOf(followId), String.valueOf(0)};
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selection, selectionArgs);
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
     * Maps the cursor's current row without moving the cursor. Every column named here,
     * mangaauthor included, must be in the result set, or getColumnIndexOrThrow throws; the SELECT
     * * queries in this class meet that rule. A null cursor gives null.
     */
    public static ReadhistoryInfoEntity cursorToReadhistory(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        ReadhistoryInfoEntity readhistoryInfoEntity = new ReadhistoryInfoEntity();
        readhistoryInfoEntity.setMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("mangaid")));
        readhistoryInfoEntity.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow("manganame")));
        readhistoryInfoEntity.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("mangacover")));
        readhistoryInfoEntity.setMangaNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("sectionname")));
        readhistoryInfoEntity.setMangaNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("sectiontitle")));
        readhistoryInfoEntity.setSectionName(cursor.getString(cursor.getColumnIndexOrThrow("readsection")));
        readhistoryInfoEntity.setSectionId(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionid")));
        readhistoryInfoEntity.setSectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("readsectiontitle")));
        readhistoryInfoEntity.setSectionPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionpage")));
        readhistoryInfoEntity.setSectionApppage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionapppage")));
        readhistoryInfoEntity.setMangaIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("isnewest")));
        readhistoryInfoEntity.setMangaIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("isserialize")));
        readhistoryInfoEntity.setMangaLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("mangaLastUpdateTime")));
        readhistoryInfoEntity.setMangaSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("chapterType")));
        readhistoryInfoEntity.setMangaHideReason(cursor.getString(cursor.getColumnIndexOrThrow("mangaHideReason")));
        // synctime is stored as a long and handed back as text through longToString.
        readhistoryInfoEntity.setLastUpdatetime(StringUtils.longToString(cursor.getLong(cursor.getColumnIndexOrThrow("synctime"))));
        readhistoryInfoEntity.setClippage(cursor.getInt(cursor.getColumnIndexOrThrow("clip_page")));
        readhistoryInfoEntity.setIsAdd(cursor.getInt(cursor.getColumnIndexOrThrow("isadd")));
        readhistoryInfoEntity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("iscache")));
        readhistoryInfoEntity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("isshowmoment")));
        readhistoryInfoEntity.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("isover")));
        readhistoryInfoEntity.setMangaAuthor(cursor.getString(cursor.getColumnIndexOrThrow("mangaauthor")));
        readhistoryInfoEntity.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
        readhistoryInfoEntity.setMangaIsHaveOtherSource(cursor.getInt(cursor.getColumnIndexOrThrow("mangaIsHaveOtherSource")));
        return readhistoryInfoEntity;
    }

    /**
     * 查询单本漫画阅读历史，包括新增和修改的
     *
     * @param identifier 用户id
     * @param mangaId    漫画id
     */
    public static ReadhistoryInfoEntity getReadhistory(int identifier, int mangaId) {
        // Returns the first isadd 0 row for this user and manga, or null when there is none or the
        // query fails. Rows marked by markMangaCached are therefore not visible here.
        String selection = "SELECT\t * FROM history_table WHERE userid =? AND mangaid =? AND isadd =?\t";
        String[] selectionArgs = {String.valueOf(identifier), String.valueOf(mangaId), String.valueOf(0)};
        SQLiteDatabase db = getDatabase();
        ReadhistoryInfoEntity infoEntity = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selection, selectionArgs);
            if (cursor.moveToNext()) {
                infoEntity = cursorToReadhistory(cursor);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return infoEntity;
    }

    /**
     * 根据阅读历史更新收藏列表的阅读进度
     */
    public static void fillCollectReadProgress(int identifier, ArrayList<ChangedCollectEntity> collectEntityList) {
        // Copies read progress from history_table into each entity's collect info in place. The
        // lookup ignores isadd, so rows marked for deletion still supply progress. Entities
        // without collect info, and mangas with no row, keep their old values.
        if (StringUtils.isListEmpty(collectEntityList)) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            for (ChangedCollectEntity ele : collectEntityList) {
                ele.getCollectType();
                if (ele.getMangaCollectInfo() == null) {
                    continue;
                }
                cursor = db.rawQuery("SELECT readsection,readsectionid,readsectiontitle,readsectionpage,readsectionapppage,synctime FROM history_table WHERE userid =? AND mangaid =?  ",
                        new String[]{String.valueOf(identifier), ele.getMangaCollectInfo().getMangaId() + ""});
                if (cursor.moveToNext()) {
                    ele.getMangaCollectInfo().setReadHistorySection(cursor.getString(cursor.getColumnIndexOrThrow("readsection")));
                    ele.getMangaCollectInfo().setReadHistorySectionId(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionid")));
                    ele.getMangaCollectInfo().setReadHistorySectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("readsectiontitle")));
                    ele.getMangaCollectInfo().setReadHistorySectionAppPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionapppage")));
                    ele.getMangaCollectInfo().setReadHistorySectionPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionpage")));
                    // synctime is read through getString, so the last read time becomes the
                    // decimal text of the stored long.
                    ele.getMangaCollectInfo().setMangaLastReadTime(cursor.getString(cursor.getColumnIndexOrThrow("synctime")));
                }
                closeCursor(cursor);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // A failure stops the loop. Entities already filled keep their new values, because
            // they are plain objects outside the transaction.
            Logger.logWarning("somanRead " + e.getMessage());
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            closeCursor(cursor);
            releaseDatabase();
        }
    }

    /**
     * 获取连载中的漫画id
     */
    public static ArrayList<Integer> getSerializingMangaIds(int identifier) {
        // Collects the distinct manga ids whose isserialize column equals 0, whatever their isadd
        // value. Returns an empty list when none match and null on failure.
        String selection = "SELECT\tdistinct mangaid FROM history_table WHERE userid =? AND isserialize =? ";
        String[] selectionArgs = {String.valueOf(identifier), "0"};
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            ArrayList<Integer> mangaIdList = new ArrayList<>();
            cursor = db.rawQuery(selection, selectionArgs);
            while (cursor.moveToNext()) {
                mangaIdList.add(cursor.getInt(cursor.getColumnIndexOrThrow("mangaid")));
            }
            return mangaIdList;
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return null;
    }

    /**
     * 根据下载列表更新阅读进度
     *
     * @param identifier   用户id
     * @param downloadList 下载的漫画列表
     */
    public static void fillDownloadReadProgress(int identifier, ArrayList<MangaDownloadBean> downloadList) {
        // Works like fillCollectReadProgress but for downloads. Only entries whose offline type is
        // 0 are filled, and clip_page is copied as well; an entry with no matching row is left
        // unchanged.
        if (StringUtils.isListEmpty(downloadList)) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        int collectType;
        Cursor cursor = null;
        try {
            db.beginTransaction();
            for (MangaDownloadBean ele : downloadList) {
                collectType = ele.getOfflineType();
                if (collectType != 0) {
                    continue;
                }
                cursor = db.rawQuery("SELECT readsection,readsectionid,readsectiontitle,readsectionpage,readsectionapppage,synctime,clip_page FROM history_table WHERE userid =? AND mangaid =?  ",
                        new String[]{String.valueOf(identifier), ele.getMangaId() + ""});
                if (cursor.moveToNext()) {
                    ele.setReadHistorySection(cursor.getString(cursor.getColumnIndexOrThrow("readsection")));
                    ele.setReadHistorySectionId(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionid")));
                    ele.setReadHistorySectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("readsectiontitle")));
                    ele.setReadHistorySectionAppPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionapppage")));
                    ele.setReadHistorySectionPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionpage")));
                    ele.setMangaLastReadTime(cursor.getString(cursor.getColumnIndexOrThrow("synctime")));
                    ele.setClipPage(cursor.getInt(cursor.getColumnIndexOrThrow("clip_page")));
                }
                closeCursor(cursor);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            closeCursor(cursor);
            releaseDatabase();
        }
    }

    /**
     * Sets isRead to 1 when the user has any history row for the manga, rows with isadd 1
     * included, and to 0 otherwise. If a query throws, the remaining entities keep the isRead they
     * had.
     */
    public static void markReadFlags(ArrayList<HomeMangaMoreResultEntity> sodalist, int identifier) {
        if (StringUtils.isListEmpty(sodalist)) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            db.beginTransaction();
            for (HomeMangaMoreResultEntity ele : sodalist) {
                cursor = db.rawQuery("SELECT\tmangaid FROM history_table WHERE userid =? AND mangaid =? ",
                        new String[]{String.valueOf(identifier), String.valueOf(ele.getMangaId())});
                if (cursor.moveToNext()) {
                    ele.setIsRead(1);
                } else {
                    ele.setIsRead(0);
                }
                closeCursor(cursor);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            closeCursor(cursor);
            releaseDatabase();
        }
    }

    /**
     * Marks the given mangas with isadd 1, iscache 1 and the given synctime instead of deleting
     * them. getReadhistoryList and getReadhistory then hide these rows, while getCachedReadhistory
     * reports them with update type 1. Mangas with no row are not affected.
     */
    public static void markMangaCached(int identifier, ArrayList<Integer> mangaIds, long timestamp) {
        if (StringUtils.isListEmpty(mangaIds)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("isadd", 1);
        values.put("iscache", 1);
        values.put("synctime", timestamp);
        SQLiteDatabase db = null;
        try {
            // openDatabase is called inside the try. If it throws, db stays null, endTransaction
            // is skipped and release still runs.
            db = DatabaseManager.getInstance().openDatabase();
            db.beginTransaction();
            String whereClause = "userid = ? AND mangaid =?";
            for (int mangaId : mangaIds) {
                String[] whereArgs = {String.valueOf(identifier), String.valueOf(mangaId)};
                // The same values object serves every manga; only the where arguments change from
                // one pass to the next.
                db.update("history_table", values, whereClause, whereArgs);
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
     * 更新漫画信息
     */
    public static void updateMangaDetails(ArrayList<MangaDetailBean> detailBeans, int userId) {
        // Refreshes the stored catalogue fields of each manga for the user and leaves read
        // progress and the sync flags untouched. Only existing rows are updated; a manga with no
        // history row is not inserted.
        if (detailBeans == null || detailBeans.size() == 0) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction();
            String whereClause = "userid = ? AND mangaid =?";
            for (MangaDetailBean it : detailBeans) {
                ContentValues values = new ContentValues();
                values.put("userid", userId);
                values.put("mangaid", it.getMangaId());
                values.put("manganame", StringUtils.toSafeString(it.getMangaName()));
                values.put("mangacover", StringUtils.toSafeString(it.getMangaCoverimageUrl()));
                values.put("sectionname", StringUtils.toSafeString(it.getMangaNewsectionName()));
                values.put("sectiontitle", StringUtils.toSafeString(it.getMangaNewsectionTitle()));
                values.put("isnewest", it.getMangaIsNewest());
                values.put("isserialize", it.getMangaIsOver());
                values.put("mangaLastUpdateTime", StringUtils.toSafeString(it.getMangaNewestTime()));
                values.put("chapterType", it.getMangaSectionType());
                values.put("mangaHideReason", StringUtils.toSafeString(it.getMangaHideReason()));
                values.put("isover", it.getMangaIsOver());
                values.put("mangaauthor", it.getMangaAuthor());
                values.put("mangatype", it.getMangaType());
                values.put("mangaIsHaveOtherSource", it.getMangaIsHaveOtherSource());
                String[] whereArgs = {String.valueOf(userId), String.valueOf(it.getMangaId())};
                db.update("history_table", values, whereClause, whereArgs);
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
     * Applies the server's answer to an upload. Type 0 entries with update type 1 delete the local
     * row; other type 0 entries set synctime and copy their update type into isadd. Entries of any
     * other history type are ignored, and iscache is not changed here.
     */
    public static void applyChangedReadhistory(int accountId, ArrayList<SaveReadhistoryParentBean.ChangedReadhistory> changedList) {
        if (StringUtils.isListEmpty(changedList)) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = getDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            for (SaveReadhistoryParentBean.ChangedReadhistory changedReadhistory : changedList) {
                if (changedReadhistory.getReadhistoryType() != 0) {
                    continue;
                }
                if (changedReadhistory.getUpdateType() == 1) {
                    //updateType    1代表删除
                    sqLiteDatabase.delete("history_table",
                            "userid = ? AND mangaid =? ",
                            new String[]{String.valueOf(accountId), String.valueOf(changedReadhistory.getMangaId())}
                    );
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("userid", accountId);
                values.put("mangaid", changedReadhistory.getMangaId());
                // synctime takes the server's timestamp, so later guarded merges in
                // saveServerReadhistory compare against the server's value.
                values.put("synctime", StringUtils.toLong(changedReadhistory.getLastUpdateTimestamp()));
                //该值是对应更新类型
                values.put("isadd", changedReadhistory.getUpdateType());
                // Only synctime and isadd change; catalogue fields and read progress stay as
                // stored.
                sqLiteDatabase.update("history_table", values,
                        "userid = ? AND mangaid =? ",
                        new String[]{String.valueOf(accountId), String.valueOf(changedReadhistory.getMangaId())}
                );
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (final Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
            releaseDatabase();
        }
    }

    /**
     * Settles a batch such as getCachedReadhistory returns. Update type 0 resets iscache to 0 so
     * the row is not returned again, update type 1 deletes the row, and other values do nothing.
     * All changes commit together or are rolled back together.
     */
    public static void updateCacheFlags(final int accountId, final ArrayList<SaveReadhistoryBean> list) {
        if (StringUtils.isListEmpty(list)) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            sqLiteDatabase.beginTransaction();
            for (SaveReadhistoryBean bean : list) {
                final String[] whereArgs = {String.valueOf(accountId), String.valueOf(bean.getMangaId())};
                if (bean.getUpdateType() == 0) {
                    //0代表添加/修改
                    final ContentValues values = new ContentValues();
                    values.put("iscache", 0);
                    sqLiteDatabase.update("history_table", values, "userid = ? AND mangaid =?", whereArgs);
                } else if (bean.getUpdateType() == 1) {
                    //1代表删除
                    sqLiteDatabase.delete("history_table", "userid = ? AND mangaid =?", whereArgs);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
            DatabaseManager.getInstance().release();
        }
    }

    /**
     * Deletes the row directly through deleteRows. No isadd mark is left, so getCachedReadhistory
     * never reports this removal.
     */
    public static void deleteMangaReadhistory(int identifier, int mangaId) {
        String whereClause = "userid = ? AND mangaid =?";
        String[] whereArgs = {String.valueOf(identifier), String.valueOf(mangaId)};
        deleteRows("history_table", whereClause, whereArgs);
    }

    /**
     * Removes every history row of the user, including rows still waiting to be sent.
     */
    public static void deleteUserReadhistory(int identifier) {
        String whereClause = "userid = ?";
        String[] whereArgs = {String.valueOf(identifier)};
        deleteRows("history_table", whereClause, whereArgs);
    }
}
