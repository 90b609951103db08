/*
 * Stores and reads per-section download records for cartoons in one greenDAO table,
 * offline_cartoon_table, where each row is located by its cartoon id and section id columns. Reads
 * either run raw SQL through a cursor from getWritableDb2, closed by closeCursor in a finally
 * block, or call the inherited queryList with a WHERE clause and bound string arguments. Writes
 * load the matching rows first, change fields on the entity objects and hand them back through
 * insert2, insertOrReplace2, update or delete2. As fillBean and getSections show, several entity
 * fields carry data under other names: chapterCount holds the section id, progress the offline
 * state, author the section name, updater the section title, totalChapters the current count and
 * downloadedChapters the count. The state value 6 is filtered in or out by most queries, and the
 * next and previous lookups both start from the row's sort value found by getSectionSort.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.OfflineDetailBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.save.greendao.bean.OfflineCartoonTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.OfflineCartoonTableBeanDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * Binds the generic base model to OfflineCartoonTableBean rows with Long keys; the DAO behind them
 * comes from getDao at the end of the class.
 */
public class GDOfflineMangaModel extends GreenDaoBaseModel<OfflineCartoonTableBean, Long> {

    /**
     * Lists the distinct local-path values stored for one cartoon, one entry per distinct value
     * returned by SQL.
     */
    public ArrayList<String> getLocalUrls(int cartoonId) {
        ArrayList<String> arrayList = new ArrayList<>();
        Database database = getWritableDb2();
        String sql = "SELECT distinct " + OfflineCartoonTableBeanDao.Properties.Localurl.columnName
                + " FROM offline_cartoon_table WHERE "
                + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                + " =? ";
        String[] whereArgs = new String[]{String.valueOf(cartoonId)};
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, whereArgs);
            // The DISTINCT is applied in SQL before substitution, so a null row and an
            // empty-string row both become the default directory, and that directory can appear
            // twice in the result.
            while (cursor.moveToNext()) {
                String localUrl = cursor.getString(cursor.getColumnIndexOrThrow(OfflineCartoonTableBeanDao.Properties.Localurl.columnName));
                if (!TextUtils.isEmpty(localUrl)) {
                    arrayList.add(localUrl);
                } else {
                    // Rows with no stored path fall back to the download folder under the SD-card
                    // cartoon directory, so callers always receive a usable directory string.
                    arrayList.add(AppConfig.SD_CARD_CARTOON_DIR + "download/");
                }
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
        }
        return arrayList;
    }

    /**
     * Returns the section id of the nearest following section whose state is 6, or -1; it first
     * looks up the current section's sort with getSectionSort.
     */
    public int getNextSectionId(int cartoonId, int sectionId) {
        int sectionSort = getSectionSort(cartoonId, sectionId);
        // A missing row gives -1 from getSectionSort, but a sort of exactly 0 also stops here, so
        // a section stored with sort 0 never gets a next section from this method.
        if (sectionSort <= 0) {
            return -1;
        }
        Database database = getWritableDb2();
        // The sort is an int and is joined into the SQL as a number, while the cartoon id and the
        // state 6 are bound parameters.
        String sql = "SELECT " + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                + " FROM offline_cartoon_table WHERE "
                + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                + " = ? AND "
                + OfflineCartoonTableBeanDao.Properties.Sectionsort.columnName
                + " > "
                + sectionSort
                + " AND "
                + OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName
                + " = ?"
                + " order by "
                + OfflineCartoonTableBeanDao.Properties.Sectionsort.columnName
                + " asc";
        String[] whereArgs = new String[]{String.valueOf(cartoonId), String.valueOf(6)};
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, whereArgs);
            // Ascending order puts the smallest sort greater than the current one first. Example:
            // sorts 1, 2, 3 with states 6, 4, 6, starting from sort 1, skip sort 2 and return the
            // id of the sort-3 row.
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(OfflineCartoonTableBeanDao.Properties.Sectionid.columnName));
            }
            return -1;
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
        }
        return -1;
    }

    /**
     * Mirror of getNextSectionId built on queryList: it finds the largest sort below the current
     * one among rows with state 6 and returns that row's section id, or -1.
     */
    public int getPreviousSectionId(int cartoonId, int sectionId) {
        int sectionSort = getSectionSort(cartoonId, sectionId);
        // As in getNextSectionId, a current sort of 0 or a missing row skips the query and returns
        // -1.
        if (sectionSort > 0) {
            List<OfflineCartoonTableBean> sections = queryList(
                    " WHERE "
                            + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                            + " = ? AND "
                            + OfflineCartoonTableBeanDao.Properties.Sectionsort.columnName
                            + " < "
                            + sectionSort
                            + " AND "
                            + OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName
                            + " = ?"
                            + " order by "
                            + OfflineCartoonTableBeanDao.Properties.Sectionsort.columnName
                            + " desc",
                    String.valueOf(cartoonId),
                    String.valueOf(6)
            );
            // Descending order makes the first element the closest earlier section; its
            // chapterCount field is read because that field holds the section id.
            if (!StringUtils.isListEmpty(sections)) {
                return sections.get(0).getChapterCount();
            }
        }
        return -1;
    }

    /**
     * Returns the stored sort value of the first row matching cartoon and section, or -1 when
     * there is none; the next and previous lookups depend on this -1.
     */
    public int getSectionSort(int cartoonId, int sectionId) {
        List<OfflineCartoonTableBean> sections = queryList(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                        + " = ? AND "
                        + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                        + " =?",
                String.valueOf(cartoonId),
                String.valueOf(sectionId)
        );
        if (!StringUtils.isListEmpty(sections)) {
            return sections.get(0).getSortOrder();
        }
        return -1;
    }

    /**
     * Reads the stored path of one section through a raw query; it returns null both when no row
     * matches and when the query throws, so callers cannot tell those two cases apart.
     */
    public String getLocalUrl(int cartoonId, int sectionId) {
        Database database = getWritableDb2();
        String sql = "SELECT " + OfflineCartoonTableBeanDao.Properties.Localurl.columnName
                + " FROM offline_cartoon_table WHERE "
                + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                + " = ? AND "
                + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                + " =?";
        String[] whereArgs = new String[]{String.valueOf(cartoonId), String.valueOf(sectionId)};
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, whereArgs);
            if (cursor.moveToFirst()) {
                // Unlike getLocalUrls, an empty or null stored value is returned as it is, with no
                // default directory put in its place.
                return cursor.getString(cursor.getColumnIndexOrThrow(OfflineCartoonTableBeanDao.Properties.Localurl.columnName));
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Rebuilds section entities for one cartoon from its rows, reversing the field mapping that
     * fillBean writes, so the section id comes back from chapterCount and the state from progress.
     */
    public ArrayList<MangaSectionEntity> getSections(int cartoonId) {
        ArrayList<MangaSectionEntity> arrayList = new ArrayList<>();
        List<OfflineCartoonTableBean> beans = queryList(
                " WHERE " + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName + " = ?",
                String.valueOf(cartoonId)
        );
        if (!StringUtils.isListEmpty(beans)) {
            for (OfflineCartoonTableBean bean : beans) {
                if (bean != null) {
                    MangaSectionEntity section = new MangaSectionEntity();
                    section.setSectionId(bean.getChapterCount());
                    section.setOfflineState(bean.getProgress());
                    // The count and current-count fields travel crosswise: count is stored as
                    // downloadedChapters and the current count as totalChapters, matching
                    // fillBean.
                    section.setCount(bean.getDownloadedChapters());
                    section.setCurCount(bean.getTotalChapters());
                    arrayList.add(section);
                }
            }
        }
        return arrayList;
    }

    /**
     * Builds a sparse map from section id to cartoon id for every row in the table whose state is
     * not 6.
     */
    public SparseIntArray getSectionCurCounts() {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // An empty clause makes queryList cover the whole table rather than a single cartoon.
        List<OfflineCartoonTableBean> beans = queryList("");
        if (!StringUtils.isListEmpty(beans)) {
            for (OfflineCartoonTableBean bean : beans) {
                if (bean != null) {
                    if (bean.getProgress() == 6) {
                        continue;
                    }
                    int cartoonId = bean.getComicId();
                    // The key is the section id held in chapterCount, so if two cartoons share a
                    // section id, the row read later overwrites the earlier one.
                    sparseIntArray.put(bean.getChapterCount(), cartoonId);
                }
            }
        }
        return sparseIntArray;
    }

    /**
     * Returns each cartoon id that has at least one row, sorted by _id in descending order;
     * getAllDownloadBeans walks this list.
     */
    public final ArrayList<Integer> getCartoonIds() {
        ArrayList<Integer> integers = new ArrayList<>();
        String sql = "SELECT"
                + "\tdistinct "
                + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                + "  FROM offline_cartoon_table"
                + " order by "
                + OfflineCartoonTableBeanDao.Properties._id.columnName
                + " desc";
        Cursor cursor = null;
        try {
            cursor = getWritableDb2().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                integers.add(cursor.getInt(cursor.getColumnIndexOrThrow(OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName)));
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
        } finally {
            closeCursor(cursor);
        }
        return integers;
    }

    /**
     * Turns one cartoon's rows into detail beans sorted by sort value, copying the same renamed
     * fields that getSections reads plus the cover and section name.
     */
    public ArrayList<OfflineDetailBean> getOfflineDetails(int cartoonId) {
        ArrayList<OfflineDetailBean> arrayList = new ArrayList<>();
        List<OfflineCartoonTableBean> beans = queryList(
                " WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                        + " = ?"
                        + " order by "
                        + OfflineCartoonTableBeanDao.Properties.Sectionsort.columnName
                        + ","
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName,
                "" + cartoonId
        );
        if (!StringUtils.isListEmpty(beans)) {
            for (OfflineCartoonTableBean bean : beans) {
                if (bean != null) {
                    OfflineDetailBean detailBean = new OfflineDetailBean();
                    // The manga id comes from the argument, not from the row, since every row in
                    // this list already matches it.
                    detailBean.setMangaId(cartoonId);
                    detailBean.setSectionId(bean.getChapterCount());
                    detailBean.setSectionName(bean.getAuthor());
                    detailBean.setOfflineCurCount(bean.getTotalChapters());
                    detailBean.setOfflineCount(bean.getDownloadedChapters());
                    detailBean.setOfflineState(bean.getProgress());
                    detailBean.setShowCover(bean.getCover());
                    arrayList.add(detailBean);
                }
            }
        }
        return arrayList;
    }

    /**
     * Public entry point for one cartoon's summary; it only delegates to buildDownloadBean, which
     * is also where getAllDownloadBeans gets its beans.
     */
    public MangaDownloadBean getDownloadBean(int cartoonId) {
        return buildDownloadBean(cartoonId);
    }

    /**
     * Folds all rows of one cartoon into a single summary bean; with no rows it returns a new bean
     * with default fields rather than null.
     */
    public final MangaDownloadBean buildDownloadBean(int cartoonId) {
        // Every row here has the same cartoon id, so ordering by that column does not fix the row
        // order, and the order decides which row supplies the first non-empty names below.
        List<OfflineCartoonTableBean> sections = queryList(
                " WHERE " + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                        + " =? ORDER BY "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName + " DESC ",
                String.valueOf(cartoonId));
        MangaDownloadBean downloadBean = new MangaDownloadBean();
        if (!StringUtils.isListEmpty(sections)) {
            String mangaName = "";
            String mangaPic = "";
            String mangaSection = "";
            String mangaNewestSection = "";
            // The summary state starts at 6 and switches to 5 as soon as any row is in state 4 or
            // 5; rows in other states change neither counter.
            int downState = 6;
            int downCount = 0;
            int downComplete = 0;
            for (int i = 0; i < sections.size(); i++) {
                OfflineCartoonTableBean dbBean = sections.get(i);
                if (dbBean != null) {
                    int state = dbBean.getProgress();
                    // Example: row states 6, 4, 6, 2 give downComplete 2, downCount 1 and
                    // downState 5.
                    if (state == 6) {
                        downComplete++;
                    } else if (state == 5 || state == 4) {
                        downCount++;
                        downState = 5;
                    }
                    // Each text field keeps the first non-empty value met while scanning and
                    // ignores later rows.
                    if (TextUtils.isEmpty(mangaName)) {
                        mangaName = dbBean.getTitle();
                    }
                    if (TextUtils.isEmpty(mangaPic)) {
                        mangaPic = dbBean.getCover();
                    }
                    if (TextUtils.isEmpty(mangaSection)) {
                        mangaSection = dbBean.getAuthor();
                    }
                    if (TextUtils.isEmpty(mangaNewestSection)) {
                        mangaNewestSection = dbBean.getUpdater();
                    }
                    // This flag is set again for every non-null row, so the last row scanned
                    // decides its value.
                    downloadBean.setMangaIsOver(dbBean.getPinned());
                }
            }
            downloadBean.setMangaId(cartoonId);
            downloadBean.setMangaName(mangaName);
            downloadBean.setMangaPic(mangaPic);
            downloadBean.setDownComplete(downComplete);
            downloadBean.setDownCount(downCount);
            downloadBean.setSectionName(mangaSection);
            downloadBean.setDownState(downState);
            // Combines the section name and the newest-section title: both set gives "name:title",
            // for example "Ch 3" and "End" give "Ch 3:End"; otherwise whichever one is present, or
            // an empty value when both are empty.
            if (StringUtils.isEmpty(mangaNewestSection)) {
                downloadBean.setMangaNewestSection(mangaSection);
            } else if (StringUtils.isEmpty(mangaSection)) {
                downloadBean.setMangaNewestSection(mangaNewestSection);
            } else {
                downloadBean.setMangaNewestSection(mangaSection + ":" + mangaNewestSection);
            }
        }
        return downloadBean;
    }

    /**
     * Builds one summary bean per cartoon id, in the order returned by getCartoonIds.
     */
    public ArrayList<MangaDownloadBean> getAllDownloadBeans() {
        ArrayList<MangaDownloadBean> mangaDownloadBeans = new ArrayList<>();
        ArrayList<Integer> cartoonIds = getCartoonIds();
        if (cartoonIds != null && cartoonIds.size() > 0) {
            for (Integer cartoonId : cartoonIds) {
                MangaDownloadBean downloadBean = getDownloadBean(cartoonId);
                if (downloadBean != null) {
                    // Drops any bean already collected for the same manga id before appending, so
                    // the newest bean for an id replaces the older one; the ids from getCartoonIds
                    // are already distinct.
                    for (int i = 0; i < mangaDownloadBeans.size(); i++) {
                        MangaDownloadBean bean = mangaDownloadBeans.get(i);
                        if (bean != null && bean.getMangaId() == downloadBean.getMangaId()) {
                            mangaDownloadBeans.remove(i);
                        }
                    }
                    mangaDownloadBeans.add(downloadBean);
                }
            }
        }
        return mangaDownloadBeans;
    }

    /**
     * Collects the section ids of every row of a cartoon whose sort is 0; more than one row can
     * match, so the result is a list.
     */
    public ArrayList<Integer> getFirstSectionIds(int cartoonId) {
        ArrayList<Integer> sectionids = new ArrayList<>();
        List<OfflineCartoonTableBean> sections = queryList(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                        + " = ? AND "
                        + OfflineCartoonTableBeanDao.Properties.Sectionsort.columnName
                        + " =? ",
                String.valueOf(cartoonId),
                String.valueOf(0)
        );
        if (!StringUtils.isListEmpty(sections)) {
            for (OfflineCartoonTableBean section : sections) {
                if (section != null) {
                    sectionids.add(section.getChapterCount());
                }
            }
        }
        return sectionids;
    }

    /**
     * Groups the section ids of all rows whose state is neither 6 nor 3 by their cartoon id.
     */
    public HashMap<Integer, ArrayList<Integer>> getCartoonSectionMap() {
        String sql = "SELECT "
                + OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName
                + ", "
                + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                + ", "
                + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                + " FROM offline_cartoon_table"
                + " WHERE "
                + OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName
                + " <> ? AND "
                + OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName
                + " <> ? ";
        String[] whereArgs = new String[]{String.valueOf(6), String.valueOf(3)};
        HashMap<Integer, ArrayList<Integer>> arrayHashMap = new HashMap<>();
        Database database = getWritableDb2();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, whereArgs);
            while (cursor.moveToNext()) {
                // Columns are looked up by the literal names cartoonid and sectionid, which must
                // stay equal to the generated column names in the SELECT list.
                int cartoonId = cursor.getInt(cursor.getColumnIndexOrThrow("cartoonid"));
                int sectionid = cursor.getInt(cursor.getColumnIndexOrThrow("sectionid"));
                // A key whose stored list is null gets a fresh list, so every key ends up with a
                // non-null list holding at least one id.
                if (arrayHashMap.containsKey(cartoonId)) {
                    ArrayList<Integer> arrayList = arrayHashMap.get(cartoonId);
                    if (arrayList != null) {
                        arrayList.add(sectionid);
                    } else {
                        arrayList = new ArrayList<>();
                        arrayList.add(sectionid);
                        arrayHashMap.put(cartoonId, arrayList);
                    }
                } else {
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    arrayList.add(sectionid);
                    arrayHashMap.put(cartoonId, arrayList);
                }
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            // Unlike the other readers, a failure here returns null instead of a partial map, so
            // callers must check for null.
            return null;
        } finally {
            closeCursor(cursor);
        }
        return arrayHashMap;
    }

    /**
     * Copies cartoon, section and count data into a row entity, using the renamed fields that
     * getSections and getOfflineDetails read back; it does not touch the cover.
     */
    public final void fillBean(int cartoonId, String mangaName, MangaSectionEntity entity, String downloadPath, OfflineCartoonTableBean bean) {
        bean.setComicId(cartoonId);
        bean.setTitle(mangaName);
        bean.setChapterCount(entity.getSectionId());
        bean.setAuthor(entity.getSectionName());
        bean.setUpdater(entity.getSectionTitle());
        bean.setDownloadState(entity.getSectionType());
        bean.setProgress(entity.getOfflineState());
        bean.setLocalPath(downloadPath);
        bean.setSortOrder(entity.getSectionSort());
        // Current count goes into totalChapters and count into downloadedChapters; getSections
        // swaps them back the same way.
        bean.setTotalChapters(entity.getCurCount());
        bean.setDownloadedChapters(entity.getCount());
    }

    /**
     * Variant used by saveSections: it sets the cover and the fixed download path but leaves the
     * chapter counts alone, so an existing row keeps its stored counts and a new row keeps the
     * entity defaults.
     */
    public final void fillBeanWithUrl(int cartoonId, String mangaName, String mangaPic, MangaSectionEntity entity, OfflineCartoonTableBean bean) {
        bean.setComicId(cartoonId);
        bean.setTitle(mangaName);
        bean.setChapterCount(entity.getSectionId());
        bean.setAuthor(entity.getSectionName());
        bean.setUpdater(entity.getSectionTitle());
        bean.setCover(mangaPic);
        bean.setDownloadState(entity.getSectionType());
        bean.setProgress(entity.getOfflineState());
        bean.setLocalPath(AppConfig.DOWNLOAD_PATH);
        bean.setSortOrder(entity.getSectionSort());
    }

    /**
     * Upserts one section: matching rows are refilled through fillBean and written with
     * insertOrReplace2, and when none match a new row is inserted with insert2.
     */
    public void saveSection(int cartoonId, String mangaName, MangaSectionEntity entity, String downloadPath) {
        String where = "WHERE "
                + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                + " =? AND "
                + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                + " =?";
        // A null entity does nothing, since both the lookup and the filling need its section id.
        if (entity != null) {
            List<OfflineCartoonTableBean> sections = queryList(where, String.valueOf(cartoonId), String.valueOf(entity.getSectionId()));
            if (!StringUtils.isListEmpty(sections)) {
                // If several rows share the same cartoon and section id, each of them is
                // overwritten with the same data.
                for (OfflineCartoonTableBean bean : sections) {
                    if (bean != null) {
                        fillBean(cartoonId, mangaName, entity, downloadPath, bean);
                        insertOrReplace2(bean);
                    }
                }
            } else {
                OfflineCartoonTableBean bean = new OfflineCartoonTableBean();
                fillBean(cartoonId, mangaName, entity, downloadPath, bean);
                insert2(bean);
            }
        }
    }

    /**
     * Sets both chapter counts on every row matching the cartoon and section, and does nothing
     * when no row matches.
     */
    public void updateChapterCounts(int cartoonId, int sectionId, int totalChapters, int downloadedChapters) {
        List<OfflineCartoonTableBean> sections = queryList(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                        + " =? AND "
                        + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                        + " =?",
                String.valueOf(cartoonId),
                String.valueOf(sectionId)
        );
        if (!StringUtils.isListEmpty(sections)) {
            for (OfflineCartoonTableBean bean : sections) {
                // A downloadedChapters of -1 skips the write entirely, including the total; the
                // total itself is not checked.
                if (bean != null && -1 != downloadedChapters) {
                    bean.setTotalChapters(totalChapters);
                    bean.setDownloadedChapters(downloadedChapters);
                    update(bean);
                }
            }
        }
    }

    /**
     * Same upsert as saveSections for a single entity, with the fields written inline; it sets the
     * cover and fixed download path and, like fillBeanWithUrl, leaves the chapter counts as they
     * are.
     */
    public void saveOrUpdateSection(int cartoonId, String mangaName, String mangaPic, MangaSectionEntity entity) {
        String where = "WHERE "
                + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                + " =? AND "
                + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                + " =?";
        if (entity != null) {
            List<OfflineCartoonTableBean> sections = queryList(where, String.valueOf(cartoonId), String.valueOf(entity.getSectionId()));
            if (!StringUtils.isListEmpty(sections)) {
                for (OfflineCartoonTableBean bean : sections) {
                    // A null element is replaced by a fresh entity, which insertOrReplace2 then
                    // writes as a row of its own.
                    if (bean == null) {
                        bean = new OfflineCartoonTableBean();
                    }
                    bean.setComicId(cartoonId);
                    bean.setTitle(mangaName);
                    bean.setChapterCount(entity.getSectionId());
                    bean.setAuthor(entity.getSectionName());
                    bean.setUpdater(entity.getSectionTitle());
                    bean.setCover(mangaPic);
                    bean.setDownloadState(entity.getSectionType());
                    bean.setProgress(entity.getOfflineState());
                    bean.setLocalPath(AppConfig.DOWNLOAD_PATH);
                    bean.setSortOrder(entity.getSectionSort());
                    insertOrReplace2(bean);
                }
            } else {
                OfflineCartoonTableBean bean = new OfflineCartoonTableBean();
                bean.setComicId(cartoonId);
                bean.setTitle(mangaName);
                bean.setChapterCount(entity.getSectionId());
                bean.setAuthor(entity.getSectionName());
                bean.setUpdater(entity.getSectionTitle());
                bean.setCover(mangaPic);
                bean.setDownloadState(entity.getSectionType());
                bean.setProgress(entity.getOfflineState());
                bean.setLocalPath(AppConfig.DOWNLOAD_PATH);
                bean.setSortOrder(entity.getSectionSort());
                insert2(bean);
            }
        }
    }

    /**
     * Upserts every non-null entity of the list one by one, each with its own lookup by cartoon
     * and section id, through fillBeanWithUrl.
     */
    public void saveSections(int cartoonId, String mangaName, String mangaPic, List<MangaSectionEntity> sectionEntitys) {
        if (!StringUtils.isListEmpty(sectionEntitys)) {
            String where = "WHERE "
                    + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                    + " =? AND "
                    + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                    + " =?";
            for (MangaSectionEntity entity : sectionEntitys) {
                if (entity != null) {
                    List<OfflineCartoonTableBean> sections = queryList(where, String.valueOf(cartoonId), String.valueOf(entity.getSectionId()));
                    if (!StringUtils.isListEmpty(sections)) {
                        for (OfflineCartoonTableBean bean : sections) {
                            if (bean == null) {
                                bean = new OfflineCartoonTableBean();
                            }
                            fillBeanWithUrl(cartoonId, mangaName, mangaPic, entity, bean);
                            insertOrReplace2(bean);
                        }
                    } else {
                        OfflineCartoonTableBean bean = new OfflineCartoonTableBean();
                        fillBeanWithUrl(cartoonId, mangaName, mangaPic, entity, bean);
                        insert2(bean);
                    }
                }
            }
        }
    }

    /**
     * Writes a new local path to every row matching the cartoon and section; it returns how many
     * update calls reported success, 0 if rows exist but none succeeded, and -1 if no row matched.
     */
    public int updateLocalUrl(int cartoonId, int sectionId, String localURL) {
        List<OfflineCartoonTableBean> sections = queryList(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                        + " =? AND "
                        + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                        + " =?",
                String.valueOf(cartoonId),
                String.valueOf(sectionId)
        );
        if (!StringUtils.isListEmpty(sections)) {
            int updateIntegers = 0;
            for (OfflineCartoonTableBean section : sections) {
                if (section != null) {
                    section.setLocalPath(localURL);
                    boolean isSuccess = update(section);
                    if (isSuccess) {
                        updateIntegers++;
                    }
                }
            }
            return updateIntegers;
        }
        return -1;
    }

    /**
     * Replaces the cover on every row of each listed cartoon with that cartoon's cover URL, even
     * when the URL is empty; cartoons with no rows are skipped.
     */
    public void updateCoverImages(ArrayList<MangaDetailBean> beans) {
        if (StringUtils.isListEmpty(beans)) {
            return;
        }
        if (!StringUtils.isListEmpty(beans)) {
            String where = "WHERE "
                    + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                    + " =? ";
            for (MangaDetailBean mangaDetailBean : beans) {
                List<OfflineCartoonTableBean> sections = queryList(
                        where,
                        String.valueOf(mangaDetailBean.getMangaId())
                );
                if (!StringUtils.isListEmpty(sections)) {
                    for (OfflineCartoonTableBean bean : sections) {
                        if (bean != null) {
                            // The id written back is the one the rows were looked up by, so it
                            // leaves the id unchanged.
                            bean.setComicId(mangaDetailBean.getMangaId());
                            bean.setCover(mangaDetailBean.getMangaCoverimageUrl());
                            update(bean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes cartoon-level data on all rows of each listed cartoon. Name and cover are replaced
     * only when the new value is non-empty, while the section type and the is-over flag (stored as
     * pinned) are always overwritten.
     */
    public void updateCartoonInfo(ArrayList<MangaDetailBean> beans) {
        if (!StringUtils.isListEmpty(beans)) {
            String where = "WHERE "
                    + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                    + " =? ";
            for (MangaDetailBean mangaDetailBean : beans) {
                List<OfflineCartoonTableBean> sections = queryList(
                        where,
                        String.valueOf(mangaDetailBean.getMangaId())
                );
                if (!StringUtils.isListEmpty(sections)) {
                    for (OfflineCartoonTableBean bean : sections) {
                        if (bean != null) {
                            if (!StringUtils.isEmpty(mangaDetailBean.getMangaName())) {
                                bean.setTitle(mangaDetailBean.getMangaName());
                            }
                            if (!StringUtils.isEmpty(mangaDetailBean.getMangaCoverimageUrl())) {
                                bean.setCover(mangaDetailBean.getMangaCoverimageUrl());
                            }
                            bean.setDownloadState(mangaDetailBean.getMangaSectionType());
                            bean.setPinned(mangaDetailBean.getMangaIsOver());
                            update(bean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies new sort values matched by section id alone, so every row with that section id gets
     * the new sort, whatever its cartoon.
     */
    public void updateSectionSorts(ArrayList<MangaSectionBean> beans) {
        if (!StringUtils.isListEmpty(beans)) {
            String where = "WHERE "
                    + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                    + " = ? ";
            for (MangaSectionBean mangaSectionBean : beans) {
                List<OfflineCartoonTableBean> sections = queryList(
                        where,
                        String.valueOf(mangaSectionBean.getSectionId())
                );
                if (!StringUtils.isListEmpty(sections)) {
                    for (OfflineCartoonTableBean bean : sections) {
                        if (bean != null) {
                            bean.setSortOrder(mangaSectionBean.getSectionSort());
                            update(bean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the given state on every row whose current state is not 6; rows already at 6 keep it.
     */
    public void updateStateAll(int state) {
        List<OfflineCartoonTableBean> cartoonTableBeans = queryList(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName
                        + "<> ? ", String.valueOf(6)
        );
        if (!StringUtils.isListEmpty(cartoonTableBeans)) {
            for (OfflineCartoonTableBean bean : cartoonTableBeans) {
                // No null check is made on elements here, unlike the per-cartoon and per-section
                // variants below.
                bean.setProgress(state);
                update(bean);
            }
        }
    }

    /**
     * Same as updateStateAll but only for one cartoon's rows; rows at state 6 stay untouched.
     */
    public void updateStateByCartoon(int state, int cartoonId) {
        List<OfflineCartoonTableBean> cartoonTableBeans = queryList(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName
                        + "<> ? AND "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                        + " =? ",
                String.valueOf(6),
                String.valueOf(cartoonId)
        );
        if (!StringUtils.isListEmpty(cartoonTableBeans)) {
            for (OfflineCartoonTableBean bean : cartoonTableBeans) {
                if (bean != null) {
                    bean.setProgress(state);
                    update(bean);
                }
            }
        }
    }

    /**
     * Narrowest state update: one cartoon and one section, still leaving rows at state 6
     * unchanged.
     */
    public void updateStateBySection(int state, int cartoonId, int sectionId) {
        List<OfflineCartoonTableBean> cartoonTableBeans = queryList(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName
                        + "<> ? AND "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                        + " =? AND "
                        + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                        + " =?",
                String.valueOf(6),
                String.valueOf(cartoonId),
                String.valueOf(sectionId)
        );
        if (!StringUtils.isListEmpty(cartoonTableBeans)) {
            for (OfflineCartoonTableBean bean : cartoonTableBeans) {
                if (bean != null) {
                    bean.setProgress(state);
                    update(bean);
                }
            }
        }
    }

    /**
     * Supplies the generated DAO for this table from the application's DaoSession singleton; the
     * application must have built its session before any method here runs.
     */
    @Override
    public AbstractDao<OfflineCartoonTableBean, Long> getDao() {
        return ManhuarenApplication.getInstance().getDaoSession().getOfflineCartoonTableBeanDao();
    }

    /**
     * Removes every row of one cartoon, one delete2 call per loaded row.
     */
    public void deleteByCartoon(int cartoonId) {
        List<OfflineCartoonTableBean> temps = queryList(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                        + " = ? ",
                String.valueOf(cartoonId)
        );
        if (!StringUtils.isListEmpty(temps)) {
            for (OfflineCartoonTableBean bean : temps) {
                if (bean != null) {
                    delete2(bean);
                }
            }
        }
    }

    /**
     * Removes the rows of one section of one cartoon, one delete2 call per loaded row.
     */
    public void deleteBySection(int cartoonId, int sectionId) {
        List<OfflineCartoonTableBean> temps = queryList(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                        + " =? AND "
                        + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                        + " =?",
                String.valueOf(cartoonId),
                String.valueOf(sectionId)
        );
        if (!StringUtils.isListEmpty(temps)) {
            for (OfflineCartoonTableBean bean : temps) {
                if (bean != null) {
                    delete2(bean);
                }
            }
        }
    }

    /**
     * True only when a row exists and the first matching row has state 6, the same value
     * buildDownloadBean counts into downComplete; no row means false.
     */
    public boolean isCompleted(int cartoonId, int sectionId) {
        List<OfflineCartoonTableBean> sections = queryList(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName
                        + " = ? AND "
                        + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName
                        + " =?",
                String.valueOf(cartoonId),
                String.valueOf(sectionId)
        );
        return !StringUtils.isListEmpty(sections)
                && 6 == sections.get(0).getProgress();
    }
}
