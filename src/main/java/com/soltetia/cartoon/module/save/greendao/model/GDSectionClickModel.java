/*
 * Records and looks up per-manga chapter click rows in the ClickSectionTableBean table, using the
 * greenDAO helpers it inherits from GreenDaoBaseModel. Each method builds a raw WHERE clause from
 * the generated column names and passes the ids to queryList as bound string arguments, so the ids
 * never become part of the SQL text. saveSectionClick rewrites any rows that already match the
 * manga and chapter, and creates a new row only when none match. hasSectionClick reports whether
 * such a row exists.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.ClickSectionTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.ClickSectionTableBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 数据库点击章节模块
 */
public class GDSectionClickModel extends GreenDaoBaseModel<ClickSectionTableBean, Long> {
    @Override
    public AbstractDao<ClickSectionTableBean, Long> getDao() {
        // The DAO comes from the application's shared DaoSession on each call, so every inherited
        // query and write helper works on that session's table.
        return ManhuarenApplication.getInstance().getDaoSession().getClickSectionTableBeanDao();
    }

    /**
     * 根据漫画Id返回已点击章节id集合
     */
    public ArrayList<Integer> getSectionIdsByManga(int mangaId) {
        ArrayList<Integer> clickSection = new ArrayList<Integer>();
        List<ClickSectionTableBean> list = queryList(
                "WHERE " + ClickSectionTableBeanDao.Properties.Mangaid.columnName + " = ? ",
                String.valueOf(mangaId));
        // When the query finds no rows, the new list is returned empty. The result is the freshly
        // built ArrayList, so it is not null.
        if(!StringUtils.isEmpty(list)){
            for (ClickSectionTableBean sectionReadCountTableBean : list) {
                if(sectionReadCountTableBean!=null){
                    clickSection.add(sectionReadCountTableBean.getClickCount());
                }
            }
        }
        return clickSection;
    }
    /**
     * 通过漫画id和章节id查询该章节是否被点击过
     */
    public boolean hasSectionClick(int mangaId,int sectionId) {
        List<ClickSectionTableBean> list = queryList(
                "WHERE " + ClickSectionTableBeanDao.Properties.Mangaid.columnName + " = ? AND " + ClickSectionTableBeanDao.Properties.Sectionid.columnName + " =? ",
                String.valueOf(mangaId),String.valueOf(sectionId));
        // True when at least one row matches both ids. Several duplicate rows for the same pair
        // still give just true.
        return !StringUtils.isEmpty(list);
    }

    /**
     * 添加或更新
     * 查询该章节是否被view过，如果没有则添加到数据库
     */
    public void saveSectionClick(int comicId, int sectionId, String sectionName) {
        List<ClickSectionTableBean> list = queryList(
                "WHERE " + ClickSectionTableBeanDao.Properties.Mangaid.columnName + " = ? AND " + ClickSectionTableBeanDao.Properties.Sectionid.columnName + " =? ",
                String.valueOf(comicId),String.valueOf(sectionId));
        // When matches exist, each one is updated and written back through insertOrReplace2. The
        // early return keeps the code below from adding another row for the same pair.
        if(!StringUtils.isEmpty(list)){
            for (ClickSectionTableBean clickCountTableBean : list) {
                if(clickCountTableBean != null){
                    clickCountTableBean.setSectionIndex(comicId);
                    clickCountTableBean.setClickCount(sectionId);
                    clickCountTableBean.setSectionName(sectionName);
                    insertOrReplace2(clickCountTableBean);
                }
            }
            return;
        }

        // Reached only when no row matched both ids.
        ClickSectionTableBean clickSectionTableBean = new ClickSectionTableBean();
        clickSectionTableBean.setSectionIndex(comicId);
        clickSectionTableBean.setClickCount(sectionId);
        clickSectionTableBean.setSectionName(sectionName);
        insertOrReplace2(clickSectionTableBean);
    }
}
