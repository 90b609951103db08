/*
 * Reads one reward result out of an Android Bundle into public fields at construction, then serves
 * them through getters; RewardAdvancedInfo.addReward reads the amount and propose values from it.
 */
package com.soltetia.cartoon.entity.ad;

import android.os.Bundle;

public class RewardBundleModel {
    public int errorCode;
    public String errorMsg;
    public String rewardName;
    public float rewardAmount;
    public float rewardPropose;

    /**
     * Bundle defaults apply to missing keys: 0 for the int and both floats, null for the three
     * strings. A null bundle throws NullPointerException on the first read.
     */
    public RewardBundleModel(Bundle rewardBundle) {
        errorCode = rewardBundle.getInt("reward_extra_key_error_code");
        errorMsg = rewardBundle.getString("reward_extra_key_error_msg");
        rewardName = rewardBundle.getString("reward_extra_key_reward_name");
        rewardAmount = rewardBundle.getFloat("reward_extra_key_reward_amount");
        rewardPropose = rewardBundle.getFloat("reward_extra_key_reward_propose");
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public float getRewardPropose() {
        return rewardPropose;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
