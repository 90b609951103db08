/*
 * Keeps per-section reading records in the HadReadTableBean table and finds rows by the Userid,
 * Cartoonid and Sectionid columns. Values are written through setPageCount, setReadPage,
 * setReadCount, setChapterId, setSectionIndex and setFlag. getReadRecords reads them back through
 * the matching getters into HadReadBean objects, and syncReadRecords turns those objects back into
 * rows for another user id. Only updateReadRecord and syncReadRecords write: the first changes
 * existing rows only, and the second also inserts rows that are missing.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import android.util.SparseIntArray;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.HadReadBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.HadReadTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.HadReadTableBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class GDHadReadModel extends GreenDaoBaseModel<HadReadTableBean, Long> {
    /**
     * 更新阅读记录
     */
    public void updateReadRecord(int appReadPage, int cartoonId, int sectionId, int chapterId,
                                 int sectionIndex, boolean isClicked) {
        // appReadPage is bound to the Userid column, and cartoonId and sectionId are bound to
        // their own columns. When no row matches, nothing is written.
        List<HadReadTableBean> hadReadTableBeans = query(
                "WHERE " + HadReadTableBeanDao.Properties.Userid.columnName + " =? AND "
                        + HadReadTableBeanDao.Properties.Cartoonid.columnName + " =? AND "
                        + HadReadTableBeanDao.Properties.Sectionid.columnName + " =?",
                String.valueOf(appReadPage), String.valueOf(cartoonId), String.valueOf(sectionId)).list();
        if (!StringUtils.isEmptyList(hadReadTableBeans)) {
            for (HadReadTableBean hadRead : hadReadTableBeans) {
                HadReadTableBean hadReadLocal = hadRead;
                // The three lookup values are written back through setPageCount, setReadPage and
                // setReadCount, together with the chapter id and the section index.
                hadReadLocal.setPageCount(appReadPage);
                hadReadLocal.setReadPage(cartoonId);
                hadReadLocal.setReadCount(sectionId);
                hadReadLocal.setChapterId(chapterId);
                hadReadLocal.setSectionIndex(sectionIndex);
                // isClicked true stores flag 0, and false stores 1.
                hadReadLocal.setFlag(isClicked ? 0 : 1);
                update(hadReadLocal);
            }
        }
    }

    @Override
    public AbstractDao<HadReadTableBean, Long> getDao() {
        return ManhuarenApplication.getInstance().getDaoSession().getHadReadTableBeanDao();
    }

    /**
     * 获取某章节的本地与远程阅读页码，不存在时为-1
     *
     * @return 漫画阅读记录
     */
    public int[] getReadPagePair(int appReadPage, int cartoonId, int sectionId) {
        // Both values stay -1 when no row matches the three columns.
        int chapterId = -1;
        int sectionIndex = -1;
        List<HadReadTableBean> hadReadBeans = query(
                " WHERE "
                        + HadReadTableBeanDao.Properties.Userid.columnName + " = ? AND "
                        + HadReadTableBeanDao.Properties.Cartoonid.columnName + " = ? AND "
                        + HadReadTableBeanDao.Properties.Sectionid.columnName + " =?",
                String.valueOf(appReadPage), String.valueOf(cartoonId), String.valueOf(sectionId)).list();
        if (!StringUtils.isEmptyList(hadReadBeans)) {
            // Only the first matching row is read.
            HadReadTableBean hadReadBean = hadReadBeans.get(0);
            chapterId = hadReadBean.getChapterId();
            sectionIndex = hadReadBean.getSectionIndex();
        }
        // Index 0 holds chapterId and index 1 holds sectionIndex. For example, a section with no
        // record gives {-1, -1}.
        return new int[]{chapterId, sectionIndex};
    }

    /**
     * 获取某漫画各章节的阅读状态
     *
     * @return 漫画阅读记录
     */
    public SparseIntArray getReadPageMap(int userId, int cartoonId) {
        List<HadReadTableBean> hadReadBeans = query(
                " WHERE "
                        + HadReadTableBeanDao.Properties.Userid.columnName + " = ? AND "
                        + HadReadTableBeanDao.Properties.Cartoonid.columnName + " =?",
                String.valueOf(userId), String.valueOf(cartoonId)).list();
        // When the cartoon has no rows, null is returned instead of an empty map, so callers must
        // check for null.
        SparseIntArray readPageMap = null;
        if (!StringUtils.isEmptyList(hadReadBeans)) {
            readPageMap = new SparseIntArray();
            for (HadReadTableBean hadReadBean : hadReadBeans) {
                if (hadReadBean != null) {
                    // The key is getReadCount and the value is getFlag. SparseIntArray.put
                    // replaces an earlier value, so with duplicate keys the last row wins.
                    readPageMap.put(hadReadBean.getReadCount(), hadReadBean.getFlag());
                }
            }
        }
        return readPageMap;
    }

    /**
     * 获取该用户及游客(-1)的所有阅读记录
     *
     * @return 漫画阅读记录列表
     */
    public final ArrayList<HadReadBean> getReadRecords(int userId) {
        ArrayList<HadReadBean> readRecords = new ArrayList<>();
        Property userIdCol = HadReadTableBeanDao.Properties.Userid;
        // Rows whose Userid is -1 are returned along with the user's own rows. Passing userId -1
        // binds the same value twice.
        List<HadReadTableBean> hadReadBeans = query(" WHERE " + userIdCol.columnName + " = ? OR " + userIdCol.columnName + " =?", String.valueOf(userId), String.valueOf(-1)).list();
        if (StringUtils.isEmptyList(hadReadBeans)) {
            // An empty list is returned instead of null, so callers can iterate over the result
            // without a check.
            return readRecords;
        }
        for (HadReadTableBean hadReadBean : hadReadBeans) {
            if (hadReadBean != null) {
                HadReadBean readRecord = new HadReadBean();
                // Maps the table getters onto HadReadBean: getPageCount becomes userId,
                // getReadPage becomes cartoonId, and getReadCount becomes sectionId.
                readRecord.setUserId(hadReadBean.getPageCount());
                readRecord.setCartoonId(hadReadBean.getReadPage());
                readRecord.setIsRead(hadReadBean.getFlag());
                readRecord.setReadAppPage(hadReadBean.getChapterId());
                readRecord.setRemoteReadPage(hadReadBean.getSectionIndex());
                readRecord.setSectionId(hadReadBean.getReadCount());
                readRecords.add(readRecord);
            }
        }
        return readRecords;
    }

    /**
     * 同步阅读记录
     */
    public int syncReadRecords(int oldUserId, int newUserId) {
        // This value is never reassigned, so the method returns -1 in every case.
        int bookshelfVersionTime = -1;
        // getReadRecords also includes the -1 rows, so those records are copied to newUserId as
        // well.
        ArrayList<HadReadBean> hadReadLs = getReadRecords(oldUserId);
        if (hadReadLs != null && hadReadLs.size() != 0) {
            String selection = " WHERE " + HadReadTableBeanDao.Properties.Userid.columnName + " =? AND "
                    + HadReadTableBeanDao.Properties.Cartoonid.columnName + " =? AND "
                    + HadReadTableBeanDao.Properties.Sectionid.columnName + " =?";
            for (HadReadBean hadRead : hadReadLs) {
                List<HadReadTableBean> hadReadBeans = query(selection,
                        String.valueOf(newUserId), String.valueOf(hadRead.getCartoonId()), String.valueOf(hadRead.getSectionId())).list();
                if (!StringUtils.isEmptyList(hadReadBeans)) {
                    for (HadReadTableBean hadReadLocal : hadReadBeans) {
                        // When newUserId already has a row for that cartoon and section, the row
                        // is passed to update as it was loaded, so the old user's values are not
                        // copied onto it.
                        update(hadReadLocal);
                    }
                } else {
                    // Builds a new row for newUserId with the old record's cartoon, section, page
                    // values and read flag.
                    HadReadTableBean hadReadLocal = new HadReadTableBean();
                    hadReadLocal.setPageCount(newUserId);
                    hadReadLocal.setReadPage(hadRead.getCartoonId());
                    hadReadLocal.setReadCount(hadRead.getSectionId());
                    hadReadLocal.setChapterId(hadRead.getReadAppPage());
                    hadReadLocal.setSectionIndex(hadRead.getRemoteReadPage());
                    hadReadLocal.setFlag(hadRead.getIsRead());
                    insertOrReplace2(hadReadLocal);
                }
            }
        }
        return bookshelfVersionTime;
    }
}
