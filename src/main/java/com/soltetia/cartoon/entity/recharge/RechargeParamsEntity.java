/*
 * Serializable holder for the parameters of one recharge purchase: the goods amount, id and name,
 * a display name and the payment channel. All five are strings with plain getters and setters, and
 * nothing here parses, checks or defaults them.
 */
package com.soltetia.cartoon.entity.recharge;

import java.io.Serializable;

/**
 * 充值参数实体
 */
public class RechargeParamsEntity implements Serializable {

    /**
     * 充值额度
     */
    public String goodsAmount;
    /**
     * 货物ID
     */
    public String goodsId;
    /**
     * 货物名
     */
    public String goodsName;
    /**
     * 显示名称
     */
    public String displayName;

    /**
     * 支付渠道
     */
    public String payChannel;

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returned as the raw string; any numeric use needs parsing by the caller.
     */
    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Every setter stores its value as given, null included, and none of them has a side effect.
     */
    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
