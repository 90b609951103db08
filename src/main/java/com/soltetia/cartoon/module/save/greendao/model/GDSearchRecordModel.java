/*
 * Stores search keywords in the greenDAO search record table and reads them back newest first.
 * saveSearchKeyword removes rows whose Searchrecord column equals the keyword before inserting a
 * new row stamped with the current time, so repeated searches do not pile up duplicates.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.SearchRecordTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.SearchRecordTableBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class GDSearchRecordModel extends GreenDaoBaseModel<SearchRecordTableBean, Long>{

    /**
     * 保存搜索关键词
     */
    public void saveSearchKeyword(String arc){
        // Existing rows matching the keyword are deleted first, so the insert below leaves one row
        // for it.
        String where = "WHERE " + SearchRecordTableBeanDao.Properties.Searchrecord.columnName + " = ?";
        List<SearchRecordTableBean> list = query(where,arc).list();
        if (!StringUtils.isEmptyList(list)){
            for (SearchRecordTableBean table:list){
                delete2(table);
            }
        }
        SearchRecordTableBean bean = new SearchRecordTableBean();
        // The current time in milliseconds is the sort key for listRecentSearches.
        bean.setTimestamp(System.currentTimeMillis());
        bean.setKeyword(arc);
        insertOrReplace2(bean);
    }

    @Override
    public AbstractDao<SearchRecordTableBean, Long> getDao() {
        return ManhuarenApplication.getInstance().getDaoSession().getSearchRecordTableBeanDao();
    }

    /**
     * 清除所有关键词
     */
    public void clearAllRecords(){
        // Removes every row in the table.
        deleteAll2();
    }

    /**
     * 删除已经保存的关键词
     */
    public void deleteSearchKeyword(String arc) {
        String where = "WHERE "+SearchRecordTableBeanDao.Properties.Searchrecord.columnName+" = ?";
        List<SearchRecordTableBean> list = query(where,arc).list();
        if (StringUtils.isEmptyList(list)){
            return;
        }
        // Only the first matching row is removed, by its key.
        deleteByKey2(list.get(0).getId());
    }

    /**
     * 查询最近n条记录(按时间排序，最近时间的在前面)
     */
    public ArrayList<String> listRecentSearches(int limit){
        // The clause has no WHERE, so it sorts the whole table; limit is appended as a number.
        String where = " order by "+SearchRecordTableBeanDao.Properties.Time.columnName+" desc limit "+limit;
        List<SearchRecordTableBean> list = queryList(where);
        ArrayList<String> historyStringList = new ArrayList<>();
        for (SearchRecordTableBean searchRecordTableBean:list){
            if (searchRecordTableBean != null){
                // Null keywords come back as empty strings, and null beans are skipped.
                historyStringList.add(StringUtils.nullToEmpty(searchRecordTableBean.getKeyword()));
            }
        }

        return historyStringList;
    }
}
