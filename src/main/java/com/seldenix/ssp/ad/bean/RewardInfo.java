/*
 * A plain mutable holder with a getter and setter per field. Nothing is checked, derived or
 * defaulted, so fields never set stay false, 0 or null.
 */
package com.seldenix.ssp.ad.bean;

import java.io.Serializable;

/**
 * Reward verification result decoded from the reward request's response and handed to the reward
 * video listener.
 */
public class RewardInfo implements Serializable {
    /**
     * The field is named isValid, so its accessors are isValid() and setValid(valid).
     */
    private boolean isValid;
    private int rewardAmount;
    private String rewardName;
    private String extraInfo;
    /**
     * Zero when never set, so a reader cannot tell an unset code from a zero code.
     */
    private int errorCode;
    private String errorMsg;
    /**
     * userId and transId are stored as given; no setter checks their format or emptiness.
     */
    private String userId;
    private String transId;

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
