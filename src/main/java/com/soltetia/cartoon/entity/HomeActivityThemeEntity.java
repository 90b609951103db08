/*
 * Converts a HomeActivityThemeBean, which holds an icon and a list of items, into a serializable
 * entity. Each bean item is copied into an inner Item. Strings pass through
 * StringUtils.safeString, and ints are copied as they are. When the bean has no items, as judged
 * by StringUtils.isEmpty, the items list is never created and stays null, so callers must handle
 * null as well as a filled list.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeActivityThemeBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeActivityThemeEntity implements Serializable {

    private static final long serialVersionUID = 8410263530915229274L;

    public String icon;//	icon
    /**
     * Null unless the source bean had a non-empty item list. The no-arg constructor and a null
     * bean both leave it null.
     */
    public ArrayList<Item> items;//	item数组
    public String getIcon() {
        return icon;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public HomeActivityThemeEntity() {
    }

    public HomeActivityThemeEntity(HomeActivityThemeBean bean) {
        // With a null bean, both icon and items stay null.
        if (bean == null) return;

        this.icon = StringUtils.safeString(bean.getIcon());
        if (!StringUtils.isEmpty(bean.getItems())) {
            // Created only on this path, so an empty source list gives a null field, not an empty
            // list.
            items = new ArrayList<>();
            for (HomeActivityThemeBean.Item item : bean.getItems()) {
                // Item is a non-static inner class, so it needs an enclosing instance. Here each
                // Item is bound to a fresh, empty HomeActivityThemeEntity rather than to the one
                // being built, and serializing an Item also writes out that enclosing object.
                items.add(new HomeActivityThemeEntity(). new Item(item));
            }
        }
    }

    /**
     * Inner (non-static) class, so every instance holds a hidden reference to an outer
     * HomeActivityThemeEntity. Because that outer class is Serializable, the reference can be
     * serialized along with the item.
     */
    public class Item implements Serializable{

        private static final long serialVersionUID = -3589651741009852288L;

        public int id;//id
        public int type;//type
        public String url;//url
        public String imageUrl;//	图片地址
        public String title;
        public String skipId;
        public String skipUrl;
        public int skipType;

        public String routeUrl;
        public String routeParams;
        public int adId;

        /**
         * Leaves every string null and every int 0. Only the bean constructor fills the fields.
         */
        public Item() {
        }

        public int getAdId() {
            return adId;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public String getSkipId() {
            return skipId;
        }

        public int getSkipType() {
            return skipType;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Precondition: item must be non-null. Unlike the outer constructor there is no null
         * check, so a null list element throws NullPointerException at the first getter call.
         */
        public Item(HomeActivityThemeBean.Item item){
            this.id = item.getId();
            this.type = item.getType();
            this.url = StringUtils.safeString(item.getUrl());
            this.imageUrl = StringUtils.safeString(item.getImageUrl());
            this.title = StringUtils.safeString(item.getTitle());
            this.skipId = StringUtils.safeString(item.getSkipId());
            this.skipUrl = StringUtils.safeString(item.getSkipUrl());
            this.skipType = item.getSkipType();

            this.routeUrl = StringUtils.safeString(item.getRouteUrl());
            this.routeParams = StringUtils.safeString(item.getRouteParams());
            this.adId = item.getAdId();
        }
    }
}
