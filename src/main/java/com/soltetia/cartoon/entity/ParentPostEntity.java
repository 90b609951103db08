/*
 * Converts the parent post of a reply into a serializable entity holding its author, time, id and
 * content. Strings are replaced with non-null values, and the author bean is wrapped in a
 * MyCommentUserEntity.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ParentPostBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 父帖子实体类
 */
public class ParentPostEntity implements Serializable{
    /**
     * A fixed value, so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = -8811722490155307481L;

    //用户
    public MyCommentUserEntity author;
    //时间
    public String postTime;
    //id
    public String id;
    //内容
    public String content;

    public ParentPostEntity() {
    }

    public MyCommentUserEntity getAuthor() {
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
    public void setAuthor(MyCommentUserEntity author) {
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

    //由bean构造
    public ParentPostEntity(ParentPostBean bean) {
        // A null bean returns early and leaves every field null.
        if (bean == null) {
            return;
        }
        // The check keeps author null when the bean has none, instead of building a user with
        // every field at its default.
        if (bean.getAuthor() != null) {
            author = new MyCommentUserEntity(bean.getAuthor());
        }
        postTime = StringUtils.nullToEmpty(bean.getPostTime());
        id = StringUtils.nullToEmpty(bean.getId());
        content = StringUtils.nullToEmpty(bean.getContent());
    }
}
