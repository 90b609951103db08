/*
 * Serializable record of a user entry: avatar, follow time, an id in both String and int form,
 * tags, level, name and three flags. Each has a plain getter and setter, with no logic between
 * them.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowingBean implements Serializable {
    private String avatar;
    private String followTime;
    /**
     * id and intId are separate fields that the setters never keep in step. A caller that fills
     * one must fill the other itself if both are read.
     */
    private String id;
    private ArrayList<UserIdTagsBean> idTags;
    private int intId;
    private int level;
    private String userName;
    /**
     * followedByVistor and followedVistor are independent booleans, both false until set.
     */
    private boolean followedByVistor;
    private boolean followedVistor;
    /**
     * Named new_ because new is a Java keyword and cannot be a field name. The accessors are isNew
     * and setNew.
     */
    private boolean new_;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<UserIdTagsBean> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsBean> idTags) {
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

    public boolean isNew() {
        return new_;
    }

    public void setNew(boolean new_) {
        this.new_ = new_;
    }
}
