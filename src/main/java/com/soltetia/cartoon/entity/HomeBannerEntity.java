/*
 * Home banner model built from a HomeBannerBean. The bean constructor copies the banner's own
 * display, route, ad-sign and vendor fields, then turns each bean ad into an inner Ads object. The
 * entity also carries runtime state that no constructor fills: loading, curAdsPosition, curTime
 * and mMangaPlatformAdBean, set only through setters. getCurAd joins the two: it uses
 * curAdsPosition as an index into the ads list.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeBannerBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;
import melsavex.com.yqadvertising_comm.MaterialBean;

public class HomeBannerEntity implements Serializable {

    private static final long serialVersionUID = -6460175546527721117L;
    public int type;//类型
    public String title;//标题
    public String imgUrl;//图片路径
    public String id;//专题id
    public String url;//链接
    public String moduleRouteURL;//跳转地址
    public String moduleRouteParams;//跳转参数
    public int showDurationMillisecond;//显示时长
    public int bannerid;//banner投放位置
    /**
     * Copied at construction as the bean getter returns it, with no conversion or safeString step.
     */
    public MaterialBean xfMaterial;//讯飞返回的物料
    public int isShowAdSign;//是否展示角标
    public String adSignUrl;//角标地址
    public int vendor;//开屏信息投放厂商
    public String vendorName;//开屏信息投放厂商名称
    public String vendorPid;//开屏信息来自投放平台的广告id标识
    public int isIntergrated;//是否需要初始化sdk
    /**
     * Runtime flag only. The bean constructor never sets it. setIsLoading and setLoading both
     * write this same field.
     */
    public boolean loading; // 是否加载中
    /**
     * Defaults to 0, so once ads exist getCurAd returns the first ad until a setter moves the
     * position.
     */
    public int curAdsPosition ; // 现在轮播广告的位置 .
    /**
     * Filled only through setmMangaPlatformAdBean. Neither constructor touches it.
     */
    public MangaPlatformAdBean mMangaPlatformAdBean; // 创造平台广告

    /**
     * No constructor assigns it, so it stays 0 until setCurTime runs.
     */
    public long curTime;

    /**
     * Null unless the source bean had a non-empty ads list. getCurAd checks for this before
     * indexing.
     */
    public ArrayList<Ads> ads;//多广告数组

    public String getModuleRouteParams() {
        return moduleRouteParams;
    }

    public String getModuleRouteURL() {
        return moduleRouteURL;
    }

    public int getShowDurationMillisecond() {
        return showDurationMillisecond;
    }

    public int getBannerid() {
        return bannerid;
    }

    public MaterialBean getXfMaterial() {
        return xfMaterial;
    }

    public int getIsShowAdSign() {
        return isShowAdSign;
    }

    public String getAdSignUrl() {
        return adSignUrl;
    }

    public int getVendor() {
        return vendor;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorPid() {
        return vendorPid;
    }

    public int getIsIntergrated() {
        return isIntergrated;
    }

    public void setModuleRouteParams(String moduleRouteParams) {
        this.moduleRouteParams = moduleRouteParams;
    }

    public void setModuleRouteURL(String moduleRouteURL) {
        this.moduleRouteURL = moduleRouteURL;
    }

    public void setShowDurationMillisecond(int showDurationMillisecond) {
        this.showDurationMillisecond = showDurationMillisecond;
    }

    public void setBannerid(int bannerid) {
        this.bannerid = bannerid;
    }

    public void setXfMaterial(MaterialBean xfMaterial) {
        this.xfMaterial = xfMaterial;
    }

    public void setIsShowAdSign(int isShowAdSign) {
        this.isShowAdSign = isShowAdSign;
    }

    public void setAdSignUrl(String adSignUrl) {
        this.adSignUrl = adSignUrl;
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

    public void setIsIntergrated(int isIntergrated) {
        this.isIntergrated = isIntergrated;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public ArrayList<Ads> getAds() {
        return ads;
    }

    /**
     *  获得当前的广告 对象
     */
    public Ads getCurAd() {

        // Guards the null or empty case first, so the size check below never runs on a null list.
        if (StringUtils.isEmpty(ads))
            return null;

        // Range check on the index. With 3 ads, position 2 gives the third ad, while position 3 or
        // -1 falls through to null rather than throwing.
        if (curAdsPosition >= 0 && curAdsPosition < ads.size())
            return ads.get(curAdsPosition);

        return null;
    }

    public int getCurAdsPosition() {
        return curAdsPosition;
    }

    public long getCurTime() {
        return curTime;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setAds(ArrayList<Ads> ads) {
        this.ads = ads;
    }

    public void setCurAdsPosition(int curAdsPosition) {
        this.curAdsPosition = curAdsPosition;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    /**
     * Same effect as setLoading. Both names write the loading field.
     */
    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public MangaPlatformAdBean getmMangaPlatformAdBean() {
        return mMangaPlatformAdBean;
    }

    public void setmMangaPlatformAdBean(MangaPlatformAdBean mMangaPlatformAdBean) {
        this.mMangaPlatformAdBean = mMangaPlatformAdBean;
    }

    /**
     * Leaves every field at its default: null strings and lists, 0 ints, loading false.
     */
    public HomeBannerEntity(){ }

    public HomeBannerEntity(HomeBannerBean bean) {
        // A null bean leaves the object as the no-arg constructor would.
        if (bean == null) return;

        this.type = bean.getType();
        this.title = StringUtils.safeString(bean.getTitle());
        this.imgUrl = StringUtils.safeString(bean.getImgUrl());
        this.id= StringUtils.safeString(bean.getId());
        this.url = StringUtils.safeString(bean.getUrl());

        moduleRouteURL = StringUtils.safeString(bean.getModuleRouteURL());
        moduleRouteParams = StringUtils.safeString(bean.getModuleRouteParams());
        showDurationMillisecond = bean.getShowDurationMillisecond();
        bannerid = bean.getBannerid();
        xfMaterial = bean.getXfMaterial();
        isShowAdSign = bean.getIsShowAdSign();
        adSignUrl = StringUtils.safeString(bean.getAdSignUrl());
        vendor = bean.getVendor();
        // The only string copied without StringUtils.safeString, so it holds whatever the bean
        // getter returns.
        vendorName = bean.getVendorName();
        vendorPid = StringUtils.safeString(bean.getVendorPid());
        isIntergrated = bean.getIsIntergrated();

        // The list is built only for a non-empty source. Otherwise ads stays null and getCurAd
        // returns null.
        if (!StringUtils.isEmpty(bean.getAds())) {
            ads = new ArrayList<>();
            ArrayList<HomeBannerBean.Ads> beanAds = bean.getAds();
            // The loop variable is also named ads and hides the field, which is why the add below
            // must write this.ads.
            for (HomeBannerBean.Ads ads : beanAds) {
                // Inside an instance constructor, so each Ads is bound to this HomeBannerEntity as
                // its enclosing instance.
                Ads newAds = new Ads(ads);
                this.ads.add(newAds);
            }
        }
    }

    /**
     * <b>Description</b> 单个广告实体
     */
    public class Ads implements Serializable{

        private static final long serialVersionUID = -3991418823327784856L;
        /**
         * Mirrors the outer banner's fields one for one, so one ad in a multi-ad banner carries
         * the same kind of data as a single-ad banner.
         */
        public int type;//类型
        /**
         * title, imgUrl, id and url start as empty strings, so the no-arg constructor or a null
         * bean leaves them "". The route, sign and vendor strings have no initializer and stay
         * null.
         */
        public String title = "";//标题
        public String imgUrl = "";//图片路径
        public String id = "";//专题id
        public String url = "";//链接
        public String moduleRouteURL;//跳转地址
        public String moduleRouteParams;//跳转参数
        public int showDurationMillisecond;//显示时长
        public int bannerid;//banner投放位置
        public MaterialBean xfMaterial;//讯飞返回的物料
        public int isShowAdSign;//是否展示角标
        public String adSignUrl;//角标地址
        public int vendor;//开屏信息投放厂商
        public String vendorName;//开屏信息投放厂商名称
        public String vendorPid;//开屏信息来自投放平台的广告id标识
        public int isIntergrated;//是否需要初始化sdk

        /**
         * Keeps only the field initializers: empty strings for the four fields above, null or 0
         * for the rest.
         */
        public Ads() {
        }

        public String getModuleRouteParams() {
            return moduleRouteParams;
        }

        public String getModuleRouteURL() {
            return moduleRouteURL;
        }

        public int getShowDurationMillisecond() {
            return showDurationMillisecond;
        }

        public int getBannerid() {
            return bannerid;
        }

        public MaterialBean getXfMaterial() {
            return xfMaterial;
        }

        public int getIsShowAdSign() {
            return isShowAdSign;
        }

        public String getAdSignUrl() {
            return adSignUrl;
        }

        public int getVendor() {
            return vendor;
        }

        public String getVendorName() {
            return vendorName;
        }

        public String getVendorPid() {
            return vendorPid;
        }

        public int getIsIntergrated() {
            return isIntergrated;
        }

        public void setModuleRouteParams(String moduleRouteParams) {
            this.moduleRouteParams = moduleRouteParams;
        }

        public void setModuleRouteURL(String moduleRouteURL) {
            this.moduleRouteURL = moduleRouteURL;
        }

        public void setShowDurationMillisecond(int showDurationMillisecond) {
            this.showDurationMillisecond = showDurationMillisecond;
        }

        public void setBannerid(int bannerid) {
            this.bannerid = bannerid;
        }

        public void setXfMaterial(MaterialBean xfMaterial) {
            this.xfMaterial = xfMaterial;
        }

        public void setIsShowAdSign(int isShowAdSign) {
            this.isShowAdSign = isShowAdSign;
        }

        public void setAdSignUrl(String adSignUrl) {
            this.adSignUrl = adSignUrl;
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

        public void setIsIntergrated(int isIntergrated) {
            this.isIntergrated = isIntergrated;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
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
         * A null source returns early with only the initializers applied.
         */
        public Ads(HomeBannerBean.Ads ads) {
            if (ads == null) return;

            this.type = ads.getType();
            this.title = StringUtils.safeString(ads.getTitle());
            this.imgUrl = StringUtils.safeString(ads.getImgUrl());
            this.id= StringUtils.safeString(ads.getId());
            this.url = StringUtils.safeString(ads.getUrl());

            moduleRouteURL = StringUtils.safeString(ads.getModuleRouteURL());
            moduleRouteParams = StringUtils.safeString(ads.getModuleRouteParams());
            showDurationMillisecond = ads.getShowDurationMillisecond();
            bannerid = ads.getBannerid();
            xfMaterial = ads.getXfMaterial();
            isShowAdSign = ads.getIsShowAdSign();
            adSignUrl = StringUtils.safeString(ads.getAdSignUrl());
            vendor = ads.getVendor();
            // Copied without StringUtils.safeString, like vendorName in the outer constructor.
            vendorName = ads.getVendorName();
            vendorPid = StringUtils.safeString(ads.getVendorPid());
            isIntergrated = ads.getIsIntergrated();
        }
    }
}
