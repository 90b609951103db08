/*
 * Holds one community member: ids, avatar, level, name, join and follow times, both follow
 * relations with the viewer, a new-member flag and id tags. Three constructors each fill a
 * different subset, from a MemberBean, a UserInfoBean or a FollowingBean. Any field a constructor
 * does not touch keeps its Java default: null for strings and idTags, 0 or false otherwise. No
 * constructor sets tag; only setTag does. The accessors for newMember are named isNew and
 * setIsNew.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.FollowingBean;
import com.soltetia.cartoon.bean.MemberBean;
import com.soltetia.cartoon.bean.UserIdTagsBean;
import com.soltetia.cartoon.bean.UserInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * <b>功能描述：</b>社区 - 关注 - 列表<br>
 * </p>
 * @Class MemberEntity
 * @Package com.soltetia.cartoon.entity
 */
public class MemberEntity implements Serializable {

    /**
     * Fixed serial version; changing it stops earlier serialized members from loading.
     */
    private static final long serialVersionUID = -5329092184847879260L;
	public String    id;
    public String    avatar;
    public int       intId;
    public int       level;
    public String    userName;
    public String    joinTime;
    /**
     * 标签
     */
    public int       tag;
    /**
     * 关注時間
     */
    public String followTime;

    /**
     * 是否已经被关注
     */
    public boolean followedByVistor;

    /**
     * 是否已关注
     */
    public boolean followedVistor;

    /**是否是新入会员*/
    public boolean newMember;
    /**id标签*/
    public ArrayList<UserIdTagsEntity> idTags;

    public MemberEntity() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFollowTime() {
		return followTime;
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

    public String getJoinTime() {
        return joinTime;
    }

    public int getLevel() {
        return level;
    }

    public int getTag() {
        return tag;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * followedByVistor and followedVistor are separate flags, one per follow direction; each
     * constructor that sets them copies each from its own bean getter.
     */
    public boolean isFollowedByVistor() {
        return followedByVistor;
    }

    public boolean isFollowedVistor() {
        return followedVistor;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Reads newMember, which only the FollowingBean constructor sets.
     */
    public boolean isNew() {
        return newMember;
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

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    public void setIntId(int intId) {
        this.intId = intId;
    }

    public void setIsNew(boolean newMember) {
        this.newMember = newMember;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Omits newMember and idTags.
     */
    @Override
    public String toString() {
        return "MemberEntity{" + "level=" + level + ", avatar='" + avatar + '\'' + ", userName='" + userName + '\''
                + ", followedByVistor=" + followedByVistor + ", followedVistor=" + followedVistor + ", followTime='"
                + followTime + '\'' + ", intId=" + intId + ", id='" + id + '\'' + ", joinTime='" + joinTime + '\''
                + ", tag=" + tag + '}';
    }

    /**
     * With a non-null bean, id is copied as is while the other strings go through
     * StringUtils.notNull; tag, newMember and idTags are left unset.
     */
    public MemberEntity(MemberBean memberBean) {
        if(memberBean!=null){
            this.id = memberBean.getId();
            this.avatar = StringUtils.notNull(memberBean.getAvatar());
            this.intId = memberBean.getIntId();
            this.level = memberBean.getLevel();
            this.userName = StringUtils.notNull(memberBean.getUserName());
            this.joinTime = StringUtils.notNull(memberBean.getJoinTime());
            this.followTime = StringUtils.notNull(memberBean.getFollowTime());
            this.followedByVistor = memberBean.isFollowedByVistor();
            this.followedVistor = memberBean.isFollowedVistor();
        }
    }

    /**
     * Fills only intId, avatar, level and userName, so id, both times and both follow flags stay
     * null or false.
     */
    public MemberEntity(UserInfoBean userInfoBean){
        if(userInfoBean!=null){
            this.intId = userInfoBean.getIntId();
            this.avatar = StringUtils.notNull(userInfoBean.getAvatar());
            this.level = userInfoBean.getLevel();
            this.userName = StringUtils.notNull(userInfoBean.getUserName());
        }

    }

    /**
     * Besides the fields shared with the other constructors it sets newMember and the id tags, but
     * leaves joinTime null.
     */
    public MemberEntity(FollowingBean followingBean){
        if(followingBean != null){
            this.id = StringUtils.notNull(followingBean.getId());
            this.avatar = StringUtils.notNull(followingBean.getAvatar());
            this.followedByVistor = followingBean.isFollowedByVistor();
            this.followTime = StringUtils.notNull(followingBean.getFollowTime());
            this.followedVistor = followingBean.isFollowedVistor();
            this.intId = followingBean.getIntId();
            this.level = followingBean.getLevel();
            this.userName = StringUtils.notNull(followingBean.getUserName());
            this.newMember = followingBean.isNew();
            // idTags is built only when StringUtils.isEmpty returns false for the bean's tag list;
            // otherwise it stays null rather than an empty list. Each UserIdTagsBean becomes one
            // UserIdTagsEntity in the same order, e.g. a list of two beans yields a two-element
            // idTags.
            if(!StringUtils.isEmpty(followingBean.getIdTags())){
                this.idTags = new ArrayList<>();
                ArrayList<UserIdTagsBean> userIdTagsBeen = followingBean.getIdTags();
                for(UserIdTagsBean b : userIdTagsBeen){
                    UserIdTagsEntity en = new UserIdTagsEntity(b);
                    this.idTags.add(en);
                }
            }
        }
    }
}
