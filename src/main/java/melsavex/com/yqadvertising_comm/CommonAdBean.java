/*
 * Carries one ad request and its result between the ad loaders and the views that show it: vendor
 * and placement ids, sizes, routing targets, display flags and the manga context the ad appears
 * in. Every field is public and also has a plain getter and setter, so both access paths reach the
 * same storage, and nothing is validated or copied on the way in. CommonAdFactory.loadAd reads
 * adPosition to choose which load method runs. The bean is Serializable, but its two View lists
 * are transient and come back null after deserialization.
 */
package melsavex.com.yqadvertising_comm;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonAdBean implements Serializable{
    /**
     * Fixed so that serialized beans stay readable while the field layout is compatible; changing
     * it makes previously written streams fail to deserialize.
     */
    private static final long serialVersionUID = 5357747273173665342L;
    public int mangaId;
    public String vendorPid;
    public String placementId;
    /**
     * Held by reference: setVendorPids stores the caller's list, so later changes to that list
     * show through here.
     */
    public List<String> vendorPids;
    public int vendorType;
    public boolean requestApiAds;

    public int adId;
    public String adsImageUrl;
    public int adType;
    public String webUrl;
    public GetAditemBean getAditemBean;
    public String appUrl;
    public String logoAdsId;
    public String adSignUrl;
    public int isShowAdSign;
    public int fetchDelay;
    public int shouldShowClose;
    public int width;
    public int height;
    public int effectiveCloseTime;
    public int adRecommendWidth;
    public int adRecommendHeight;
    public String moduleRouteUrl;
    public String moduleRouteParams;
    public int skipType;
    public int sdkType;
    /**
     * Defaults to true, unlike the other flags here, which default to false or zero.
     */
    public boolean attachedToWindow = true;
    /**
     * Read by CommonAdFactory.loadAd for TYPE_NATIVE factories: 1 native, 2 detail, 3 banner, 4
     * comment, 5 recommend, 6 after-last; any other value loads nothing.
     */
    public int adPosition;
    public int vendor;
    public String vendorName;


    /**
     * Reached through getmMangaPlatformAdBean and setmMangaPlatformAdBean rather than
     * conventionally named accessors.
     */
    public MangaPlatformAdBean mangaPlatformAdBean;
    public int position;

    public boolean hotCommentAd = false;

    /**
     * Accessed via getIsIntergrated and setIsIntergrated, whose names differ from this field's
     * name.
     */
    public int is_intergrated;

    public int mangaCategoryType;

    public int mangaSubcategoryId;

    public int mangaSectionId;

    /**
     * Transient because android.view.View is not Serializable; without it, serializing a bean with
     * a non-null list would throw NotSerializableException.
     */
    public transient List<View> creativeViewList;

    /**
     * Transient for the same reason, so it is null after deserialization.
     */
    public transient List<View> clickViewList;
    //平台版广告信息
    public MaterialBean material;

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public GetAditemBean getGetAditemBean() {
        return getAditemBean;
    }

    public void setGetAditemBean(GetAditemBean getAditemBean) {
        this.getAditemBean = getAditemBean;
    }

    /**
     * The getter and setter spell the suffix as URL while the field uses Url; both read and write
     * moduleRouteUrl.
     */
    public String getModuleRouteURL() {
        return moduleRouteUrl;
    }

    public void setModuleRouteURL(String moduleRouteUrl) {
        this.moduleRouteUrl = moduleRouteUrl;
    }

    public String getModuleRouteParams() {
        return moduleRouteParams;
    }

    public void setModuleRouteParams(String moduleRouteParams) {
        this.moduleRouteParams = moduleRouteParams;
    }

    public int getShouldShowClose() {
        return shouldShowClose;
    }

    public void setShouldShowClose(int shouldShowClose) {
        this.shouldShowClose = shouldShowClose;
    }

    public int getEffectiveCloseTime() {
        return effectiveCloseTime;
    }

    public void setEffectiveCloseTime(int effectiveCloseTime) {
        this.effectiveCloseTime = effectiveCloseTime;
    }

    public int getAdRecommendWidth() {
        return adRecommendWidth;
    }

    public int getAdRecommendHeight() {
        return adRecommendHeight;
    }
    /**
     * The recommend size setters store their values unchanged; no check keeps them positive or in
     * proportion to width and height.
     */
    public void setAdRecommendWidth(int recommendWidth) {
         this.adRecommendWidth = recommendWidth;
    }
    public void setAdRecommendHeight(int recommendHeight) {
         this.adRecommendHeight = recommendHeight;
    }

    public List<String> getVendorPids() {
        return vendorPids;
    }

    /**
     * Stores the given list itself, not a copy; null is accepted and is returned as-is by
     * getVendorPids.
     */
    public void setVendorPids(List<String> vendorPids) {
        this.vendorPids = vendorPids;
    }

    public int getFetchDelay() {
        return fetchDelay;
    }

    public void setFetchDelay(int fetchDelay) {
        this.fetchDelay = fetchDelay;
    }

    public String getVendorPid() {
        return vendorPid;
    }

    public void setVendorPid(String vendorPid) {
        this.vendorPid = vendorPid;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getVendorType() {
        return vendorType;
    }

    public void setVendorType(int vendorType) {
        this.vendorType = vendorType;
    }

    public int getIsShowAdSign() {
        return isShowAdSign;
    }

    public void setIsShowAdSign(int isShowAdSign) {
        this.isShowAdSign = isShowAdSign;
    }

    public int getIsIntergrated() {
        return is_intergrated;
    }

    public void setIsIntergrated(int isIntergrated) {
        this.is_intergrated = isIntergrated;
    }


    public void setMaterial(MaterialBean material) {
        this.material = material;
    }

    public MaterialBean getMaterial() {
        return material;
    }


    public String getAdSignUrl() {
        return adSignUrl;
    }

    public void setAdSignUrl(String adSignUrl) {
        this.adSignUrl = adSignUrl;
    }

    public String getAdsImageUrl() {
        return adsImageUrl;
    }

    public void setAdsImageUrl(String adsImageUrl) {
        this.adsImageUrl = adsImageUrl;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }


    public String getLogoAdsId() {
        return logoAdsId;
    }
    public void setLogoAdsId(String logoAdsId) {
        this.logoAdsId = logoAdsId;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public boolean isRequestApiAds() {
        return requestApiAds;
    }

    public void setRequestApiAds(boolean requestApiAds) {
        this.requestApiAds = requestApiAds;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public boolean isAttachedToWindow() {
        return attachedToWindow;
    }

    public void setAttachedToWindow(boolean attachedToWindow) {
        this.attachedToWindow = attachedToWindow;
    }

    public MangaPlatformAdBean getmMangaPlatformAdBean() {
        return mangaPlatformAdBean;
    }

    /**
     * Overwrites any platform bean set earlier; passing null clears it.
     */
    public void setmMangaPlatformAdBean(MangaPlatformAdBean mangaPlatformAdBean) {
        this.mangaPlatformAdBean = mangaPlatformAdBean;
    }

    public boolean isHotCommentAd() {
        return hotCommentAd;
    }

    public void setHotCommentAd(boolean hotCommentAd) {
        this.hotCommentAd = hotCommentAd;
    }

    public int getWidth(){
        return width;
    }

    public void setWidth(int width){
        this.width = width;
    }

    public int getHeight(){
        return height;
    }

    public void setHeight(int height){
        this.height = height;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getMangaCategoryType() {
        return mangaCategoryType;
    }

    public void setMangaCategoryType(int type) {
        this.mangaCategoryType = type;
    }


    public int getMangaSubcategoryId() {
        return mangaSubcategoryId;
    }

    public void setMangaSubcategoryId(int mangaSubcategoryId) {
        this.mangaSubcategoryId = mangaSubcategoryId;
    }


    public int getMangaSectionId() {
        return mangaSectionId;
    }

    public void setMangaSectionId(int mangaSectionId) {
        this.mangaSectionId = mangaSectionId;
    }

    /**
     * Stores the list reference as given; passing null makes getCreativeViewList fall back to an
     * empty list again.
     */
    public void setCreativeViewList(List<View> mCreativeViewList) {
        creativeViewList = mCreativeViewList;
    }

    public List<View> getCreativeViewList() {
        // A null list yields a new empty ArrayList that is not stored, so views added to the
        // returned list are lost; set a list first to collect views.
        if (creativeViewList == null) {
            return new ArrayList<View>();
        } else {
            return creativeViewList;
        }
    }

    public void setClickViewList(List<View> mClickViewList) {
        clickViewList = mClickViewList;
    }

    /**
     * Unlike getCreativeViewList, this returns null when no list was set or the bean was
     * deserialized, so callers must check before iterating.
     */
    public List<View> getClickViewList() {
        return clickViewList;
    }
}
