/*
 * Describes a user shown with a comment: name, avatar, level, a list of id tags and two forms of
 * id.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCommentUserBean implements Serializable {
    /**
     * The getter returns the same ArrayList that was set, or null if setIdTags was never called.
     */
    private ArrayList<UserIdTagsBean> idTags;
    private String avatar;
    /**
     * A String id and an int intId are kept side by side. Setting one never updates the other, and
     * intId reads 0 until set.
     */
    private String id;
    private int intId;
    private int level;
    private String userName;

    public ArrayList<UserIdTagsBean> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsBean> idTags) {
        this.idTags = idTags;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
