/*
 * Stores and queries per-section download and offline records in the offline_cartoon_table SQLite
 * table. Each row is one section of one manga, and rows are located by the triple offlinetype,
 * cartoonid and sectionid. Writers update first and insert only when nothing matched, so saving
 * the same triple again reuses its row, and the batch writers wrap their loops in a transaction.
 * Readers turn rows into beans, counts, maps and neighbour lookups ordered by sectionsort; many of
 * them treat offlinestate 6 specially, counting it as complete, skipping it in the state updaters
 * and accepting only it in the next and previous lookups. getMangaIds and the two query...Bean
 * methods take the caller's database handle and leave its release to that caller, while the other
 * readers and writers that open a handle release it themselves.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.OfflineDetailBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.MangaSectionEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 离线/下载表，offline_cartoon_table
 */
public class OfflineMangaModel extends BaseModel {

    /**
     * 判断给定的漫画ID中是否有任意一个存在对应的离线/下载记录
     *
     * @param mangaIds
     * @param offlineType
     * @return
     */
    public static boolean hasAnyManga(ArrayList<Integer> mangaIds, int offlineType) {
        // A null or empty id list answers false without opening the database.
        if (StringUtils.isListEmpty(mangaIds)) {
            return false;
        }
        SQLiteDatabase db = getDatabase();
        String sql = "SELECT cartoonid FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid =? ";
        Cursor cursor = null;
        try {
            // One query runs per id and the method returns on the first id that has a row of the
            // given type, so with ids [3, 8, 9] where only 8 has a row, id 9 is never queried.
            for (int mangaId : mangaIds) {
                String[] args = {String.valueOf(offlineType), String.valueOf(mangaId)};
                cursor = db.rawQuery(sql, args);
                if (cursor.getCount() > 0) {
                    // The cursor is closed before the early return and at the end of each
                    // iteration, so each query's cursor is closed before the next id reuses the
                    // variable.
                    closeCursor(cursor);
                    return true;
                }
                closeCursor(cursor);
            }
        } catch (Exception e) {
            // A failing query is logged and the method falls through to false, so an error reads
            // the same as no match.
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return false;
    }

    /**
     * 保存离线/下载的话
     *
     * @param mangaId     漫画ID
     * @param mangaName   漫画名称
     * @param entity
     * @param offlineType
     */
    public static void saveOfflineSection(int mangaId, String mangaName, MangaSectionEntity entity, String localUrl, int offlineType) {
        // Only these ten columns are written, so on update sectionnametitle, cartoonpic,
        // sectionsort and the manga-level columns keep their stored values, and on insert they are
        // not set by this method.
        ContentValues cv = new ContentValues();
        cv.put("cartoonid", mangaId);
        cv.put("cartoonname", mangaName);
        cv.put("sectionid", entity.getSectionId());
        cv.put("sectionname", entity.getSectionName());
        cv.put("chaptertype", entity.getSectionType());
        cv.put("offlinestate", entity.getOfflineState());
        cv.put("curcount", entity.getCurCount());
        cv.put("count", entity.getCount());
        cv.put("localurl", localUrl);
        cv.put("offlinetype", offlineType);

        // The placeholders are bound in order, so the argument array must stay type, manga id,
        // section id to match the where clause.
        String[] whereArgs = new String[]{String.valueOf(offlineType), String.valueOf(mangaId), String.valueOf(entity.getSectionId())};
        String whereClause = "offlinetype = ? AND cartoonid =? AND sectionid =?";

        SQLiteDatabase db = getDatabase();
        try {
            // Update first and insert only when no row matched, so a second save of the same
            // section overwrites its progress and state instead of adding a duplicate row.
            int count = db.update("offline_cartoon_table", cv, whereClause, whereArgs);
            if (count <= 0) {//还没有对应的记录
                db.insert("offline_cartoon_table", null, cv);
            }

        } catch (Exception e) {
            // Failures are logged at debug level and swallowed, so callers cannot tell whether the
            // row was written.
            Logger.logDebugException(e);
        } finally {
            releaseDatabase();
        }
    }

    /**
     * 更新离线/下载完成数
     *
     * @param mangaId     漫画ID
     * @param sectionId   章节ID
     * @param curCount    更新到的图片数
     * @param count       最新总共数，为-1则忽略
     * @param offlineType
     */
    public static void updateSectionCount(int mangaId, int sectionId, int curCount, int count, int offlineType) {
        // Only progress columns change here and no insert follows, so a section without an
        // existing row is left without one.
        ContentValues cv = new ContentValues();
        cv.put("curcount", curCount);
        // Passing -1 as count keeps the stored total; for example curCount 12 with count -1 writes
        // curcount 12 and leaves count as it was, while 12 with 40 writes both columns.
        if (-1 != count) {
            cv.put("count", count);
        }
        // offlinetype is written with the same value the where clause matches on, so the row's
        // type never changes here.
        cv.put("offlinetype", offlineType);
        String[] whereArgs = new String[]{String.valueOf(offlineType), String.valueOf(mangaId), String.valueOf(sectionId)};
        String whereClause = "offlinetype = ? AND cartoonid =? AND sectionid =?";

        updateRows("offline_cartoon_table", cv, whereClause, whereArgs);
    }


    /**
     * 插入章节所属的漫画相关信息
     * 如果更新的行数 == 0 ，则会尝试插入数据库
     *
     * @param mangaId
     * @param mangaName
     * @param mangaPic
     * @param mangaType
     * @param entity
     * @param offlineType
     */
    public static void insertOrUpdateSection(int mangaId, String mangaName, String mangaPic, int mangaType, MangaSectionEntity entity, int offlineType) {
        // Unlike saveOfflineSection, this writer also stores the section title, cover, sort and
        // manga type, and it never writes curcount or count, so calling it for a section already
        // in progress keeps the progress numbers on update.
        ContentValues cv = new ContentValues();
        SQLiteDatabase db = getDatabase();
        try {
            String[] whereArgs = new String[]{String.valueOf(offlineType), String.valueOf(mangaId), String.valueOf(entity.getSectionId())};
            String whereClause = "offlinetype = ? AND cartoonid =? AND sectionid =?";
            cv.put("cartoonid", mangaId);
            cv.put("cartoonname", mangaName);
            cv.put("sectionid", entity.getSectionId());
            cv.put("sectionname", entity.getSectionName());
            cv.put("sectionnametitle", entity.getSectionTitle());
            cv.put("cartoonpic", mangaPic);
            cv.put("chaptertype", entity.getSectionType());
            cv.put("offlinestate", entity.getOfflineState());
            // localurl is always set to AppConfig.DOWNLOAD_PATH here, replacing any path stored
            // earlier by updateLocalUrl or saveOfflineSection.
            cv.put("localurl", AppConfig.DOWNLOAD_PATH);
            cv.put("sectionsort", entity.getSectionSort());

            cv.put("offlinetype", offlineType);
            cv.put("mangatype", mangaType);
            cv.put("mangaIsHaveOtherSource", mangaType);

            int affectLines = db.update("offline_cartoon_table", cv, whereClause, whereArgs);
            // A zero count from update means no row exists for the triple, and only then is a row
            // inserted.
            if (0 == affectLines) {
                db.insert("offline_cartoon_table", null, cv);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            releaseDatabase();
        }
    }


    /**
     * 保存相关信息
     *
     * @param mangaId
     * @param mangaName
     * @param mangaPic
     * @param mangaType
     * @param mangaSection
     * @param offlineType
     */
    public static void saveSectionsBatch(int mangaId, String mangaName, String mangaPic, int mangaType, List<MangaSectionEntity> mangaSection, int offlineType) {
        // All sections are written inside one transaction, so either every row of the list is kept
        // or, if any step throws, the whole batch is discarded.
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction();
            // Each entity gets the same columns and the same update-then-insert rule as
            // insertOrUpdateSection; a list that repeats a section id therefore ends with one row
            // holding the later entry's values.
            for (MangaSectionEntity entity : mangaSection) {
                ContentValues cv = new ContentValues();
                cv.put("cartoonid", mangaId);
                cv.put("cartoonname", mangaName);
                cv.put("sectionid", entity.getSectionId());
                cv.put("sectionname", entity.getSectionName());
                cv.put("sectionnametitle", entity.getSectionTitle());
                cv.put("cartoonpic", mangaPic);
                cv.put("chaptertype", entity.getSectionType());
                cv.put("offlinestate", entity.getOfflineState());
                cv.put("localurl", AppConfig.DOWNLOAD_PATH);
                cv.put("sectionsort", entity.getSectionSort());

                cv.put("offlinetype", offlineType);
                cv.put("mangatype", mangaType);
                cv.put("mangaIsHaveOtherSource", mangaType);

                String[] whereArgs = new String[]{String.valueOf(offlineType), String.valueOf(mangaId), String.valueOf(entity.getSectionId())};
                String whereClause = "offlinetype = ? AND cartoonid =? AND sectionid =?";
                int count = db.update("offline_cartoon_table", cv, whereClause, whereArgs);
                if (0 == count) {
                    db.insert("offline_cartoon_table", null, cv);
                }
            }

            //打下标志，这里有进行了数据库操作
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            // endTransaction runs on every path, committing when setTransactionSuccessful was
            // reached and rolling back when the loop threw first.
            db.endTransaction();
            releaseDatabase();
        }
    }

    /**
     * 根据对应的参数，更新指定位置的localUrl
     *
     * @param mangaId
     * @param sectionId
     * @param localUrl
     * @param offlineType
     * @return
     */
    public static int updateLocalUrl(int mangaId, int sectionId, String localUrl, int offlineType) {
        SQLiteDatabase db = getDatabase();
        String where = "offlinetype = ? AND cartoonid = ? AND sectionid = ?";
        String[] args = {String.valueOf(offlineType), String.valueOf(mangaId), String.valueOf(sectionId)};

        ContentValues cv = new ContentValues();
        cv.put("localurl", localUrl);

        try {
            // The result is the number of rows changed, so 0 means no row exists for the triple
            // and -1 means the update threw.
            return db.update("offline_cartoon_table", cv, where, args);
        } catch (Exception e) {
            Logger.logErrorException(e);
            return -1;
        } finally {
            releaseDatabase();
        }

    }

    /**
     * 根据对应的参数，更新指定位置的coverImageUrl
     */
    public static void updateMangaCovers(ArrayList<MangaDetailBean> cartoonBeenList, int offlineType) {
        // Null or empty lists return before any database handle is taken.
        if (StringUtils.isListEmpty(cartoonBeenList)) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction();
            // The where clause matches type and manga id only, so every section row of each listed
            // manga gets the new cover; mangas with no rows are skipped, since no insert follows.
            for (MangaDetailBean bean : cartoonBeenList) {
                String[] whereArgs = new String[]{String.valueOf(offlineType), String.valueOf(bean.getMangaId())};
                String whereClause = "offlinetype = ? AND cartoonid =? ";

                ContentValues cv = new ContentValues();
                // cartoonid and offlinetype are written with the values the where clause matched,
                // so only cartoonpic actually changes.
                cv.put("cartoonid", bean.getMangaId());
                cv.put("cartoonpic", bean.getMangaCoverimageUrl());
                cv.put("offlinetype", offlineType);

                db.update("offline_cartoon_table", cv, whereClause, whereArgs);
            }
            // All cover updates commit together or are rolled back together.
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
     * 更新离线漫画相关的数据：
     * 漫画名，漫画封面，是否已经完结等信息
     *
     * @param cartoonBeenList
     * @param offlineType
     */
    public static void updateMangaInfo(ArrayList<MangaDetailBean> cartoonBeenList, int offlineType) {
        if (StringUtils.isListEmpty(cartoonBeenList)) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        try {
            // No transaction is used, so if one update throws, earlier mangas keep their new
            // values and the remaining ones are not updated.
            for (MangaDetailBean bean : cartoonBeenList) {
                String[] whereArgs = new String[]{String.valueOf(offlineType), String.valueOf(bean.getMangaId())};
                String whereClause = "offlinetype = ? AND cartoonid =? ";

                ContentValues cv = new ContentValues();
                //先比较新的名称是否为空
                if (!StringUtils.isEmpty(bean.getMangaName())) {
                    cv.put("cartoonname", bean.getMangaName());
                }
                // An empty cover URL likewise keeps the stored cover, so a bean missing its name
                // or cover never blanks those columns.
                if (!StringUtils.isEmpty(bean.getMangaCoverimageUrl())) {
                    cv.put("cartoonpic", bean.getMangaCoverimageUrl());
                }
                // These four columns are always written, whatever the bean holds, for every
                // section row of the manga.
                cv.put("chaptertype", bean.getMangaSectionType());
                cv.put("isover", bean.getMangaIsOver());
                cv.put("mangatype", bean.getMangaType());
                cv.put("mangaIsHaveOtherSource", bean.getMangaIsHaveOtherSource());
                db.update("offline_cartoon_table", cv, whereClause, whereArgs);
            }

        } catch (Exception e) {
            // Errors are logged at debug level only and are not reported to the caller.
            Logger.logDebugException(e);
        } finally {
            releaseDatabase();
        }
    }

    /**
     * 更新sort字段
     *
     * @param mangaSectionBeens
     * @param offlineType
     */
    public static void updateSectionSorts(ArrayList<MangaSectionBean> mangaSectionBeens, int offlineType) {
        if (StringUtils.isListEmpty(mangaSectionBeens)) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction();
            for (MangaSectionBean bean : mangaSectionBeens) {
                // Rows are matched by type and section id only, not manga id, so every row of that
                // type with this section id gets the new sort, whichever manga it belongs to.
                String[] whereArgs = new String[]{String.valueOf(offlineType), String.valueOf(bean.getSectionId())};
                String whereClause = "offlinetype = ? AND sectionid = ? ";

                ContentValues cv = new ContentValues();
                // The values written here drive getNextSectionId, getPreviousSectionId,
                // getFirstSectionIds and the ordering of getOfflineDetails.
                cv.put("sectionsort", bean.getSectionSort());
                //值更新一列
                db.update("offline_cartoon_table", cv, whereClause, whereArgs);
            }

            // The sort updates commit together; an exception in the loop rolls all of them back.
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
     * 更新下载状态
     *
     * @param state
     */
    public static void updateStateByType(int state, int offlineType) {
        // Every row of the type changes state except rows already in state 6, which this method
        // and the two narrower ones below never overwrite; for example, with rows in states 6, 4
        // and 3, a call with state 5 leaves the first at 6 and sets the other two to 5.
        String whereClause = "offlinetype = ? AND offlinestate<> ?";
        String[] whereArgs = {String.valueOf(offlineType), String.valueOf(6)};
        ContentValues cv = new ContentValues();
        cv.put("offlinestate", state);
        updateRows("offline_cartoon_table", cv, whereClause, whereArgs);
    }

    /**
     * 更新下载状态
     */
    public static void updateStateByManga(int state, int mangaid, int offlineType) {
        // Same state-6 exclusion as updateStateByType, narrowed to one manga.
        String whereClause = "offlinetype = ? AND offlinestate<> ? AND cartoonid =? ";
        String[] whereArgs = {String.valueOf(offlineType)
                , String.valueOf(6)
                , String.valueOf(mangaid)};
        ContentValues cv = new ContentValues();
        cv.put("offlinestate", state);
        updateRows("offline_cartoon_table", cv, whereClause, whereArgs);
    }

    /**
     * 更新下载状态
     */
    public static void updateStateBySection(int state, int mangaid, int sectionid, int offlineType) {
        // Same rule narrowed to one section; if that section is already in state 6 the call
        // changes nothing.
        String whereClause = "offlinetype = ? AND offlinestate<> ? AND cartoonid =? AND sectionid =?";
        String[] whereArgs = {String.valueOf(offlineType)
                , String.valueOf(6)
                , String.valueOf(mangaid)
                , String.valueOf(sectionid)};
        ContentValues cv = new ContentValues();
        cv.put("offlinestate", state);
        updateRows("offline_cartoon_table", cv, whereClause, whereArgs);
    }

    /**
     * 删除漫画的所有章节
     *
     * @param id
     * @param offlineType
     */
    public static void deleteMangaEntries(int id, int offlineType) {
        // Removes every section row of the manga for this type only; rows of the same manga under
        // another offline type are kept.
        deleteRows("offline_cartoon_table", "offlinetype = ? AND cartoonid =?", new String[]{String.valueOf(offlineType), String.valueOf(id)});
    }

    /**
     * 删除指定的章节项
     *
     * @param id
     * @param sectionId
     * @param offlineType
     */
    public static void deleteSectionEntry(int id, int sectionId, int offlineType) {
        // Only the row matching the full triple is removed; the manga's other sections stay.
        deleteRows("offline_cartoon_table", "offlinetype = ? AND cartoonid =? AND sectionid =?", new String[]{String.valueOf(offlineType), String.valueOf(id), String.valueOf(sectionId)});
    }

    /**
     * 根据参数，返回对应的章节是否下载/离线完成
     *
     * @param mangaId
     * @param sectionId
     * @param offlineType
     * @return
     */
    public static boolean isSectionDownloaded(int mangaId, int sectionId, int offlineType) {
        SQLiteDatabase db = getDatabase();
        String sql = "SELECT offlinestate FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid = ? AND sectionid =?";
        String[] args = {String.valueOf(offlineType), String.valueOf(mangaId), String.valueOf(sectionId)};
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            // A missing row and any state other than 6 both answer false; only a stored state of
            // exactly 6 answers true.
            if (cursor.moveToFirst()) {
                int state = cursor.getInt(cursor.getColumnIndexOrThrow("offlinestate"));
                if (6 == state) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            // A query failure is logged and also reads as false.
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return false;
    }

    /**
     * 获取漫画对应的所有本地路径
     *
     * @param mangaId
     * @param offlineType
     * @return
     */
    public static ArrayList<String> getLocalUrls(int mangaId, int offlineType) {
        ArrayList<String> localUrls = new ArrayList<>();
        SQLiteDatabase db = getDatabase();
        // distinct drops repeated paths, so a manga whose sections share one folder yields a
        // single entry.
        String sql = "SELECT distinct localurl FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid =? ";
        String[] args = {String.valueOf(offlineType), String.valueOf(mangaId)};
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                String localUrl = cursor.getString(cursor.getColumnIndexOrThrow("localurl"));
                // A null or empty stored path becomes the download folder under
                // AppConfig.SD_CARD_CARTOON_DIR; since distinct treats null and the empty string
                // as different values, a manga holding both yields this folder twice.
                if (TextUtils.isEmpty(localUrl)) {
                    localUrl = AppConfig.SD_CARD_CARTOON_DIR + "download/";
                    localUrls.add(localUrl);
                    continue;
                }
                localUrls.add(localUrl);
            }
        } catch (Exception e) {
            // On failure the paths gathered before the exception are still returned.
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return localUrls;
    }

    /**
     * 获取下一张
     *
     * @param mangaId
     * @param sectionId
     * @param offlineType
     * @return
     */
    public static int getNextSectionId(int mangaId, int sectionId, int offlineType) {
        //先获取当前的sort
        int sort = getSectionSort(mangaId, sectionId, offlineType);
        // An unknown section makes getSectionSort return -1, and a section with sort 0 is treated
        // the same way, so both return -1 without a second query.
        if (sort <= 0) {
            return -1;
        }

        int retSectionId = -1;
        SQLiteDatabase db = getDatabase();
        // The sort is an int placed directly in the SQL while the other values are bound; only
        // rows in state 6 qualify, and ascending order makes the first row the nearest higher
        // sort. Example: sorts 1, 2, 3 and 5 where the sort-3 row is not in state 6; from the
        // section at sort 2 the result is the section at sort 5.
        String sql = "SELECT sectionid FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid = ? AND sectionsort > " + sort + " AND offlinestate = ? order by sectionsort asc";
        String[] values = new String[]{String.valueOf(offlineType), String.valueOf(mangaId), String.valueOf(6)};
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, values);

            if (cursor.moveToFirst()) {
                retSectionId = cursor.getInt(cursor.getColumnIndexOrThrow("sectionid"));
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        // -1 also means no later section in state 6 exists or the query failed.
        return retSectionId;
    }

    /**
     * 获取上一张
     */
    public static int getPreviousSectionId(int mangaId, int sectionId, int offlineType) {
        //先获取当前的sort
        int sort = getSectionSort(mangaId, sectionId, offlineType);
        // Same guard as getNextSectionId: an unknown section or one with sort 0 returns -1 without
        // querying.
        if (sort <= 0) {
            return -1;
        }

        int retSectionId = -1;
        SQLiteDatabase db = getDatabase();
        // Among state-6 rows with a lower sort, the first row returned is the one with the nearest
        // sort.
        String sql = "SELECT sectionid FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid = ? AND sectionsort < " + sort + " AND offlinestate = ? order by sectionsort desc";
        String[] values = new String[]{String.valueOf(offlineType), String.valueOf(mangaId), String.valueOf(6)};
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, values);

            if (cursor.moveToFirst()) {
                retSectionId = cursor.getInt(cursor.getColumnIndexOrThrow("sectionid"));
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        // -1 also means no earlier section in state 6 exists or the query failed.
        return retSectionId;
    }

    /**
     * 根据mangaId和sectionId 获取对应的sort
     */
    public static int getSectionSort(int mangaId, int sectionId, int offlineType) {
        // -1 is returned when no row matches or the query throws, and getNextSectionId and
        // getPreviousSectionId depend on that value being at most 0.
        int retSort = -1;
        SQLiteDatabase db = getDatabase();
        String sql = "SELECT sectionsort FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid = ? AND sectionid =?";
        String[] args = {String.valueOf(offlineType), String.valueOf(mangaId), String.valueOf(sectionId)};
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);

            // If several rows matched the triple, only the first row's sort is used.
            if (cursor.moveToFirst()) {
                retSort = cursor.getInt(cursor.getColumnIndexOrThrow("sectionsort"));
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return retSort;
    }

    /**
     * 根据mangaId和sectionId 获取对应的localurl
     */
    public static String getSectionLocalUrl(int mangaId, int sectionId, int offlineType) {
        SQLiteDatabase db = getDatabase();
        String sql = "SELECT localurl FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid = ? AND sectionid =?";
        String[] args = {String.valueOf(offlineType), String.valueOf(mangaId), String.valueOf(sectionId)};
        Cursor cursor = null;
        // null is returned when there is no row or the query fails; an empty stored path is
        // returned as it is, without the default folder that getLocalUrls substitutes.
        String localUrl = null;
        try {
            cursor = db.rawQuery(sql, args);

            if (cursor.moveToFirst()) {
                localUrl = cursor.getString(cursor.getColumnIndexOrThrow("localurl"));
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return localUrl;
    }

    /**
     * 获取该漫画对应的所有下载信息
     */
    public static ArrayList<MangaSectionEntity> getSectionEntities(int mangaId, int offlineType) {
        ArrayList<MangaSectionEntity> entities = new ArrayList<>();
        String[] args = {String.valueOf(offlineType), String.valueOf(mangaId)};
        SQLiteDatabase db = getDatabase();
        // Only four columns are read, so each entity carries section id, state, count and current
        // count and nothing else.
        String sql = "SELECT offlinestate,count,sectionid,curcount FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid =? ";
        Cursor cursor = null;
        try {
            // Rows arrive in whatever order SQLite yields, since the query has no ORDER BY.
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                MangaSectionEntity entity = new MangaSectionEntity();
                entity.setSectionId(cursor.getInt(cursor.getColumnIndexOrThrow("sectionid")));
                entity.setOfflineState(cursor.getInt(cursor.getColumnIndexOrThrow("offlinestate")));
                entity.setCount(cursor.getInt(cursor.getColumnIndexOrThrow("count")));
                entity.setCurCount(cursor.getInt(cursor.getColumnIndexOrThrow("curcount")));
                entities.add(entity);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return entities;
    }

    /**
     * Maps each section id to its manga id for rows of the type that are not in state 6.
     * SparseIntArray keeps one value per key, so if two mangas share a section id, the manga of
     * the later row read wins. Example: rows (manga 10, section 1, state 4) and (manga 10, section
     * 2, state 6) give {1 → 10}.
     */
    public static SparseIntArray getSectionToMangaMap(int offlineType) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // offlinestate is selected only so the loop can skip state-6 rows in Java rather than in
        // the WHERE clause.
        String sql = "SELECT offlinestate, cartoonid, sectionid FROM offline_cartoon_table WHERE offlinetype = ?";
        String[] args = new String[]{String.valueOf(offlineType)};
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(sql, args);

            while (cursor.moveToNext()) {
                int state = cursor.getInt(cursor.getColumnIndexOrThrow("offlinestate"));
                if (state == 6) {
                    continue;
                }

                int cartoonId = cursor.getInt(cursor.getColumnIndexOrThrow("cartoonid"));
                int sectionId = cursor.getInt(cursor.getColumnIndexOrThrow("sectionid"));
                sparseIntArray.put(sectionId, cartoonId);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return sparseIntArray;
    }


    /**
     * 获取数据库对应的mangaId的List
     *
     * @param db
     * @param offlineType
     * @return
     */
    public static ArrayList<Integer> getMangaIds(SQLiteDatabase db, int offlineType) {
        // A null handle returns null instead of an empty list, and both getAllMangaDownloads
        // methods check for that.
        if (null == db) {
            return null;
        }
        ArrayList<Integer> retList = new ArrayList<>();
        Cursor cursor = null;
        // distinct keeps each manga id once, so a manga with many section rows still produces one
        // bean in the callers.
        String sql = "SELECT\tdistinct cartoonid  FROM offline_cartoon_table WHERE offlinetype = ? " +
                " order by _id desc";
        String[] values = new String[]{String.valueOf(offlineType)};
        try {
            cursor = db.rawQuery(sql, values);
            while (cursor.moveToNext()) {
                int cartoonId = cursor.getInt(cursor.getColumnIndexOrThrow("cartoonid"));
                retList.add(cartoonId);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            // Only the cursor is closed; releasing the handle is left to the caller that passed it
            // in.
            closeCursor(cursor);
        }
        return retList;
    }

    /**
     * 根据mangaId获取其对应的章节信息
     */
    public static ArrayList<OfflineDetailBean> getOfflineDetails(int id, int offlineType) {
        ArrayList<OfflineDetailBean> offlineDetailBeans = new ArrayList<>();
        SQLiteDatabase db = getDatabase();
        // Sections come back sorted by sectionsort with sectionid breaking ties, and the loop
        // reads columns by position, so the SELECT list must keep the order that indexes 0 to 5
        // below expect.
        String sql = "SELECT sectionid,sectionname,curcount,count,offlinestate,cartoonpic,offlinetype  FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid = ? order by sectionsort,sectionid";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(offlineType), id + ""});
            while (cursor.moveToNext()) {
                OfflineDetailBean detailBean = new OfflineDetailBean();
                // The manga id comes from the argument, not from a column.
                detailBean.setMangaId(id);
                detailBean.setSectionId(cursor.getInt(0));
                detailBean.setSectionName(cursor.getString(1));
                detailBean.setOfflineCurCount(cursor.getInt(2));
                detailBean.setOfflineCount(cursor.getInt(3));
                detailBean.setOfflineState(cursor.getInt(4));
                detailBean.setShowCover(cursor.getString(5));
                offlineDetailBeans.add(detailBean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            // On failure any beans already built are discarded and an empty list is returned, so
            // the caller never receives a partial list.
            offlineDetailBeans = new ArrayList<>();
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return offlineDetailBeans;
    }

    /**
     * 获取单个漫画的下载进度
     *
     * @param mangaId
     * @return
     */
    public static MangaDownloadBean getMangaDownloadBean(int mangaId, int offlineType) {
        // The handle is taken, passed to queryMangaDownloadBean and released right after; the
        // result is null when the handle is null or the query throws.
        MangaDownloadBean bean = queryMangaDownloadBean(mangaId, getDatabase(), offlineType);
        releaseDatabase();
        return bean;
    }

    /**
     * @param mangaId
     * @param db
     * @return
     */
    public static MangaDownloadBean queryMangaDownloadBean(int mangaId, SQLiteDatabase db, int offlineType) {
        if (null == db) {
            return null;
        }

        String[] whereArgs = new String[]{String.valueOf(offlineType), String.valueOf(mangaId)};

        int downCompleteCount = 0;
        int downCount = 0;
        String mangaName = "";
        String mangaCoverImageUrl = "";
        String sectionName = "";
        // The state starts at 6 and becomes 5 once any row is in state 5 or 4; rows in other
        // states count toward neither total. Example: rows in states 6, 6, 4 and 3 give
        // downComplete 2, downCount 1 and downState 5, while rows all in state 6 keep downState 6.
        int mangaStatus = 6;
        String sectionNameTitle = "";
        MangaDownloadBean bean = new MangaDownloadBean();
        Cursor cursor = null;
        try {
            String sql = "SELECT cartoonname,cartoonpic,offlinestate,sectionname,sectionnametitle,isover,offlinetype FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid =? ORDER BY cartoonid DESC ";
            cursor = db.rawQuery(sql, whereArgs);
            // A manga with no rows still yields a bean with zero counts, empty text fields and
            // downState 6.
            while (cursor.moveToNext()) {
                int state = cursor.getInt(cursor.getColumnIndexOrThrow("offlinestate"));
                if (state == 6) {
                    downCompleteCount++;
                } else if (state == 5 || state == 4) {
                    mangaStatus = 5;
                    downCount++;
                }

                // Each text field takes the first non-empty value met while scanning, so a blank
                // in an early row is filled from a later row.
                if (TextUtils.isEmpty(mangaName)) {
                    mangaName = cursor.getString(cursor.getColumnIndexOrThrow("cartoonname"));
                }
                if (TextUtils.isEmpty(mangaCoverImageUrl)) {
                    mangaCoverImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("cartoonpic"));
                }
                if (TextUtils.isEmpty(sectionName)) {
                    sectionName = cursor.getString(cursor.getColumnIndexOrThrow("sectionname"));
                }
                if (TextUtils.isEmpty(sectionNameTitle)) {
                    sectionNameTitle = cursor.getString(cursor.getColumnIndexOrThrow("sectionnametitle"));
                }

                // isover is overwritten on every row, so the last row read decides it.
                bean.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("isover")));
            }

            bean.setMangaId(mangaId);
            bean.setMangaName(mangaName);
            bean.setMangaPic(mangaCoverImageUrl);
            bean.setDownComplete(downCompleteCount);
            bean.setDownCount(downCount);
            bean.setSectionName(sectionName);
            bean.setDownState(mangaStatus);

            // The newest-section label joins name and title with a colon, so "Ch 12" and "Return"
            // give "Ch 12:Return", and it falls back to whichever one is non-empty when the other
            // is empty.
            if (StringUtils.isEmpty(sectionNameTitle)) {
                bean.setMangaNewestSection(sectionName);
            } else if (StringUtils.isEmpty(sectionName)) {
                bean.setMangaNewestSection(sectionNameTitle);
            } else {
                bean.setMangaNewestSection(sectionName + ":" + sectionNameTitle);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            // Any exception yields null rather than a half-filled bean, and getAllMangaDownloads
            // drops null results.
            return null;
        } finally {
            // Only the cursor is closed; the handle stays with the caller.
            closeCursor(cursor);
        }
        return bean;
    }

    /**
     * 产生MangaDownloadBean的实例
     * 与漫画的观看历史相关
     *
     * @param mangaId
     * @param db
     * @return
     */
    public static MangaDownloadBean queryMangaDownloadWithHistory(int mangaId, SQLiteDatabase db, int offlineType) {
        if (null == db) {
            return null;
        }

        String[] whereArgs = new String[]{String.valueOf(offlineType), String.valueOf(mangaId)};

        int downCompleteCount = 0;
        int downCount = 0;
        String mangaName = "";
        String mangaCoverImageUrl = "";
        String sectionName = "";
        int mangaStatus = 6;
        String sectionNameTitle = "";
        MangaDownloadBean bean = new MangaDownloadBean();
        Cursor cursor = null;
        try {
            // Same aggregation as queryMangaDownloadBean, with reading history joined in; the LEFT
            // JOIN keeps every offline row even when history_table has no row for the manga, and
            // then the history columns are null.
            String sql = "SELECT " +
                    "offline_cartoon_table.cartoonname," +
                    "offline_cartoon_table.cartoonpic," +
                    "offline_cartoon_table.offlinestate," +
                    "offline_cartoon_table.sectionname," +
                    "offline_cartoon_table.sectionnametitle," +
                    "offline_cartoon_table.isover," +
                    "history_table.readsection," +
                    "history_table.readsectionid," +
                    "history_table.readsectiontitle," +
                    "history_table.readsectionpage," +
                    "history_table.readsectionapppage," +
                    "history_table.clip_page," +
                    "history_table.synctime " +
                    "FROM offline_cartoon_table " +
                    "LEFT JOIN history_table ON offline_cartoon_table.cartoonid = history_table.mangaid " +
                    "WHERE offline_cartoon_table.offlinetype = ? AND offline_cartoon_table.cartoonid =? ORDER BY offline_cartoon_table.cartoonid DESC ";
            cursor = db.rawQuery(sql, whereArgs);
            while (cursor.moveToNext()) {
                int state = cursor.getInt(cursor.getColumnIndexOrThrow("offlinestate"));
                if (state == 6) {
                    downCompleteCount++;
                } else if (state == 5 || state == 4) {
                    mangaStatus = 5;
                    downCount++;
                }

                if (TextUtils.isEmpty(mangaName)) {
                    mangaName = cursor.getString(cursor.getColumnIndexOrThrow("cartoonname"));
                }
                if (TextUtils.isEmpty(mangaCoverImageUrl)) {
                    mangaCoverImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("cartoonpic"));
                }
                if (TextUtils.isEmpty(sectionName)) {
                    sectionName = cursor.getString(cursor.getColumnIndexOrThrow("sectionname"));
                }
                if (TextUtils.isEmpty(sectionNameTitle)) {
                    sectionNameTitle = cursor.getString(cursor.getColumnIndexOrThrow("sectionnametitle"));
                }

                bean.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow("isover")));

                // The read-section name, read-section title and last read time follow the
                // first-non-empty rule, while the section id, both page numbers and the clip page
                // are overwritten on every row, so the last row read decides them.
                if (StringUtils.isEmpty(bean.getReadHistorySection())) {
                    bean.setReadHistorySection(cursor.getString(cursor.getColumnIndexOrThrow("readsection")));
                }
                bean.setReadHistorySectionId(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionid")));

                if (StringUtils.isEmpty(bean.getReadHistorySectionTitle())) {
                    bean.setReadHistorySectionTitle(cursor.getString(cursor.getColumnIndexOrThrow("readsectiontitle")));
                }

                bean.setReadHistorySectionAppPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionapppage")));
                bean.setReadHistorySectionPage(cursor.getInt(cursor.getColumnIndexOrThrow("readsectionpage")));

                if (StringUtils.isEmpty(bean.getMangaLastReadTime())) {
                    bean.setMangaLastReadTime(cursor.getString(cursor.getColumnIndexOrThrow("synctime")));
                }

                bean.setClipPage(cursor.getInt(cursor.getColumnIndexOrThrow("clip_page")));
            }

            bean.setMangaId(mangaId);
            bean.setMangaName(mangaName);
            bean.setMangaPic(mangaCoverImageUrl);
            bean.setDownComplete(downCompleteCount);
            bean.setDownCount(downCount);
            bean.setSectionName(sectionName);
            bean.setDownState(mangaStatus);

            if (StringUtils.isEmpty(sectionNameTitle)) {
                bean.setMangaNewestSection(sectionName);
            } else if (StringUtils.isEmpty(sectionName)) {
                bean.setMangaNewestSection(sectionNameTitle);
            } else {
                bean.setMangaNewestSection(sectionName + ":" + sectionNameTitle);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            // Any exception yields null, which getAllMangaDownloadsWithHistory skips.
            return null;
        } finally {
            closeCursor(cursor);
        }

        return bean;
    }


    /**
     * 获取所有下载中或者完成的漫画
     */
    public static ArrayList<MangaDownloadBean> getAllMangaDownloads(int offlineType) {
        ArrayList<MangaDownloadBean> tempBeans = new ArrayList<>();
        SQLiteDatabase db = getDatabase();
        ArrayList<Integer> mangaIds = getMangaIds(db, offlineType);
        // An empty list, never null, is returned when the type has no rows, and the handle is
        // released on this early return as well as after the loop.
        if (null == mangaIds || mangaIds.size() <= 0) {
            releaseDatabase();
            return tempBeans;
        }

        // One handle is shared by getMangaIds and every queryMangaDownloadBean call, and the beans
        // keep the order of the ids getMangaIds returned.
        for (int mangaId : mangaIds) {
            MangaDownloadBean bean = queryMangaDownloadBean(mangaId, db, offlineType);
            if (null != bean) {
                tempBeans.add(bean);
            }
        }
        releaseDatabase();
        return tempBeans;
    }

    /**
     * 获取所有下载中或者完成的漫画
     */
    @Deprecated
    public static ArrayList<MangaDownloadBean> getAllMangaDownloadsWithHistory(int offlineType) {
        ArrayList<MangaDownloadBean> tempBeans = new ArrayList<>();
        SQLiteDatabase db = getDatabase();
        ArrayList<Integer> mangaIds = getMangaIds(db, offlineType);
        if (null == mangaIds || mangaIds.size() <= 0) {
            releaseDatabase();
            return tempBeans;
        }

        for (int mangaId : mangaIds) {
            // Works like getAllMangaDownloads but builds each bean with
            // queryMangaDownloadWithHistory on the shared handle.
            MangaDownloadBean bean = queryMangaDownloadWithHistory(mangaId, db, offlineType);
            if (null != bean) {
                tempBeans.add(bean);
            }
        }
        releaseDatabase();
        return tempBeans;
    }

    /**
     * 根据参数，返回sectionsort为0的章节ID
     *
     * @param mangaId
     * @param offlineType
     * @return
     */
    public static ArrayList<Integer> getFirstSectionIds(int mangaId, int offlineType) {
        // Sections with sectionsort 0 are the ones for which getNextSectionId and
        // getPreviousSectionId return -1 at once.
        ArrayList<Integer> retList = new ArrayList<>();
        String sql = "SELECT sectionid  FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid = ? AND sectionsort =? ";
        String[] values = new String[]{String.valueOf(offlineType), String.valueOf(mangaId), String.valueOf(0)};
        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, values);

            while (cursor.moveToNext()) {
                int sectionId = cursor.getInt(cursor.getColumnIndexOrThrow("sectionid"));
                retList.add(sectionId);
            }
            // No match gives an empty list; only a failed query gives null, so callers must handle
            // both.
            return retList;
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return null;
    }

    /**
     * 获取状态不为6和3的章节，按漫画ID分组
     *
     * @return
     */
    public static HashMap<Integer, ArrayList<Integer>> getPendingSectionMap(int offlineType) {
        // Rows in state 6 or 3 are excluded; every other state counts as pending.
        String sql = "SELECT offlinestate, cartoonid, sectionid FROM offline_cartoon_table WHERE offlinetype = ? AND offlinestate <> ? AND offlinestate <> ? ";
        String[] args = new String[]{String.valueOf(offlineType), String.valueOf(6), String.valueOf(3)};
        HashMap<Integer, ArrayList<Integer>> tempMap = new HashMap<>();
        ArrayList<Integer> tempSection;

        SQLiteDatabase db = getDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                int mangaId = cursor.getInt(cursor.getColumnIndexOrThrow("cartoonid"));
                int sectionId = cursor.getInt(cursor.getColumnIndexOrThrow("sectionid"));
                // Section ids are grouped per manga in the order rows are read; for example rows
                // (10, 1), (10, 2) and (11, 7) give {10: [1, 2], 11: [7]}.
                if (tempMap.containsKey(mangaId)) {
                    tempSection = tempMap.get(mangaId);
                    if (null != tempSection) {
                        tempSection.add(sectionId);
                    } else {
                        tempSection = new ArrayList<>();
                        tempSection.add(sectionId);
                        tempMap.put(mangaId, tempSection);
                    }
                } else {
                    tempSection = new ArrayList<>();
                    tempSection.add(sectionId);
                    tempMap.put(mangaId, tempSection);
                }
            }
            // An empty map means nothing is pending, while null means the query failed.
            return tempMap;
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
            releaseDatabase();
        }
        return null;
    }

}
