/*
 * Carries a reward description, a VIP-opening description and a list of reward items. The static
 * nested RewardItem pairs an icon URL with a message for one entry.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRechargeRewardMessageBean implements Serializable {
    private String rewardDescription;
    /**
     * The ArrayList is stored and returned as the same object, so edits made through the getter
     * change this bean; it is null until set.
     */
    private ArrayList<GetRechargeRewardMessageBean.RewardItem> rewardItems;
    private String vipOpenDescription;

    public String getRewardDescription() {
        return rewardDescription;
    }

    public void setRewardDescription(String rewardDescription) {
        this.rewardDescription = rewardDescription;
    }

    public ArrayList<GetRechargeRewardMessageBean.RewardItem> getRewardItems() {
        return rewardItems;
    }

    public void setRewardItems(ArrayList<GetRechargeRewardMessageBean.RewardItem> rewardItems) {
        this.rewardItems = rewardItems;
    }

    public String getVipOpenDescription() {
        return vipOpenDescription;
    }

    public void setVipOpenDescription(String vipOpenDescription) {
        this.vipOpenDescription = vipOpenDescription;
    }


    public static class RewardItem implements Serializable {
        /**
         * The icon URL is a plain string, and nothing here checks its form or whether it is empty.
         */
        private String iconUrl;
        private String rewardMessage;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getRewardMessage() {
            return rewardMessage;
        }

        public void setRewardMessage(String rewardMessage) {
            this.rewardMessage = rewardMessage;
        }
    }
}
