/*
 * Serializable record of one followed user: name, string and int ids, avatar, level, follow time
 * and two follow-direction flags. The bean constructor copies every one of these from a
 * FollowingBean. It routes each String through StringUtils.safeString and copies ints and booleans
 * as-is.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.FollowingBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class FollowingEntity implements Serializable {
    /**
     * Fixed serialization id; keep it when fields change so previously stored instances still
     * deserialize.
     */
    private static final long serialVersionUID = -1527530138934072234L;
    public String userName;
    /**
     * id is a String while intId is an int taken from the bean's separate getIntId; the two are
     * copied independently and nothing here keeps them in step.
     */
    public String id;
    public  String avatar;
    public int level;
    public int intId;
    /**
     * followedByVistor and followedVistor are two independent flags copied from the bean's
     * matching getters, both false by default.
     */
    public boolean followedByVistor;
    public boolean followedVistor;
    public String followTime;

    public String getAvatar() {
        return avatar;
    }

    public String getFollowTime() {
        return followTime;
    }

    public String getId() {
        return id;
    }

    public int getIntId() {
        return intId;
    }

    public int getLevel() {
        return level;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFollowedByVistor() {
        return followedByVistor;
    }

    public boolean isFollowedVistor() {
        return followedVistor;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public void setFollowedByVistor(boolean followedByVistor) {
        this.followedByVistor = followedByVistor;
    }

    public void setFollowedVistor(boolean followedVistor) {
        this.followedVistor = followedVistor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntId(int intId) {
        this.intId = intId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * All fields default: strings null, level and intId 0, both flags false.
     */
    public FollowingEntity() {
    }

    public FollowingEntity(FollowingBean followingBean){
        // A null bean returns early with the same defaults as the no-arg constructor.
        if (followingBean == null){
            return;
        }

        this.level = followingBean.getLevel();
        this.intId = followingBean.getIntId();
        this.followedByVistor = followingBean.isFollowedByVistor();
        this.followedVistor = followingBean.isFollowedVistor();
        this.avatar = StringUtils.safeString(followingBean.getAvatar());
        this.userName = StringUtils.safeString(followingBean.getUserName());
        this.followTime = StringUtils.safeString(followingBean.getFollowTime());
        this.id = StringUtils.safeString(followingBean.getId());

    }
}
