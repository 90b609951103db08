/*
 * Groups a list of TopicSectionItem entries with an optional TopicAd that holds its own list of
 * the same item type, so one item class describes both regular entries and ad entries. All state
 * is mutable through get/set pairs. Both nested classes implement Serializable, so the whole tree
 * can go through Java serialization together.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModularTopicSectionBean implements Serializable {
    /**
     * Declared as ArrayList, while TopicAd.ads is declared as List, so moving entries from an ad
     * list into this field needs an ArrayList. It stays null until setItems is called.
     */
    private ArrayList<ModularTopicSectionBean.TopicSectionItem> items;
    private ModularTopicSectionBean.TopicAd topicAd;

    public ArrayList<ModularTopicSectionBean.TopicSectionItem> getItems() {
        // Returns the stored list itself, not a copy, so changes a caller makes to it show up in
        // this bean.
        return items;
    }

    public void setItems(ArrayList<ModularTopicSectionBean.TopicSectionItem> items) {
        this.items = items;
    }

    public ModularTopicSectionBean.TopicAd getTopicAd() {
        return topicAd;
    }

    public void setTopicAd(ModularTopicSectionBean.TopicAd topicAd) {
        this.topicAd = topicAd;
    }


    /**
     * Holds one entry's image plus two sets of target fields: routeUrl with routeParams, and
     * skipType with skipId and skipUrl. Nothing here links or checks the two sets, so the reader
     * decides which one to use.
     */
    public static class TopicSectionItem implements Serializable {
        private int adId;
        private String imageUrl;
        private String routeParams;
        private String routeUrl;
        private String skipId;
        /**
         * skipType and adId read 0 when never set, so a 0 cannot be told apart from a missing
         * value.
         */
        private int skipType;
        private String skipUrl;

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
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

        public String getSkipId() {
            return skipId;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }
    }

    public static class TopicAd implements Serializable {
        /**
         * Reuses TopicSectionItem rather than a separate ad type, so ad entries carry exactly the
         * same fields as regular ones.
         */
        private List<ModularTopicSectionBean.TopicSectionItem> ads;

        public List<ModularTopicSectionBean.TopicSectionItem> getAds() {
            return ads;
        }

        public void setAds(List<ModularTopicSectionBean.TopicSectionItem> ads) {
            this.ads = ads;
        }
    }
}
