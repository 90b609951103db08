/*
 * Converts a comment author bean into a serializable user record. Null strings become non-null
 * through StringUtils.nullToEmpty, and each tag bean is wrapped in a UserIdTagsEntity. The id is
 * held as a string with a separate int id beside it.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.MyCommentUserBean;
import com.soltetia.cartoon.bean.UserIdTagsBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的评论用户实体类
 */
public class MyCommentUserEntity implements Serializable {
    /**
     * A fixed value, so Java serialization can still read stored instances after the class is
     * recompiled; changing it makes earlier serialized objects unreadable.
     */
    private static final long serialVersionUID = -2224682796365433648L;

    //头像
    public String avatar;
    //用户id
    public String id;
    //等级标签
    public ArrayList<UserIdTagsEntity> idTags;
    //整型id
    public int intId;
    //用户名
    public String userName;
    //用户等级
    public int level;

    /**
     * Leaves every field at its default: null strings, null idTags, zero ints.
     */
    public MyCommentUserEntity() {
      super();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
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

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public MyCommentUserEntity(MyCommentUserBean bean) {
        // A null bean gives an object with every field at its default, the same as the no-arg
        // constructor.
        if (bean != null) {
            id = StringUtils.nullToEmpty(bean.getId());
            intId = bean.getIntId();
            avatar = StringUtils.nullToEmpty(bean.getAvatar());
            userName = StringUtils.nullToEmpty(bean.getUserName());
            level = bean.getLevel();
            // idTags is created only when StringUtils.isEmptyList reports tags present; otherwise
            // it stays null, so readers must check for null rather than for an empty list.
            if (!StringUtils.isEmptyList(bean.getIdTags())) {
                idTags = new ArrayList<>();
                ArrayList<UserIdTagsBean> list = bean.getIdTags();
                for (UserIdTagsBean item : list) {
                    idTags.add(new UserIdTagsEntity(item));
                }
            }
        }
    }

}
