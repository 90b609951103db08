/*
 * Pairs a userHead String with an int userId. The two are set separately, so either may be left at
 * null or 0.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class UploadUsers implements Serializable {
    private String userHead;
    private int userId;

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
