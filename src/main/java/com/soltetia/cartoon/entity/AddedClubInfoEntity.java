/*
 * Holds one club's summary as a serializable value object. It is filled either through setters or
 * in one step from an AddedClubInfoBean. The converting constructor passes every string through
 * StringUtils.nullToEmpty and copies the flag and numbers directly, while the no-arg path leaves
 * everything at Java defaults. toString prints every field except vitalityString.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.AddedClubInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class AddedClubInfoEntity implements Serializable {

	/**
	 * Fixed version id; changing it breaks deserialization of instances already written in the old
	 * form.
	 */
	private static final long serialVersionUID = -2845872690869159455L;

	public boolean alreadyJoined;
	public String id;
	public String joinTime;
	public String name;
	public String introduction;
	public String cover;
	public String lastPostId;
	public String lastPostContent;
	/**
	 * The converting constructor fills recentMembers and recentPosts from the bean's total counts,
	 * getTotalMembers and getTotalPosts.
	 */
	public int recentMembers;
	public int recentPosts;
	public int vitality;
	public double vitalityValue;
	public String vitalityString;


	/**
	 * Unlike the bean constructor, this leaves every string null, the numbers 0 and alreadyJoined
	 * false.
	 */
	public AddedClubInfoEntity() {

	}

	public boolean isAlreadyJoined() {
		return alreadyJoined;
	}

	public void setAlreadyJoined(boolean alreadyJoined) {
		this.alreadyJoined = alreadyJoined;
	}

	public String getJoinTime() {
		return joinTime;
	}

	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getLastPostId() {
		return lastPostId;
	}

	public void setLastPostId(String lastPostId) {
		this.lastPostId = lastPostId;
	}

	public String getLastPostContent() {
		return lastPostContent;
	}

	public void setLastPostContent(String lastPostContent) {
		this.lastPostContent = lastPostContent;
	}

	public int getRecentMembers() {
		return recentMembers;
	}

	public void setRecentMembers(int recentMembers) {
		this.recentMembers = recentMembers;
	}

	public int getRecentPosts() {
		return recentPosts;
	}

	public void setRecentPosts(int recentPosts) {
		this.recentPosts = recentPosts;
	}

	public int getVitality() {
		return vitality;
	}

	public void setVitality(int vitality) {
		this.vitality = vitality;
	}

	public double getVitalityValue() {
		return vitalityValue;
	}

	public void setVitalityValue(double vitalityValue) {
		this.vitalityValue = vitalityValue;
	}

	public String getVitalityString() {
		return vitalityString;
	}

	public void setVitalityString(String vitalityString) {
		this.vitalityString = vitalityString;
	}

	/**
	 * Lists the fields in declaration order except that joinTime comes before id and
	 * vitalityString is left out; strings are wrapped in single quotes.
	 */
	@Override
	public String toString() {
		return "AddedClubInfoEntity{" +
				"alreadyJoined=" + alreadyJoined +
				", joinTime='" + joinTime + '\'' +
				", id='" + id + '\'' +
				", name='" + name + '\'' +
				", introduction='" + introduction + '\'' +
				", cover='" + cover + '\'' +
				", lastPostId='" + lastPostId + '\'' +
				", lastPostContent='" + lastPostContent + '\'' +
				", recentMembers=" + recentMembers +
				", recentPosts=" + recentPosts +
				", vitality=" + vitality +
				", vitalityValue=" + vitalityValue +
				'}';
	}

	/**
	 * A null bean returns at once with all fields at their defaults. Otherwise each string field
	 * goes through StringUtils.nullToEmpty, and booleans, ints and the double are copied as given.
	 */
	public AddedClubInfoEntity(AddedClubInfoBean addedClubInfoBean) {
		if(addedClubInfoBean == null){
			return;
		}
		alreadyJoined = addedClubInfoBean.isAlreadyJoined();
		id = StringUtils.nullToEmpty(addedClubInfoBean.getId());
		joinTime = StringUtils.nullToEmpty(addedClubInfoBean.getJoinTime());
		name = StringUtils.nullToEmpty(addedClubInfoBean.getName());
		introduction = StringUtils.nullToEmpty(addedClubInfoBean.getIntroduction());
		cover = StringUtils.nullToEmpty(addedClubInfoBean.getCover());
		lastPostId = StringUtils.nullToEmpty(addedClubInfoBean.getLastPostId());
		lastPostContent = StringUtils.nullToEmpty(addedClubInfoBean.getLastPostContent());
		// The recent fields take the bean's total values; code that needs the bean's own naming
		// should read the bean, not this entity.
		recentMembers = addedClubInfoBean.getTotalMembers();
		recentPosts = addedClubInfoBean.getTotalPosts();
		vitality = addedClubInfoBean.getVitality();
		vitalityValue = addedClubInfoBean.getVitalityValue();
		vitalityString = StringUtils.nullToEmpty(addedClubInfoBean.getVitalityString());
	}
}
