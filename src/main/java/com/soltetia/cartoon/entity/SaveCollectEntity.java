/*
 * Carries one favourite change for syncing: comic id, update type and a timestamp string. It is
 * built from SaveCollectBean or by setters.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 同步的数据模型
 */

public class SaveCollectEntity implements Serializable {
    private static final long serialVersionUID = 50871239239002722L;

    public int mangaId;
    public int updateType;//更改类型   1：删除(取消收藏)  2：添加
    public String lastUpdateTimestamp;//添加或浏览时间   存储时间（毫秒单位）

    public SaveCollectEntity() {
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public int getMangaId() {
        return mangaId;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * updateType is copied as given, with no check that it is 1 or 2. A null bean leaves mangaId
     * and updateType at 0, matching neither documented code, and the timestamp null.
     */
    public SaveCollectEntity(SaveCollectBean bean) {
        if (bean == null) {
            return;
        }
        this.mangaId = bean.getMangaId();
        this.lastUpdateTimestamp = StringUtils.nonNull(bean.getLastUpdateTimestamp());
        this.updateType = bean.getUpdateType();
    }
}
