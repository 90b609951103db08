/*
 * Converts a GetUserInfoBean into a serializable profile record. As a side effect of that
 * conversion, it writes part of the new values into the locally stored user. The bean constructor
 * fills the fields first, then loads the saved user through UserInfoController, updates it and
 * saves it back, so building an entity from a bean touches local storage. The no-argument
 * constructor does none of this.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.io.Serializable;

/**
 * 说  明：获取个人资料
 */
public class GetUserInfoEntity implements Serializable{
	/**
	 * Pinned so that profiles serialized earlier remain readable.
	 */
	private static final long serialVersionUID = 5206373296464861115L;
	public int needBindPhone;	//是否需要绑定手机号 0-不需要,1-需要
	public int userId;	//用户的id
	public String username;	//用户名
	public String nickname;	//昵称
	public String headimageUrl;	//头像
	public String sex;	//性别
	public String job;	//职业
	public String birthday; //生日
	public String selfSign;	//个人签名
	public String telephone;	//绑定的手机号码
	public String areaCode;	//手机号码区域代码
	public String personalStatus;	//取自areaCode
	public int[] interestserId;	//	标签的id数组
	public int displayMerge;   //是否显示「合并漫画」入口 1为显示 0 为不显示

	public GetUserInfoEntity(){
		super();
	}


	/**
	 * A null bean leaves all fields at their defaults and skips the local-storage update entirely.
	 */
	public GetUserInfoEntity(GetUserInfoBean bean){
		if(bean != null){

			// The six display text fields go through nullToEmpty, while telephone, areaCode,
			// selfSign, personalStatus and interestserId are stored exactly as the bean returns
			// them.
			this.headimageUrl = StringUtils.nullToEmpty(bean.getHeadimageUrl());
			this.nickname = StringUtils.nullToEmpty(bean.getNickname());
			this.username = StringUtils.nullToEmpty(bean.getUsername());
			this.sex = StringUtils.nullToEmpty(bean.getSex());
			this.job = StringUtils.nullToEmpty(bean.getJob());
			this.birthday = StringUtils.nullToEmpty(bean.getBirthday());
			this.userId = bean.getUserId();
			this.selfSign = bean.getPersonalStatus();
			this.telephone = bean.getTelephone();
			this.areaCode = bean.getAreaCode();
			this.interestserId = bean.getInterestserId();
			this.personalStatus = bean.getAreaCode();
			this.needBindPhone = bean.getNeedBindPhone();
			this.displayMerge               = bean.getDisplayMerge();

			//如果本地存了数据,直接更新
			MHRUserBean user = UserInfoController.loadUser();
			if(user != null){
				// Only eight values reach the stored user; sex, job, birthday, interests,
				// personalStatus and displayMerge are not written by this step.
				user.setUserId(userId);
				user.setNickName(nickname);
				user.setUserName(username);
				user.setUserHeadimageUrl(headimageUrl);
				user.setSign(selfSign);
				user.setTelephone(telephone);
				user.setAreaCode(areaCode);
				user.setNeedBindPhone(needBindPhone);//更新本地数据是否需要绑定手机
				UserInfoController.saveUser(user);
			}
		}
	}


	public String getAreaCode() {
		return areaCode;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getHeadimageUrl() {
		return headimageUrl;
	}
	/**
	 * Returns the array itself, so changing its elements changes this entity.
	 */
	public int[] getInterestserId() {
		return interestserId;
	}
	public String getJob() {
		return job;
	}
	public int getNeedBindPhone() {
		return needBindPhone;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPersonalStatus() {
		return personalStatus;
	}
	public String getSelfSign() {
		return selfSign;
	}
	public String getSex() {
		return sex;
	}
	public String getTelephone() {
		return telephone;
	}
	public int getUserId() {
		return userId;
	}
	public String getUsername() {
		return username;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setHeadimageUrl(String headimageUrl) {
		this.headimageUrl = headimageUrl;
	}
	public void setInterestserId(int[] interestserId) {
		this.interestserId = interestserId;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public void setNeedBindPhone(int needBindPhone) {
		this.needBindPhone = needBindPhone;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPersonalStatus(String personalStatus) {
		this.personalStatus = personalStatus;
	}
	public void setSelfSign(String selfSign) {
		this.selfSign = selfSign;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUsername(String username) {
		this.username = username;
	}

	public int getDisplayMerge() {
		return displayMerge;
	}

	public void setDisplayMerge(int displayMerge) {
		this.displayMerge = displayMerge;
	}
}
