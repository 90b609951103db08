/*
 * Converts a profile bean into a serializable user record for another user's home page. It holds
 * follow, fan, post and reply counts, the level, avatar, name and an int id. Strings become
 * non-null through StringUtils.nullToEmpty, counts are copied unchanged, and each tag bean is
 * wrapped in a UserIdTagsEntity.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetUserBean;
import com.soltetia.cartoon.bean.UserIdTagsBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 他人主页用户实体类
 */
public class OtherHomeUserEntity implements Serializable {
    /**
     * A fixed value, so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = -7028385882225488633L;

	//关注数
	public int followingTotal;
	//粉丝数
	public int followerTotal;
	//发帖数
	public int postTotal;
	//评论数
	public int replyTotal;
	//头像
	public String avatar;
	//用户id
	public int id;
	//等级标签
	public ArrayList<UserIdTagsEntity> idTags;
	//用户名
	public String userName;
	//用户等级
	public int level;

	//构造方法
	public OtherHomeUserEntity() {
	  // Leaves every field at its default: zero counts, null strings, null idTags.
	  super();
	}

	//封装获取set、get方法

	public String getAvatar() {
		return avatar;
	}
	public int getFollowerTotal() {
		return followerTotal;
	}
	public int getFollowingTotal() {
		return followingTotal;
	}
	/**
	 * The id is an int here, while MyCommentUserEntity holds its id as a String.
	 */
	public int getId() {
		return id;
	}
	public ArrayList<UserIdTagsEntity> getIdTags() {
		return idTags;
	}
	public int getLevel() {
		return level;
	}
	public int getPostTotal() {
		return postTotal;
	}
	public int getReplyTotal() {
		return replyTotal;
	}
	public String getUserName() {
		return userName;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setFollowerTotal(int followerTotal) {
		this.followerTotal = followerTotal;
	}
	public void setFollowingTotal(int followingTotal) {
		this.followingTotal = followingTotal;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
		this.idTags = idTags;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setPostTotal(int postTotal) {
		this.postTotal = postTotal;
	}
	public void setReplyTotal(int replyTotal) {
		this.replyTotal = replyTotal;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	//实体类构造方法
	public OtherHomeUserEntity(GetUserBean bean) {
		// A null bean gives an object with every field at its default, the same as the no-arg
		// constructor.
		if (bean != null) {
			followingTotal = bean.getFollowingTotal();
			followerTotal = bean.getFollowerTotal();
			postTotal = bean.getPostTotal();
			replyTotal = bean.getReplyTotal();
			level = bean.getLevel();
			// Only the string fields go through nullToEmpty; the int counts, level and id are
			// copied unchanged.
			avatar = StringUtils.nullToEmpty(bean.getAvatar());
			id = bean.getId();
			userName = StringUtils.nullToEmpty(bean.getUserName());
			// idTags is created only when the bean reports tags; otherwise it stays null, so
			// readers must check for null.
			if (!StringUtils.isEmptyList(bean.getIdTags())) {
				idTags = new ArrayList<UserIdTagsEntity>();
				ArrayList<UserIdTagsBean> list = bean.getIdTags();
				for (UserIdTagsBean item : list) {
					idTags.add(new UserIdTagsEntity(item));
				}
			}
		}
	}
}
