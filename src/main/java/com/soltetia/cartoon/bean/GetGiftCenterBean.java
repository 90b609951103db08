/*
 * Carries two independent lists, hot gift items and recommended gift items, each stored and
 * returned by reference and null until set; nothing here links or orders entries across the two.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetGiftCenterBean implements Serializable {
    private List<HotGiftItemBean> hotGiftItems;
    private List<RecommendedGiftBean> recommendedGiftItems;

    public List<HotGiftItemBean> getHotGiftItems() {
        return hotGiftItems;
    }

    public void setHotGiftItems(List<HotGiftItemBean> hotGiftItems) {
        this.hotGiftItems = hotGiftItems;
    }

    public List<RecommendedGiftBean> getRecommendedGiftItems() {
        return recommendedGiftItems;
    }

    public void setRecommendedGiftItems(List<RecommendedGiftBean> recommendedGiftItems) {
        this.recommendedGiftItems = recommendedGiftItems;
    }
}
