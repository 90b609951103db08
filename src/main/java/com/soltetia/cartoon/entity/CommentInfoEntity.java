/*
 * Serializable comment record pairing id, post time and text with an author and an optional
 * reply-author UserInfoEntity, plus like count, liked flag and a thread session id. The bean
 * constructor converts a CommentInfoBean, mapping its like values onto the zan fields. viewType
 * and ad are never set by that constructor and get values only through setters or field writes.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.CommentInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class CommentInfoEntity implements Serializable {
    private static final long serialVersionUID = 1972267778542325597L;

    /**
     * id
     */
    public String         id;
    /**
     * 发布时间
     */
    public String         postTime;
    /**
     * 内容
     */
    public String         content;
    /**
     * 发布者
     */
    public UserInfoEntity author;
    /**
     * 回复用户（如果不是回复用户，为空）
     */
    public UserInfoEntity replyAuthor;
    /**
     * 点赞总数
     */
    public int            zanTotal;
    /**
     * 是否已经点赞
     */
    public boolean        alreadyZan;
    /**
     * 盖楼的 id
     */
    public String         sessionId;
    /**
     * 布局类型
     */
    public int    viewType;
    /**
     * 广告实体
     */
    public AdEntity.Ad ad;

    public AdEntity.Ad getAd() {
        return ad;
    }

    public UserInfoEntity getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getPostTime() {
        return postTime;
    }

    public UserInfoEntity getReplyAuthor() {
        return replyAuthor;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getViewType() {
        return viewType;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public boolean isAlreadyZan() {
        return alreadyZan;
    }

    public void setAd(AdEntity.Ad ad) {
        this.ad = ad;
    }

    public void setAlreadyZan(boolean alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setReplyAuthor(UserInfoEntity replyAuthor) {
        this.replyAuthor = replyAuthor;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    /**
     * Converts a CommentInfoBean; a null bean returns early with every field at its default,
     * author included.
     */
    public CommentInfoEntity(CommentInfoBean commentInfoBean) {
        if (commentInfoBean == null) {
            return;
        }
        this.id = StringUtils.safeString(commentInfoBean.getId());
        this.postTime = StringUtils.safeString(commentInfoBean.getPostTime());
        this.content = StringUtils.safeString(commentInfoBean.getContent());
        // author is always wrapped in a new UserInfoEntity, even if getAuthor returns null, so
        // author is non-null after this constructor whenever the bean itself is non-null.
        this.author = new UserInfoEntity(commentInfoBean.getAuthor());

        // replyAuthor is created only when the bean has a parent author; for a comment without one
        // it stays null.
        if (commentInfoBean.getParentAuthor() != null) {
            this.replyAuthor = new UserInfoEntity(commentInfoBean.getParentAuthor());
        }
        // The bean's like total and liked flag land in zanTotal and alreadyZan.
        this.zanTotal = commentInfoBean.getLikeTotal();
        this.alreadyZan = commentInfoBean.isAlreadyLiked();
        this.sessionId = StringUtils.safeString(commentInfoBean.getSessionId());
    }

    /**
     * Leaves every field at its default, so author and replyAuthor are both null here, unlike the
     * bean constructor, which always creates an author.
     */
    public CommentInfoEntity() {
    }
}
