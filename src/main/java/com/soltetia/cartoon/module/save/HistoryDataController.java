package com.soltetia.cartoon.module.save;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.db.TransferObservable;
import com.soltetia.cartoon.module.save.greendao.bean.CacheTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.ClassifyListTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.ClickSectionTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.CollectListTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.CollectTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.HadReadTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.HistoryTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.JsonTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.OfflineCartoonTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.RecentlyReadTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.SearchRecordTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.SectionReadCountTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.SoManCollectTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.X18CookieTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.DaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles migration of legacy local SQLite data.
 */
public class HistoryDataController {
    /**
     * Each query method appends its table name here before it reads. The methods insertAllTables
     * calls remove their name again when the read fails, so dropTables keeps a table whose rows
     * were not all copied. Both soman queries append "soman_collect_table", and keep it even when
     * their read fails, so calling both lists that name twice.
     */
    public ArrayList<String> tableNames;
    /**
     * May be null. dropTables checks for that. In every query method the resulting
     * NullPointerException is caught, so the query yields an empty list, or null from
     * queryCollectedSoMan.
     */
    public SQLiteDatabase database;

    /**
     * The table list starts empty, so dropTables does nothing until at least one query method has
     * run.
     */
    public HistoryDataController(SQLiteDatabase database) {
        this.database = database;
        tableNames = new ArrayList<String>();
    }

    /**
     * Drops all legacy tables that were read.
     */
    public void dropTables() {
        // Nothing is dropped and no progress is published when no query has run or the database is
        // null. Otherwise 100 is published even if a DROP failed.
        if (!StringUtils.isEmpty(tableNames) && database != null) {
            try {
                // Iterate through the table list and drop all legacy tables.
                for (String tableName : tableNames) {
                    // Table names are appended unquoted, so every entry must be a plain SQL
                    // identifier.
                    StringBuilder sql = new StringBuilder();
                    sql.append("DROP TABLE IF EXISTS ").append(tableName);
                    database.execSQL(sql.toString());
                }
            } catch (Exception e) {
                // The whole loop sits in one try, so the first DROP that throws ends it and the
                // later names stay in place. An absent table, such as a name listed twice, does
                // not throw, because IF EXISTS skips it.
                Logger.logErrorException(e);
            }
            // Publish the table drop progress update.
            TransferObservable.getInstance().publishChange(100);
        }

    }

    public ArrayList<SoManCollectTableBean> queryCollectedSoMan(int userId) {
        tableNames.add("soman_collect_table");
        ArrayList<SoManCollectTableBean> results = new ArrayList<>();
        Cursor c = null;
        // These bind to the two placeholders in order: the user id, then 0 for iscollect. Only
        // rows whose iscollect is 0 come back.
        String[] selectionArgs = new String[]{String.valueOf(userId), String.valueOf(0)};
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT ").append("soman_collect_table.*,history_table.readsection,history_table.readsectionid")
                .append(",history_table.readsectiontitle,history_table.readsectionpage,history_table.readsectionapppage,history_table.synctime")
                .append(" FROM ").append("soman_collect_table");
            // Joining on both mangaid and userid keeps another user's history from attaching to
            // this row. Being a LEFT JOIN, it still returns collect rows with no history, with the
            // history columns null.
            sql.append(" LEFT JOIN history_table ON soman_collect_table.mangaid = history_table.mangaid AND soman_collect_table.userid = history_table.userid");
            // Rows come back with the largest sortTimestamp first, and the result list keeps that
            // order.
            sql.append(" WHERE soman_collect_table.userid =? AND soman_collect_table.iscollect =? order by soman_collect_table.sortTimestamp DESC");
            c = database.rawQuery(sql.toString(), selectionArgs);
            while (c.moveToNext()) {
                SoManCollectTableBean dataBean = new SoManCollectTableBean();
                // This column-to-setter mapping matches queryAllSoManCollects, except that here
                // update_time and sync_time are parsed from strings and userid and sortTimestamp
                // are not read.
                dataBean.setTitle(c.getString(c.getColumnIndexOrThrow("mangaid")));
                // Write the cartoon id into the comic record.
                dataBean.setChapterCount(c.getInt(c.getColumnIndexOrThrow("somanMangaId")));
                dataBean.setUpdater(c.getString(c.getColumnIndexOrThrow("somanUrl")));
                // Write the section name into the comic record.
                dataBean.setAuthor(c.getString(c.getColumnIndexOrThrow("somanSectionName")));
                dataBean.setCover(c.getString(c.getColumnIndexOrThrow("manganame")));
                dataBean.setStatus(c.getInt(c.getColumnIndexOrThrow("isnewest")));
                dataBean.setLastChapterName(c.getString(c.getColumnIndexOrThrow("mangapic")));
                dataBean.setSourceUrl(c.getString(c.getColumnIndexOrThrow("section")));
                // Write the cartoon update time into the comic record.
                dataBean.setUpdateTime(StringUtils.toLong(c.getString(c.getColumnIndexOrThrow("update_time"))));
                // Convert string type.
                dataBean.setAddTime(StringUtils.toLong(c.getString(c.getColumnIndexOrThrow("sync_time"))));
                dataBean.setChapterIndex(c.getInt(c.getColumnIndexOrThrow("iscollect")));
                dataBean.setChapterTotal(c.getInt(c.getColumnIndexOrThrow("iscache")));
                dataBean.setDownloadState(c.getInt(c.getColumnIndexOrThrow("isshowmoment")));
                results.add(dataBean);
            }
            // An empty list here means the query ran and matched nothing.
            return results;
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Reached only after an exception, so callers get null on failure but an empty list when
        // the user simply has no rows.
        return null;
    }


    /**
     * Copies the data of all legacy tables into the DAO tables.
     *
     * @param session DaoSession controlling all DAOs.
     */
    public void insertAllTables(DaoSession session) {

        // Tables are copied one after another with no enclosing transaction. If a DAO insert
        // throws, the exception leaves this method and the tables after it are not copied, while
        // the ones already copied stay. The query methods never return null, and a failed read
        // removes its table's name again, so dropTables after this call drops every table read
        // here in full. The soman
        // collect table is not read here, so it is listed only if a soman query was run
        // separately.
        TransferObservable observable = TransferObservable.getInstance();
        // Publish the migration progress update.
        observable.publishChange(20);
        // Query the data from the legacy cache table.
        ArrayList<CacheTableBean> cacheRows = queryCacheTable();
        // Traverse all rows of the cache table.
        for (CacheTableBean bean : cacheRows) {
            // Insert the cache data into the new table.
            session.getCacheTableBeanDao().insert(bean);
        }
        // Query the data from the legacy offline cartoon table.
        ArrayList<OfflineCartoonTableBean> offlineCartoons = queryOfflineCartoons();
        // Traverse all offline cartoon records from the legacy table.
        for (OfflineCartoonTableBean bean : offlineCartoons) {
            // Insert the offline cartoon record into the new table.
            session.getOfflineCartoonTableBeanDao().insert(bean);
        }
        // Query the data from the legacy classify list table.
        ArrayList<ClassifyListTableBean> classifyList = queryClassifyList();
        // Traverse all cached classify list rows from the legacy table.
        for (ClassifyListTableBean bean : classifyList) {
            // Insert the cached classify list row into the new table.
            session.getClassifyListTableBeanDao().insert(bean);
        }
        // Query data from the click section table.
        ArrayList<ClickSectionTableBean> clickSections = queryClickSections();
        // Traverse entries in the click section table.
        for (ClickSectionTableBean bean : clickSections) {
            // Write the click section entry into the new table.
            session.getClickSectionTableBeanDao().insert(bean);
        }
        // Query data from the legacy collection table.
        ArrayList<CollectTableBean> collects = queryCollects();
        // Traverse entries in the collect table.
        for (CollectTableBean bean : collects) {
            // Insert the collect table into the new table.
            session.getCollectTableBeanDao().insert(bean);
        }
        // Query data from the legacy collect list table.
        ArrayList<CollectListTableBean> collectLists = queryCollectLists();
        // Traverse entries in the collect list table.
        for (CollectListTableBean bean : collectLists) {
            // Insert the collect list table into the new table.
            session.getCollectListTableBeanDao().insert(bean);
        }
        // Query data from the legacy cartoon and section read status table.
        ArrayList<HadReadTableBean> hadReadRows = queryHadRead();
        // Traverse entries in the read status table.
        for (HadReadTableBean bean : hadReadRows) {
            // Insert the read status table into the new table.
            session.getHadReadTableBeanDao().insert(bean);
        }
        // Query the data from the legacy reading history table.
        ArrayList<HistoryTableBean> historyRows = queryHistory();
        // Traverse entries in the reading history table.
        for (HistoryTableBean bean : historyRows) {
            // Insert the reading history into the new table.
            session.getHistoryTableBeanDao().insert(bean);
        }
        // Query the legacy json table.
        ArrayList<JsonTableBean> jsonRows = queryJson();
        // Traverse entries in the json table.
        for (JsonTableBean bean : jsonRows) {
            // Insert the json table into the new table.
            session.getJsonTableBeanDao().insert(bean);
        }
        // Publish the record migration progress update.
        observable.publishChange(40);
        // Query the data from the legacy local search record table.
        ArrayList<SearchRecordTableBean> searchRecords = querySearchRecords();
        // Traverse entries in the local search record table.
        for (SearchRecordTableBean bean : searchRecords) {
            // Insert data from the local search record table into the new table.
            session.getSearchRecordTableBeanDao().insert(bean);
        }
        // Query data from the legacy X18 table.
        ArrayList<X18CookieTableBean> x18Cookies = queryX18Cookies();
        // Traverse entries in the X18 table.
        for (X18CookieTableBean bean : x18Cookies) {
            // Insert the X18 table into the new table.
            session.getX18CookieTableBeanDao().insert(bean);
        }
        // Query data from the section read count table.
        ArrayList<SectionReadCountTableBean> sectionReadCounts = querySectionReadCounts();
        // Traverse entries in the section read count table.
        for (SectionReadCountTableBean bean : sectionReadCounts) {
            // Insert data from the section read count table into the new table.
            session.getSectionReadCountTableBeanDao().insert(bean);
        }
        // Query data from the recently read cartoon table.
        ArrayList<RecentlyReadTableBean> recentlyRead = queryRecentlyRead();
        // Traverse entries in the recently read cartoon table.
        for (RecentlyReadTableBean bean : recentlyRead) {
            // Insert data from the recently read cartoon table into the new table.
            session.getRecentlyReadTableBeanDao().insert(bean);
        }
        // Publish the record migration progress update.
        observable.publishChange(60);
    }
    /**
     * Writes the given rows into the legacy offline cartoon table in one transaction. When
     * StringUtils.isEmpty reports the list empty, no transaction is begun and nothing is written.
     */
    public void insertOfflineCartoons(List<OfflineCartoonTableBean> offlineCartoonTableList) {
        if (!StringUtils.isEmpty(offlineCartoonTableList)) {
            try {
                // Write into the offline cartoon table within one transaction.
                database.beginTransaction();
                // Traverse the offline cartoon records.
                for (OfflineCartoonTableBean bean : offlineCartoonTableList) {
                    // Null entries are skipped and do not abort the batch.
                    if (bean != null) {
                        ContentValues values = new ContentValues();
                        // These columns are the exact inverse of the mapping in
                        // queryOfflineCartoons. For example, getSourceType is written to "userid",
                        // and that method reads "userid" back into setSourceType. Reading the
                        // legacy table and writing it back therefore returns the same values, and
                        // a change to one mapping must be made in the other.
                        values.put("userid", bean.getSourceType());
                        // Write the cartoon id into the column of the cartoon table.
                        values.put("cartoonid", bean.getComicId());
                        // Write the cartoon name into the column of the cartoon table.
                        values.put("cartoonname", bean.getTitle());
                        // Write the cover path into the column of the cartoon table.
                        values.put("cartoonpic", bean.getCover());
                        // Write the section name into the column of the cartoon table.
                        values.put("sectionname", bean.getAuthor());
                        // Write the section title into the section name column of the cartoon table.
                        values.put("sectionnametitle", bean.getUpdater());
                        values.put("sectionid", bean.getChapterCount());
                        values.put("count", bean.getDownloadedChapters());
                        values.put("curcount", bean.getTotalChapters());
                        // Write the section type into the column of the cartoon table.
                        values.put("sectiontype", bean.getDownloadState());
                        // Write the chapter type into the column of the cartoon table.
                        values.put("chaptertype", bean.getFileSize());
                        values.put("offlinestate", bean.getProgress());
                        // Write the local file path into the column of the cartoon table.
                        values.put("localurl", bean.getLocalPath());
                        // Write completed cached section ids into the column of the cartoon table.
                        values.put("finishsectionids", bean.getSourceUrl());
                        // Write the section sort order into the column of the cartoon table.
                        values.put("sectionsort", bean.getSortOrder());
                        values.put("isover", bean.getPinned());
                        // Write data into the specified table.
                        database.insert("offline_cartoon_table", null, values);
                    }
                }
                // Set the transaction as successful.
                database.setTransactionSuccessful();
            } finally {
                // End the transaction; it is committed only if marked successful.
                if (database != null && database.isOpen()) {
                    // If any step before setTransactionSuccessful throws, this rolls back every
                    // row inserted in the loop. SQLiteDatabase.insert reports a failed row by
                    // returning -1 rather than throwing, so one rejected row does not undo the
                    // others.
                    database.endTransaction();
                }
            }
        }
    }

    /**
     * Reads the legacy cache table.
     *
     * @return A list of CacheTableBean instances.
     */
    public ArrayList<CacheTableBean> queryCacheTable() {
        // The name is recorded before the read and removed again if the SELECT below throws, so
        // this table is dropped later only when it was read in full.
        tableNames.add("cache_table");
        ArrayList<CacheTableBean> results = new ArrayList<CacheTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM cache_table";
            c = database.rawQuery(query, null);
            // An exception part way through stops the loop. The rows already added are still
            // returned, so the list may be partial.
            while (c.moveToNext()) {
                // Defines a row in the table.
                CacheTableBean bean = new CacheTableBean();
                bean.setChapterIndex(c.getInt(c.getColumnIndex("userid")));
                bean.setPageIndex(c.getInt(c.getColumnIndex("jsontype")));
                bean.setProgress(c.getInt(c.getColumnIndex("jsonid")));
                bean.setUrl(c.getString(c.getColumnIndex("jsonsavetime")));
                bean.setTitle(c.getString(c.getColumnIndex("jsonvalue")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("cache_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Never null: after a failure this is an empty or partial list.
        return results;
    }

    /**
     * Reads the legacy offline cartoon table.
     *
     * @return A list of OfflineCartoonTableBean instances that contain offline cartoon data.
     */
    public ArrayList<OfflineCartoonTableBean> queryOfflineCartoons() {
        // Registered before the read, like the other query methods, and removed again when the
        // read fails, so the table is then kept.
        tableNames.add("offline_cartoon_table");
        ArrayList<OfflineCartoonTableBean> results = new ArrayList<OfflineCartoonTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM offline_cartoon_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                OfflineCartoonTableBean offlineCartoonTableBean = new OfflineCartoonTableBean();
                offlineCartoonTableBean.setSourceType(c.getInt(c.getColumnIndex("userid")));
                offlineCartoonTableBean.setComicId(c.getInt(c.getColumnIndex("cartoonid")));
                offlineCartoonTableBean.setTitle(c.getString(c.getColumnIndex("cartoonname")));
                offlineCartoonTableBean.setCover(c.getString(c.getColumnIndex("cartoonpic")));
                offlineCartoonTableBean.setAuthor(c.getString(c.getColumnIndex("sectionname")));
                offlineCartoonTableBean.setUpdater(c.getString(c.getColumnIndex("sectionnametitle")));
                offlineCartoonTableBean.setChapterCount(c.getInt(c.getColumnIndex("sectionid")));
                offlineCartoonTableBean.setDownloadedChapters(c.getInt(c.getColumnIndex("count")));
                offlineCartoonTableBean.setTotalChapters(c.getInt(c.getColumnIndex("curcount")));
                offlineCartoonTableBean.setDownloadState(c.getInt(c.getColumnIndex("sectiontype")));
                offlineCartoonTableBean.setFileSize(c.getInt(c.getColumnIndex("chaptertype")));
                offlineCartoonTableBean.setProgress(c.getInt(c.getColumnIndex("offlinestate")));
                offlineCartoonTableBean.setLocalPath(c.getString(c.getColumnIndex("localurl")));
                offlineCartoonTableBean.setSourceUrl(c.getString(c.getColumnIndex("finishsectionids")));
                offlineCartoonTableBean.setSortOrder(c.getInt(c.getColumnIndex("sectionsort")));
                offlineCartoonTableBean.setPinned(c.getInt(c.getColumnIndex("isover")));
                // Fill the array with the data.
                results.add(offlineCartoonTableBean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("offline_cartoon_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }


    /**
     * Reads the legacy classify list table.
     *
     * @return A list of ClassifyListTableBean instances.
     */
    public ArrayList<ClassifyListTableBean> queryClassifyList() {
        tableNames.add("classify_list_table");
        ArrayList<ClassifyListTableBean> results = new ArrayList<ClassifyListTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM classify_list_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                ClassifyListTableBean bean = new ClassifyListTableBean();
                bean.setListLabel(c.getInt(c.getColumnIndex("listlabel")));
                bean.setListLabelId(c.getInt(c.getColumnIndex("listlabelid")));
                bean.setListSort(c.getInt(c.getColumnIndex("listsort")));
                bean.setListJson(c.getString(c.getColumnIndex("listjson")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("classify_list_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }


    /**
     * Reads the legacy click section table.
     * @return A list of ClickSectionTableBean instances.
     */
    public ArrayList<ClickSectionTableBean> queryClickSections() {
        tableNames.add("click_section_table");
        ArrayList<ClickSectionTableBean> results = new ArrayList<ClickSectionTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM click_section_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                ClickSectionTableBean bean = new ClickSectionTableBean();
                bean.setSectionIndex(c.getInt(c.getColumnIndex("mangaid")));
                bean.setClickCount(c.getInt(c.getColumnIndex("sectionid")));
                bean.setSectionName(c.getString(c.getColumnIndex("sectionclicktime")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("click_section_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }


    /**
     * Reads the legacy collect table.
     * @return A list of CollectTableBean instances.
     */
    public ArrayList<CollectTableBean> queryCollects() {
        // Every column below is required; one missing column aborts the read, and the error is
        // logged and swallowed below.
        tableNames.add("collect_table");
        ArrayList<CollectTableBean> results = new ArrayList<CollectTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM collect_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                CollectTableBean bean = new CollectTableBean();
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column. That
                // happens on the first row, so a table lacking any of these columns yields an
                // empty list rather than partial rows.
                bean.setIndex(c.getInt(c.getColumnIndexOrThrow("userid")));
                bean.setType(c.getInt(c.getColumnIndexOrThrow("mangaid")));
                bean.setName(c.getString(c.getColumnIndexOrThrow("manganame")));
                bean.setLevel(c.getInt(c.getColumnIndexOrThrow("isnewest")));
                bean.setPath(c.getString(c.getColumnIndexOrThrow("mangapic")));
                bean.setUrl(c.getString(c.getColumnIndexOrThrow("section")));
                bean.setThumbnail(c.getString(c.getColumnIndexOrThrow("sectiontitle")));
                // update_time and sync_time are read as integers in this table.
                // queryCollectedSoMan reads the same column names as strings and parses them with
                // StringUtils.toLong.
                bean.setUpdateTime(c.getLong(c.getColumnIndexOrThrow("update_time")));
                bean.setReadPages(c.getInt(c.getColumnIndexOrThrow("chaptertype")));
                bean.setCreateTime(c.getLong(c.getColumnIndexOrThrow("sync_time")));
                bean.setPageCount(c.getInt(c.getColumnIndexOrThrow("isSerialize")));
                bean.setNote(c.getString(c.getColumnIndexOrThrow("mangahidereason")));
                bean.setRank(c.getInt(c.getColumnIndexOrThrow("iscollect")));
                bean.setTotalPages(c.getInt(c.getColumnIndexOrThrow("iscache")));
                bean.setDownloadState(c.getInt(c.getColumnIndexOrThrow("isshowmoment")));
                bean.setCategory(c.getInt(c.getColumnIndexOrThrow("isover")));
                bean.setFileSize(c.getInt(c.getColumnIndexOrThrow("sortTimestamp")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("collect_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }


    /**
     * Reads the legacy collect list table.
     * @return A list of CollectListTableBean instances.
     */
    public ArrayList<CollectListTableBean> queryCollectLists() {
        // Columns are read with getColumnIndexOrThrow, so this table must hold all twenty columns
        // for any row to be returned.
        tableNames.add("collect_list_table");
        ArrayList<CollectListTableBean> results = new ArrayList<CollectListTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM collect_list_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                CollectListTableBean bean = new CollectListTableBean();
                bean.setSortOrder(c.getInt(c.getColumnIndexOrThrow("userid")));
                bean.setPosition(c.getInt(c.getColumnIndexOrThrow("cartoonid")));
                bean.setTitle(c.getString(c.getColumnIndexOrThrow("cartoonname")));
                bean.setCount(c.getInt(c.getColumnIndexOrThrow("isnewest")));
                bean.setDescription(c.getString(c.getColumnIndexOrThrow("cartoonpic")));
                bean.setLastReadChapter(c.getString(c.getColumnIndexOrThrow("section")));
                bean.setUrl(c.getString(c.getColumnIndexOrThrow("sectiontitle")));
                bean.setTag(c.getString(c.getColumnIndexOrThrow("update_time")));
                bean.setFlag(c.getInt(c.getColumnIndexOrThrow("chaptertype")));
                bean.setSource(c.getString(c.getColumnIndexOrThrow("sync_time")));
                bean.setProgress(c.getInt(c.getColumnIndexOrThrow("isSerialize")));
                bean.setBookmark(c.getInt(c.getColumnIndexOrThrow("hot")));
                bean.setSubtitle(c.getString(c.getColumnIndexOrThrow("time")));
                bean.setState(c.getInt(c.getColumnIndexOrThrow("sort")));
                bean.setLastChapter(c.getInt(c.getColumnIndexOrThrow("readsectionapppage")));
                bean.setUpdateTime(c.getInt(c.getColumnIndexOrThrow("readsectionpage")));
                bean.setVersion(c.getInt(c.getColumnIndexOrThrow("ordersort")));
                bean.setAuthor(c.getString(c.getColumnIndexOrThrow("readsection")));
                bean.setChapterCount(c.getInt(c.getColumnIndexOrThrow("readsectionid")));
                bean.setCoverUrl(c.getString(c.getColumnIndexOrThrow("readsectiontitle")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("collect_list_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }

    /**
     * Reads the legacy had read table.
     * @return A list of HadReadTableBean instances.
     */
    public ArrayList<HadReadTableBean> queryHadRead() {
        tableNames.add("had_read_table");
        ArrayList<HadReadTableBean> results = new ArrayList<HadReadTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM had_read_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                HadReadTableBean bean = new HadReadTableBean();
                bean.setPageCount(c.getInt(c.getColumnIndex("userid")));
                bean.setReadPage(c.getInt(c.getColumnIndex("cartoonid")));
                bean.setChapterId(c.getInt(c.getColumnIndex("appreadpage")));
                bean.setFlag(c.getInt(c.getColumnIndex("isread")));
                bean.setSectionIndex(c.getInt(c.getColumnIndex("remotereadpage")));
                bean.setReadCount(c.getInt(c.getColumnIndex("sectionid")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("had_read_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }


    /**
     * Reads the legacy history table.
     * @return A list of HistoryTableBean instances.
     */
    public ArrayList<HistoryTableBean> queryHistory() {
        // The history table is read in full here, independent of the join in queryCollectedSoMan,
        // and is copied before the json table in insertAllTables.
        tableNames.add("history_table");
        ArrayList<HistoryTableBean> results = new ArrayList<HistoryTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM history_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                HistoryTableBean bean = new HistoryTableBean();
                bean.setSortOrder(c.getInt(c.getColumnIndexOrThrow("userid")));
                bean.setComicId(c.getInt(c.getColumnIndexOrThrow("mangaid")));
                bean.setTitle(c.getString(c.getColumnIndexOrThrow("manganame")));
                bean.setCover(c.getString(c.getColumnIndexOrThrow("mangacover")));
                bean.setAuthor(c.getString(c.getColumnIndexOrThrow("sectionname")));
                bean.setUpdater(c.getString(c.getColumnIndexOrThrow("sectiontitle")));
                bean.setLink(c.getString(c.getColumnIndexOrThrow("readsection")));
                bean.setChapterCount(c.getInt(c.getColumnIndexOrThrow("readsectionid")));
                bean.setChapterName(c.getString(c.getColumnIndexOrThrow("readsectiontitle")));
                bean.setChapterId(c.getInt(c.getColumnIndexOrThrow("readsectionpage")));
                bean.setPageCount(c.getInt(c.getColumnIndexOrThrow("readsectionapppage")));
                bean.setLastPage(c.getInt(c.getColumnIndexOrThrow("isnewest")));
                bean.setReadPages(c.getInt(c.getColumnIndexOrThrow("isserialize")));
                // mangaLastUpdateTime is read as text and converted with StringUtils.toLong, while
                // synctime below is read directly as a long.
                bean.setLastReadTime(StringUtils.toLong(c.getString(c.getColumnIndexOrThrow("mangaLastUpdateTime"))));
                bean.setPageIndex(c.getInt(c.getColumnIndexOrThrow("chapterType")));
                bean.setSourceName(c.getString(c.getColumnIndexOrThrow("mangaHideReason")));
                bean.setUpdateTime(c.getLong(c.getColumnIndexOrThrow("synctime")));
                bean.setChapterIndex(c.getInt(c.getColumnIndexOrThrow("clip_page")));
                bean.setChapterTotal(c.getInt(c.getColumnIndexOrThrow("isadd")));
                bean.setSectionCount(c.getInt(c.getColumnIndexOrThrow("iscache")));
                bean.setDownloadState(c.getInt(c.getColumnIndexOrThrow("isshowmoment")));
                bean.setFavoriteFlag(c.getInt(c.getColumnIndexOrThrow("isover")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("history_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }

    /**
     * Reads the legacy json table.
     * @return A list of JsonTableBean instances.
     */
    public ArrayList<JsonTableBean> queryJson() {
        // jsonsavetime goes into setKey as text and jsonvalue into setContent unchanged.
        tableNames.add("json_table");
        ArrayList<JsonTableBean> results = new ArrayList<JsonTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM json_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                JsonTableBean bean = new JsonTableBean();
                bean.setVersion(c.getInt(c.getColumnIndex("jsonid")));
                bean.setType(c.getInt(c.getColumnIndex("jsonkey")));
                bean.setKey(c.getString(c.getColumnIndex("jsonsavetime")));
                bean.setContent(c.getString(c.getColumnIndex("jsonvalue")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("json_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }

    /**
     * Reads the legacy recently read table.
     * @return A list of RecentlyReadTableBean instances.
     */
    public ArrayList<RecentlyReadTableBean> queryRecentlyRead() {
        // Unlike the methods that use getColumnIndexOrThrow, this one looks columns up with
        // getColumnIndex, which returns -1 when a column is absent.
        tableNames.add("recently_read_table");
        ArrayList<RecentlyReadTableBean> results = new ArrayList<RecentlyReadTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM recently_read_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                RecentlyReadTableBean bean = new RecentlyReadTableBean();
                bean.setSourceType(c.getInt(c.getColumnIndex("userid")));
                bean.setComicId(c.getInt(c.getColumnIndex("cartoonid")));
                bean.setPageIndex(c.getInt(c.getColumnIndex("sectionid")));
                bean.setTitle(c.getString(c.getColumnIndex("cartoonname")));
                bean.setCover(c.getString(c.getColumnIndex("hadsaw")));
                bean.setAuthor(c.getString(c.getColumnIndex("sectiontitle")));
                bean.setChapterUrl(c.getString(c.getColumnIndex("cartoonpic")));
                bean.setUpdater(c.getString(c.getColumnIndex("newsection")));
                bean.setChapterCount(c.getInt(c.getColumnIndex("newsectionid")));
                bean.setChapterIndex(c.getInt(c.getColumnIndex("newsectiontitle")));
                bean.setChapterName(c.getString(c.getColumnIndex("time")));
                bean.setPageCount(c.getInt(c.getColumnIndex("readsectionpage")));
                bean.setReadPages(c.getInt(c.getColumnIndex("readsectionapppage")));
                bean.setSourceUrl(c.getString(c.getColumnIndex("sync_time")));
                bean.setStatus(c.getInt(c.getColumnIndex("isSerialize")));
                bean.setLocalPath(c.getString(c.getColumnIndex("newsectiontitle2")));
                bean.setVersion(c.getInt(c.getColumnIndex("clip_page")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("recently_read_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }


    /**
     * Reads the legacy search record table.
     * @return A list of SearchRecordTableBean instances with search keywords.
     */
    public ArrayList<SearchRecordTableBean> querySearchRecords() {
        // Only the searchrecord column is carried over; _id is used just for ordering.
        tableNames.add("search_record_table");
        ArrayList<SearchRecordTableBean> results = new ArrayList<SearchRecordTableBean>();
        Cursor c = null;
        try {
            // Rows come highest _id first, so insertAllTables writes them into the new table in
            // that order.
            String query = "SELECT * FROM search_record_table order by _id desc ";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                SearchRecordTableBean bean = new SearchRecordTableBean();
                bean.setKeyword(c.getString(c.getColumnIndex("searchrecord")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("search_record_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }


    /**
     * Reads the legacy section read count table.
     * @return A list of SectionReadCountTableBean instances with section read counts.
     */
    public ArrayList<SectionReadCountTableBean> querySectionReadCounts() {
        // The three columns are read as integers and stored through setters whose names do not
        // follow the column names; mangaid goes into setSectionId.
        tableNames.add("section_read_count_table");
        ArrayList<SectionReadCountTableBean> results = new ArrayList<SectionReadCountTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM section_read_count_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                SectionReadCountTableBean bean = new SectionReadCountTableBean();
                bean.setSectionId(c.getInt(c.getColumnIndex("mangaid")));
                bean.setReadCount(c.getInt(c.getColumnIndex("sectionid")));
                bean.setComicId(c.getInt(c.getColumnIndex("userid")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("section_read_count_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }

    /**
     * Reads every soman collect row for all users and any iscollect value, unlike
     * queryCollectedSoMan. It registers the same table name, so running both lists it twice for
     * dropTables.
     */
    public ArrayList<SoManCollectTableBean> queryAllSoManCollects() {
        tableNames.add("soman_collect_table");
        ArrayList<SoManCollectTableBean> results = new ArrayList<>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM soman_collect_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                SoManCollectTableBean dataBean = new SoManCollectTableBean();
                // Write the user id into the comic record.
                dataBean.setType(c.getInt(c.getColumnIndexOrThrow("userid")));
                // Write the cartoon id into the comic record.
                dataBean.setTitle(c.getString(c.getColumnIndexOrThrow("mangaid")));
                dataBean.setChapterCount(c.getInt(c.getColumnIndexOrThrow("somanMangaId")));
                dataBean.setUpdater(c.getString(c.getColumnIndexOrThrow("somanUrl")));
                dataBean.setAuthor(c.getString(c.getColumnIndexOrThrow("somanSectionName")));
                dataBean.setCover(c.getString(c.getColumnIndexOrThrow("manganame")));
                dataBean.setStatus(c.getInt(c.getColumnIndexOrThrow("isnewest")));
                dataBean.setLastChapterName(c.getString(c.getColumnIndexOrThrow("mangapic")));
                dataBean.setSourceUrl(c.getString(c.getColumnIndexOrThrow("section")));
                // Write the cartoon update time into the comic record.
                dataBean.setUpdateTime(c.getLong(c.getColumnIndexOrThrow("update_time")));
                dataBean.setAddTime(c.getLong(c.getColumnIndexOrThrow("sync_time")));
                dataBean.setChapterIndex(c.getInt(c.getColumnIndexOrThrow("iscollect")));
                dataBean.setChapterTotal(c.getInt(c.getColumnIndexOrThrow("iscache")));
                dataBean.setDownloadState(c.getInt(c.getColumnIndexOrThrow("isshowmoment")));
                dataBean.setLastReadTime(c.getInt(c.getColumnIndexOrThrow("sortTimestamp")));
                // Fill the array with the data.
                results.add(dataBean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }

    /**
     * Reads the legacy X18 table.
     * @return A list of X18CookieTableBean instances.
     */
    public ArrayList<X18CookieTableBean> queryX18Cookies() {
        // Rows are copied as four numeric fields; time is read as a long.
        tableNames.add("x18_cookie_table");
        ArrayList<X18CookieTableBean> results = new ArrayList<X18CookieTableBean>();
        Cursor c = null;
        try {
            String query = "SELECT * FROM x18_cookie_table";
            c = database.rawQuery(query, null);
            while (c.moveToNext()) {
                // Defines a row in the table.
                X18CookieTableBean bean = new X18CookieTableBean();
                bean.setSiteId(c.getInt(c.getColumnIndex("userid")));
                bean.setCookieType(c.getInt(c.getColumnIndex("cartoonid")));
                bean.setExpireTime(c.getLong(c.getColumnIndex("time")));
                bean.setVersion(c.getInt(c.getColumnIndex("vulgar")));
                // Fill the array with the data.
                results.add(bean);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            tableNames.remove("x18_cookie_table");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }

    /**
     * Writes the rows of the new offline cartoon table into the legacy table.
     *
     * @param session DaoSession controlling all DAOs.
     */
    public void restoreOfflineCartoons(DaoSession session) {
        // Insert the queried rows into the legacy table.
        insertOfflineCartoons(session.getOfflineCartoonTableBeanDao().queryRaw(""));
    }

}
