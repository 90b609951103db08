/*
 * Extends GetChapterStatusBean with many more fields, so an instance carries the inherited VipBean
 * and int along with its own ints, strings, lists and nested objects. It defines three static
 * nested classes: BatchDiscount and WholeDiscount each wrap one content string, and PayPromotion
 * holds an image URL with route URL and parameter strings. It also reuses nested types from
 * GetTxtMoreChapterNeedCostBean and GetMoreChapterNeedCostBean. No method reads one field to
 * compute another, and nothing is validated, so how these values relate is decided by the code
 * that fills and reads the bean.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance writes the inherited fields as well, because the parent also
 * implements Serializable.
 */
public class GetChapterStatusBeanV2 extends GetChapterStatusBean implements Serializable {
    private int status;
    /**
     * Typed with a nested class of GetTxtMoreChapterNeedCostBean, so renaming or reshaping that
     * nested class changes this bean too.
     */
    private GetTxtMoreChapterNeedCostBean.UserAccountInfo userAccountInfo;
    private String promotionDescription;
    private int isAutoPay;
    /**
     * mangaCoin and originalMangaCoin are independent ints; neither is computed from the other,
     * and either may be 0 when unset.
     */
    private int mangaCoin;
    private int originalMangaCoin;
    private GetChapterStatusBeanV2.PayPromotion payPromotion;
    private GetChapterStatusBeanV2.BatchDiscount batchDiscount;
    /**
     * A plain int defaulting to 0; no values are enumerated or checked here.
     */
    private int showPromotionTimeType;
    private GetChapterStatusBeanV2.WholeDiscount wholeDiscount;
    /**
     * The AppDiversion type is referenced without an import, so it lives in this same package.
     */
    private AppDiversion appDiversion;
    /**
     * Kept as a String, as is promotionEndTime below, so no date parsing or format check happens
     * in this class.
     */
    private String beFreeSince;
    /**
     * Holds ChapterCost entries from GetMoreChapterNeedCostBean. The getter returns the stored
     * list itself, and the list is null until set.
     */
    private List<GetMoreChapterNeedCostBean.ChapterCost> chapterCost;
    /**
     * defaultAutoPay, isAutoPay and isUserSet are separate int fields; nothing here picks one over
     * another, and each starts at 0.
     */
    private int defaultAutoPay;
    /**
     * The same ad type used by GetAdStrategyBean; its own fields are serialized along with this
     * bean.
     */
    private GetIncentiveVideoAdBean incentiveVideoAd;
    private int isUserSet;
    private String promotionEndTime;
    /**
     * Stored as a single opaque string; no parsing or mapping of its content occurs here.
     */
    private String chargeStrategy;
    /**
     * hasUnlockDate, isVipPromotion and readingCouponCount are ints with no range check, so
     * negative or large values are kept as given.
     */
    private int hasUnlockDate;
    private int isVipPromotion;
    private int readingCouponCount;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public GetTxtMoreChapterNeedCostBean.UserAccountInfo getUserAccountInfo() {
        return userAccountInfo;
    }

    public void setUserAccountInfo(GetTxtMoreChapterNeedCostBean.UserAccountInfo userAccountInfo) {
        this.userAccountInfo = userAccountInfo;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public int getIsAutoPay() {
        return isAutoPay;
    }

    public void setIsAutoPay(int isAutoPay) {
        this.isAutoPay = isAutoPay;
    }

    public int getMangaCoin() {
        return mangaCoin;
    }

    public void setMangaCoin(int mangaCoin) {
        this.mangaCoin = mangaCoin;
    }

    public int getOriginalMangaCoin() {
        return originalMangaCoin;
    }

    public void setOriginalMangaCoin(int originalMangaCoin) {
        this.originalMangaCoin = originalMangaCoin;
    }

    public GetChapterStatusBeanV2.PayPromotion getPayPromotion() {
        return payPromotion;
    }

    public void setPayPromotion(GetChapterStatusBeanV2.PayPromotion payPromotion) {
        this.payPromotion = payPromotion;
    }

    public GetChapterStatusBeanV2.BatchDiscount getBatchDiscount() {
        return batchDiscount;
    }

    public void setBatchDiscount(GetChapterStatusBeanV2.BatchDiscount batchDiscount) {
        this.batchDiscount = batchDiscount;
    }

    public int getShowPromotionTimeType() {
        return showPromotionTimeType;
    }

    public void setShowPromotionTimeType(int showPromotionTimeType) {
        this.showPromotionTimeType = showPromotionTimeType;
    }

    public GetChapterStatusBeanV2.WholeDiscount getWholeDiscount() {
        return wholeDiscount;
    }

    public void setWholeDiscount(GetChapterStatusBeanV2.WholeDiscount wholeDiscount) {
        this.wholeDiscount = wholeDiscount;
    }

    public AppDiversion getAppDiversion() {
        return appDiversion;
    }

    public void setAppDiversion(AppDiversion appDiversion) {
        this.appDiversion = appDiversion;
    }

    public String getBeFreeSince() {
        return beFreeSince;
    }

    public void setBeFreeSince(String beFreeSince) {
        this.beFreeSince = beFreeSince;
    }

    public List<GetMoreChapterNeedCostBean.ChapterCost> getChapterCost() {
        return chapterCost;
    }

    public void setChapterCost(List<GetMoreChapterNeedCostBean.ChapterCost> chapterCost) {
        this.chapterCost = chapterCost;
    }

    public int getDefaultAutoPay() {
        return defaultAutoPay;
    }

    public void setDefaultAutoPay(int defaultAutoPay) {
        this.defaultAutoPay = defaultAutoPay;
    }

    public GetIncentiveVideoAdBean getIncentiveVideoAd() {
        return incentiveVideoAd;
    }

    public void setIncentiveVideoAd(GetIncentiveVideoAdBean incentiveVideoAd) {
        this.incentiveVideoAd = incentiveVideoAd;
    }

    public int getIsUserSet() {
        return isUserSet;
    }

    public void setIsUserSet(int isUserSet) {
        this.isUserSet = isUserSet;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public String getChargeStrategy() {
        return chargeStrategy;
    }

    public void setChargeStrategy(String chargeStrategy) {
        this.chargeStrategy = chargeStrategy;
    }

    public int getHasUnlockDate() {
        return hasUnlockDate;
    }

    public void setHasUnlockDate(int hasUnlockDate) {
        this.hasUnlockDate = hasUnlockDate;
    }

    public int getIsVipPromotion() {
        return isVipPromotion;
    }

    public void setIsVipPromotion(int isVipPromotion) {
        this.isVipPromotion = isVipPromotion;
    }

    public int getReadingCouponCount() {
        return readingCouponCount;
    }

    public void setReadingCouponCount(int readingCouponCount) {
        this.readingCouponCount = readingCouponCount;
    }


    /**
     * Has the same single content field as WholeDiscount but is a distinct type, so the two cannot
     * be assigned to each other.
     */
    public static class BatchDiscount implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Stores its route URL and parameters as raw strings, exactly as given; nothing here combines
     * or validates them.
     */
    public static class PayPromotion implements Serializable {
        private String promotionImageUrl;
        private String routeParams;
        private String routeUrl;

        public String getPromotionImageUrl() {
            return promotionImageUrl;
        }

        public void setPromotionImageUrl(String promotionImageUrl) {
            this.promotionImageUrl = promotionImageUrl;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }
    }

    public static class WholeDiscount implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
