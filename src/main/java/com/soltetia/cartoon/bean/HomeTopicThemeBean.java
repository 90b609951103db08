/*
 * Holds one home-screen theme block as plain data: a list of Item entries, an icon, and a "more"
 * link described by a type number, a title and a MoreSkipParam. The outer class and both nested
 * classes are mutable beans whose accessors only read or write a field, with no checks. Any value
 * that is set, including null, therefore comes back unchanged. All three implement Serializable,
 * so the outer object can be serialized with its Item list and MoreSkipParam in place.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java serialization derives the id from the class shape.
 * Adding, removing or retyping a field makes instances serialized earlier fail to deserialize with
 * an InvalidClassException.
 */
public class HomeTopicThemeBean implements Serializable {
    private HomeTopicThemeBean.MoreSkipParam moreSkipParam;
    /**
     * Stays null until setItems is called, so code that iterates it must handle null as well as an
     * empty list.
     */
    private ArrayList<HomeTopicThemeBean.Item> items;
    private String icon;
    /**
     * Primitive int, so it reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int moreSkipType;
    private String moreTitle;

    public HomeTopicThemeBean.MoreSkipParam getMoreSkipParam() {
        return moreSkipParam;
    }

    public void setMoreSkipParam(HomeTopicThemeBean.MoreSkipParam moreSkipParam) {
        this.moreSkipParam = moreSkipParam;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean.
     */
    public ArrayList<HomeTopicThemeBean.Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<HomeTopicThemeBean.Item> items) {
        this.items = items;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMoreSkipType() {
        return moreSkipType;
    }

    public void setMoreSkipType(int moreSkipType) {
        this.moreSkipType = moreSkipType;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }


    /**
     * Each field is independent: nothing links skipType to which of skipUrl, routeUrl, url or
     * skipId is filled, so readers must choose which one to use.
     */
    public static class Item implements Serializable {
        private int adId;
        private String imageUrl;
        private String routeParams;
        private String routeUrl;
        private String skipId;
        private int skipType;
        private String skipUrl;
        private int topicId;
        private String topicImageUrl;
        private String url;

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

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getTopicImageUrl() {
            return topicImageUrl;
        }

        public void setTopicImageUrl(String topicImageUrl) {
            this.topicImageUrl = topicImageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * category and subcategory are ints that read 0 when unset, and url reads null.
     */
    public static class MoreSkipParam implements Serializable {
        private int category;
        private int subcategory;
        private String url;

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getSubcategory() {
            return subcategory;
        }

        public void setSubcategory(int subcategory) {
            this.subcategory = subcategory;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
