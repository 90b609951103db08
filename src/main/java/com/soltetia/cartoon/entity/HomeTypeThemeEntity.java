/*
 * Holds the home-page category block as a serializable list of inner Item entries converted from a
 * HomeTypeThemeBean. The bean constructor walks the bean's item list in order and converts each
 * entry through Item's bean constructor; the block has no other fields. Because Item is an inner
 * class, each Item is created against an enclosing instance of this class.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeTypeThemeBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页分类主题
 */
public class HomeTypeThemeEntity implements Serializable {

    private static final long serialVersionUID = 272103151957874970L;

    /**
     * 展示列表
     */
    public ArrayList<Item> items;

    /**
     * 展示项bean
     */
    public class Item implements Serializable {
        /**
         * id
         */
        public int id;
        /**
         * URL地址
         */
        public String url;
        /**
         * 类型
         */
        public int type;
        /**
         * 封面URL地址
         */
        public String imageUrl;
        /**
         * 含义在SkipType说明
         */
        public String skipId;
        /**
         * 含义在SkipType说明
         */
        public String skipUrl;
        /**
         * 跳转类型
         */
        public int skipType;

        /**
         * Leaves all fields at their defaults for callers that fill an Item through its setters.
         */
        public Item() {
            super();
        }

        /**
         * 构造函数
         *
         * @param dataBean
         */
        public Item(HomeTypeThemeBean.Item dataBean) {
            // dataBean must be non-null here, since getId is called on it directly and a null
            // throws NullPointerException. Strings pass through StringUtils.nullToEmpty, while id,
            // type and skipType are copied as ints.
            this.id = dataBean.getId();
            this.url = StringUtils.nullToEmpty(dataBean.getUrl());
            this.type = dataBean.getType();
            this.imageUrl = StringUtils.nullToEmpty(dataBean.getImageUrl());

            this.skipId = StringUtils.nullToEmpty(dataBean.getSkipId());
            this.skipUrl = StringUtils.nullToEmpty(dataBean.getSkipUrl());
            this.skipType = dataBean.getSkipType();
        }

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setType(int type) {
            this.type = type;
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

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }
    }

    public HomeTypeThemeEntity() {
        super();
    }

    /**
     * 首页分类主题
     *
     * @param dataBean
     */
    public HomeTypeThemeEntity(HomeTypeThemeBean dataBean) {
        // A null bean, or an item list that StringUtils.isEmptyList reports as empty, leaves items
        // null, so callers of getItems see null rather than an empty list.
        if (dataBean == null)
            return;
        if (!StringUtils.isEmptyList(dataBean.getItems())) {
            ArrayList<Item> items = new ArrayList<>();
            ArrayList<HomeTypeThemeBean.Item> dataBeanItems = dataBean.getItems();
            int L = dataBeanItems.size();
            for (int i = 0; i < L; i++) {
                // A fresh empty HomeTypeThemeEntity serves as the enclosing instance required by
                // the inner Item class, so the new items are bound to that object rather than to
                // this one.
                items.add(new HomeTypeThemeEntity().new Item(dataBeanItems.get(i)));
            }
            this.items = items;
        }
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

}
