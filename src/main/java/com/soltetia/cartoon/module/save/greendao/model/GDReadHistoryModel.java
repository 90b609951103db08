/*
 * Keeps each user's reading history in the greenDAO history table and converts rows to and from
 * the app's history entities and sync beans. Almost every method finds rows with a WHERE clause on
 * user id and manga id, built from the DAO's column names, then inserts, updates or deletes the
 * returned beans one at a time. Two bean flags carry sync state: saving writes ChapterTotal 0 and
 * SectionCount 1, markSynced writes 1 to both, and applyRemoteStates and applyRemoteUpdates change
 * or delete rows according to a server reply. listCachedHistory produces the SaveReadhistoryBean
 * list that goes out, and the remaining methods apply what comes back.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import android.database.Cursor;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetReadhistoryBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.ReadhistoryInfoBean;
import com.soltetia.cartoon.bean.SaveReadhistoryBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.greendao.bean.HistoryTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.HistoryTableBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * Binds the base model to HistoryTableBean rows with Long keys, so every query, queryList,
 * insert2, update and delete2 call below goes through the DAO returned by getDao.
 */
public class GDReadHistoryModel extends GreenDaoBaseModel<HistoryTableBean, Long>{

    /**
     * 删除指定用户下某漫画的历史记录
     */
    public void deleteByUserAndManga(int userId, int mangaId) {
        // Placeholders are bound in order, user id then manga id, both passed as strings.
        String where = " WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " = ? AND " + HistoryTableBeanDao.Properties.Mangaid.columnName + " =?";
        // Every matching row is deleted, so if several rows share the same user and manga pair,
        // all of them go.
        List<HistoryTableBean> list = query(where, String.valueOf(userId), String.valueOf(mangaId)).list();
        if (StringUtils.isEmptyList(list)) {
            return;
        }
        for (HistoryTableBean table : list) {
            delete2(table);
        }
    }

    /**
     * Looks up the user's row for one manga among rows with Isadd equal to 0 and wraps it in a
     * ReadhistoryInfoEntity; returns null when no row matches.
     */
    public ReadhistoryInfoEntity findHistory(int userId, int mangaId) {
        String where = " WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " =? AND " + HistoryTableBeanDao.Properties.Mangaid.columnName + " =? AND "
                + HistoryTableBeanDao.Properties.Isadd.columnName + " =?\t";
        List<HistoryTableBean> list = queryList(where, String.valueOf(userId), String.valueOf(mangaId), String.valueOf(0));
        if (StringUtils.isEmptyList(list)) {
            return null;
        }
        ReadhistoryInfoEntity historyEntity = null;
        for (HistoryTableBean historyTable : list) {
            historyEntity = new ReadhistoryInfoEntity(historyTable);
        }
        return historyEntity;
    }

    /**
     * 历史记录排序，时间最新在最前面
     */
    public ArrayList<ReadhistoryInfoEntity> listHistory(int userId) {
        ArrayList<ReadhistoryInfoEntity> list = new ArrayList<>();
        // Only rows with Isadd 0 are listed, and ORDER BY Synctime DESC puts the most recently
        // synced row first.
        String where = " WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " =? AND " + HistoryTableBeanDao.Properties.Isadd.columnName + " =?" + " ORDER BY " + HistoryTableBeanDao.Properties.Synctime.columnName + " DESC ";
        List<HistoryTableBean> resultList = queryList(where, String.valueOf(userId), String.valueOf(0));
        if (!StringUtils.isEmptyList(resultList)) {
            for (HistoryTableBean tableBean : resultList) {
                // Null beans are skipped, so the result may be shorter than the query result.
                if (tableBean != null) {
                    list.add(new ReadhistoryInfoEntity(tableBean));
                }
            }
        }
        // The result is always a new list, empty rather than null when nothing matches.
        return list;
    }

    /**
     * 获取阅读连载漫画的漫画ID集合
     */
    public ArrayList<Integer> listSerialMangaIds(int userId) {
        // DISTINCT makes a manga that has several rows appear once; the second placeholder is
        // bound to "0" below.
        String sql = "SELECT" + "	distinct " + HistoryTableBeanDao.Properties.Mangaid.columnName + " FROM history_table WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " =? AND "
                + HistoryTableBeanDao.Properties.Isserialize.columnName + " =? ";
        String[] selectionArgs = {String.valueOf(userId), "0"};
        ArrayList<Integer> result = null;
        Cursor cursor = null;
        // A raw query is used because only one distinct column is read, not whole beans.
        Database database = getWritableDb2();
        try {
            result = new ArrayList<>();

            cursor = database.rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if the column is missing from the result, and the
                // catch below handles that like any other failure.
                int mangaId = cursor.getInt(cursor.getColumnIndexOrThrow(HistoryTableBeanDao.Properties.Mangaid.columnName));
                result.add(mangaId);
            }
        } catch (Exception e) {
            Logger.logErrorException(e);
            // On any exception the method returns null instead of a partial list, so callers must
            // handle null as well as an empty list.
            result = null;
        } finally {
            // The cursor is closed on both the success and the failure path.
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * 辅助将游标转换成实体类
     */
    public static ReadhistoryInfoEntity entityFromCursor(Cursor c) {
        // A null cursor yields null instead of an entity.
        if (c == null) {
            return null;
        }
        // Reads the row at the cursor's current position, so the caller must have moved the cursor
        // onto a row first; every column named below must be present or getColumnIndexOrThrow
        // throws.
        ReadhistoryInfoEntity entity = new ReadhistoryInfoEntity();
        entity.setMangaId(c.getInt(c.getColumnIndexOrThrow("mangaid")));
        entity.setMangaName(c.getString(c.getColumnIndexOrThrow("manganame")));
        entity.setMangaCoverimageUrl(c.getString(c.getColumnIndexOrThrow("mangacover")));
        entity.setMangaNewsectionName(c.getString(c.getColumnIndexOrThrow("sectionname")));
        entity.setMangaNewsectionTitle(c.getString(c.getColumnIndexOrThrow("sectiontitle")));
        entity.setSectionName(c.getString(c.getColumnIndexOrThrow("readsection")));
        entity.setSectionId(c.getInt(c.getColumnIndexOrThrow("readsectionid")));
        entity.setSectionTitle(c.getString(c.getColumnIndexOrThrow("readsectiontitle")));
        entity.setSectionPage(c.getInt(c.getColumnIndexOrThrow("readsectionpage")));
        entity.setSectionApppage(c.getInt(c.getColumnIndexOrThrow("readsectionapppage")));
        entity.setMangaIsNewest(c.getInt(c.getColumnIndexOrThrow("isnewest")));
        entity.setMangaIsSerialize(c.getInt(c.getColumnIndexOrThrow("isserialize")));
        entity.setMangaLastUpdatetime(c.getString(c.getColumnIndexOrThrow("mangaLastUpdateTime")));
        entity.setMangaSectionType(c.getInt(c.getColumnIndexOrThrow("chapterType")));
        entity.setMangaHideReason(c.getString(c.getColumnIndexOrThrow("mangaHideReason")));
        // synctime is read as a long and stored as text through StringUtils.valueOf.
        entity.setLastUpdatetime(StringUtils.valueOf(c.getLong(c.getColumnIndexOrThrow("synctime"))));
        entity.setClippage(c.getInt(c.getColumnIndexOrThrow("clip_page")));
        entity.setIsAdd(c.getInt(c.getColumnIndexOrThrow("isadd")));
        entity.setIsCache(c.getInt(c.getColumnIndexOrThrow("iscache")));
        entity.setIsshowmoment(c.getInt(c.getColumnIndexOrThrow("isshowmoment")));
        entity.setMangaIsOver(c.getInt(c.getColumnIndexOrThrow("isover")));
        return entity;
    }

    /**
     * 查找对应用户下已缓存的阅读记录，最多 limit 条
     */
    public ArrayList<SaveReadhistoryBean> listCachedHistory(int userId, int limit) {
        // Matches rows with Iscache equal to 1; limit is appended to the SQL as a number, not
        // bound as an argument.
        String where = " WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " =? AND " + HistoryTableBeanDao.Properties.Iscache.columnName + " =?" + " LIMIT " + limit;
        ArrayList<SaveReadhistoryBean> list = new ArrayList<>();
        List<HistoryTableBean> tableBeanList = query(where, String.valueOf(userId), String.valueOf(1)).list();
        if (!StringUtils.isEmptyList(tableBeanList)) {
            for (HistoryTableBean table : tableBeanList) {
                if (table != null) {
                    SaveReadhistoryBean saveReadhistoryBean = new SaveReadhistoryBean();
                    // The getters read here mirror the setters copyEntityToBean writes:
                    // ChapterCount holds the section id, ChapterId the section page, PageCount the
                    // app page and DownloadState the show-moment flag, while ChapterTotal is
                    // passed on as the update type.
                    saveReadhistoryBean.setMangaId(table.getComicId());
                    saveReadhistoryBean.setUpdateType(table.getChapterTotal());
                    // UpdateTime is sent as its decimal string, the form applyRemoteUpdates turns
                    // back into a long with StringUtils.parseLong.
                    saveReadhistoryBean.setLastUpdateTimestamp(String.valueOf(table.getUpdateTime()));
                    saveReadhistoryBean.setSectionId(table.getChapterCount());
                    saveReadhistoryBean.setSectionPage(table.getChapterId());
                    saveReadhistoryBean.setSectionApppage(table.getPageCount());
                    saveReadhistoryBean.setIsShowMoment(table.getDownloadState());
                    list.add(saveReadhistoryBean);
                }
            }
        }
        return list;
    }

    /**
     * 筛选漫画阅读记录，如果没有则表示从没阅读过，其余反之
     */
    public void markReadFlags(ArrayList<HomeMangaMoreResultEntity> mangaList, int userId) {
        if (!StringUtils.isEmptyList(mangaList)) {
            for (HomeMangaMoreResultEntity tableBean : mangaList) {
                // Column names are literal here, not taken from Properties, and one query runs per
                // manga in the list.
                String where = " WHERE userid =? AND mangaid =? ";
                // Unlike findHistory and listHistory there is no Isadd filter, so any row for the
                // pair marks the manga as read.
                if (!StringUtils.isEmptyList(queryList(where, String.valueOf(userId), String.valueOf(tableBean.getMangaId())))) {
                    // The passed entities are changed in place; nothing is written to the
                    // database.
                    tableBean.setIsRead(1);
                } else {
                    tableBean.setIsRead(0);
                }
            }
        }
    }

    /**
     * 复制ReadHistoryInfoEntity，给HistoryTableBean
     */
    public final void copyEntityToBean(int userId, ReadhistoryInfoEntity entity, HistoryTableBean table) {
        // Overwrites every mapped field of table from entity and leaves its key untouched, so an
        // existing bean can be passed to update afterwards; null strings become empty strings
        // through nullToEmpty.
        table.setSortOrder(userId);
        table.setComicId(entity.getMangaId());
        table.setTitle(StringUtils.nullToEmpty(entity.getMangaName()));
        table.setCover(StringUtils.nullToEmpty(entity.getMangaCoverimageUrl()));
        table.setAuthor(StringUtils.nullToEmpty(entity.getMangaNewsectionName()));
        table.setUpdater(StringUtils.nullToEmpty(entity.getMangaNewsectionTitle()));
        table.setLink(StringUtils.nullToEmpty(entity.getSectionName()));
        table.setChapterCount(entity.getSectionId());
        table.setChapterName(StringUtils.nullToEmpty(entity.getSectionTitle()));
        table.setChapterId(entity.getSectionPage());
        table.setPageCount(entity.getSectionApppage());
        table.setLastPage(entity.getMangaIsNewest());
        table.setReadPages(entity.getMangaIsSerialize());
        // The entity's text time is parsed into milliseconds before it is stored.
        table.setLastReadTime(TimerUtil.parseDateTimeMillis(entity.getMangaLastUpdatetime()));
        table.setPageIndex(entity.getMangaSectionType());
        table.setSourceName(StringUtils.nullToEmpty(entity.getMangaHideReason()));
        // LastUpdatetime is held as a string on the entity and is parsed to a long here.
        table.setUpdateTime(StringUtils.parseLong(entity.getLastUpdatetime()));
        table.setChapterIndex(entity.getClippage());
        // ChapterTotal 0 with SectionCount 1 is the same pair saveHistoryEntity writes; markSynced
        // later sets both to 1.
        table.setChapterTotal(0);
        table.setSectionCount(1);
        table.setDownloadState(entity.getIsshowmoment());
        table.setFavoriteFlag(entity.getMangaIsOver());
    }

    /**
     * 将 userId 下的阅读历史合并到 targetUserId 下
     */
    public void mergeHistory(int userId, int targetUserId) {
        // The source user's rows are read through listHistory, so only rows with Isadd 0 are
        // merged, newest first.
        ArrayList<ReadhistoryInfoEntity> localHistory = listHistory(userId);
        if (StringUtils.isEmptyList(localHistory)) {
            return;
        }
        // Matches target rows for the same manga whose Synctime is older than the source entry's
        // time; for example, a target row at 100 against a source entry at 200 is matched and
        // overwritten.
        String where = "WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " = ? AND " + HistoryTableBeanDao.Properties.Mangaid.columnName + " =? AND (" + HistoryTableBeanDao.Properties.Synctime.columnName + " < ?) ";
        // Matches any target row for the manga, whatever its Synctime.
        String where2 = " WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " = ? AND " + HistoryTableBeanDao.Properties.Mangaid.columnName + " =?";
        ReadhistoryInfoEntity entity;
        for (Object item : localHistory) {
            entity = (ReadhistoryInfoEntity) item;
            if (entity == null) {
                return;
            }
            if (entity.getIsAdd() == 1) {//查询到该漫画已经纳入同步
                return;
            } else {
                // The source entry's LastUpdatetime string is bound to the Synctime comparison in
                // the first clause.
                List<HistoryTableBean> queryResult = queryList(where, String.valueOf(targetUserId), String.valueOf(entity.getMangaId()), StringUtils.nullToEmpty(entity.getLastUpdatetime()));
                if (!StringUtils.isEmptyList(queryResult)) {
                    for (HistoryTableBean table : queryResult) {
                        if (table != null) {
                            // Each older target row takes on all of the source entry's fields,
                            // with the user id set to targetUserId.
                            copyEntityToBean(targetUserId, entity, table);
                            update(table);
                        }
                    }

                } else {
                    // Inserts only when the target has no row for the manga, so a target row at
                    // 300 against a source entry at 200 fails the first query, is found here and
                    // is left unchanged.
                    if (StringUtils.isEmptyList(queryList(where2, String.valueOf(targetUserId), String.valueOf(entity.getMangaId())))) {
                        HistoryTableBean tableBean = new HistoryTableBean();
                        copyEntityToBean(targetUserId, entity, tableBean);
                        insert2(tableBean);
                    }
                }
            }
        }
    }

    /**
     * 保存进阅读历史表
     *
     * @param showMoment 是否显示 moment
     */
    public void saveHistoryEntity(int userId, ReadhistoryInfoEntity entity, boolean showMoment) {
        // A null entity does nothing.
        if (entity != null) {
            String where = "WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " = ? AND " + HistoryTableBeanDao.Properties.Mangaid.columnName + " =? ";

            // Works as an upsert on the user and manga pair: a new row is inserted when none
            // exists, otherwise every matching row is overwritten.
            List<HistoryTableBean> list = queryList(where, String.valueOf(userId), String.valueOf(entity.getMangaId()));
            if (StringUtils.isEmptyList(list)) {
                HistoryTableBean table = new HistoryTableBean();
                table.setSortOrder(userId);
                table.setComicId(entity.getMangaId());
                table.setTitle(StringUtils.nullToEmpty(entity.getMangaName()));
                // Cover and newest-section name and title are only set when non-empty, so a new
                // row keeps the bean's defaults for them.
                if (!StringUtils.isEmpty(entity.getMangaCoverimageUrl()))
                    table.setCover(StringUtils.nullToEmpty(entity.getMangaCoverimageUrl()));
                if (!StringUtils.isEmpty(entity.getMangaNewsectionName()))
                    table.setAuthor(StringUtils.nullToEmpty(entity.getMangaNewsectionName()));
                if (!StringUtils.isEmpty(entity.getMangaNewsectionTitle()))
                    table.setUpdater(StringUtils.nullToEmpty(entity.getMangaNewsectionTitle()));
                table.setLink(StringUtils.nullToEmpty(entity.getSectionName()));
                table.setChapterCount(entity.getSectionId());
                table.setChapterName(StringUtils.nullToEmpty(entity.getSectionTitle()));
                table.setChapterId(entity.getSectionPage());
                table.setPageCount(entity.getSectionApppage());
                table.setLastPage(entity.getMangaIsNewest());
                table.setReadPages(entity.getMangaIsSerialize());
                table.setLastReadTime(TimerUtil.parseDateTimeMillis(entity.getMangaLastUpdatetime()));
                table.setPageIndex(entity.getMangaSectionType());
                table.setSourceName(StringUtils.nullToEmpty(entity.getMangaHideReason()));
                table.setUpdateTime(StringUtils.parseLong(entity.getLastUpdatetime()));
                table.setChapterIndex(entity.getClippage());
                table.setChapterTotal(0);
                table.setSectionCount(1);
                // The showMoment argument decides DownloadState, unlike copyEntityToBean, which
                // takes the entity's own isshowmoment value.
                table.setDownloadState(showMoment ? 1 : 0);
                table.setFavoriteFlag(entity.getMangaIsOver());
                insert2(table);
            } else {
                // Each matching row receives the same values.
                for (HistoryTableBean table : list) {
                    table.setSortOrder(userId);
                    table.setComicId(entity.getMangaId());
                    table.setTitle(StringUtils.nullToEmpty(entity.getMangaName()));
                    // The same non-empty guards let an existing cover and newest-section text
                    // survive a blank value in the entity.
                    if (!StringUtils.isEmpty(entity.getMangaCoverimageUrl()))
                        table.setCover(StringUtils.nullToEmpty(entity.getMangaCoverimageUrl()));
                    if (!StringUtils.isEmpty(entity.getMangaNewsectionName()))
                        table.setAuthor(StringUtils.nullToEmpty(entity.getMangaNewsectionName()));
                    if (!StringUtils.isEmpty(entity.getMangaNewsectionTitle()))
                        table.setUpdater(StringUtils.nullToEmpty(entity.getMangaNewsectionTitle()));
                    table.setLink(StringUtils.nullToEmpty(entity.getSectionName()));
                    table.setChapterCount(entity.getSectionId());
                    table.setChapterName(StringUtils.nullToEmpty(entity.getSectionTitle()));
                    table.setChapterId(entity.getSectionPage());
                    table.setPageCount(entity.getSectionApppage());
                    table.setLastPage(entity.getMangaIsNewest());
                    table.setReadPages(entity.getMangaIsSerialize());
                    table.setLastReadTime(TimerUtil.parseDateTimeMillis(entity.getMangaLastUpdatetime()));
                    table.setPageIndex(entity.getMangaSectionType());
                    table.setSourceName(StringUtils.nullToEmpty(entity.getMangaHideReason()));
                    table.setUpdateTime(StringUtils.parseLong(entity.getLastUpdatetime()));
                    table.setChapterIndex(entity.getClippage());
                    table.setChapterTotal(0);
                    table.setSectionCount(1);
                    table.setDownloadState(showMoment ? 1 : 0);
                    table.setFavoriteFlag(entity.getMangaIsOver());
                    update(table);
                }
            }
        }
    }

    public void onReadhistoryFetched(final GetReadhistoryBean fetchReadhistoryBean, final int userId) {
    }

    /**
     * 复制ReadhistoryInfoBean 给HistoryTableBean
     */
    public final void copyInfoBeanToBean(int userId, ReadhistoryInfoBean bean, HistoryTableBean table) {
        // Maps a server-side info bean with the same field layout as copyEntityToBean, but fixes
        // ChapterIndex, ChapterTotal and SectionCount to 0 and DownloadState to 1.
        table.setSortOrder(userId);
        table.setComicId(bean.getMangaId());
        table.setTitle(StringUtils.nullToEmpty(bean.getMangaName()));
        table.setCover(StringUtils.nullToEmpty(bean.getMangaCoverimageUrl()));
        table.setAuthor(StringUtils.nullToEmpty(bean.getMangaNewsectionName()));
        table.setUpdater(StringUtils.nullToEmpty(bean.getMangaNewsectionTitle()));
        table.setLink(StringUtils.nullToEmpty(bean.getSectionName()));
        table.setChapterCount(bean.getSectionId());
        table.setChapterName(StringUtils.nullToEmpty(bean.getSectionTitle()));
        table.setChapterId(bean.getSectionPage());
        table.setPageCount(bean.getSectionApppage());
        table.setLastPage(bean.getMangaIsNewest());
        table.setReadPages(bean.getMangaIsSerialize());
        table.setLastReadTime(TimerUtil.parseDateTimeMillis(bean.getMangaLastUpdatetime()));
        table.setPageIndex(bean.getMangaSectionType());
        table.setSourceName(StringUtils.nullToEmpty(bean.getMangaHideReason()));
        // The time comes from the bean's LastUpdateTimestamp string, parsed to a long.
        table.setUpdateTime(StringUtils.parseLong(bean.getLastUpdateTimestamp()));
        table.setChapterIndex(0);
        table.setChapterTotal(0);
        table.setSectionCount(0);
        table.setDownloadState(1);
        table.setFavoriteFlag(bean.getMangaIsOver());
    }

    /**
     * 标记为已同步并更新同步时间
     */
    public void markSynced(int userId, ArrayList<Integer> mangaIds, long lastTimestamp) {
        // An empty id list does nothing.
        if (StringUtils.isEmptyList(mangaIds)) {
            return;
        }
        String where = " WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " = ? AND " + HistoryTableBeanDao.Properties.Mangaid.columnName + " =?";
        // One query runs per id; ids with no stored row are passed over without effect.
        for (int mangaId : mangaIds) {
            List<HistoryTableBean> list = queryList(where, String.valueOf(userId), String.valueOf(mangaId));
            for (HistoryTableBean table : list) {
                if (table != null) {
                    // Every row of each listed manga gets ChapterTotal 1, SectionCount 1 and
                    // UpdateTime set to lastTimestamp.
                    table.setChapterTotal(1);
                    table.setSectionCount(1);
                    table.setUpdateTime(lastTimestamp);
                    update(table);
                }
            }
        }
    }

    /**
     * 从漫画详情列表里面获取最新的信息
     */
    public void updateFromMangaDetails(ArrayList<MangaDetailBean> list, int userId) {
        // A null or empty list does nothing.
        if (list == null || list.size() == 0) {
            return;
        }
        String where = " WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " = ? AND " + HistoryTableBeanDao.Properties.Mangaid.columnName + " =?";
        for (MangaDetailBean bean : list) {
            // Only existing rows are refreshed; mangas that are not in this user's history are
            // ignored, and nothing is inserted.
            List<HistoryTableBean> historyTableBeanList = queryList(where, String.valueOf(userId), String.valueOf(bean.getMangaId()));
            for (HistoryTableBean table : historyTableBeanList) {
                if (table != null) {
                    // Only the manga's descriptive and status fields are replaced; the reading
                    // position fields (Link, ChapterCount, ChapterName, ChapterId, PageCount) and
                    // UpdateTime are left as they were.
                    table.setSortOrder(userId);
                    table.setComicId(bean.getMangaId());
                    table.setTitle(StringUtils.nullToEmpty(bean.getMangaName()));
                    table.setCover(StringUtils.nullToEmpty(bean.getMangaCoverimageUrl()));
                    table.setAuthor(StringUtils.nullToEmpty(bean.getMangaNewsectionName()));
                    table.setUpdater(StringUtils.nullToEmpty(bean.getMangaNewsectionTitle()));
                    table.setLastPage(bean.getMangaIsNewest());
                    table.setReadPages(bean.getMangaIsOver());
                    // The newest-chapter time text is parsed into milliseconds.
                    table.setLastReadTime(TimerUtil.parseDateTimeMillis(bean.getMangaNewestTime()));
                    table.setPageIndex(bean.getMangaSectionType());
                    table.setSourceName(StringUtils.nullToEmpty(bean.getMangaHideReason()));
                    table.setFavoriteFlag(bean.getMangaIsOver());
                    update(table);
                }
            }
        }
    }

    /**
     * The DAO is fetched again from the application's DaoSession on every call.
     */
    @Override
    public AbstractDao<HistoryTableBean, Long> getDao() {
        return ManhuarenApplication.getInstance().getDaoSession().getHistoryTableBeanDao();
    }

    /**
     * 将后台数据库的阅读记录精确更新
     */
    public void applyRemoteUpdates(int userId, ArrayList<SaveReadhistoryBean> lastestUpdates) {
        // An empty update list does nothing.
        if (StringUtils.isEmptyList(lastestUpdates)) {
            return;
        }
        String where = "WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " = ? AND " + HistoryTableBeanDao.Properties.Mangaid.columnName + " =? ";
        for (Object object : lastestUpdates) {
            SaveReadhistoryBean bean = (SaveReadhistoryBean) object;
            // Null entries are skipped.
            if (bean != null) {
                List<HistoryTableBean> list = queryList(where, String.valueOf(userId), String.valueOf(bean.getMangaId()));
                // Update type 1 deletes every row of that manga for the user; any other type keeps
                // the rows and rewrites their time and ChapterTotal.
                if (bean.getUpdateType() == 1) {
                    //删除操作
                    for (HistoryTableBean table : list) {
                        if (table != null) {
                            delete2(table);
                        }
                    }
                } else {
                    //更新操作 --> 更新最近阅读时间
                    for (HistoryTableBean table : list) {
                        if (table != null) {
                            table.setSortOrder(userId);
                            table.setComicId(bean.getMangaId());
                            // For example, a bean with update type 2 and timestamp "1500" leaves
                            // each row with UpdateTime 1500 and ChapterTotal 2.
                            table.setUpdateTime(StringUtils.parseLong(bean.getLastUpdateTimestamp()));
                            table.setChapterTotal(bean.getUpdateType());
                            update(table);
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据返回的状态刷新阅读记录
     * 把阅读记录中将是被删除的去掉
     * 把阅读记录中将是被更新的标记为非缓存
     */
    public void applyRemoteStates(int userId, ArrayList<SaveReadhistoryBean> history) {
        if (StringUtils.isEmptyList(history)) {
            return;
        }
        String where = " WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " = ? AND " + HistoryTableBeanDao.Properties.Mangaid.columnName + " =?";
        for (SaveReadhistoryBean record : history) {
            List<HistoryTableBean> list = queryList(where, String.valueOf(userId), String.valueOf(record.getMangaId()));
            // Type 0 sets SectionCount to 0 on every row of the manga, type 1 deletes those rows,
            // and any other type leaves them unchanged.
            if (record.getUpdateType() == 0) {
                //将同步的记录标注
                for (HistoryTableBean table : list) {
                    if (table != null) {
                        table.setSectionCount(0);
                        update(table);
                    }
                }

            } else if (record.getUpdateType() == 1) {
                //将删除在云端的记录去掉
                for (HistoryTableBean table : list) {
                    if (table != null) {
                        delete2(table);
                    }
                }
            }
        }
    }

    /**
     * 删除所有阅读记录
     */
    public void deleteAllByUser(int userId) {
        // Deletes every row of the user, whatever its Isadd or Iscache value.
        String where = " WHERE " + HistoryTableBeanDao.Properties.Userid.columnName + " = ? ";
        List<HistoryTableBean> list = query(where, String.valueOf(userId)).list();
        if (StringUtils.isEmptyList(list)) {
            return;
        }
        for (HistoryTableBean table : list) {
            delete2(table);
        }
    }
}
