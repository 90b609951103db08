/*
 * Tracks the read chapters per user and comic in the SectionReadCountTableBean table, using the
 * raw-query, delete and insert helpers from GreenDaoBaseModel. Rows are matched by user id and
 * comic id, and also by chapter id when saving. countReadSections counts the rows for a user and
 * comic, and deleteReadCounts removes them. saveReadCount deletes every row matching user, comic
 * and chapter before inserting a new bean.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.SectionReadCountTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.SectionReadCountTableBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 数据库已阅读章节模块
 */
public class GDSectionReadCountModel extends GreenDaoBaseModel<SectionReadCountTableBean, Long> {
    @Override
    public AbstractDao<SectionReadCountTableBean, Long> getDao() {
        return ManhuarenApplication.getInstance().getDaoSession().getSectionReadCountTableBeanDao();
    }

    /**
     * 根据用户Id和漫画id删除
     * 将该用户的该漫画已阅读章节列表全部删除
     */
    public void deleteReadCounts(int userId,int comicId) {
        List<SectionReadCountTableBean> list = queryList(
                " WHERE " + SectionReadCountTableBeanDao.Properties.Userid.columnName + " =? AND " +
                SectionReadCountTableBeanDao.Properties.Mangaid.columnName + " = ? ",
                String.valueOf(userId),String.valueOf(comicId));
        // Rows are deleted one at a time with delete2. A delete that throws is turned into false
        // by delete2, which the loop ignores, so the remaining rows are still attempted.
        if(!StringUtils.isEmpty(list)){
            for (SectionReadCountTableBean sectionReadCountTableBean : list) {
                if(sectionReadCountTableBean!=null){
                    delete2(sectionReadCountTableBean);
                }
            }
        }
    }

    /**
     * 根据用户Id和漫画id查询
     * 返回该用户该漫画已阅读的章节数量
     */
    public int countReadSections(int userId, int comicId) {
        List<SectionReadCountTableBean> list = queryList(" WHERE " + SectionReadCountTableBeanDao.Properties.Userid.columnName + " =? AND " +
                        SectionReadCountTableBeanDao.Properties.Mangaid.columnName + " = ? ",
                String.valueOf(userId),String.valueOf(comicId));
        // The count comes from loading all matching beans and taking the list size, not from a SQL
        // COUNT. For example, 50 read chapters load 50 beans to return 50, and no rows returns 0.
        if(!StringUtils.isEmpty(list)){
            return list.size();
        }
        return 0;
    }

    /**
     * 添加或更新
     * 当向数据库保存章节数据如果之前有数据了，则删除旧数据后保存最新的
     */
    public void saveReadCount(int userId, int comicId, int sectionId) {
        List<SectionReadCountTableBean> list = queryList(" WHERE " + SectionReadCountTableBeanDao.Properties.Userid.columnName + " =? AND " +
                        SectionReadCountTableBeanDao.Properties.Mangaid.columnName + " = ? AND " + SectionReadCountTableBeanDao.Properties.Sectionid.columnName + " =? ",
                String.valueOf(userId),String.valueOf(comicId),String.valueOf(sectionId));
        // Every matching row is removed before the insert. A failed delete is swallowed by delete2
        // and does not stop the insert below.
        if(!StringUtils.isEmpty(list)){
            for (SectionReadCountTableBean sectionReadCountTableBean : list) {
                if(sectionReadCountTableBean != null){
                    delete2(sectionReadCountTableBean);
                }
            }
        }

        // No key is set on the new bean. insertOrReplace2 goes through insertOrReplace.
        SectionReadCountTableBean sectionReadCountTableBean = new SectionReadCountTableBean();
        sectionReadCountTableBean.setComicId(userId);
        sectionReadCountTableBean.setSectionId(comicId);
        sectionReadCountTableBean.setReadCount(sectionId);
        // The boolean result is ignored. If this write fails after the deletes above, no row is
        // left for that chapter.
        insertOrReplace2(sectionReadCountTableBean);
    }
}
