/*
 * Serializable link between a manga and a club and post. It can be filled empty or copied from a
 * SourceClubBean. The bean constructor passes most Strings through StringUtils.safeString, but id
 * and name are copied raw.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.SourceClubBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class SourceClubEntity implements Serializable{
	/**
	 * Fixed stream version. Changing it breaks reading back older serialized instances.
	 */
	private static final long serialVersionUID = -1510282906465538372L;
	public String id;
	public String name;
	public String clubId;
	public String clubName;
	/**
	 * Holds an int manga id next to the String mangaId. The bean constructor fills both
	 * separately, so nothing keeps them in step.
	 */
	public int intMangaId;// 漫画id
	public String mangaId;// 漫画id(或者标识id)
	public String mangaName;// 漫画名称
	public boolean isManga;// 是否经历 关联数据源
	public String postId;// 帖子id
	public String getClubId() {
		return clubId;
	}
	public String getClubName() {
		return clubName;
	}
	public String getId() {
		return id;
	}
	public int getIntMangaId() {
		return intMangaId;
	}
	public String getMangaId() {
		return mangaId;
	}
	public String getMangaName() {
		return mangaName;
	}
	public String getName() {
		return name;
	}
	public String getPostId() {
		return postId;
	}
	/**
	 * The boolean getter is named isManga and the setter setIsManga. Any code that derives
	 * property names from accessors must use these names.
	 */
	public boolean isManga() {
		return isManga;
	}
	public void setClubId(String clubId) {
		this.clubId = clubId;
	}
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIntMangaId(int intMangaId) {
		this.intMangaId = intMangaId;
	}
	public void setIsManga(boolean isManga) {
		this.isManga = isManga;
	}
	public void setMangaId(String mangaId) {
		this.mangaId = mangaId;
	}
	public void setMangaName(String mangaName) {
		this.mangaName = mangaName;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPostId(String postId) {
		this.postId = postId;
	}

	public SourceClubEntity(){

	}

	/**
	 * A null bean is ignored, leaving every field at its default.
	 */
	public SourceClubEntity(SourceClubBean sourceClubBean){
		if(sourceClubBean != null){
			// The id and name assignments skip safeString, so they keep whatever the bean returns,
			// null included.
			this.id = sourceClubBean.getId();
			this.name = sourceClubBean.getName();
			this.clubId = StringUtils.safeString(sourceClubBean.getClubId());
			this.clubName = StringUtils.safeString(sourceClubBean.getClubName());
			this.mangaName = StringUtils.safeString(sourceClubBean.getMangaName());
			this.mangaId = StringUtils.safeString(sourceClubBean.getMangaId());
			this.intMangaId = sourceClubBean.getIntMangaId();
			this.isManga = sourceClubBean.isManga();
			this.postId = StringUtils.safeString(sourceClubBean.getPostId());
		}
	}
}
