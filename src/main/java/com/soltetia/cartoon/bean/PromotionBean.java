/*
 * Holds a promotion's coin price, an original price and description text.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class PromotionBean implements Serializable {
    private int mangaCoin;
    /**
     * mangaCoin is an int, while originalMangaCoin is a String that is null until set. Comparing
     * the two, for example to show a discount, means parsing the String first.
     */
    private String originalMangaCoin;
    private String promotionDescription;

    public int getMangaCoin() {
        return mangaCoin;
    }

    public void setMangaCoin(int mangaCoin) {
        this.mangaCoin = mangaCoin;
    }

    public String getOriginalMangaCoin() {
        return originalMangaCoin;
    }

    public void setOriginalMangaCoin(String originalMangaCoin) {
        this.originalMangaCoin = originalMangaCoin;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }
}
