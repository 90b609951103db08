/*
 * Serializable head of a post: text, pictures, author, linked manga, like data and share data. The
 * GetPostBean constructor converts nested beans into their entity types. Pictures and likers lists
 * are built only when StringUtils.isEmpty reports them non-empty. manga and the share fields are
 * set only when their source objects exist. type and replyTotal are never read from the bean.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetPostBean;
import com.soltetia.cartoon.bean.PictureInfoBean;
import com.soltetia.cartoon.bean.UserInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicDetailHeadEntity implements Serializable {
	private static final long serialVersionUID = 6051307848167832742L;
	public String id;// 帖子id
	/**
	 * Not set by the bean constructor, so it stays 0 until setType is called.
	 */
	public int type;
	public String content;
	public ArrayList<PictureInfoEntity> pictures;
	public String postTime;// 发表时间
	public UserInfoEntity author;
	public MangaInfoEntity manga;// 关联数据源信息
	public int likeTotal;// 喜欢的人数
	public boolean alreadyLiked;// 当前用户是否已喜欢
	/**
	 * Stays null, not empty, when the bean has no likers.
	 */
	public ArrayList<UserInfoEntity> likers;// 喜欢的人
	/**
	 * Not filled from the bean, so it reads 0 until setReplyTotal is called.
	 */
	public int replyTotal;// 回复数
	public String shareUrl;// 微信与朋友圈二维码链接(返回地址)
	public String shareContent;// 微信与朋友圈标题
	public String sharePicture;// 分享图片
	public UserInfoEntity getAuthor() {
		return author;
	}
	public String getContent() {
		return content;
	}
	public String getId() {
		return id;
	}
	public int getLikeTotal() {
		return likeTotal;
	}
	public ArrayList<UserInfoEntity> getLikers() {
		return likers;
	}
	public MangaInfoEntity getManga() {
		return manga;
	}
	public ArrayList<PictureInfoEntity> getPictures() {
		return pictures;
	}
	public String getPostTime() {
		return postTime;
	}
	public int getReplyTotal() {
		return replyTotal;
	}
	public String getShareContent() {
		return shareContent;
	}
	public String getSharePicture() {
		return sharePicture;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public int getType() {
		return type;
	}
	public boolean isAlreadyLiked() {
		return alreadyLiked;
	}
	public void setAlreadyLiked(boolean alreadyLiked) {
		this.alreadyLiked = alreadyLiked;
	}
	public void setAuthor(UserInfoEntity author) {
		this.author = author;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLikeTotal(int likeTotal) {
		this.likeTotal = likeTotal;
	}

	public void setLikers(ArrayList<UserInfoEntity> likers) {
		this.likers = likers;
	}

	public void setManga(MangaInfoEntity manga) {
		this.manga = manga;
	}

	public void setPictures(ArrayList<PictureInfoEntity> pictures) {
		this.pictures = pictures;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public void setReplyTotal(int replyTotal) {
		this.replyTotal = replyTotal;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setSharePicture(String sharePicture) {
		this.sharePicture = sharePicture;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	public TopicDetailHeadEntity(){

	}

	/**
	 * A null bean is ignored and every field keeps its default. Otherwise each value is copied in
	 * the order below.
	 */
	public TopicDetailHeadEntity(GetPostBean getPostBean){
		if(getPostBean != null){
			this.id = StringUtils.safeString(getPostBean.getId());
			this.content = StringUtils.safeString(getPostBean.getContent());
			// Builds the pictures list only for a non-empty source. Each PictureInfoBean becomes a
			// new PictureInfoEntity in the same order, and an empty source leaves pictures null.
			if (!StringUtils.isEmpty(getPostBean.getPictures())) {
				pictures = new ArrayList<>();
				ArrayList<PictureInfoBean> pictureInfoBeanList = getPostBean.getPictures();
				for (PictureInfoBean pictureInfoBean : pictureInfoBeanList) {
					PictureInfoEntity pictureInfoEntity = new PictureInfoEntity(pictureInfoBean);
					pictures.add(pictureInfoEntity);
				}
			}
			this.postTime = StringUtils.safeString(getPostBean.getPostTime());
			// The author is always built, whatever getAuthor returns, unlike manga just below,
			// which is guarded by a null check.
			this.author = new UserInfoEntity(getPostBean.getAuthor());
			// Without a linked manga, the manga field stays null.
			if(getPostBean.getManga() != null){
				this.manga = new MangaInfoEntity(getPostBean.getManga());
			}
			this.likeTotal = getPostBean.getLikeTotal();
			this.alreadyLiked = getPostBean.isAlreadyLiked();
			// Converts likers one by one into UserInfoEntity, keeping the bean's order. likers is
			// left null when the source is empty.
			if (!StringUtils.isEmpty(getPostBean.getLikers())) {
				likers = new ArrayList<>();
				ArrayList<UserInfoBean> userInfoBeanList = getPostBean.getLikers();
				for (UserInfoBean userInfoBean : userInfoBeanList) {
					UserInfoEntity userInfoEntity = new UserInfoEntity(userInfoBean);
					likers.add(userInfoEntity);
				}
			}
			// All three share fields come from one share object. When it is missing, shareContent,
			// shareUrl and sharePicture all stay null.
			if(getPostBean.getShare() != null){
				this.shareContent = StringUtils.safeString(getPostBean.getShare().getShareContent());
				this.shareUrl = StringUtils.safeString(getPostBean.getShare().getShareUrl());
				this.sharePicture = StringUtils.safeString(getPostBean.getShare().getSharePicture());
			}
		}
	}


}
