/*
 * Turns payment records and recharge records into one Serializable row shape with order id, brief,
 * amount text, display time and a numeric timestamp, so both kinds can share one list. Each
 * constructor copies its source record, passing every string through StringUtils.nullToEmpty;
 * setters can overwrite fields later.
 */
package com.soltetia.cartoon.entity.user;

import com.soltetia.cartoon.bean.user.GetPayHistoryBean;
import com.soltetia.cartoon.bean.GetRechargeHistoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class CostHistoryEntity implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized rows readable across builds while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 2166796369525094826L;

	//订单ID
    public String orderId;
    // 消费描述
	public String brief;
	//消费金额
	public String amount;
	//流水时间
	public String time;
	//流水时间
	public long timestamp;

	public CostHistoryEntity(GetPayHistoryBean.PayHistory data) {
		// A null record returns early, leaving every string field null and timestamp 0.
		if (null == data) {
			return;
		}
		this.orderId = StringUtils.nullToEmpty(data.getOrderId());
		this.brief = StringUtils.nullToEmpty(data.getBrief());
		// For payments the amount column takes the pay description text rather than a number.
		this.amount = StringUtils.nullToEmpty(data.getPayDescription());
		this.time = StringUtils.nullToEmpty(data.getPayTime());
		this.timestamp = data.getPayTimestamp();
	}

	public CostHistoryEntity(GetRechargeHistoryBean.RechargeHistory data) {
		if (null == data) {
			return;
		}
		this.orderId = StringUtils.nullToEmpty(data.getOrderId());
		this.brief = StringUtils.nullToEmpty(data.getBrief());
		// For recharges the amount comes straight from the record's amount.
		this.amount = StringUtils.nullToEmpty(data.getAmount());
		this.time = StringUtils.nullToEmpty(data.getRechargeTime());
		this.timestamp = data.getRechargeTimestamp();
	}

	public String getAmount() {
		return amount;
	}

	public String getBrief() {
		return brief;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getTime() {
		return time;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
