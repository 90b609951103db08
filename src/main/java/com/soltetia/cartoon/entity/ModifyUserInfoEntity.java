/*
 * Carries a user id and an avatar image URL, built either empty or from a ModifyUserInfoBean.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ModifyUserInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * <p>
 * <b>功能描述：</b><br>
 * </p>
 * @Class ModifyUserInfoEntity
 * @Package com.soltetia.cartoon.entity
 */
public class ModifyUserInfoEntity implements Serializable {

	/**
	 * Fixed serial version; changing it stops earlier serialized instances from loading.
	 */
	private static final long serialVersionUID = 1927574400428633816L;
	
	/**
	 * 用户id
	 */
	public int userId;
	/**
	 * 用户头像
	 */
	public String headimageUrl;

	public String getHeadimageUrl() {
		return headimageUrl;
	}

	public int getUserId() {
		return userId;
	}

	public void setHeadimageUrl(String headimageUrl) {
		this.headimageUrl = headimageUrl;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "ModifyUserInfoEntity{" +
				"userId=" + userId +
				", headimageUrl='" + headimageUrl + '\'' +
				'}';
	}

	/**
	 * A null bean returns early, leaving userId 0 and headimageUrl null; otherwise the id is
	 * copied and the URL goes through StringUtils.notNull.
	 */
	public ModifyUserInfoEntity(ModifyUserInfoBean modifyUserInfoBean) {
		if(modifyUserInfoBean==null)
			return;
		this.userId = modifyUserInfoBean.getUserId();
		this.headimageUrl = StringUtils.notNull(modifyUserInfoBean.getHeadimageUrl());
	}

	public ModifyUserInfoEntity(){

	}
}
