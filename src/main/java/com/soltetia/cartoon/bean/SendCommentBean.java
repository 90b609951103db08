/*
 * Pairs a comment message string with an int user id; the id reads 0 and the message null when
 * never set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SendCommentBean implements Serializable {
    private String message;
    private int userId;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
