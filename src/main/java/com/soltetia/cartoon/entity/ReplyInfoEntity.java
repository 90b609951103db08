/*
 * Holds one reply under a comment: id, author, content, creation time and the user being replied
 * to. It is converted from ReplyInfoBean or filled by setters.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ReplyInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 回复信息
 */

public class ReplyInfoEntity implements Serializable {
    private static final long serialVersionUID = 8344079348966118509L;

    public String id;
    public UserInfoEntity author;
    public String content;//评论内容
    /**
     * The bean constructor never fills this field; only setBeReplyUser or a direct field write
     * does, so converted replies carry null here.
     */
    public UserInfoEntity beReplyUser;//被回复的用户
    public String createTime;

    public ReplyInfoEntity() {
    }

    public UserInfoEntity getAuthor() {
        return author;
    }

    public UserInfoEntity getBeReplyUser() {
        return beReplyUser;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public void setBeReplyUser(UserInfoEntity beReplyUser) {
        this.beReplyUser = beReplyUser;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A null bean leaves every field null. Otherwise id, createTime and content pass through
     * nonNull, and author is always a new UserInfoEntity built from the bean's author.
     */
    public ReplyInfoEntity(ReplyInfoBean bean) {
        if (bean == null) {
            return;
        }

        this.id = StringUtils.nonNull(bean.getId());
        this.createTime = StringUtils.nonNull(bean.getCreateTime());
        this.content = StringUtils.nonNull(bean.getContent());
        this.author = new UserInfoEntity(bean.getAuthor());
    }
}
