/*
 * Keeps each user's text-book reading history in the SQLite table txthistory_table and moves it
 * between local reads, an upload queue and server changes. saveReadhistory writes local reading
 * progress as rows with txtiscache 1 and txtisadd 0. queryCachedReadhistory hands those rows out
 * as TxtSaveReadhistoryBean objects, and markSynced and clearCacheFlags later mark or remove them
 * by book id. applyServerReadhistory and applyChangedReadhistory merge incoming changes inside one
 * transaction per call. The remaining methods read the table to fill last-read data or read status
 * into collect, download and listing objects, and queryAllChangedReadhistory merges this table
 * with history_table and soman_history_table into one list sorted by sync time.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.SaveReadhistoryParentBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.bean.TxtReadhistoryInfoBean;
import com.soltetia.cartoon.bean.TxtSaveReadhistoryBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.ChangedReadhistoryEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.SomanHistoryInfoEntity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.DatabaseManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * All methods are static and the class holds no state of its own. Every method that begins a
 * transaction ends it and releases the database in a finally block, so no transaction stays open
 * between two calls.
 */
public class TxtReadhistoryModel extends BaseModel {
    /**
     * Upserts one reading-progress row keyed by user id and book id from a bean; a null bean
     * writes nothing. showMoment is stored as 1 or 0 in txtisshowmoment.
     */
    public static void saveReadhistory(int userId, TxtReadhistoryInfoBean txtReadhistoryInfoBean, boolean showMoment) {
        if (txtReadhistoryInfoBean != null) {
            String[] whereArgs = {String.valueOf(userId), String.valueOf(txtReadhistoryInfoBean.getBookId())};
            ContentValues contentValues = new ContentValues();
            contentValues.put("txtuserid", Integer.valueOf(userId));
            contentValues.put("txtbookid", Integer.valueOf(txtReadhistoryInfoBean.getBookId()));
            contentValues.put("txtbookname", StringUtils.safeString(txtReadhistoryInfoBean.getBookName()));
            // Optional text columns are put only when non-empty. On the update path this keeps the
            // value already stored in the row, and on the insert path the column gets the table's
            // default.
            if (!StringUtils.isEmpty(txtReadhistoryInfoBean.getBookCoverimageUrl())) {
                contentValues.put("txtbookcover", StringUtils.safeString(txtReadhistoryInfoBean.getBookCoverimageUrl()));
            }
            if (!StringUtils.isEmpty(txtReadhistoryInfoBean.getBookNewsectionName())) {
                contentValues.put("txtsectionname", StringUtils.safeString(txtReadhistoryInfoBean.getBookNewsectionName()));
            }
            if (!StringUtils.isEmpty(txtReadhistoryInfoBean.getBookNewsectionTitle())) {
                contentValues.put("txtsectiontitle", StringUtils.safeString(txtReadhistoryInfoBean.getBookNewsectionTitle()));
            }
            contentValues.put("txtreadsection", StringUtils.safeString(txtReadhistoryInfoBean.getSectionName()));
            contentValues.put("txtreadsectionid", Long.valueOf(txtReadhistoryInfoBean.getSectionId()));
            if (!StringUtils.isEmpty(txtReadhistoryInfoBean.getSectionTitle())) {
                contentValues.put("txtreadsectiontitle", StringUtils.safeString(txtReadhistoryInfoBean.getSectionTitle()));
            }
            // The reading position is stored as decimal text, for example 1234 becomes "1234", and
            // the query methods turn it back into a long with StringUtils.parseLong.
            contentValues.put("txtreadsectionlocation", "" + txtReadhistoryInfoBean.getSectionLocation());
            contentValues.put("txtisnewest", Integer.valueOf(txtReadhistoryInfoBean.getBookIsNewest()));
            contentValues.put("txtisserialize", Integer.valueOf(txtReadhistoryInfoBean.getBookIsSerialize()));
            if (!StringUtils.isEmpty(txtReadhistoryInfoBean.getBookLastUpdatetime())) {
                // The book's last update time arrives as a date-time string and is stored as
                // milliseconds; when the string is empty the key is left out, so the stored value
                // is not overwritten.
                contentValues.put("txtbookLastUpdateTime", Long.valueOf(TimerUtil.parseDateTimeMillis(txtReadhistoryInfoBean.getBookLastUpdatetime())));
            }
            contentValues.put("txtchapterType", Integer.valueOf(txtReadhistoryInfoBean.getBookSectionType()));
            if (!StringUtils.isEmpty(txtReadhistoryInfoBean.getBookHideReason())) {
                contentValues.put("txtbookHideReason", StringUtils.safeString(txtReadhistoryInfoBean.getBookHideReason()));
            }
            // txtsynctime holds the bean's timestamp string parsed as a long.
            // applyServerReadhistory compares against this value, so it decides whether a later
            // server copy may overwrite this row.
            contentValues.put("txtsynctime", Long.valueOf(StringUtils.parseLong(txtReadhistoryInfoBean.getLastUpdateTimestamp())));
            // txtisadd 0 keeps the row visible to queryReadhistory and queryAllChangedReadhistory,
            // which both filter on txtisadd 0. txtiscache 1 makes queryCachedReadhistory return
            // it.
            contentValues.put("txtisadd", 0);
            contentValues.put("txtiscache", 1);
            contentValues.put("txtisshowmoment", Integer.valueOf(showMoment ? 1 : 0));
            contentValues.put("txtisover", Integer.valueOf(txtReadhistoryInfoBean.getBookIsOver()));
            // historytype 1 tags the row as a text-book entry; queryAllChangedReadhistory uses
            // this value to build a TxtReadhistoryInfoEntity for it.
            contentValues.put("historytype", 1);
            // Insert only when there was no row to update
            if (BaseModel.updateRows("txthistory_table", contentValues, "txtuserid = ? AND txtbookid =? ", whereArgs) <= 0) {
                BaseModel.insertRow("txthistory_table", null, contentValues);
            }
        }
    }

    /**
     * Deletes every row of the user, whatever its cache or sync flags are.
     */
    public static void deleteByUser(int userId) {
        BaseModel.deleteRows("txthistory_table", "txtuserid = ?", new String[]{String.valueOf(userId)});
    }

    /**
     * Copies the last-read section name into each collect entity whose book collect info is not
     * null. Entities whose book has no history row keep their current value. An exception is
     * logged and stops the loop, so entities after the failing one are left unfilled.
     */
    public static void fillReadSectionForCollects(int userId, ArrayList<ChangedCollectEntity> collectEntityList) {
        if (!StringUtils.isEmptyList(collectEntityList)) {
            SQLiteDatabase database;
            Cursor cursor = null;
            database = BaseModel.getDatabase();
            try {
                database.beginTransaction();
                Iterator it = collectEntityList.iterator();
                while (it.hasNext()) {
                    com.soltetia.cartoon.entity.ChangedCollectEntity changedCollectEntity = (com.soltetia.cartoon.entity.ChangedCollectEntity) it.next();
                    changedCollectEntity.getCollectType();
                    // Entities without book collect info are skipped, because their book id is
                    // needed for the lookup.
                    if (changedCollectEntity.getBookCollectInfo() != null) {
                            // Six columns are selected, but only txtreadsection is read back. If
                            // there are several matching rows, only the first one the cursor
                            // returns is used.
                            cursor = database.rawQuery("SELECT txtreadsection,txtreadsectionid,txtreadsectiontitle,txtreadsectionpage,txtreadsectionapppage,txtsynctime FROM txthistory_table WHERE txtuserid =? AND txtbookid =?  ", new String[]{String.valueOf(userId), "" + changedCollectEntity.getBookCollectInfo().getBookId()});
                            if (cursor.moveToNext()) {
                                changedCollectEntity.getBookCollectInfo().setReadHistorySection(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsection")));
                            }
                            // The cursor is closed before the next iteration reuses the variable,
                            // so at most one query cursor is open at a time.
                            BaseModel.closeCursor(cursor);
                    }
                }
                database.setTransactionSuccessful();
            }catch (Exception e) {
                Logger.logWarning("somanRead " + e.getMessage());
            } finally {
                // The finally block ends the transaction whether or not it was marked successful,
                // closes any cursor an exception left open and releases the database handle taken
                // at the start.
                if(database != null) {
                    database.endTransaction();
                }
                BaseModel.closeCursor(cursor);
                BaseModel.releaseDatabase();
            }
        }
    }

    /**
     * Fills last-read data into download entries whose offline type is 1, matching the entry's
     * manga id against txtbookid for the given user. Other entries and entries without a row are
     * not changed. Exceptions are caught without logging, and entries after the failing one stay
     * unfilled.
     */
    public static void fillDownloadReadHistory(int userId, ArrayList<MangaDownloadBean> downloadList) {
        if (!StringUtils.isEmptyList(downloadList)) {
            SQLiteDatabase database;
            Cursor cursor = null;
            database = BaseModel.getDatabase();
            try {
                database.beginTransaction();
                Iterator it = downloadList.iterator();
                while (it.hasNext()) {
                    MangaDownloadBean mangaDownloadBean = (MangaDownloadBean) it.next();
                    if (mangaDownloadBean.getOfflineType() == 1) {
                        cursor = database.rawQuery("SELECT txtreadsection,txtreadsectionid,txtreadsectiontitle,txtreadsectionpage,txtreadsectionapppage,txtsynctime FROM txthistory_table WHERE txtuserid =? AND txtbookid =?  ", new String[]{String.valueOf(userId), "" + mangaDownloadBean.getMangaId()});
                        if (cursor.moveToNext()) {
                            // Six fields are copied, including the read section id, title and both
                            // page numbers.
                            mangaDownloadBean.setReadHistorySection(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsection")));
                            mangaDownloadBean.setReadHistorySectionId(cursor.getLong(cursor.getColumnIndexOrThrow("txtreadsectionid")));
                            mangaDownloadBean.setReadHistorySectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsectiontitle")));
                            mangaDownloadBean.setReadHistorySectionAppPage(cursor.getInt(cursor.getColumnIndexOrThrow("txtreadsectionapppage")));
                            mangaDownloadBean.setReadHistorySectionPage(cursor.getInt(cursor.getColumnIndexOrThrow("txtreadsectionpage")));
                            // txtsynctime is read with getString. SQLite turns a stored integer
                            // into its decimal text, so a sync time of 1234 reaches the bean as
                            // "1234".
                            mangaDownloadBean.setMangaLastReadTime(cursor.getString(cursor.getColumnIndexOrThrow("txtsynctime")));
                        }
                        BaseModel.closeCursor(cursor);
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                if(database != null) {
                    database.endTransaction();
                }
                BaseModel.closeCursor(cursor);
                BaseModel.releaseDatabase();
            }
        }
    }

    /**
     * Returns the rows of all three history tables whose add flag is 0 for the user, newest sync
     * time first, each wrapped in a ChangedReadhistoryEntity. The type column decides which of the
     * three typed entities is built. Returns an empty list when nothing matches, and null when the
     * query or any column lookup throws.
     */
    public static ArrayList<ChangedReadhistoryEntity> queryAllChangedReadhistory(int userId) {
        // The six arguments are three pairs of user id and 0, one pair for each SELECT in the
        // union, in the same order as the placeholders.
        String[] selectionArgs = new String[]{String.valueOf(userId), String.valueOf(0), String.valueOf(userId), String.valueOf(0), String.valueOf(userId), String.valueOf(0)};
        Cursor cursor = null;
        SQLiteDatabase database = BaseModel.getDatabase();
        try {
            // In a SQLite compound select the result columns take the names of the first SELECT,
            // so rows from history_table and soman_history_table are read below through
            // txthistory_table's column names and must match it by position. UNION also drops rows
            // that are identical in every column, and ORDER BY txtsynctime sorts the combined
            // result.
            cursor = database.rawQuery("SELECT\t * FROM txthistory_table WHERE txtuserid =? AND txtisadd =?  UNION SELECT * FROM history_table WHERE userid =? AND isadd =? UNION SELECT * FROM soman_history_table WHERE userid =? AND isadd =? ORDER BY txtsynctime DESC ", selectionArgs);
            ArrayList<ChangedReadhistoryEntity> list = new ArrayList();
            while (cursor.moveToNext()) {
                ReadhistoryInfoEntity readhistoryInfoEntity;
                TxtReadhistoryInfoEntity txtReadhistoryInfoEntity;
                SomanHistoryInfoEntity somanHistoryInfoEntity;
                ChangedReadhistoryEntity changedReadhistoryEntity = new ChangedReadhistoryEntity();
                // 0 = manga, 1 = text book, 2 = soman history
                int historyType = cursor.getInt(cursor.getColumnIndexOrThrow("historytype"));
                changedReadhistoryEntity.setReadhistoryType(historyType);
                // Every getColumnIndexOrThrow call throws when the column is missing, which the
                // catch turns into a null result for the whole list.
                if (historyType == 0) {
                    readhistoryInfoEntity = new ReadhistoryInfoEntity();
                    readhistoryInfoEntity.setMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("txtbookid")));
                    readhistoryInfoEntity.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow("txtbookname")));
                    readhistoryInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    readhistoryInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    readhistoryInfoEntity.setSomanSectionUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionUrl")));
                    readhistoryInfoEntity.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("txtbookcover")));
                    readhistoryInfoEntity.setMangaNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtsectionname")));
                    readhistoryInfoEntity.setMangaNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtsectiontitle")));
                    readhistoryInfoEntity.setSectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsection")));
                    // The manga section id is read with getInt, while the text-book branch reads
                    // the same column with getLong.
                    readhistoryInfoEntity.setSectionId(cursor.getInt(cursor.getColumnIndexOrThrow("txtreadsectionid")));
                    readhistoryInfoEntity.setSectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsectiontitle")));
                    readhistoryInfoEntity.setSectionPage(cursor.getInt(cursor.getColumnIndexOrThrow("txtreadsectionpage")));
                    readhistoryInfoEntity.setSectionApppage(cursor.getInt(cursor.getColumnIndexOrThrow("txtreadsectionapppage")));
                    readhistoryInfoEntity.setMangaIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("txtisnewest")));
                    readhistoryInfoEntity.setMangaIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("txtisserialize")));
                    readhistoryInfoEntity.setMangaLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("txtbookLastUpdateTime")));
                    readhistoryInfoEntity.setMangaSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("txtchapterType")));
                    readhistoryInfoEntity.setMangaHideReason(cursor.getString(cursor.getColumnIndexOrThrow("txtbookHideReason")));
                    // The numeric sync time is turned back into a string for the entity; the same
                    // conversion is repeated in the other two branches.
                    readhistoryInfoEntity.setLastUpdatetime(StringUtils.longToString(cursor.getLong(cursor.getColumnIndexOrThrow("txtsynctime"))));
                    readhistoryInfoEntity.setClippage(cursor.getInt(cursor.getColumnIndexOrThrow("clip_page")));
                    readhistoryInfoEntity.setIsAdd(cursor.getInt(cursor.getColumnIndexOrThrow("txtisadd")));
                    readhistoryInfoEntity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscache")));
                    readhistoryInfoEntity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                    readhistoryInfoEntity.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("txtisover")));
                    readhistoryInfoEntity.setMangaAuthor(cursor.getString(cursor.getColumnIndexOrThrow("txtbookauthor")));
                    readhistoryInfoEntity.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                    // The position column holds text, so it is read as a string and parsed back to
                    // a long, mirroring how saveReadhistory stores it.
                    readhistoryInfoEntity.setSectionLocation(StringUtils.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsectionlocation"))));
                    readhistoryInfoEntity.setMangaIsHaveOtherSource(cursor.getInt(cursor.getColumnIndexOrThrow("mangaIsHaveOtherSource")));
                    changedReadhistoryEntity.setMangaReadhistory(readhistoryInfoEntity);
                } else if (historyType == 1) {
                    txtReadhistoryInfoEntity = new TxtReadhistoryInfoEntity();
                    txtReadhistoryInfoEntity.setBookId(cursor.getInt(cursor.getColumnIndexOrThrow("txtbookid")));
                    txtReadhistoryInfoEntity.setBookName(cursor.getString(cursor.getColumnIndexOrThrow("txtbookname")));
                    txtReadhistoryInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    txtReadhistoryInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    txtReadhistoryInfoEntity.setSomanSectionUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionUrl")));
                    txtReadhistoryInfoEntity.setBookCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("txtbookcover")));
                    txtReadhistoryInfoEntity.setBookNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtsectionname")));
                    txtReadhistoryInfoEntity.setBookNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtsectiontitle")));
                    txtReadhistoryInfoEntity.setSectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsection")));
                    txtReadhistoryInfoEntity.setSectionId(cursor.getLong(cursor.getColumnIndexOrThrow("txtreadsectionid")));
                    txtReadhistoryInfoEntity.setSectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsectiontitle")));
                    txtReadhistoryInfoEntity.setSectionPage(cursor.getInt(cursor.getColumnIndexOrThrow("txtreadsectionpage")));
                    txtReadhistoryInfoEntity.setSectionApppage(cursor.getInt(cursor.getColumnIndexOrThrow("txtreadsectionapppage")));
                    txtReadhistoryInfoEntity.setBookIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("txtisnewest")));
                    txtReadhistoryInfoEntity.setBookIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("txtisserialize")));
                    txtReadhistoryInfoEntity.setBookLastUpdateTime(cursor.getString(cursor.getColumnIndexOrThrow("txtbookLastUpdateTime")));
                    txtReadhistoryInfoEntity.setBookSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("txtchapterType")));
                    txtReadhistoryInfoEntity.setBookHideReason(cursor.getString(cursor.getColumnIndexOrThrow("txtbookHideReason")));
                    txtReadhistoryInfoEntity.setLastUpdateTimestamp(StringUtils.longToString(cursor.getLong(cursor.getColumnIndexOrThrow("txtsynctime"))));
                    txtReadhistoryInfoEntity.setClippage(cursor.getInt(cursor.getColumnIndexOrThrow("clip_page")));
                    txtReadhistoryInfoEntity.setIsAdd(cursor.getInt(cursor.getColumnIndexOrThrow("txtisadd")));
                    txtReadhistoryInfoEntity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscache")));
                    txtReadhistoryInfoEntity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                    txtReadhistoryInfoEntity.setBookIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("txtisover")));
                    txtReadhistoryInfoEntity.setBookAuthor(cursor.getString(cursor.getColumnIndexOrThrow("txtbookauthor")));
                    txtReadhistoryInfoEntity.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                    txtReadhistoryInfoEntity.setSectionLocation(StringUtils.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsectionlocation"))));
                    txtReadhistoryInfoEntity.setMangaIsHaveOtherSource(cursor.getInt(cursor.getColumnIndexOrThrow("mangaIsHaveOtherSource")));
                    changedReadhistoryEntity.setBookReadhistory(txtReadhistoryInfoEntity);
                } else if (historyType == 2) {
                    somanHistoryInfoEntity = new SomanHistoryInfoEntity();
                    // For type 2 the id column is read as a string, because SomanHistoryInfoEntity
                    // takes its manga id as text.
                    somanHistoryInfoEntity.setMangaId(cursor.getString(cursor.getColumnIndexOrThrow("txtbookid")));
                    somanHistoryInfoEntity.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow("txtbookname")));
                    somanHistoryInfoEntity.setSomanMangaId(cursor.getInt(cursor.getColumnIndexOrThrow("somanMangaId")));
                    somanHistoryInfoEntity.setSomanUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanUrl")));
                    somanHistoryInfoEntity.setSomanSectionUrl(cursor.getString(cursor.getColumnIndexOrThrow("somanSectionUrl")));
                    somanHistoryInfoEntity.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("txtbookcover")));
                    somanHistoryInfoEntity.setMangaNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtsectionname")));
                    somanHistoryInfoEntity.setMangaNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtsectiontitle")));
                    somanHistoryInfoEntity.setSectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsection")));
                    somanHistoryInfoEntity.setSectionId(cursor.getInt(cursor.getColumnIndexOrThrow("txtreadsectionid")));
                    somanHistoryInfoEntity.setSectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsectiontitle")));
                    somanHistoryInfoEntity.setSectionPage(cursor.getInt(cursor.getColumnIndexOrThrow("txtreadsectionpage")));
                    somanHistoryInfoEntity.setSectionApppage(cursor.getInt(cursor.getColumnIndexOrThrow("txtreadsectionapppage")));
                    somanHistoryInfoEntity.setMangaIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("txtisnewest")));
                    somanHistoryInfoEntity.setMangaIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("txtisserialize")));
                    somanHistoryInfoEntity.setMangaLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow("txtbookLastUpdateTime")));
                    somanHistoryInfoEntity.setMangaSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("txtchapterType")));
                    somanHistoryInfoEntity.setMangaHideReason(cursor.getString(cursor.getColumnIndexOrThrow("txtbookHideReason")));
                    somanHistoryInfoEntity.setLastUpdatetime(StringUtils.longToString(cursor.getLong(cursor.getColumnIndexOrThrow("txtsynctime"))));
                    somanHistoryInfoEntity.setClippage(cursor.getInt(cursor.getColumnIndexOrThrow("clip_page")));
                    somanHistoryInfoEntity.setIsAdd(cursor.getInt(cursor.getColumnIndexOrThrow("txtisadd")));
                    somanHistoryInfoEntity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscache")));
                    somanHistoryInfoEntity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                    somanHistoryInfoEntity.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("txtisover")));
                    somanHistoryInfoEntity.setMangaAuthor(cursor.getString(cursor.getColumnIndexOrThrow("txtbookauthor")));
                    somanHistoryInfoEntity.setMangaType(cursor.getInt(cursor.getColumnIndexOrThrow("mangatype")));
                    somanHistoryInfoEntity.setSectionLocation(StringUtils.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsectionlocation"))));
                    somanHistoryInfoEntity.setMangaIsHaveOtherSource(cursor.getInt(cursor.getColumnIndexOrThrow("mangaIsHaveOtherSource")));
                    changedReadhistoryEntity.setSomanHistory(somanHistoryInfoEntity);
                }

                // A row whose type is none of 0, 1 or 2 is still added, carrying only its type and
                // no nested entity.
                list.add(changedReadhistoryEntity);
            }
            return list;
        } catch (Exception e) {
            Logger.logWarning("somanRead " + e.getMessage());
            // Returning null here, rather than the partly built list, lets callers tell a failed
            // read from an empty history.
            return null;
        } finally {
            BaseModel.closeCursor(cursor);
            BaseModel.releaseDatabase();
        }
    }

    /**
     * Returns the text-book history of one book for the user only while its txtisadd is 0. It
     * returns null when there is no such row, and also when the query fails, after logging the
     * exception.
     */
    public static TxtReadhistoryInfoEntity queryReadhistory(int userId, int bookId) {
        Cursor cursor = null;
        String[] selectionArgs = {String.valueOf(userId), String.valueOf(bookId), String.valueOf(0)};
        SQLiteDatabase database = BaseModel.getDatabase();
        TxtReadhistoryInfoEntity txtReadhistory = null;
        try {
            cursor = database.rawQuery("SELECT\t * FROM txthistory_table WHERE txtuserid =? AND txtbookid =? AND txtisadd =?\t", selectionArgs);
            // Only the first matching row is mapped, even if several rows match.
            if (cursor.moveToNext()) {
                txtReadhistory = readTxtReadhistory(cursor);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            BaseModel.closeCursor(cursor);
            BaseModel.releaseDatabase();
        }
        return txtReadhistory;
    }

    /**
     * Maps the row the cursor currently points at; the caller must move the cursor to a row first.
     * Returns null for a null cursor. It reads fewer columns than the text-book branch of
     * queryAllChangedReadhistory: the page numbers, clip page, soman fields and manga type stay
     * unset.
     */
    public static TxtReadhistoryInfoEntity readTxtReadhistory(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        TxtReadhistoryInfoEntity txtReadhistoryInfoEntity = new TxtReadhistoryInfoEntity();
        txtReadhistoryInfoEntity.setBookId(cursor.getInt(cursor.getColumnIndexOrThrow("txtbookid")));
        txtReadhistoryInfoEntity.setBookName(cursor.getString(cursor.getColumnIndexOrThrow("txtbookname")));
        txtReadhistoryInfoEntity.setBookCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow("txtbookcover")));
        txtReadhistoryInfoEntity.setBookNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtsectionname")));
        txtReadhistoryInfoEntity.setBookNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtsectiontitle")));
        txtReadhistoryInfoEntity.setSectionName(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsection")));
        txtReadhistoryInfoEntity.setSectionId(cursor.getLong(cursor.getColumnIndexOrThrow("txtreadsectionid")));
        txtReadhistoryInfoEntity.setSectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsectiontitle")));
        txtReadhistoryInfoEntity.setBookIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow("txtisnewest")));
        txtReadhistoryInfoEntity.setBookIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow("txtisserialize")));
        txtReadhistoryInfoEntity.setBookLastUpdateTime(cursor.getString(cursor.getColumnIndexOrThrow("txtbookLastUpdateTime")));
        txtReadhistoryInfoEntity.setBookSectionType(cursor.getInt(cursor.getColumnIndexOrThrow("txtchapterType")));
        txtReadhistoryInfoEntity.setBookHideReason(cursor.getString(cursor.getColumnIndexOrThrow("txtbookHideReason")));
        // The stored sync time is a long and is handed to the entity as a string, the form
        // saveReadhistory reads it back from.
        txtReadhistoryInfoEntity.setLastUpdateTimestamp(StringUtils.longToString(cursor.getLong(cursor.getColumnIndexOrThrow("txtsynctime"))));
        txtReadhistoryInfoEntity.setIsAdd(cursor.getInt(cursor.getColumnIndexOrThrow("txtisadd")));
        txtReadhistoryInfoEntity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow("txtiscache")));
        txtReadhistoryInfoEntity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
        txtReadhistoryInfoEntity.setBookIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("txtisover")));
        txtReadhistoryInfoEntity.setBookAuthor(cursor.getString(cursor.getColumnIndexOrThrow("txtbookauthor")));
        txtReadhistoryInfoEntity.setSectionLocation(StringUtils.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsectionlocation"))));
        return txtReadhistoryInfoEntity;
    }

    /**
     * Collects up to limit rows still flagged txtiscache 1 for the user, as the beans that
     * clearCacheFlags later takes back. txtisadd becomes the bean's update type, so a row written
     * by saveReadhistory yields type 0 and one marked by markSynced yields type 1. On failure the
     * exception is logged and the rows read so far are returned.
     */
    public static ArrayList<TxtSaveReadhistoryBean> queryCachedReadhistory(int userId, int limit) {
        // limit is appended to the SQL text, so a value of 50 gives "LIMIT 50". There is no ORDER
        // BY, so the query does not fix which rows are returned when more than limit rows qualify.
        String selection = "SELECT\ttxtbookid,txtreadsectionid,txtreadsectionlocation,txtsynctime,txtisadd,txtisshowmoment FROM txthistory_table WHERE txtuserid =? AND txtiscache =? LIMIT " + limit;
        String[] selectionArgs = new String[]{String.valueOf(userId), String.valueOf(1)};
        Cursor cursor = null;
        ArrayList<TxtSaveReadhistoryBean> list = new ArrayList();
        SQLiteDatabase database = BaseModel.getDatabase();
        try {
            cursor = database.rawQuery(selection, selectionArgs);
            while (cursor.moveToNext()) {
                TxtSaveReadhistoryBean txtSaveReadhistoryBean = new TxtSaveReadhistoryBean();
                txtSaveReadhistoryBean.setBookId(cursor.getInt(cursor.getColumnIndexOrThrow("txtbookid")));
                txtSaveReadhistoryBean.setUpdateType(cursor.getInt(cursor.getColumnIndexOrThrow("txtisadd")));
                txtSaveReadhistoryBean.setLastUpdateTimestamp(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("txtsynctime"))));
                txtSaveReadhistoryBean.setSectionId(cursor.getLong(cursor.getColumnIndexOrThrow("txtreadsectionid")));
                // The stored text position is parsed to a long and turned back into a string, so
                // the bean gets the plain decimal form of the number.
                txtSaveReadhistoryBean.setSectionLocation(String.valueOf(StringUtils.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("txtreadsectionlocation")))));
                txtSaveReadhistoryBean.setIsShowMoment(cursor.getInt(cursor.getColumnIndexOrThrow("txtisshowmoment")));
                list.add(txtSaveReadhistoryBean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            BaseModel.closeCursor(cursor);
            BaseModel.releaseDatabase();
        }
        return list;
    }

    /**
     * Merges a server response into the table inside one transaction: first the changed entries
     * are inserted or updated, then the removed entries are deleted. Only text-book entries are
     * applied. Any exception is logged and rolls back both phases together; a null response does
     * nothing.
     */
    public static void applyServerReadhistory(GetReadhistoryBean getReadhistoryBean, int userId) {
        if (getReadhistoryBean != null) {
            SQLiteDatabase database = BaseModel.getDatabase();
            Cursor cursor = null;
            try {
                database.beginTransaction();
                ArrayList<GetReadhistoryBean.ChangedReadhistory> changedList = getReadhistoryBean.getChangedReadhistoryInfo();
                // A null or empty changed list skips the first phase, and the removal phase still
                // runs.
                if (!(changedList == null || changedList.size() <= 0)) {
                    for (GetReadhistoryBean.ChangedReadhistory changedReadhistory : changedList) {
                        String whereClause;
                        String[] whereArgs;
                        // Entries of type 0 or 2 are skipped, so only the other types are written
                        // here; historytype then stores that type value.
                        if (!(changedReadhistory.getReadhistoryType() == 0 || changedReadhistory.getReadhistoryType() == 2)) {
                            TxtReadhistoryInfoBean bookReadhistory = changedReadhistory.getBookReadhistory();
                            if (bookReadhistory != null) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("txtuserid", Integer.valueOf(userId));
                                contentValues.put("txtbookid", Integer.valueOf(bookReadhistory.getBookId()));
                                contentValues.put("txtbookname", StringUtils.safeString(bookReadhistory.getBookName()));
                                // Server rows get empty soman fields, so the values are fixed
                                // rather than left to the table defaults on insert.
                                contentValues.put("somanMangaId", Integer.valueOf(0));
                                contentValues.put("somanUrl", "");
                                contentValues.put("somanSectionUrl", "");
                                contentValues.put("txtbookcover", StringUtils.safeString(bookReadhistory.getBookCoverimageUrl()));
                                contentValues.put("txtsectionname", StringUtils.safeString(bookReadhistory.getBookNewsectionName()));
                                contentValues.put("txtsectiontitle", StringUtils.safeString(bookReadhistory.getBookNewsectionTitle()));
                                contentValues.put("txtreadsection", StringUtils.safeString(bookReadhistory.getSectionName()));
                                contentValues.put("txtreadsectionid", Long.valueOf(bookReadhistory.getSectionId()));
                                contentValues.put("txtreadsectiontitle", StringUtils.safeString(bookReadhistory.getSectionTitle()));
                                contentValues.put("txtreadsectionlocation", StringUtils.longToString(bookReadhistory.getSectionLocation()));
                                contentValues.put("txtisnewest", Integer.valueOf(bookReadhistory.getBookIsNewest()));
                                contentValues.put("txtisserialize", Integer.valueOf(bookReadhistory.getBookIsSerialize()));
                                contentValues.put("txtbookLastUpdateTime", Long.valueOf(TimerUtil.parseDateTimeMillis(bookReadhistory.getBookLastUpdatetime())));
                                contentValues.put("txtchapterType", Integer.valueOf(bookReadhistory.getBookSectionType()));
                                contentValues.put("txtbookHideReason", StringUtils.safeString(bookReadhistory.getBookHideReason()));
                                contentValues.put("txtsynctime", Long.valueOf(StringUtils.parseLong(bookReadhistory.getLastUpdateTimestamp())));
                                contentValues.put("txtisadd", Integer.valueOf(0));
                                // Server rows are written with txtiscache 0, so
                                // queryCachedReadhistory does not return them.
                                contentValues.put("txtiscache", Integer.valueOf(0));
                                // txtisshowmoment is always 1 for rows that come from the server.
                                contentValues.put("txtisshowmoment", Integer.valueOf(1));
                                contentValues.put("txtisover", Integer.valueOf(bookReadhistory.getBookIsOver()));
                                contentValues.put("historytype", Integer.valueOf(changedReadhistory.getReadhistoryType()));
                                whereClause = "txtuserid = ? AND txtbookid =? AND (txtsynctime < ?) ";
                                // The update matches only when the local txtsynctime is older than
                                // the server timestamp. With a local value of 1000 and a server
                                // value of 2000 the row is overwritten; with a local value of 3000
                                // it is not.
                                whereArgs = new String[]{String.valueOf(userId), String.valueOf(bookReadhistory.getBookId()), StringUtils.safeString(bookReadhistory.getLastUpdateTimestamp())};
                                // Only older local rows are overwritten; insert when the book has no row at all
                                if (database.update("txthistory_table", contentValues, whereClause, whereArgs) <= 0) {
                                    // An update count of 0 can mean either that no row exists or
                                    // that the local row is newer. This lookup tells the two
                                    // apart, so a newer local row is neither overwritten nor
                                    // duplicated by an insert.
                                    cursor = database.rawQuery("SELECT txtbookid FROM txthistory_table WHERE txtuserid = ? AND txtbookid =?", new String[]{String.valueOf(userId), String.valueOf(bookReadhistory.getBookId())});
                                    if (!cursor.moveToNext()) {
                                        database.insert("txthistory_table", null, contentValues);
                                    }
                                }
                                // The cursor is closed after each entry because the variable is
                                // reused on the next one.
                                BaseModel.closeCursor(cursor);
                            }
                        }
                    }
                }

                // The removal phase deletes a local row only when its sync time is older than the
                // removal's timestamp, so reading progress saved after the removal keeps the row.
                ArrayList<GetReadhistoryBean.RemovedReadhistory> removeList = getReadhistoryBean.getRemovedReadhistoryInfo();
                String whereClause;
                String[] whereArgs;
                if (!(removeList == null || removeList.size() <= 0)) {
                    for (GetReadhistoryBean.RemovedReadhistory removedReadhistory : removeList) {
                        // Only type 1 removals touch this table.
                        if (removedReadhistory.getReadhistoryType() == 1) {
                            whereClause = "txtuserid = ? AND txtbookid =? AND (txtsynctime < ?) ";
                            whereArgs = new String[]{String.valueOf(userId), String.valueOf(removedReadhistory.getBookId()), removedReadhistory.getLastUpdateTimestamp()};
                            database.delete("txthistory_table", whereClause, whereArgs);
                        }
                    }
                }

                // Reached only when both phases finish; if this line is skipped, endTransaction
                // rolls back every change made in this call.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.logWarning("somanRead " + e.getMessage());
            } finally {
                // endTransaction is wrapped in its own try so that a failure there still lets the
                // cursor close and the database handle be released.
                try {
                    database.endTransaction();
                } catch (Exception e) {
                    Logger.logWarning("somanRead " + e.getMessage());
                }
                BaseModel.closeCursor(cursor);
                BaseModel.releaseDatabase();
            }
        }
    }

    /**
     * Applies per-book change results for text-book entries inside one transaction. An update type
     * of 1 deletes the book's row outright. Any other value updates the sync time and stores the
     * update type in txtisadd, and only updates existing rows without inserting missing ones.
     * Exceptions are caught without logging and roll back the whole list.
     */
    public static void applyChangedReadhistory(int userId, ArrayList<com.soltetia.cartoon.bean.SaveReadhistoryParentBean.ChangedReadhistory> changedList) {
        if (!StringUtils.isEmptyList(changedList)) {
            SQLiteDatabase database;
            database = BaseModel.getDatabase();
            try {
                database.beginTransaction();
                Iterator it = changedList.iterator();
                while (it.hasNext()) {
                    String whereClause;
                    String[] whereArgs;
                    SaveReadhistoryParentBean.ChangedReadhistory changedReadhistory = (SaveReadhistoryParentBean.ChangedReadhistory) it.next();
                    // Entries of any other history type are ignored by this table.
                    if (changedReadhistory.getReadhistoryType() == 1) {
                        if (changedReadhistory.getUpdateType() == 1) {
                            whereClause = "txtuserid = ? AND txtbookid =? ";
                            whereArgs = new String[]{String.valueOf(userId), String.valueOf(changedReadhistory.getBookId())};
                            database.delete("txthistory_table", whereClause, whereArgs);
                        } else {
                                ContentValues contentValues = new ContentValues();
                                // User id and book id are put again with the same values as the
                                // where clause, so only txtsynctime and txtisadd actually change.
                                contentValues.put("txtuserid", Integer.valueOf(userId));
                                contentValues.put("txtbookid", Integer.valueOf(changedReadhistory.getBookId()));
                                contentValues.put("txtsynctime", Long.valueOf(StringUtils.parseLong(changedReadhistory.getLastUpdateTimestamp())));
                                // Storing the update type in txtisadd means a value other than 0
                                // hides the row from queryReadhistory and
                                // queryAllChangedReadhistory, which select only txtisadd 0.
                                contentValues.put("txtisadd", Integer.valueOf(changedReadhistory.getUpdateType()));
                                database.update("txthistory_table", contentValues, "txtuserid = ? AND txtbookid =? ", new String[]{String.valueOf(userId), String.valueOf(changedReadhistory.getBookId())});
                        }
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                if (database != null) {
                    database.endTransaction();
                }
                BaseModel.releaseDatabase();
            }
        }
    }

    /**
     * Marks the rows of the given books as synced by setting txtisadd 1, txtiscache 1 and the
     * given sync time, all in one transaction. For example, book ids 5 and 7 with syncTime 42
     * leave both rows with txtsynctime 42. The rows then drop out of the txtisadd 0 queries but
     * are still returned by queryCachedReadhistory, with update type 1.
     */
    public static void markSynced(int userId, ArrayList<Integer> bookIds, long syncTime) {
        if (!StringUtils.isEmptyList(bookIds)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("txtisadd", Integer.valueOf(1));
            contentValues.put("txtiscache", Integer.valueOf(1));
            contentValues.put("txtsynctime", Long.valueOf(syncTime));
            SQLiteDatabase database = null;
            try {
                // The handle is opened through DatabaseManager directly and returned with release
                // in the finally block, instead of through the BaseModel helpers.
                database = DatabaseManager.getInstance().openDatabase();
                database.beginTransaction();
                Iterator it = bookIds.iterator();
                while (it.hasNext()) {
                    String whereClause = "txtuserid = ? AND txtbookid =?";
                    // Each id is updated on its own; ids without a row match nothing and cause no
                    // error.
                    String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(((Integer) it.next()).intValue())};
                    database.update("txthistory_table", contentValues, whereClause, whereArgs);
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.logErrorException(e);
            } finally {
                if (database != null) {
                    database.endTransaction();
                }

                DatabaseManager.getInstance().release();
            }
        }
    }

    /**
     * Settles rows previously returned by queryCachedReadhistory. Because the update type there
     * comes from txtisadd, a row saved by saveReadhistory (type 0) stays in the table with its
     * cache flag cleared, while a row marked by markSynced (type 1) is deleted. Update types other
     * than 0 and 1 are ignored. Failures are logged and roll back the whole list.
     */
    public static void clearCacheFlags(int userId, ArrayList<TxtSaveReadhistoryBean> list) {
        if (!StringUtils.isEmptyList(list)) {
            String whereClause;
            SQLiteDatabase database = null;
            try {
                database = DatabaseManager.getInstance().openDatabase();
                database.beginTransaction();
                for (TxtSaveReadhistoryBean txtSaveReadhistoryBean : list) {
                    whereClause = "txtuserid = ? AND txtbookid =?";
                    String[] whereArgs = new String[]{String.valueOf(userId), String.valueOf(txtSaveReadhistoryBean.getBookId())};
                    ContentValues contentValues;
                    // Update type 0: keep the row but clear its cache flag; 1: remove the row
                    if (txtSaveReadhistoryBean.getUpdateType() == 0) {
                            contentValues = new ContentValues();
                            contentValues.put("txtiscache", Integer.valueOf(0));
                            database.update("txthistory_table", contentValues, whereClause, whereArgs);
                    } else if (txtSaveReadhistoryBean.getUpdateType() == 1) {
                        // The delete uses only user id and book id, so it removes the row whatever
                        // its current flags are.
                        database.delete("txthistory_table", whereClause, whereArgs);
                    }
                }
                // All updates and deletes for the list commit together or not at all.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.logErrorException(e);
            } finally {
                if (database != null) {
                    database.endTransaction();
                }
                DatabaseManager.getInstance().release();
            }
        }
    }

    /**
     * Refreshes the book metadata of rows that already exist for the user, one update per detail
     * bean inside one transaction. No rows are inserted, and reading position, sync time and the
     * cache and add flags are not changed. A null or empty list does nothing, and failures are
     * logged and roll back the batch.
     */
    public static void updateBookDetails(ArrayList<TxtDetailBean> detailBeans, int userId) {
        if (detailBeans != null && detailBeans.size() != 0) {
            SQLiteDatabase database = BaseModel.getDatabase();
            try {
                database.beginTransaction();
                Iterator it = detailBeans.iterator();
                while (it.hasNext()) {
                    TxtDetailBean txtDetailBean = (TxtDetailBean) it.next();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("txtuserid", Integer.valueOf(userId));
                    contentValues.put("txtbookid", Integer.valueOf(txtDetailBean.getBookId()));
                    contentValues.put("txtbookname", StringUtils.safeString(txtDetailBean.getBookName()));
                    contentValues.put("txtbookcover", StringUtils.safeString(txtDetailBean.getBookCoverimageUrl()));
                    contentValues.put("txtsectionname", StringUtils.safeString(txtDetailBean.getBookNewsectionName()));
                    contentValues.put("txtsectiontitle", StringUtils.safeString(txtDetailBean.getBookNewsectionTitle()));
                    contentValues.put("txtisnewest", Integer.valueOf(txtDetailBean.getBookIsNewest()));
                    contentValues.put("txtisserialize", Integer.valueOf(txtDetailBean.getBookIsOver()));
                    contentValues.put("txtbookLastUpdateTime", StringUtils.safeString(txtDetailBean.getBookNewestTime()));
                    contentValues.put("txtchapterType", Integer.valueOf(txtDetailBean.getBookSectionType()));
                    contentValues.put("txtbookHideReason", StringUtils.safeString(txtDetailBean.getBookHideReason()));
                    contentValues.put("txtisover", Integer.valueOf(txtDetailBean.getBookIsOver()));
                    // The author is put without safeString, so a null author is written as SQL
                    // NULL.
                    contentValues.put("txtbookauthor", txtDetailBean.getBookAuthor());
                    // Books that have no history row for this user match nothing and are left out.
                    database.update("txthistory_table", contentValues, "txtuserid = ? AND txtbookid =?", new String[]{String.valueOf(userId), String.valueOf(txtDetailBean.getBookId())});
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.logErrorException(e);
            } finally {
                if (database != null) {
                    database.endTransaction();
                }
                BaseModel.releaseDatabase();
            }
        }
    }

    /**
     * Sets each listing entity's read flag to 1 when the user has any history row for its manga
     * id, whatever that row's flags are, and to 0 otherwise. Exceptions are caught without
     * logging, and entities after the failing one keep their previous flag.
     */
    public static void markReadStatus(ArrayList<HomeMangaMoreResultEntity> mangaList, int userId) {
        if (!StringUtils.isEmptyList(mangaList)) {
            SQLiteDatabase database;
            database = BaseModel.getDatabase();
            Cursor cursor = null;
            try {
                database.beginTransaction();
                for (HomeMangaMoreResultEntity homeMangaMoreResultEntity : mangaList) {
                    // The entity's manga id is matched against txtbookid, so this table's book ids
                    // and the listing's manga ids must refer to the same items.
                    String[] selectionArgs = new String[]{String.valueOf(userId), String.valueOf(homeMangaMoreResultEntity.getMangaId())};
                    cursor = database.rawQuery("SELECT\ttxtbookid FROM txthistory_table WHERE txtuserid =? AND txtbookid =? ", selectionArgs);
                    // A history row means the book has been read
                    if (cursor.moveToNext()) {
                        homeMangaMoreResultEntity.setIsRead(1);
                    } else {
                        homeMangaMoreResultEntity.setIsRead(0);
                    }
                    BaseModel.closeCursor(cursor);
                }
                // The transaction only wraps reads, so marking it successful commits no data
                // changes.
                database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                if (database != null) {
                    database.endTransaction();
                }
                BaseModel.closeCursor(cursor);
                BaseModel.releaseDatabase();
            }
        }
    }
}
