/*
 * Adds reward amounts from RewardBundleModel objects into total; two static switches shared by
 * every instance choose the base amount and whether it is scaled.
 */
package com.soltetia.cartoon.entity.ad;

public class RewardAdvancedInfo {
    public static float shareRatio = 0.5f;
    public static boolean useBundleAmounts = false;
    public float total = 0f;

    public float getTotal() {
        return total;
    }

    public void addReward(RewardBundleModel rewardBundleModel, boolean useRatio) {
        float amount = rewardBundleModel.getRewardAmount();
        // When set, amount is rewardAmount times rewardPropose (10 × 2 = 20); otherwise
        // rewardPropose alone, then scaled by shareRatio.
        if (useBundleAmounts) {
            amount *= rewardBundleModel.getRewardPropose();
        }
        else {
            amount = rewardBundleModel.getRewardPropose();
        }
        if (useRatio) {
            amount *= shareRatio;
        }
        total += amount;
    }
}
