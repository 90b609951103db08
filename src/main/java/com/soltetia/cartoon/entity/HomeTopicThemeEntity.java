/*
 * Holds one home-page topic block as a serializable object built from a HomeTopicThemeBean: a
 * header with icon, title and jump type, the target of its "more" link, and a list of display
 * items. The bean constructor copies the header, unpacks the optional more-skip parameter into
 * url, category and subcategory, then turns each bean item into an inner Item through Item's own
 * bean constructor. The no-argument constructors leave every field at its default so callers can
 * fill the object through the public fields or setters. A null bean gives the same empty state.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeTopicThemeBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页主题
 */
public class HomeTopicThemeEntity implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable while the field layout is
     * unchanged; changing it makes previously stored instances fail to deserialize.
     */
    private static final long serialVersionUID = -699303285879627396L;
    /**
     * logo图片URL
     */
    public String icon;
    /**
     * 更多标题
     */
    public String moreTitle;
    /**
     * 点击跳转类型
     */
    public int moreSkipType;
    /**
     * 主题URL地址
     */
    public String url;
    /**
     * 跳转分类
     */
    public int category;
    /**
     * 跳转次分类
     */
    public int subcategory;
    /**
     * 展示列表
     */
    public ArrayList<Item> items;

    /**
     * 展示项bean
     */
    public class Item implements Serializable {
        /**
         * Item has its own serial version; because Item is an inner class, serializing an Item
         * also writes the enclosing HomeTopicThemeEntity it is bound to.
         */
        private static final long serialVersionUID = -4664416615234709213L;
        /**
         * 专题图片地址
         */
        public String topicImageUrl;
        /**
         * 主题id
         */
        public int topicId;
        /**
         * URL地址
         */
        public String url;
        /**
         * 含义在SkipType说明
         */
        public String skipId;
        /**
         * 跳转类型
         */
        public int skipType;
        /**
         * 封面URL地址
         */
        public String imageUrl;
        /**
         * 含义在SkipType说明
         */
        public String skipUrl;
        /**
         * 跳转对应的路由uri
         */
        public String routeUrl;
        /**
         * 跳转对应的路由参数
         */
        public String routeParams;
        /**
         * 广告id
         */
        public int adId;

        /**
         * Leaves every field at its default, with null strings and zero ints, for callers that set
         * values afterwards.
         */
        public Item() {
            super();
        }

        /**
         * 构造函数
         *
         * @param dataBean
         */
        public Item(HomeTopicThemeBean.Item dataBean) {
            // A null bean yields an Item whose fields all keep their defaults; otherwise string
            // fields go through StringUtils.nullToEmpty and the int fields topicId, skipType and
            // adId are copied unchanged.
            if (dataBean == null)
                return;
            this.topicImageUrl = StringUtils.nullToEmpty(dataBean.getTopicImageUrl());
            this.topicId = dataBean.getTopicId();
            this.url = StringUtils.nullToEmpty(dataBean.getUrl());

            this.skipId = StringUtils.nullToEmpty(dataBean.getSkipId());
            this.skipType = dataBean.getSkipType();
            this.imageUrl = StringUtils.nullToEmpty(dataBean.getImageUrl());
            this.skipUrl = StringUtils.nullToEmpty(dataBean.getSkipUrl());

            this.routeUrl = StringUtils.nullToEmpty(dataBean.getRouteUrl());
            this.routeParams = StringUtils.nullToEmpty(dataBean.getRouteParams());
            this.adId = dataBean.getAdId();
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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        /**
         * 获取专题图片地址
         *
         * @return
         */
        public String getTopicImageUrl() {
            return topicImageUrl;
        }

        /**
         * 设置专题图片地址
         *
         * @param topicImageUrl
         */
        public void setTopicImageUrl(String topicImageUrl) {
            this.topicImageUrl = topicImageUrl;
        }

        /**
         * 获取主题id
         *
         * @return
         */
        public int getTopicId() {
            return topicId;
        }

        /**
         * 设置主题id
         *
         * @param topicId
         */
        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        /**
         * 获取URL地址
         *
         * @return
         */
        public String getUrl() {
            return url;
        }

        /**
         * 设置URL地址
         *
         * @param url
         */
        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * Used both by callers that build the object by hand and by the bean constructor, which
     * creates an instance of this class only to serve as the enclosing object for each new Item.
     */
    public HomeTopicThemeEntity() {
        super();
    }

    /**
     * 构造函数
     *
     * @param dataBean
     */
    public HomeTopicThemeEntity(HomeTopicThemeBean dataBean) {
        // Returns early on a null bean, so the result then has null strings, zero ints and a null
        // items list.
        if (dataBean == null)
            return;
        this.icon = StringUtils.nullToEmpty(dataBean.getIcon());
        this.moreTitle = StringUtils.nullToEmpty(dataBean.getMoreTitle());
        this.moreSkipType = dataBean.getMoreSkipType();

        // The more-link target is optional: when getMoreSkipParam returns null, url stays null and
        // category and subcategory stay 0. When it is present, url is copied as is, without the
        // StringUtils.nullToEmpty call used for icon and moreTitle.
        if (dataBean.getMoreSkipParam() != null) {
            this.url = dataBean.getMoreSkipParam().getUrl();
            this.category = dataBean.getMoreSkipParam().getCategory();
            this.subcategory = dataBean.getMoreSkipParam().getSubcategory();
        }

        // items is assigned only when StringUtils.isEmptyList reports items in the bean, so an
        // empty source leaves items null rather than an empty list, and callers of getItems have
        // to handle null.
        if (!StringUtils.isEmptyList(dataBean.getItems())) {
            ArrayList<Item> items = new ArrayList<>();
            ArrayList<HomeTopicThemeBean.Item> dataBeanItems = dataBean.getItems();
            int L = dataBeanItems.size();
            for (int i = 0; i < L; i++) {
                // Item is a non-static inner class and needs an enclosing instance; a new empty
                // HomeTopicThemeEntity is created for each item, so the items are not bound to
                // this object and each one carries its own empty outer instance when serialized.
                items.add(new HomeTopicThemeEntity().new Item(dataBeanItems.get(i)));
            }
            this.items = items;
        }
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public int getMoreSkipType() {
        return moreSkipType;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public int getSubcategory() {
        return subcategory;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public void setMoreSkipType(int moreSkipType) {
        this.moreSkipType = moreSkipType;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public void setSubcategory(int subcategory) {
        this.subcategory = subcategory;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
