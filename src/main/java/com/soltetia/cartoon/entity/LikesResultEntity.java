package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.LikesResultBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 点赞消息
 */
public class LikesResultEntity implements Serializable {

	private static final long serialVersionUID = -2951329218250750685L;
	/**
	 * 点赞的用户
	 */
	public UserInfoEntity liker;
	/**
	 * 点赞时间
	 */
	public String likeTime;
	/**
	 * 点赞的帖子
	 */
	public LikesResultPostEntity post;
	/**
	 * 点赞来源的社团
	 */
	public SourceClubEntity sourceClub;

	/**
	 * @return {@link LikesResultEntity#likeTime}
	 */
	public String getLikeTime() {
		return likeTime;
	}

	/**
	 * @return {@link LikesResultEntity#liker}
	 */
	public UserInfoEntity getLiker() {
		return liker;
	}

	/**
	 * @return {@link LikesResultEntity#post}
	 */
	public LikesResultPostEntity getPost() {
		return post;
	}

	/**
	 * @return {@link LikesResultEntity#sourceClub}
	 */
	public SourceClubEntity getSourceClub() {
		return sourceClub;
	}

	/**
	 * @param likeTime
	 *            the likeTime to set
	 */
	public void setLikeTime(String likeTime) {
		this.likeTime = likeTime;
	}

	/**
	 * @param liker
	 *            the liker to set
	 */
	public void setLiker(UserInfoEntity liker) {
		this.liker = liker;
	}

	/**
	 * @param post
	 *            the post to set
	 */
	public void setPost(LikesResultPostEntity post) {
		this.post = post;
	}

	/**
	 * @param sourceClub
	 *            the sourceClub to set
	 */
	public void setSourceClub(SourceClubEntity sourceClub) {
		this.sourceClub = sourceClub;
	}

	public LikesResultEntity() {
		super();
	}

	public LikesResultEntity(LikesResultBean mLikesResultBean) {
		// A null bean leaves liker, likeTime, post and sourceClub all null.
		if (null == mLikesResultBean)
			return;

		// The three nested entities are always created, even when the bean's getter returns null.
		// For the post, LikesResultPostEntity then has null id and content, so post is never null
		// after this constructor, though its fields may be.
		this.liker = new UserInfoEntity(mLikesResultBean.getLiker());
		this.likeTime = StringUtils.nullToEmpty(mLikesResultBean.getLikeTime());
		this.post = new LikesResultPostEntity(mLikesResultBean.getPost());
		this.sourceClub = new SourceClubEntity(mLikesResultBean.getSourceClub());
	}
}
