/*
 * Holds one message: its text, author, creation time as a string and a message total. It has only
 * the implicit no-argument constructor, so every field starts null or 0 until a setter or a direct
 * field write fills it; the getters and setters do nothing else.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * <p>
 * <b>功能描述：</b>消息<br>
 * 
 * </p>
 * 
 * @Class MessageEntitiy
 * @Package com.soltetia.cartoon.entity
 */
public class MessageEntitiy implements Serializable {

	private static final long serialVersionUID = -3858000765254734577L;
	
	/**
	 * 消息内容
	 */
	public String content;
	/**
	 * 当前消息总数
	 */
	public int msgTotal;
	/**
	 * 消息作者
	 */
	public UserInfoEntity author;
	/**
	 * 消息发布时间
	 */
	public String createTime;

	public UserInfoEntity getAuthor() {
		return author;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getMsgTotal() {
		return msgTotal;
	}

	public void setAuthor(UserInfoEntity author) {
		this.author = author;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setMsgTotal(int msgTotal) {
		this.msgTotal = msgTotal;
	}

}
