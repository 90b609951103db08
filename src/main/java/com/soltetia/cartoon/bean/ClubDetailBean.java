/*
 * Describes one club in detail: share text and URL, a linked manga, cover, creation time,
 * introduction, member and post totals, and two flags for the reader. The static nested Share
 * class holds the share data and is serialized along with the bean.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ClubDetailBean implements Serializable {
    /**
     * Null until set, so callers must check it before reading the share content or URL.
     */
    private ClubDetailBean.Share share;
    /**
     * Holds a MangaInfoBean by reference, and the getter returns that same object.
     */
    private MangaInfoBean associatedManga;
    private String cover;
    private String createTime;
    private String id;
    private String introduction;
    /**
     * Set separately from any member or post list. Nothing here counts entries to produce these
     * totals.
     */
    private int memberTotal;
    private String name;
    private int postTotal;
    /**
     * Both alreadySigned and join default to false. The join flag is read through isJoin.
     */
    private boolean alreadySigned;
    private boolean join;

    public ClubDetailBean.Share getShare() {
        return share;
    }

    public void setShare(ClubDetailBean.Share share) {
        this.share = share;
    }

    public MangaInfoBean getAssociatedManga() {
        return associatedManga;
    }

    public void setAssociatedManga(MangaInfoBean associatedManga) {
        this.associatedManga = associatedManga;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getMemberTotal() {
        return memberTotal;
    }

    public void setMemberTotal(int memberTotal) {
        this.memberTotal = memberTotal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPostTotal() {
        return postTotal;
    }

    public void setPostTotal(int postTotal) {
        this.postTotal = postTotal;
    }

    public boolean isAlreadySigned() {
        return alreadySigned;
    }

    public void setAlreadySigned(boolean alreadySigned) {
        this.alreadySigned = alreadySigned;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }


    /**
     * A static nested class, so a Share can exist without a ClubDetailBean. It must stay
     * Serializable, because serializing the outer bean also serializes this field.
     */
    public static class Share implements Serializable {
        private String shareContent;
        private String shareUrl;

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
