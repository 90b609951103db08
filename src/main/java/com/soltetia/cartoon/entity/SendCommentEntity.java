/*
 * Holds a comment to post: message text and user id, taken from SendCommentBean or set by setters.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.SendCommentBean;

import java.io.Serializable;

/***
 * 发表的评论内容
 */
public class SendCommentEntity implements Serializable {
    private static final long serialVersionUID = 1254331160377319386L;

    public String message;
    public int userId;

    public SendCommentEntity() {
    }

    public String getMessage() {
        return message;
    }

    public int getUserId() {
        return userId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The message is copied without nonNull, so it is null whenever the bean's message is null. A
     * null bean leaves message null and userId 0.
     */
    public SendCommentEntity(SendCommentBean bean) {
        if (bean == null) {
            return;
        }
        this.userId = bean.getUserId();
        this.message = bean.getMessage();
    }
}
