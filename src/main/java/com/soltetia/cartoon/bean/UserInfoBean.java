/*
 * Holds a user's profile: avatar, name, level, a list of UserIdTagsBean tags, two ids and two
 * follow flags. Every accessor is a plain store or return, so nothing derives one field from
 * another.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {
    private String avatar;
    /**
     * Null until set; the setter keeps the caller's list itself, so edits made to it after the
     * call appear here.
     */
    private List<UserIdTagsBean> idTags;
    /**
     * intId (an int) and id (a String) are separate, and setting one does not update the other.
     */
    private int intId;
    private int level;
    private String userName;
    private String id;
    /**
     * followedByVistor and followedVistor are two distinct flags, each false by default; setting
     * one leaves the other as is.
     */
    private boolean followedByVistor;
    private boolean followedVistor;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<UserIdTagsBean> getIdTags() {
        return idTags;
    }

    public void setIdTags(List<UserIdTagsBean> idTags) {
        this.idTags = idTags;
    }

    public int getIntId() {
        return intId;
    }

    public void setIntId(int intId) {
        this.intId = intId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFollowedByVistor() {
        return followedByVistor;
    }

    public void setFollowedByVistor(boolean followedByVistor) {
        this.followedByVistor = followedByVistor;
    }

    public boolean isFollowedVistor() {
        return followedVistor;
    }

    public void setFollowedVistor(boolean followedVistor) {
        this.followedVistor = followedVistor;
    }
}
