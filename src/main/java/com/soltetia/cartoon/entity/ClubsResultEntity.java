/*
 * Serializable search-result row for a club, built empty or from a ClubsResultBean, holding an id,
 * name, introduction, cover and a joined flag.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ClubsResultBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 同好会搜索结果
 */
public class ClubsResultEntity implements Serializable {
    private static final long serialVersionUID = 5846674398740362603L;
    /**
     * 同好会id
     */
    public String clubId;
    /**
     * 同好会名称
     */
    public String name;
    /**
     * 简介
     */
    public String introduction;
    /**
     * 封面
     */
    public String cover;
    /**
     * 是否已经加入
     */
    public boolean alreadyJoined;

    public ClubsResultEntity() {
    }

    public String getClubId() {
        return clubId;
    }

    public String getCover() {
        return cover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public boolean isAlreadyJoined() {
        return alreadyJoined;
    }

    /**
     * All fields are public, so these setters and direct field writes have the same effect.
     */
    public void setAlreadyJoined(boolean alreadyJoined) {
        this.alreadyJoined = alreadyJoined;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null bean returns early and leaves every string null and alreadyJoined false.
     */
    public ClubsResultEntity(ClubsResultBean clubsResultBean) {
        if (clubsResultBean == null) {
            return;
        }
        // The bean's id lands in clubId; the text fields pass through StringUtils.nullToEmpty and
        // the joined flag is copied as given.
        this.clubId = StringUtils.nullToEmpty(clubsResultBean.getId());
        this.name = StringUtils.nullToEmpty(clubsResultBean.getName());
        this.introduction = StringUtils.nullToEmpty(clubsResultBean.getIntroduction());
        this.cover = StringUtils.nullToEmpty(clubsResultBean.getCover());
        this.alreadyJoined = clubsResultBean.isAlreadyJoined();
    }

}
