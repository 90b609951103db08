/*
 * Serializable summary of a club with text, a last-post reference, two counters and a vitality
 * score in number and text form. It can be built empty, from a ClubInfoBean, or from an
 * AddedClubInfoEntity; both conversion constructors fill the same ten fields the same way except
 * for where the two counters come from, and neither touches joinTime or isShow.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ClubInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class ClubInfoEntity implements Serializable {
    private static final long serialVersionUID = 6777015850542877240L;
    public String id;
    public String name;
    public String introduction;
    public String cover;
    public String lastPostId;
    public String lastPostContent;
    /**
     * joinTime and isShow are set only through setters, so after either conversion constructor
     * they remain null and false.
     */
    public String joinTime;
    public String vitalityString;
    /**
     * These two counters hold different source values depending on the constructor used, so their
     * meaning depends on how the object was made.
     */
    public int newMembersToday;
    public int pcrsToday;
    public boolean isShow;
    /**
     * 活跃度
     */
    public int vitality;

    public ClubInfoEntity() {
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getLastPostContent() {
        return lastPostContent;
    }

    public String getLastPostId() {
        return lastPostId;
    }

    public String getName() {
        return name;
    }

    public int getNewMembersToday() {
        return newMembersToday;
    }

    public int getPcrsToday() {
        return pcrsToday;
    }

    public int getVitality() {
        return vitality;
    }

    public String getVitalityString() {
        return vitalityString;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setLastPostContent(String lastPostContent) {
        this.lastPostContent = lastPostContent;
    }

    public void setLastPostId(String lastPostId) {
        this.lastPostId = lastPostId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewMembersToday(int newMembersToday) {
        this.newMembersToday = newMembersToday;
    }

    public void setPcrsToday(int pcrsToday) {
        this.pcrsToday = pcrsToday;
    }

    public void setVitality(int vitality) {
        this.vitality = vitality;
    }

    public void setVitalityString(String vitalityString) {
        this.vitalityString = vitalityString;
    }

    /**
     * A null bean returns early with every field left at its default.
     */
    public ClubInfoEntity(ClubInfoBean clubInfoBean) {
        if (clubInfoBean == null) {
            return;
        }
        this.id = StringUtils.nullToEmpty(clubInfoBean.getId());
        this.name = StringUtils.nullToEmpty(clubInfoBean.getName());
        this.introduction = StringUtils.nullToEmpty(clubInfoBean.getIntroduction());
        this.cover = StringUtils.nullToEmpty(clubInfoBean.getCover());
        this.lastPostId = StringUtils.nullToEmpty(clubInfoBean.getLastPostId());
        this.lastPostContent = StringUtils.nullToEmpty(clubInfoBean.getLastPostContent());
        // From a ClubInfoBean the counters take the total members and total posts; a bean
        // reporting 120 members and 40 posts stores newMembersToday 120 and pcrsToday 40.
        this.newMembersToday = clubInfoBean.getTotalMembers();
        this.pcrsToday = clubInfoBean.getTotalPosts();
        // vitality is the numeric score and vitalityString its separate text form; both are copied
        // independently, so nothing here keeps them consistent.
        this.vitality = clubInfoBean.getVitality();
        this.vitalityString = StringUtils.nullToEmpty(clubInfoBean.getVitalityString());
    }

    /**
     * Converts an AddedClubInfoEntity the same way, again returning early on null and passing text
     * through StringUtils.nullToEmpty.
     */
    public ClubInfoEntity(AddedClubInfoEntity addedClubInfoEntity) {
        if (addedClubInfoEntity == null) {
            return;
        }
        this.id = StringUtils.nullToEmpty(addedClubInfoEntity.getId());
        this.name = StringUtils.nullToEmpty(addedClubInfoEntity.getName());
        this.introduction = StringUtils.nullToEmpty(addedClubInfoEntity.getIntroduction());
        this.cover = StringUtils.nullToEmpty(addedClubInfoEntity.getCover());
        this.lastPostId = StringUtils.nullToEmpty(addedClubInfoEntity.getLastPostId());
        this.lastPostContent = StringUtils.nullToEmpty(addedClubInfoEntity.getLastPostContent());
        // Here the counters take the recent members and recent posts instead of totals, so 5
        // recent members gives newMembersToday 5.
        this.newMembersToday = addedClubInfoEntity.getRecentMembers();
        this.pcrsToday = addedClubInfoEntity.getRecentPosts();
        this.vitality = addedClubInfoEntity.getVitality();
        this.vitalityString = StringUtils.nullToEmpty(addedClubInfoEntity.getVitalityString());
    }

}
