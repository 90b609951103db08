/*
 * Caches JSON strings in the JsonTableBean table, with rows keyed by the pair of the Jsonkey and
 * Jsonid columns. The readers return the content of the last non-null matching row, as a String or
 * as a JsonBean that also carries the stored version string, and fall back to "" or an empty
 * JsonBean. saveJson deletes all rows for the pair and then inserts one row. updateJson changes
 * only rows that already exist. Writers store type through setType, id through setVersion and the
 * version string through setKey.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.JsonBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.JsonTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.JsonTableBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class GDJsonDataModel extends GreenDaoBaseModel<JsonTableBean, Long> {

    @Override
    public AbstractDao<JsonTableBean, Long> getDao() {
        return ManhuarenApplication.getInstance().getDaoSession().getJsonTableBeanDao();
    }

    /**
     * 获取id为0的数据
     *
     * @param type 请求KEY值
     */
    public String getJsonStringByKey(int type) {
        // Uses id 0 as the default identifier for a request type.
        return getJsonString(type, 0);
    }

    /**
     * 获取id为0的数据
     *
     * @param type 请求KEY值
     */
    public JsonBean getJsonBeanByKey(int type) {
        return getJsonBeanWithId(type, 0);
    }

    /**
     * 获取已存储的数据
     *
     * @param type 表值：即请求类型
     */
    public String getJsonString(int type, int id) {
        // Stays "" when no row matches the pair.
        String jsonString = "";
        List<JsonTableBean> jsonDataTables = queryList(
                " WHERE "
                        + JsonTableBeanDao.Properties.Jsonkey.columnName + " = ? AND "
                        + JsonTableBeanDao.Properties.Jsonid.columnName + " =?",
                String.valueOf(type), String.valueOf(id));
        if (!StringUtils.isEmptyList(jsonDataTables)) {
            // The loop does not stop at the first match, so with duplicate rows the last non-null
            // one wins. nullToEmpty turns null content into "".
            for (JsonTableBean dB : jsonDataTables) {
                if (dB != null) {
                    JsonTableBean jsonDataTableLocal = dB;
                    jsonString = StringUtils.nullToEmpty(jsonDataTableLocal.getContent());
                }
            }
        }
        return jsonString;
    }

    /**
     * 获取已存储的数据
     *
     * @param type 表值：即请求类型
     */
    public JsonBean getJsonBeanWithId(int type, int id) {
        // A new JsonBean is returned even when nothing is stored, so the result is never null, but
        // its fields may be unset.
        JsonBean jsonBean = new JsonBean();
        List<JsonTableBean> jsonDataTables = queryList(
                " WHERE "
                        + JsonTableBeanDao.Properties.Jsonkey.columnName + " = ? AND "
                        + JsonTableBeanDao.Properties.Jsonid.columnName + " =?",
                String.valueOf(type), String.valueOf(id));
        if (!StringUtils.isEmptyList(jsonDataTables)) {
            for (JsonTableBean dB : jsonDataTables) {
                if (dB != null) {
                    JsonTableBean jsonDataTableLocal = dB;
                    jsonBean.setJsonStr(jsonDataTableLocal.getContent());
                    // The time is read through getKey, which holds the version string that
                    // saveJson and updateJson store.
                    jsonBean.setTime(jsonDataTableLocal.getKey());
                }
            }
        }
        return jsonBean;
    }

    /**
     * 保存用于离线缓存的json数据，先删除同类型同标识的旧数据
     *
     * @param type        数据类型-请求类型
     * @param id          数据标识
     * @param version     数据版本号
     */
    public void saveJson(String jsonContent, int type, int id, String version) {
        List<JsonTableBean> jsonDataTables = queryList(
                " WHERE "
                        + JsonTableBeanDao.Properties.Jsonkey.columnName + " = ? AND "
                        + JsonTableBeanDao.Properties.Jsonid.columnName + " =?",
                String.valueOf(type), String.valueOf(id));
        // Deleting every old row before inserting leaves one row for the pair, as long as rows are
        // written only through this method.
        if (!StringUtils.isEmptyList(jsonDataTables)) {
            for (JsonTableBean dB : jsonDataTables) {
                if (dB != null) {
                    delete2(dB);
                }
            }
        }
        JsonTableBean jsonDataTableLoacal = new JsonTableBean();
        jsonDataTableLoacal.setType(type);
        // Null or empty content leaves the content unset on the new row. getJsonString then
        // returns "" for that row.
        if (!StringUtils.isEmpty(jsonContent)) {
            jsonDataTableLoacal.setContent(jsonContent);
        }
        jsonDataTableLoacal.setVersion(id);
        jsonDataTableLoacal.setKey(version);
        insertOrReplace2(jsonDataTableLoacal);
    }

    /**
     * 更新数据
     *
     * @param type        数据类型-请求类型
     * @param id          数据标识
     * @param version     数据版本号
     */
    public void updateJson(String jsonContent, int type, int id, String version) {
        List<JsonTableBean> jsonDataTables = queryList(
                " WHERE "
                        + JsonTableBeanDao.Properties.Jsonkey.columnName + " = ? AND "
                        + JsonTableBeanDao.Properties.Jsonid.columnName + " =?",
                String.valueOf(type), String.valueOf(id));
        // When no row matches, nothing is written. saveJson has to be used for the first write of
        // a pair.
        if (!StringUtils.isEmptyList(jsonDataTables)) {
            for (JsonTableBean dB : jsonDataTables) {
                if (dB == null) {
                    continue;
                }
                JsonTableBean jsonDatatablelocal = dB;
                jsonDatatablelocal.setType(type);
                // Empty content keeps the old content, while the type, id and version string are
                // still rewritten.
                if (!StringUtils.isEmpty(jsonContent)) {
                    jsonDatatablelocal.setContent(jsonContent);
                }
                jsonDatatablelocal.setVersion(id);
                jsonDatatablelocal.setKey(version);
                update(jsonDatatablelocal);
            }
        }
    }
}
