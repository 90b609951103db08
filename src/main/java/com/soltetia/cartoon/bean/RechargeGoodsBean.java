/*
 * Serializable description of one purchasable goods item: identifiers, a numeric amount with its
 * symbol and unit, several display texts and a recommend flag. Getters and setters pass values
 * through unchanged, so the text fields are never built from amount or from each other here.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class RechargeGoodsBean implements Serializable {
    private String activityId;
    /**
     * The only numeric price field; amountSymbol and amountUnit are separate strings, so joining
     * them for display is left to the caller.
     */
    private float amount;
    private String amountSymbol;
    private String amountUnit;
    /**
     * cybAmountText, discountText, gbAmountText and originalAmountText are ready-made strings and
     * stay null until set.
     */
    private String cybAmountText;
    private String discountText;
    private String gbAmountText;
    private String goodsId;
    private String goodsName;
    private String originalAmountText;
    /**
     * Defaults to false; the getter is named isRecommend rather than getRecommend, following the
     * JavaBeans convention for booleans.
     */
    private boolean recommend;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getAmountSymbol() {
        return amountSymbol;
    }

    public void setAmountSymbol(String amountSymbol) {
        this.amountSymbol = amountSymbol;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public String getCybAmountText() {
        return cybAmountText;
    }

    public void setCybAmountText(String cybAmountText) {
        this.cybAmountText = cybAmountText;
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public String getGbAmountText() {
        return gbAmountText;
    }

    public void setGbAmountText(String gbAmountText) {
        this.gbAmountText = gbAmountText;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOriginalAmountText() {
        return originalAmountText;
    }

    public void setOriginalAmountText(String originalAmountText) {
        this.originalAmountText = originalAmountText;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
