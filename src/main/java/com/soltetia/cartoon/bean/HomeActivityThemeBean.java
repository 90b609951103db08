/*
 * Holds an icon string plus a list of Item entries; each Item bundles display fields such as title
 * and image with several separate destination fields: route URL and params, skip id, type and URL,
 * and a plain URL. The beans only store and return values, and nothing here relates the type or
 * skipType values to the other fields.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class HomeActivityThemeBean implements Serializable {
    /**
     * The list is stored and returned by reference, so a caller that adds to or clears the list
     * from getItems changes this bean; it is null until setItems is called, not an empty list.
     */
    private List<HomeActivityThemeBean.Item> items;
    private String icon;

    public List<HomeActivityThemeBean.Item> getItems() {
        return items;
    }

    public void setItems(List<HomeActivityThemeBean.Item> items) {
        this.items = items;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    /**
     * Static, so items can be created and serialized without an enclosing bean; the identifiers
     * mix types, with adId and id as ints but skipId as a String, so code comparing them must
     * convert one side.
     */
    public static class Item implements Serializable {
        private int adId;
        private int id;
        private String imageUrl;
        private String routeParams;
        private String routeUrl;
        private String skipId;
        private int skipType;
        private String skipUrl;
        private String title;
        private int type;
        private String url;

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
