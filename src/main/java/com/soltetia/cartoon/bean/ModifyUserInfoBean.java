/*
 * Pairs a user id with a head image URL string in a serializable bean; both setters store values
 * unchanged, and the id starts at 0.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ModifyUserInfoBean implements Serializable {
    private String headimageUrl;
    private int userId;

    public String getHeadimageUrl() {
        return headimageUrl;
    }

    public void setHeadimageUrl(String headimageUrl) {
        this.headimageUrl = headimageUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
