/*
 * Serializable operation result that holds a success flag, a message and a user id, each with
 * plain accessors.
 */
package com.soltetia.cartoon.module.admin.bean;

import java.io.Serializable;

public class ManagerOperateBean implements Serializable{

	private static final long serialVersionUID = -7054822516804773115L;
	
	public boolean success;
	
	public String message;

	public int userId;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	public boolean isSuccess() {
		return success;
	}

	/**
	 * The setter is named setIsSuccess rather than setSuccess, while the getter is isSuccess.
	 */
	public void setIsSuccess(boolean success) {
		this.success = success;
	}

}
