/*
 * Builds the entity for a home-page ranking module from a HomeRankThemeBean and mixes
 * advertisement rows into its ranked manga list. The bean constructor copies the "more" link
 * fields, wraps each ranked manga in an Item with its 0-based rank in position and styleType 0,
 * and then wraps the bean's top-ad data in a TopAd. When that TopAd has slot positions and ads and
 * the list has manga rows, sortAds orders the slots ascending and a loop splices one styleType 9
 * Item per ad into items at its slot. Each candidate ad triggers a JsonController.getJsonBean
 * lookup, so building this entity reads stored close times.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeRankThemeBean;
import com.soltetia.cartoon.bean.JsonBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.JsonController;

import java.io.Serializable;
import java.util.ArrayList;

import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;
import melsavex.com.yqadvertising_comm.MaterialBean;

public class HomeRankThemeEntity implements Serializable {
    private static final long serialVersionUID = -8324488972325979407L;
    public String moreTitle;//[查看更多]文字
    public int moreSkipType;//跳转类型
    public String icon;
    /**
     * url, category and subcategory are set only from the bean's more-skip parameters.
     */
    public String url;

    public int category;
    public int subcategory;
    /**
     * Mixed list: manga rows with styleType 0 and, after the bean constructor, ad rows with
     * styleType 9 that carry a TopAd.Ad and leave every manga field at its default.
     */
    public ArrayList<Item> items;
    /**
     * Non-null after the bean constructor with a non-null bean, even when that bean has no top ad,
     * because a TopAd is built from whatever getTopAd() returns; a null bean or the no-argument
     * constructor leaves it null until setTopAd.
     */
    public TopAd topAd;

    public int getCategory() {
        return category;
    }

    public String getIcon() {
        return this.icon;
    }

    public ArrayList<Item> getItems() {
        return this.items;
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

    public TopAd getTopAd() {
        return this.topAd;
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

    public void setMoreSkipType(int moreSkipType) {
        this.moreSkipType = moreSkipType;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public void setSubcategory(int subcategory) {
        this.subcategory = subcategory;
    }

    public void setTopAd(TopAd topAd) {
        this.topAd = topAd;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HomeRankThemeEntity() {
    }

    public HomeRankThemeEntity(HomeRankThemeBean bean) {
        if (bean == null) {
            return;
        }
        this.icon = StringUtils.nullToEmpty(bean.getIcon());
        this.moreTitle = StringUtils.nullToEmpty(bean.getMoreTitle());
        this.moreSkipType = bean.getMoreSkipType();

        // Without more-skip parameters, url stays null and category and subcategory stay 0, while
        // moreSkipType above is still copied.
        if (bean.getMoreSkipParam() != null) {
            this.url = bean.getMoreSkipParam().getUrl();
            this.category = bean.getMoreSkipParam().getCategory();
            this.subcategory = bean.getMoreSkipParam().getSubcategory();
        }

        // items stays null unless StringUtils.isEmptyList(bean.getItems()) is false. When it stays null, no
        // ads are inserted either, because the check below also requires items.
        if (!StringUtils.isEmptyList(bean.getItems())) {
            items = new ArrayList<Item>();
            HomeRankThemeEntity.Item item;
            for (int i = 0; i < bean.getItems().size(); i++) {
                // A fresh outer HomeRankThemeEntity supplies the enclosing instance that the
                // non-static Item needs, so the row is not tied to this entity.
                item = new HomeRankThemeEntity().new Item(bean.getItems().get(i));
                // position is the index in the bean's list, 0 for the first ranked manga. Ad rows
                // inserted later keep the default 0, and once they are spliced in, a manga row's
                // position no longer equals its index in items.
                item.setPosition(i);
                item.setStyleType(0); // 普通漫画条目
                items.add(item);
            }
        }

        topAd = new TopAd(bean.getTopAd());
        // When any check fails, items is left exactly as the manga loop built it. sortAds and the
        // insertion loop both read getAds() and getAdIndexPosition() without further null checks,
        // so these checks must come first.
        if (topAd.getAdIndexPosition() != null && topAd.getAdIndexPosition().length > 0
                && !StringUtils.isEmptyList(topAd.getAds()) && !StringUtils.isEmptyList(items)) {
            // Sorting first is what makes the insertedCount shift below correct: with ascending
            // slots, every ad inserted earlier lies before the current slot. With unsorted slots
            // [6, 3], the second ad would land at index 2 + 1 = 3 instead of 2.
            sortAds(topAd.getAdIndexPosition(), topAd.getAds());
            int insertedCount = 0;
            int offset;
            Item item;
            // Slot j pairs with ads.get(j); the break drops any slots beyond the number of ads, so
            // slots [2, 5, 8] with two ads insert only two rows.
            for (int j = 0; j < topAd.getAdIndexPosition().length; j++) {
                if (topAd.getAds().size() <= j) {
                    break;
                }
                TopAd.Ad ad = topAd.getAds().get(j);

                // 关闭后在有效时间内不再显示该广告
                JsonBean adParam = JsonController.getJsonBean(17, ad.getAdId());
                // A record whose time parses to 0 or less leaves the ad eligible; a positive value
                // is treated as a millisecond timestamp on the same clock as
                // System.currentTimeMillis().
                if (StringUtils.parseLong(adParam.getTime()) > 0) {
                    long saveTime = System.currentTimeMillis() - StringUtils.parseLong(adParam.getTime());
                    // The ad is skipped while the elapsed time lies inside a window of
                    // effectiveCloseTime minutes. With effectiveCloseTime 30 the window is 30 * 60
                    // * 1000 = 1,800,000 ms: a record 600,000 ms old skips the ad, and one
                    // 1,800,000 ms old or older does not. A record time in the future gives
                    // saveTime <= 0, so the ad is shown. The product is computed in int and wraps
                    // for effectiveCloseTime above 35791.
                    if (saveTime > 0 && saveTime < ad.getEffectiveCloseTime() * 60 * 1000) {
                        // A skipped ad does not advance insertedCount, so later ads are not
                        // shifted to make room for it.
                        continue;
                    }
                }

                if (topAd.getAds().size() > j) {
                    item = new Item();
                    item.setAd(ad);
                    item.setStyleType(9); // 广告条目
                    // Slots are 1-based: slot 1 maps to index 0, and slots of 0 or below are
                    // clamped to index 0. insertedCount then moves the index past ads already
                    // inserted. With 10 manga and sorted slots [3, 6], the first ad goes to index
                    // 2 and the second to 5 + 1 = 6.
                    offset = topAd.getAdIndexPosition()[j] - 1;
                    offset = offset < 0 ? 0 : offset;
                    offset += insertedCount;
                    // A slot at or past the end appends the row, since add(index, item) throws
                    // IndexOutOfBoundsException for an index above size. With 4 rows and slot 9,
                    // offset 8 >= 4 and the ad becomes the last row.
                    if (offset >= items.size()) {
                        items.add(item);
                    } else {
                        items.add(offset, item);
                    }
                    insertedCount++;
                }
            }
        }
    }

    /**
     * Swap-based sort of adIndexPosition in ascending order that repeats each swap on ads, keeping
     * the pairs aligned. For example, positions [5, 2] with ads [A, B] become [2, 5] and [B, A].
     * Equal positions are never swapped, so ties keep their order. Only positions that have an ad
     * are sorted; any extra positions stay where they are. Both arguments are reordered in place.
     */
    public final void sortAds(int[] adIndexPosition, ArrayList<TopAd.Ad> ads) {
        int temp;
        TopAd.Ad adTemp;
        for (int i = 0; i < adIndexPosition.length; i++) {
            for (int j = i + 1; j < adIndexPosition.length && j < ads.size(); j++) {
                // Each pass of i leaves the smallest remaining slot at index i, an exchange sort
                // with quadratic comparisons that suits the short slot arrays it handles.
                if (adIndexPosition[i] > adIndexPosition[j]) {
                    temp = adIndexPosition[i];
                    adIndexPosition[i] = adIndexPosition[j];
                    adIndexPosition[j] = temp;

                    if (i < ads.size() && j < ads.size()) {
                        adTemp = ads.get(i);
                        ads.set(i, ads.get(j));
                        ads.set(j, adTemp);
                    }
                }
            }
        }
    }

    /**
     * Ad slots and ads from the bean, paired by index: adIndexPosition[k] is the 1-based slot for
     * ads.get(k) when the outer constructor inserts rows.
     */
    public class TopAd implements Serializable {
        private static final long serialVersionUID = -7371127682405442537L;
        public int[] adIndexPosition;
        public ArrayList<Ad> ads;

        public TopAd() {
        }

        public int[] getAdIndexPosition() {
            return this.adIndexPosition;
        }

        public ArrayList<Ad> getAds() {
            return this.ads;
        }

        public void setAdIndexPosition(int[] adIndexPosition) {
            this.adIndexPosition = adIndexPosition;
        }

        public void setAds(ArrayList<Ad> ads) {
            this.ads = ads;
        }

        /**
         * A null bean leaves both fields null. ads also stays null when
         * StringUtils.isEmptyList(bean.getAds()) is true. adIndexPosition takes whatever array the bean
         * returns, and sortAds later reorders that array in place.
         */
        public TopAd(HomeRankThemeBean.TopAd bean) {
            if (bean == null) {
                return;
            }
            adIndexPosition = bean.getAdIndexPosition();
            if (!StringUtils.isEmptyList(bean.getAds())) {
                ads = new ArrayList<Ad>();
                for (HomeRankThemeBean.TopAd.Ad ad : bean.getAds()) {
                    // A throwaway TopAd supplies the enclosing instance that the non-static Ad
                    // needs.
                    ads.add(new TopAd().new Ad(ad));
                }
            }
        }

        /**
         * One ad placement. Its scalar fields are copied from the bean, getAditem and materialBean
         * are left for the setters, and ads holds one Ads entry per sub-ad the bean reports.
         */
        public class Ad implements Serializable {
            private static final long serialVersionUID = -7272850433320692454L;

            public int adId;//广告ID
            public int isShowAdSign; // 是否显示广告标识
            public String adSignUrl; // 广告标识跳转URL
            public int shouldShowClose;//是否显示关闭广告入口
            public int effectiveCloseTime;//广告失效时间（单位：分钟）

            public int width;
            public int height;
            public int vendor;//广告SDK 标识
            public String vendorName;//广告商名称
            public String vendorPid;//广告商业PID
            public int isIntergrated;//是否是聚合广告

            public GetAditemBean getAditem;
            public ArrayList<Ads> ads;
            public MaterialBean materialBean;//聚合广告后处理的广告信息

            public int getAdId() {
                return this.adId;
            }

            public String getAdSignUrl() {
                return this.adSignUrl;
            }

            public ArrayList<Ads> getAds() {
                return ads;
            }

            public int getEffectiveCloseTime() {
                return this.effectiveCloseTime;
            }

            public GetAditemBean getGetAditem() {
                return this.getAditem;
            }

            public int getHeight() {
                return this.height;
            }

            public int getIsIntergrated() {
                return this.isIntergrated;
            }

            public int getIsShowAdSign() {
                return this.isShowAdSign;
            }

            public MaterialBean getMaterialBean() {
                return this.materialBean;
            }

            public int getShouldShowClose() {
                return this.shouldShowClose;
            }

            public int getVendor() {
                return this.vendor;
            }

            public String getVendorName() {
                return this.vendorName;
            }

            public String getVendorPid() {
                return this.vendorPid;
            }

            public int getWidth() {
                return this.width;
            }

            public void setAdId(int adId) {
                this.adId = adId;
            }

            public void setAdSignUrl(String adSignUrl) {
                this.adSignUrl = adSignUrl;
            }

            public void setAds(ArrayList<Ads> ads) {
                this.ads = ads;
            }

            public void setEffectiveCloseTime(int effectiveCloseTime) {
                this.effectiveCloseTime = effectiveCloseTime;
            }

            public void setGetAditem(GetAditemBean getAditemBean) {
                this.getAditem = getAditemBean;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setIsIntergrated(int isIntergrated) {
                this.isIntergrated = isIntergrated;
            }

            public void setIsShowAdSign(int isShowAdSign) {
                this.isShowAdSign = isShowAdSign;
            }

            public void setMaterialBean(MaterialBean materialBean) {
                this.materialBean = materialBean;
            }

            public void setShouldShowClose(int shouldShowClose) {
                this.shouldShowClose = shouldShowClose;
            }

            public void setVendor(int vendor) {
                this.vendor = vendor;
            }

            public void setVendorName(String vendorName) {
                this.vendorName = vendorName;
            }

            public void setVendorPid(String vendorPid) {
                this.vendorPid = vendorPid;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public Ad() {
            }

            public Ad(HomeRankThemeBean.TopAd.Ad ad) {
                if (ad == null) {
                    return;
                }
                this.adId = ad.getAdId();
                this.isShowAdSign = ad.getIsShowAdSign();
                this.adSignUrl = StringUtils.nullToEmpty(ad.getAdSignUrl());
                this.shouldShowClose = ad.getShouldShowClose();
                this.effectiveCloseTime = ad.getEffectiveCloseTime();
                this.width = ad.getWidth();
                this.height = ad.getHeight();
                this.vendor = ad.getVendor();
                this.vendorName = ad.getVendorName();
                this.vendorPid = StringUtils.nullToEmpty(ad.getVendorPid());
                this.isIntergrated = ad.getIsIntergrated();
                //getAditem,ignore

                this.ads = new ArrayList<Ads>();
                if (!StringUtils.isEmptyList(ad.getAds())) {
                    for (HomeRankThemeBean.TopAd.Ad.Ads a : ad.getAds()) {
                        this.ads.add(new Ads(a));
                    }
                }
            }
        }

        /**
         * A single sub-ad of an Ad, carrying the same copied fields plus a loadingAd flag and a
         * mangaPlatformAd slot that the constructor leaves null.
         */
        public class Ads implements Serializable {
            private static final long serialVersionUID = 7645591406392815084L;

            public int adId;//广告ID
            public int isShowAdSign; // 是否显示广告标识
            public String adSignUrl; // 广告标识跳转URL
            public int shouldShowClose;//是否显示关闭广告入口
            public int effectiveCloseTime;//广告失效时间（单位：分钟）

            public int width;
            public int height;
            public int vendor;//广告SDK 标识
            public String vendorName;//广告商名称
            public String vendorPid;//广告商业PID
            public int isIntergrated;//是否是聚合广告

            public GetAditemBean getAditem;
            public MaterialBean materialBean;//聚合广告后处理的广告信息

            //聚合广告
            public MangaPlatformAdBean mangaPlatformAd;

            public boolean loadingAd = false; // 是否正在请求广告中


            public boolean isLoadingAd() {
                return loadingAd;
            }

            public void setLoadingAd(boolean loadingAd) {
                this.loadingAd = loadingAd;
            }


            public int getAdId() {
                return this.adId;
            }

            public String getAdSignUrl() {
                return this.adSignUrl;
            }

            public int getEffectiveCloseTime() {
                return this.effectiveCloseTime;
            }

            public GetAditemBean getGetAditem() {
                return this.getAditem;
            }

            public int getHeight() {
                return this.height;
            }

            public int getIsIntergrated() {
                return this.isIntergrated;
            }

            public int getIsShowAdSign() {
                return this.isShowAdSign;
            }

            public MaterialBean getMaterialBean() {
                return this.materialBean;
            }

            public int getShouldShowClose() {
                return this.shouldShowClose;
            }

            public int getVendor() {
                return this.vendor;
            }

            public String getVendorName() {
                return this.vendorName;
            }

            public String getVendorPid() {
                return this.vendorPid;
            }

            public int getWidth() {
                return this.width;
            }

            public void setAdId(int adId) {
                this.adId = adId;
            }

            public void setAdSignUrl(String adSignUrl) {
                this.adSignUrl = adSignUrl;
            }

            public void setEffectiveCloseTime(int effectiveCloseTime) {
                this.effectiveCloseTime = effectiveCloseTime;
            }

            public void setGetAditem(GetAditemBean getAditemBean) {
                this.getAditem = getAditemBean;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setIsIntergrated(int isIntergrated) {
                this.isIntergrated = isIntergrated;
            }

            public void setIsShowAdSign(int isShowAdSign) {
                this.isShowAdSign = isShowAdSign;
            }

            public void setMaterialBean(MaterialBean materialBean) {
                this.materialBean = materialBean;
            }

            public void setShouldShowClose(int shouldShowClose) {
                this.shouldShowClose = shouldShowClose;
            }

            public void setVendor(int vendor) {
                this.vendor = vendor;
            }

            public void setVendorName(String vendorName) {
                this.vendorName = vendorName;
            }

            public void setVendorPid(String vendorPid) {
                this.vendorPid = vendorPid;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public Ads() {
            }

            public Ads(HomeRankThemeBean.TopAd.Ad.Ads ad) {
                if (ad == null) {
                    return;
                }
                this.adId = ad.getAdId();
                this.isShowAdSign = ad.getIsShowAdSign();
                this.adSignUrl = StringUtils.nullToEmpty(ad.getAdSignUrl());
                this.shouldShowClose = ad.getShouldShowClose();
                this.effectiveCloseTime = ad.getEffectiveCloseTime();
                this.width = ad.getWidth();
                this.height = ad.getHeight();
                this.vendor = ad.getVendor();
                this.vendorName = ad.getVendorName();
                this.vendorPid = StringUtils.nullToEmpty(ad.getVendorPid());
                this.isIntergrated = ad.getIsIntergrated();
                //getAditem,ignore
                this.loadingAd = false;
            }

            public MangaPlatformAdBean getmMangaPlatformAdBean() {
                return mangaPlatformAd;
            }

            public void setmMangaPlatformAdBean(MangaPlatformAdBean mMangaPlatformAdBean) {
                this.mangaPlatformAd = mMangaPlatformAdBean;
            }


        }
    }

    /**
     * Row of the ranking list. styleType tells rows apart: 0 for manga rows built from the bean
     * and 9 for ad rows, which set only ad and styleType.
     */
    public class Item implements Serializable {
        public String mangaName;
        public String mangaCover;
        public int mangaId;
        public String mangaIntro;
        public String mangaNewestContent;
        public int mangaHot;
        public int mangaChange;
        public float mangaScore;
        public int mangaIsOver;

        public boolean visible = false; // 是否对用户可见
        public int styleType = 0; // 用于判断Item的类型
        public TopAd.Ad ad; // 广告

        public int position;

        public TopAd.Ad getAd() {
            return this.ad;
        }

        public int getMangaChange() {
            return this.mangaChange;
        }

        public String getMangaCover() {
            return this.mangaCover;
        }

        public int getMangaHot() {
            return this.mangaHot;
        }

        public int getMangaId() {
            return this.mangaId;
        }

        public String getMangaIntro() {
            return this.mangaIntro;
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

        public float getMangaScore() {
            return this.mangaScore;
        }

        public int getPosition() {
            return position;
        }

        public int getStyleType() {
            return styleType;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setAd(TopAd.Ad ad) {
            this.ad = ad;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setMangaChange(int mangaChange) {
            this.mangaChange = mangaChange;
        }

        public void setMangaCover(String mangaCover) {
            this.mangaCover = mangaCover;
        }

        public void setMangaHot(int mangaHot) {
            this.mangaHot = mangaHot;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public void setMangaIntro(String mangaIntro) {
            this.mangaIntro = mangaIntro;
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

        public void setMangaScore(float mangaScore) {
            this.mangaScore = mangaScore;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

        /**
         * Writes the same visible field as setVisible.
         */
        public void setVisibleFlag(boolean visible) {
            this.visible = visible;
        }

        public Item() {
        }

        /**
         * Unlike the other bean constructors here, it has no null check, so the bean must be
         * non-null; the outer constructor passes each element of bean.getItems(). Only name and
         * cover go through StringUtils.nullToEmpty, while intro and newest content are copied as
         * returned.
         */
        public Item(HomeRankThemeBean.Item bean) {
            this.mangaName = StringUtils.nullToEmpty(bean.getMangaName());
            this.mangaCover = StringUtils.nullToEmpty(bean.getMangaCoverimageUrl());
            this.mangaId = bean.getMangaId();
            this.mangaIntro = bean.getMangaIntro();
            this.mangaNewestContent = bean.getMangaNewestContent();
            this.mangaHot = bean.getMangaHot();
            this.mangaChange = bean.getMangaChange();
            this.mangaScore = bean.getMangaScore();
            this.mangaIsOver = bean.getMangaIsOver();
        }
    }
}
