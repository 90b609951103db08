/*
 * Holds four values: an int switch, a version string, a nested AdShowStrategy and a
 * GetIncentiveVideoAdBean. The nested static class groups button labels, a title and content
 * string, and two int counts. Nothing here reads one field to decide another, so how these values
 * interact is left to the code that fills and reads the bean. Serializing an instance also
 * serializes both nested objects, which must themselves be Serializable; AdShowStrategy is.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import java.io.Serializable;

public class GetAdStrategyBean implements Serializable {
    /**
     * Null until set; code reading getAdShowStrategy must handle that before reaching the nested
     * fields.
     */
    private GetAdStrategyBean.AdShowStrategy adShowStrategy;
    /**
     * Its type comes from the ad subpackage, so changes to that class's fields affect how this
     * bean serializes.
     */
    private GetIncentiveVideoAdBean incentiveVideoAd;
    /**
     * An int rather than a boolean, so any value is accepted; it reads 0 when never set.
     */
    private int isEnableAd;
    private String version;

    public GetAdStrategyBean.AdShowStrategy getAdShowStrategy() {
        return adShowStrategy;
    }

    public void setAdShowStrategy(GetAdStrategyBean.AdShowStrategy adShowStrategy) {
        this.adShowStrategy = adShowStrategy;
    }

    public GetIncentiveVideoAdBean getIncentiveVideoAd() {
        return incentiveVideoAd;
    }

    public void setIncentiveVideoAd(GetIncentiveVideoAdBean incentiveVideoAd) {
        this.incentiveVideoAd = incentiveVideoAd;
    }

    public int getIsEnableAd() {
        return isEnableAd;
    }

    public void setIsEnableAd(int isEnableAd) {
        this.isEnableAd = isEnableAd;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * Static, so it can be created and serialized without an outer GetAdStrategyBean instance.
     */
    public static class AdShowStrategy implements Serializable {
        private String cancelButtonContent;
        private String confirmButtonContent;
        /**
         * This and sectionCount are plain ints with no lower bound, so negative values are stored
         * as given; both default to 0.
         */
        private int dayShowCount;
        private String neverButtonContent;
        private int sectionCount;
        private String showContent;
        private String showTitle;

        public String getCancelButtonContent() {
            return cancelButtonContent;
        }

        public void setCancelButtonContent(String cancelButtonContent) {
            this.cancelButtonContent = cancelButtonContent;
        }

        public String getConfirmButtonContent() {
            return confirmButtonContent;
        }

        public void setConfirmButtonContent(String confirmButtonContent) {
            this.confirmButtonContent = confirmButtonContent;
        }

        public int getDayShowCount() {
            return dayShowCount;
        }

        public void setDayShowCount(int dayShowCount) {
            this.dayShowCount = dayShowCount;
        }

        public String getNeverButtonContent() {
            return neverButtonContent;
        }

        public void setNeverButtonContent(String neverButtonContent) {
            this.neverButtonContent = neverButtonContent;
        }

        public int getSectionCount() {
            return sectionCount;
        }

        public void setSectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
        }

        public String getShowContent() {
            return showContent;
        }

        public void setShowContent(String showContent) {
            this.showContent = showContent;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(String showTitle) {
            this.showTitle = showTitle;
        }
    }
}
