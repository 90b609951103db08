/*
 * Carries a user's id, numeric id, nickname, avatar, level, follow flags and tag list, built empty
 * or copied from a UserInfoBean. The bean constructor turns each UserIdTagsBean into a
 * UserIdTagsEntity through that class's constructor, so the tag list mirrors the source list one
 * to one.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.UserIdTagsBean;
import com.soltetia.cartoon.bean.UserInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论自己的 id,昵称等信息
 */
public class UserInfoEntity implements Serializable {
    
    private static final long serialVersionUID = 1791968762269093451L;
    public String             userId;
    public int             intId;
    public String             nickName;
    public String             avatar;
    public int                level;
    public ArrayList<UserIdTagsEntity> idTags;
    public boolean                     followedVistor;
    public boolean                     followedByVistor;

    public UserInfoEntity() {
        super();
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The "id" property maps onto the userId field, so getId and setId read and write userId even
     * though the names differ.
     */
    public String getId() {
        return userId;
    }

    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public int getIntId() {
        return intId;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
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

    public void setFollowedByVistor(boolean followedByVistor) {
        this.followedByVistor = followedByVistor;
    }

    public void setFollowedVistor(boolean followedVistor) {
        this.followedVistor = followedVistor;
    }

    public void setId(String id) {
        this.userId = id;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    public void setIntId(int intId) {
        this.intId = intId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * A null bean leaves every field at its default: strings and idTags null, intId and level 0,
     * and both follow flags false.
     */
    public UserInfoEntity(UserInfoBean data) {
        if (null != data) {
            this.userId  = (StringUtils.nullToEmpty(data.getId()));
            this.intId  = data.getIntId();
            // The nickname comes from the bean's getUserName, not from a getter with a matching
            // name.
            this.nickName  = (StringUtils.nullToEmpty(data.getUserName()));
            this.avatar  = (StringUtils.nullToEmpty(data.getAvatar()));
            this.level = data.getLevel();
            this.followedByVistor = data.isFollowedByVistor();
            this.followedVistor = data.isFollowedVistor();
            // If StringUtils.isEmptyList reports the source tags empty, idTags stays null rather
            // than becoming an empty list, so readers of getIdTags must allow for null.
            if (!StringUtils.isEmptyList(data.getIdTags())) {
                this.idTags = new ArrayList<UserIdTagsEntity>();
                // Entries are converted in source order. A null element still adds an entity,
                // whose three strings remain null because its constructor returns early.
                for(UserIdTagsBean bean:data.getIdTags()){
                    UserIdTagsEntity entity = new UserIdTagsEntity(bean);
                    idTags.add(entity);
                }
            }
        }
    }
}
