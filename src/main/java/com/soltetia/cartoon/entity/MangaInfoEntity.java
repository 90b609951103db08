/*
 * Carries a manga's basic descriptive data together with reading-progress values: names, cover,
 * author, types, description, click total and a finished flag. The bean constructor fills the
 * descriptive fields from a MangaInfoBean. The progress fields are set only through their setters,
 * so after that constructor they stay 0, except isRead, which stays -1. Instances are
 * Serializable, and toString reports only the descriptive strings and clickTotal.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.MangaInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * <p>
 * <b>功能描述：</b>漫畫基础信息<br>
 * </p>
 * @Class MangaInfoEntity
 * @Package com.soltetia.cartoon.entity
 */

public class MangaInfoEntity implements Serializable {
    /**
     * Fixed so that instances serialized earlier still deserialize; changing it makes those stored
     * forms fail to load.
     */
    private static final long serialVersionUID = -5114418782051846100L;
    public String              id;
    public String              name;
    public String              logo;
    public String              author;                                ///作者
    public String              types;
    public String              description;
    /**
     * 总浏览量
     */
    public int                 clickTotal;
    public boolean             isOver;
    /**阅读至第一页应用层面的页码*/
    public int readSectionAppPage;
    /**阅读至第N章*/
    public int sectionId;
    /**
     * Numeric id kept next to the string id; the bean constructor sets both from the same bean.
     */
    public int intId;
    /**阅读至第N章第M页*/
    public int readSectionPage;
    /**是否已读*/
    public int isRead=-1;

    /**
     * Leaves every field at its Java default except isRead, which starts at -1.
     */
    public MangaInfoEntity() {
    }

    public String getAuthor() {
        return author;
    }

    public int getClickTotal() {
        return clickTotal;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getIntId() {
        return intId;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getReadSectionAppPage() {
        return readSectionAppPage;
    }

    public int getReadSectionPage() {
        return readSectionPage;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getTypes() {
        return types;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setClickTotal(int clickTotal) {
        this.clickTotal = clickTotal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntId(int intId) {
        this.intId = intId;
    }

    public void setIsOver(boolean isOver) {
        this.isOver = isOver;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReadSectionAppPage(int readSectionAppPage) {
        this.readSectionAppPage = readSectionAppPage;
    }

    public void setReadSectionPage(int readSectionPage) {

        this.readSectionPage = readSectionPage;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    /**
     * Leaves out intId, isOver and all reading-progress fields, so two instances that print the
     * same can still differ in those.
     */
    @Override
    public String toString() {
        return "MangaInfoEntity{" + "id='" + id + '\'' + ", name='" + name + '\'' + ", logo='" + logo + '\'' + ", author='"
                + author + '\'' + ", types='" + types + '\'' + ", description='" + description + '\'' + ", clickTotal="
                + clickTotal + '}';
    }

    /**
     * A null bean returns at once, leaving the same defaults as the no-argument constructor.
     */
    public MangaInfoEntity(MangaInfoBean mangaInfoBean) {
        if(mangaInfoBean==null)
            return ;
        this.intId = mangaInfoBean.getIntId();
        // Each string field is passed through StringUtils.notNull while intId, clickTotal and
        // isOver are copied directly; the bean's cover value lands in logo.
        this.id = StringUtils.notNull(mangaInfoBean.getId());
        this.name = StringUtils.notNull(mangaInfoBean.getName());
        this.logo = StringUtils.notNull(mangaInfoBean.getCover());
        this.author = StringUtils.notNull(mangaInfoBean.getAuthor());
        this.types = StringUtils.notNull(mangaInfoBean.getTypes());
        this.description = StringUtils.notNull(mangaInfoBean.getDescription());
        this.clickTotal = mangaInfoBean.getClickTotal();
        this.isOver = mangaInfoBean.isOver();
    }
}
