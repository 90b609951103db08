/*
 * Holds the result of claiming an incentive-video ad reward: reward texts, a numeric status, and a
 * route URL with parameters. Values enter only through the setters and leave through the getters.
 * The String getters pass their field through StringUtils.nullToEmpty, while the status getter
 * returns the int as stored, which is 0 if it was never set.
 */
package com.soltetia.cartoon.bean.ad;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class GainIncentiveVideoAdRewardBean implements Serializable {
    private String gainReward;//奖励文案
    private String gainRewardDescrition;//奖励描述
    private String gainRewardRemark;//奖励提示
    /**
     * A plain int with no validation in the setter, so a reward never given a status reads as 0.
     */
    private int gainRewardStatus;//奖励状态
    private String routeParams;//跳转参数
    private String routeUrl;//跳转类型

    public String getGainReward() {
        return StringUtils.nullToEmpty(gainReward);
    }

    public String getGainRewardDescrition() {
        return StringUtils.nullToEmpty(gainRewardDescrition);
    }

    public String getGainRewardRemark() {
        return StringUtils.nullToEmpty(gainRewardRemark);
    }

    public int getGainRewardStatus() {
        return gainRewardStatus;
    }

    public String getRouteParams() {
        return StringUtils.nullToEmpty(routeParams);
    }

    public String getRouteUrl() {
        return StringUtils.nullToEmpty(routeUrl);
    }

    public void setGainReward(String gainReward) {
        this.gainReward = gainReward;
    }

    public void setGainRewardDescrition(String gainRewardDescrition) {
        this.gainRewardDescrition = gainRewardDescrition;
    }

    public void setGainRewardRemark(String gainRewardRemark) {
        this.gainRewardRemark = gainRewardRemark;
    }

    public void setGainRewardStatus(int gainRewardStatus) {
        this.gainRewardStatus = gainRewardStatus;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    @Override
    public String toString() {
        // Reads the raw fields, not the getters, so an unset String appears here as the text null
        // even though its getter goes through nullToEmpty.
        return "GainIncentiveVideoAdRewardBean{" +
                "gainRewardStatus=" + gainRewardStatus +
                ", gainRewardDescrition='" + gainRewardDescrition + '\'' +
                ", gainRewardRemark='" + gainRewardRemark + '\'' +
                ", gainReward='" + gainReward + '\'' +
                ", routeUrl='" + routeUrl + '\'' +
                ", routeParams='" + routeParams + '\'' +
                '}';
    }
}
