/*
 * Converts one GetGiftCoinsBean.GiftCoinHistory record into a serializable entity; the string
 * fields pass through nullToEmpty, and the timestamp and status are copied as numbers.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetGiftCoinsBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class GiftCoinHistoryEntity implements Serializable{
	private static final long serialVersionUID = -6622431001696645797L;
	/**
	 * Leaves every field null or 0 for callers that set values afterwards.
	 */
	public GiftCoinHistoryEntity() {
		super();
	}
	public String id;//	漫币ID
	/**
	 * Amounts are kept as strings, so any arithmetic on them needs parsing first.
	 */
	public String availableAmount;//	可用漫币
	public String orignalAmount;//	领取的漫币总量
	public String getTime;//	领取时间
	public String brief;//	漫币来源简介
	public String bizInfo;//	业务信息
	/**
	 * A long kept alongside the string getTime; the constructor fills each from its own bean
	 * getter, and nothing here keeps the two consistent.
	 */
	public long getTimestamp;
	public int status;//	状态

	public GiftCoinHistoryEntity(GetGiftCoinsBean.GiftCoinHistory item){
		// A null item returns early, leaving the strings null rather than passed through
		// nullToEmpty, and leaving status and the timestamp at 0.
		if(item == null){
			return;
		}
		this.id = StringUtils.nullToEmpty(item.getId());
		this.availableAmount = StringUtils.nullToEmpty(item.getAvailableAmount());
		this.orignalAmount = StringUtils.nullToEmpty(item.getOrignalAmount());
		this.getTime = StringUtils.nullToEmpty(item.getGetTime());
		this.brief = StringUtils.nullToEmpty(item.getBrief());
		this.bizInfo = StringUtils.nullToEmpty(item.getBizInfo());
		this.getTimestamp = item.getGetTimestamp();
		this.status = item.getStatus();
	}

	public String getAvailableAmount() {
		return availableAmount;
	}
	public String getBizInfo() {
		return bizInfo;
	}
	public String getBrief() {
		return brief;
	}
	/**
	 * Fields whose names already start with get lead to accessor names such as getGetTime and
	 * getGetTimestamp.
	 */
	public String getGetTime() {
		return getTime;
	}
	public long getGetTimestamp() {
		return getTimestamp;
	}
	public String getId() {
		return id;
	}
	public String getOrignalAmount() {
		return orignalAmount;
	}
	public int getStatus() {
		return status;
	}
	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}
	public void setBizInfo(String bizInfo) {
		this.bizInfo = bizInfo;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}
	public void setGetTimestamp(long getTimestamp) {
		this.getTimestamp = getTimestamp;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOrignalAmount(String orignalAmount) {
		this.orignalAmount = orignalAmount;
	}
	public void setStatus(int status) {
		this.status = status;
	}

}
