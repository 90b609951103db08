/*
 * Serializable detail of a club, built empty or from a ClubDetailBean. The bean constructor copies
 * counts and flags, turns the associated manga into a MangaInfoEntity and flattens the nested
 * share data into two string fields, so callers read shareContent and shareUrl directly instead of
 * a share object.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ClubDetailBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 同好会详情
 */
public class ClubDetailEntity implements Serializable {
    private static final long serialVersionUID = -5412902984028755842L;

    public String id;
    public String name;
    public String introduction;
    public String cover;
    public int postTotal;
    public int memberTotal;
    public String createTime;
    /**
     * join and registration are written by setIsJoin and setIsRegistration, whose names differ
     * from the field names.
     */
    public boolean join;
    public boolean registration;
    /**
     * Null unless the bean has an associated manga.
     */
    public MangaInfoEntity mangaInfoEntity;
    /**
     * 分享文案
     */
    public String shareContent;
    /**
     * 分享链接
     */
    public String shareUrl;

    public ClubDetailEntity() {
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public MangaInfoEntity getMangaInfoEntity() {
        return mangaInfoEntity;
    }

    public int getMemberTotal() {
        return memberTotal;
    }

    public String getName() {
        return name;
    }

    public int getPostTotal() {
        return postTotal;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isJoin() {
        return join;
    }

    public boolean isRegistration() {
        return registration;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsJoin(boolean join) {
        this.join = join;
    }

    public void setIsRegistration(boolean registration) {
        this.registration = registration;
    }

    public void setMangaInfoEntity(MangaInfoEntity mangaInfoEntity) {
        this.mangaInfoEntity = mangaInfoEntity;
    }

    public void setMemberTotal(int memberTotal) {
        this.memberTotal = memberTotal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostTotal(int postTotal) {
        this.postTotal = postTotal;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * A null bean returns early, leaving all fields null, false or zero.
     */
    public ClubDetailEntity(ClubDetailBean clubDetailBean) {
        if (clubDetailBean == null) {
            return;
        }
        // Text fields pass through StringUtils.nullToEmpty, while counters are copied as given
        // with no check for negative values.
        id = StringUtils.nullToEmpty(clubDetailBean.getId());
        name = StringUtils.nullToEmpty(clubDetailBean.getName());
        introduction = StringUtils.nullToEmpty(clubDetailBean.getIntroduction());
        cover = StringUtils.nullToEmpty(clubDetailBean.getCover());
        postTotal = clubDetailBean.getPostTotal();
        memberTotal = clubDetailBean.getMemberTotal();
        createTime = StringUtils.nullToEmpty(clubDetailBean.getCreateTime());
        join = clubDetailBean.isJoin();
        // registration takes the bean's isAlreadySigned value, not a field of the same name.
        registration = clubDetailBean.isAlreadySigned();
        if (clubDetailBean.getAssociatedManga() != null) {
            mangaInfoEntity = new MangaInfoEntity(clubDetailBean.getAssociatedManga());
        }
        // When the bean has no share object, shareContent and shareUrl are never assigned and stay
        // null even though the bean itself was present.
        if (clubDetailBean.getShare() != null) {
            shareContent = StringUtils.nullToEmpty(clubDetailBean.getShare().getShareContent());
            shareUrl = StringUtils.nullToEmpty(clubDetailBean.getShare().getShareUrl());
        }
    }
}
