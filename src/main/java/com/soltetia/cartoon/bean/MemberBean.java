/*
 * Holds one member's profile row: avatar, user name, level, join and follow times as text, an
 * identifier kept both as String id and int intId, and two follow flags. Accessors store and
 * return values unchanged, and id and intId are set separately, so nothing in this class keeps
 * them in step.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {
    private String avatar;
    /**
     * Kept as text; this class never parses it.
     */
    private String followTime;
    private String id;
    private int intId;
    private String joinTime;
    private int level;
    private String userName;
    /**
     * followedByVistor and followedVistor are separate flags with separate accessors, so each
     * direction of following is set on its own and both start false.
     */
    private boolean followedByVistor;
    private boolean followedVistor;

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

    public int getIntId() {
        return intId;
    }

    public void setIntId(int intId) {
        this.intId = intId;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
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
}
