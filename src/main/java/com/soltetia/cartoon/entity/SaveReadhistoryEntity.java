/*
 * Carries one reading-history change for syncing: the comic and chapter, the page reached on two
 * separate page counters, the change type and a timestamp string. It has the same shape as
 * SaveCollectEntity with the section fields added, and is built from SaveReadhistoryBean or by
 * setters.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.SaveReadhistoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/***
 * 同步的阅读历史数据模型
 */
public class SaveReadhistoryEntity implements Serializable {
    private static final long serialVersionUID = -1720687391270709044L;

    public int mangaId;
    public int updateType;//更改类型   1：删除(取消收藏)  2：添加
    public int sectionId;
    /**
     * sectionPage and sectionApppage are two separate page positions, carried alongside each other
     * like the fields of the same names in ReadhistoryInfoEntity.
     */
    public int sectionPage;
    public int sectionApppage;
    public String lastUpdateTimestamp;//添加或浏览时间   存储时间（毫秒单位）

    public SaveReadhistoryEntity() {

    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public int getMangaId() {
        return mangaId;
    }

    public int getSectionApppage() {
        return sectionApppage;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSectionPage() {
        return sectionPage;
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

    public void setSectionApppage(int sectionApppage) {
        this.sectionApppage = sectionApppage;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionPage(int sectionPage) {
        this.sectionPage = sectionPage;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * Each int is copied as given, and only the timestamp passes through nonNull. A null bean
     * leaves every int at 0, including updateType, and the timestamp null.
     */
    public SaveReadhistoryEntity(SaveReadhistoryBean bean) {
        if (bean == null) {
            return;
        }
        this.mangaId = bean.getMangaId();
        this.sectionId = bean.getSectionId();
        this.sectionPage = bean.getSectionPage();
        this.sectionApppage = bean.getSectionApppage();
        this.lastUpdateTimestamp = StringUtils.nonNull(bean.getLastUpdateTimestamp());
        this.updateType = bean.getUpdateType();
    }
}
