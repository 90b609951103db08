/*
 * Holds the server's answer to a posted reply: author, post time, id and content. It is converted
 * from RepliesResultBean or filled by setters after the no-arg constructor.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.RepliesResultBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 回复结果
 */
public class RepliesResultEntity implements Serializable {
    private static final long serialVersionUID = 9215802920319096371L;

    public UserInfoEntity author;
    public String postTime;// 发表时间
    public String id;// 评论id
    public String content;//评论内容

    public RepliesResultEntity() {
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

    /**
     * A null bean leaves all four fields null. Otherwise each String passes through nonNull, and
     * author is always a new UserInfoEntity built from the bean's author, whatever that getter
     * returns.
     */
    public RepliesResultEntity(RepliesResultBean bean) {
        if (bean == null) {
            return;
        }

        this.author = new UserInfoEntity(bean.getAuthor());
        this.postTime = StringUtils.nonNull(bean.getPostTime());
        this.id = StringUtils.nonNull(bean.getId());
        this.content = StringUtils.nonNull(bean.getContent());
    }
}
