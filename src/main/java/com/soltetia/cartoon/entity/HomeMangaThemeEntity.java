/*
 * Turns a HomeMangaThemeBean into a serializable entity for a home-page manga module: header
 * strings, the "more" link's skip type with its url, category and subcategory, and a list of manga
 * entries. The bean constructor copies the top-level fields, reads the optional more-skip
 * parameters, and then wraps each bean entry with the Item(HomeMangaThemeBean.Item) constructor.
 * Both bean constructors return at once on a null bean, leaving every field at its Java default,
 * so that path gives null strings, zero ints and a null items list. Getters and setters read and
 * write the same public fields directly.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeMangaThemeBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeMangaThemeEntity implements Serializable {
    private static final long serialVersionUID = 122144576775538953L;
    public String title;//模块标题名称
    public String subtitle;//副标题
    public String icon;//图标URL
    public String moreTitle;//[查看更多]文字
    public String moreIcon;//更多图标
    public int moreSkipType;//跳转方式

    /**
     * category, subcategory and url are filled only from the bean's more-skip parameters; when
     * there are none they keep 0, 0 and null.
     */
    public int category;
    public int subcategory;
    public String url;
    /**
     * Null until the bean constructor finds entries or setItems is called; getItems hands out this
     * same list, so a caller that changes it changes this entity.
     */
    public ArrayList<Item> items;

    public int getCategory() {
        return category;
    }

    public String getIcon() {
        return this.icon;
    }

    public ArrayList<Item> getItems() {
        return this.items;
    }

    public String getMoreIcon() {
        return this.moreIcon;
    }

    public int getMoreSkipType() {
        return this.moreSkipType;
    }

    public String getMoreTitle() {
        return this.moreTitle;
    }

    public int getSubcategory() {
        return this.subcategory;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public void setMoreIcon(String moreIcon) {
        this.moreIcon = moreIcon;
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

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves all fields at their defaults; the bean constructor also calls it to get an enclosing
     * instance for each inner Item.
     */
    public HomeMangaThemeEntity() {
    }

    public HomeMangaThemeEntity(HomeMangaThemeBean bean) {
        if (bean == null) {
            return;
        }
        // Header strings go through StringUtils.nullToEmpty, whereas url below is copied exactly
        // as the skip parameters return it.
        this.title = StringUtils.nullToEmpty(bean.getTitle());
        this.icon = StringUtils.nullToEmpty(bean.getIcon());
        this.subtitle = StringUtils.nullToEmpty(bean.getSubtitle());
        this.moreIcon = StringUtils.nullToEmpty(bean.getMoreIcon());
        this.moreTitle = StringUtils.nullToEmpty(bean.getMoreTitle());
        // moreSkipType is copied whether or not getMoreSkipParam() is null, so a nonzero skip type
        // can sit beside a null url and zero category.
        this.moreSkipType = bean.getMoreSkipType();

        if (bean.getMoreSkipParam() != null) {
            this.url = bean.getMoreSkipParam().getUrl();
            this.category = bean.getMoreSkipParam().getCategory();
            this.subcategory = bean.getMoreSkipParam().getSubcategory();
        }

        // items is created only when StringUtils.isEmptyList(bean.getItems()) is false. Otherwise it stays
        // null, so readers must null-check it before iterating.
        if (!StringUtils.isEmptyList(bean.getItems())) {
            items = new ArrayList<Item>();
            for (HomeMangaThemeBean.Item mangaItem : bean.getItems()) {
                // Item is a non-static inner class and needs an enclosing HomeMangaThemeEntity; a
                // new empty one is made for each entry instead of using this. Each Item therefore
                // holds its own throwaway outer object, and Java serialization writes that object
                // along with the Item.
                items.add(new HomeMangaThemeEntity().new Item(mangaItem));
            }
        }
    }

    /**
     * One manga or promotion entry of the module. Neither constructor sets isShow, so it starts
     * false and changes only through setIsShow or a direct write to the public field.
     */
    public class Item implements Serializable {
        public String mangaName;
        public String mangaCover;
        public int mangaId;
        public String mangaAuthor;
        public String mangaNewestContent;
        public int mangaIsOver;
        public String promoteLogo;//推广logo
        public String promoteTitle;//推广标题
        public String promoteImage;//推广图片
        public int promoteSkipType;//推广跳转方式
        public int promoteId;//推广跳转ID
        public String promoteRouteUrl;// 推广跳转URI
        public String promoteRouteParams;//推广跳转Params

        public int isShowAdSign;
        public String adSignUrl;
        public int vendor;//广告SDK 标识
        public String vendorPid;//广告商业PID

        public boolean isShow = false;//标示是否进行了进出

        /**
         * Leaves every field at its default, the same result as passing a null bean to the other
         * constructor.
         */
        public Item() {
        }

        public String getAdSignUrl() {
            return adSignUrl;
        }

        public int getIsShowAdSign() {
            return isShowAdSign;
        }

        public String getMangaAuthor() {
            return this.mangaAuthor;
        }

        public String getMangaCover() {
            return this.mangaCover;
        }

        public int getMangaId() {
            return this.mangaId;
        }

        public int getMangaIsOver() {
            return this.mangaIsOver;
        }

        public String getMangaName() {
            return this.mangaName;
        }

        public String getMangaNewestContent() {
            return this.mangaNewestContent;
        }

        public int getPromoteId() {
            return this.promoteId;
        }

        public String getPromoteImage() {
            return this.promoteImage;
        }

        public String getPromoteLogo() {
            return this.promoteLogo;
        }

        public String getPromoteRouteParams() {
            return this.promoteRouteParams;
        }

        public String getPromoteRouteUrl() {
            return this.promoteRouteUrl;
        }

        public int getPromoteSkipType() {
            return this.promoteSkipType;
        }

        public String getPromoteTitle() {
            return this.promoteTitle;
        }

        public int getVendor() {
            return vendor;
        }

        public String getVendorPid() {
            return vendorPid;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setAdSignUrl(String adSignUrl) {
            this.adSignUrl = adSignUrl;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        public void setIsShowAdSign(int isShowAdSign) {
            this.isShowAdSign = isShowAdSign;
        }

        public void setMangaAuthor(String mangaAuthor) {
            this.mangaAuthor = mangaAuthor;
        }

        public void setMangaCover(String mangaCover) {
            this.mangaCover = mangaCover;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public void setMangaIsOver(int mangaIsOver) {
            this.mangaIsOver = mangaIsOver;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public void setMangaNewestContent(String mangaNewestContent) {
            this.mangaNewestContent = mangaNewestContent;
        }

        public void setPromoteId(int promoteId) {
            this.promoteId = promoteId;
        }

        public void setPromoteImage(String promoteImage) {
            this.promoteImage = promoteImage;
        }

        public void setPromoteLogo(String promoteLogo) {
            this.promoteLogo = promoteLogo;
        }

        public void setPromoteRouteParams(String promoteRouteParams) {
            this.promoteRouteParams = promoteRouteParams;
        }

        public void setPromoteRouteUrl(String promoteRouteUrl) {
            this.promoteRouteUrl = promoteRouteUrl;
        }

        public void setPromoteSkipType(int promoteSkipType) {
            this.promoteSkipType = promoteSkipType;
        }

        public void setPromoteTitle(String promoteTitle) {
            this.promoteTitle = promoteTitle;
        }

        public void setVendor(int vendor) {
            this.vendor = vendor;
        }

        public void setVendorPid(String vendorPid) {
            this.vendorPid = vendorPid;
        }

        public Item(HomeMangaThemeBean.Item bean) {
            if (bean == null) {
                return;
            }
            this.mangaName = StringUtils.nullToEmpty(bean.getMangaName());
            this.mangaCover = StringUtils.nullToEmpty(bean.getMangaCoverimageUrl());
            this.mangaId = bean.getMangaId();
            this.mangaAuthor = StringUtils.nullToEmpty(bean.getMangaAuthor());
            this.mangaNewestContent = StringUtils.nullToEmpty(bean.getMangaNewestContent());
            this.mangaIsOver = bean.getMangaIsOver();
            // Promotion fields are assigned exactly as the bean returns them, without the
            // StringUtils.nullToEmpty step that the manga strings above go through.
            this.promoteLogo = bean.getPromoteLogo();
            this.promoteTitle = bean.getPromoteTitle();
            this.promoteImage = bean.getPromoteImage();
            this.promoteSkipType = bean.getPromoteSkipType();
            this.promoteId = bean.getPromoteId();
            this.promoteRouteUrl = bean.getPromoteRouteUrl();
            this.promoteRouteParams = bean.getPromoteRouteParams();

            // Ad-marker fields: isShowAdSign and vendor are plain int copies, while adSignUrl and
            // vendorPid go through StringUtils.nullToEmpty like the manga strings.
            this.isShowAdSign = bean.getIsShowAdSign();
            this.adSignUrl = StringUtils.nullToEmpty(bean.getAdSignUrl());
            this.vendor = bean.getVendor();
            this.vendorPid = StringUtils.nullToEmpty(bean.getVendorPid());
        }
    }
}
