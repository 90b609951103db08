/*
 * Represents a user profile with name, avatar, id tags, counters and two follow flags, as a
 * serializable record whose getters return exactly what the setters stored. Beyond Java's defaults
 * there are no checks or default values, and no field is linked to another.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetUserBean implements Serializable {
    /**
     * The id tag list is held by reference, so changes made through getIdTags() or to the list
     * passed to setIdTags are seen by this bean. Serializing the bean requires every
     * UserIdTagsBean element to be serializable.
     */
    private ArrayList<UserIdTagsBean> idTags;
    private String avatar;
    private String userName;
    /**
     * followedByVistor and followedVistor are separate booleans that both default to false, and
     * setting one does not touch the other.
     */
    private boolean followedByVistor;
    /**
     * The counters are int, so they top out at 2147483647, and they are not checked for negative
     * values here.
     */
    private int followerTotal;
    private int followingTotal;
    private int id;
    private int level;
    private int postTotal;
    private int replyTotal;
    private boolean followedVistor;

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

    public int getFollowerTotal() {
        return followerTotal;
    }

    public void setFollowerTotal(int followerTotal) {
        this.followerTotal = followerTotal;
    }

    public int getFollowingTotal() {
        return followingTotal;
    }

    public void setFollowingTotal(int followingTotal) {
        this.followingTotal = followingTotal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPostTotal() {
        return postTotal;
    }

    public void setPostTotal(int postTotal) {
        this.postTotal = postTotal;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    public boolean isFollowedVistor() {
        return followedVistor;
    }

    public void setFollowedVistor(boolean followedVistor) {
        this.followedVistor = followedVistor;
    }
}
