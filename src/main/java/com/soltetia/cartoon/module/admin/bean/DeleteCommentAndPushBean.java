/*
 * Serializable result holder that carries a single success flag, read by isSuccess and written by
 * setIsSuccess.
 */
package com.soltetia.cartoon.module.admin.bean;

import java.io.Serializable;

public class DeleteCommentAndPushBean implements Serializable {

	private static final long serialVersionUID = 6749544958565888772L;

	public boolean success;
	
	public boolean isSuccess() {
		return success;
	}

	public void setIsSuccess(boolean success) {
		this.success = success;
	}

}
