/*
 * Holds promotion display data: an int type, a description string and an end-time string. The end
 * time is kept as raw text, and this class does no date parsing or format checking. The int reads
 * 0 when unset, and nothing here branches on it.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetMangaPromotionBean implements Serializable {
    private int showPromotionTimeType;
    private String promotionDescription;
    private String promotionEndTime;

    public int getShowPromotionTimeType() {
        return showPromotionTimeType;
    }

    public void setShowPromotionTimeType(int showPromotionTimeType) {
        this.showPromotionTimeType = showPromotionTimeType;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }
}
