/*
 * Describes one chapter of a manga in two groups of fields. The first group comes from the
 * server-side MangaSectionBean: names, URLs, sort order, read state, payment and permission flags,
 * release and free dates, and a history entity. The second is local state for offline caching and
 * list display: cache state, visibility, cached and expected counts, total size and selection. The
 * bean constructor fills only the first group, so the local group keeps offlineState 7, imageSize
 * 0 and false flags until other code sets them. mangaName is set by neither constructor, only
 * through setMangaName.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * <p>
 * <b>功能描述：</b><br>
 * </p>
 * @Class MangaSectionEntity
 * @Package com.soltetia.cartoon.entity
 */
public class MangaSectionEntity implements Serializable {

    /**
     * Fixed serial version; changing it makes previously serialized chapters fail to load.
     */
    private static final long serialVersionUID = -3315159095711908103L;
    /**
     * 作品名称
     */
    public String mangaName;
    /**
     * Filled from the bean through StringUtils.notNull, as are sectionSubName, sectionUrl,
     * sectionOfflineUrl and sectionTitle.
     */
    public String sectionName;
    public String sectionSubName;
    /**
     * 漫画的版本
     */
    public int    sectionType;
    /**
     * 是否为最新章节
     */
    public int    sectionIsNewest;
    /**
     * 资源地址
     */
    public String sectionUrl;

    public String sectionOfflineUrl;
    /**
     * 第multiple话
     */
    public int    sectionSort;

    /**
     * 是否已读，默认为1
     */
    public int isRead = 1;

    /**
     * 免费日
     */
    public String beFreeSince;

    /**
     * 是否为VIP漫画
     */
    public int    mangaIsVip;

    /**
     * 当前用户是否有权限
     */
    public int    authority;

    /**
     * 发布时间
     */
    public String releaseTime;
    /**
     * 章节付费属性
     */
    public int    mangaProperty;

    /**
     * 本章节资源图片地址
     */
    public String imageUrl;

    /**
     * 历史记录Entity
     */
    public ReadhistoryInfoEntity readHistoryEntity;
    /**
     * 是否禁止下载标识
     */
    public int isNoAllowDownload;

    /**
     * Both are copied from the bean; sectionTitle goes through StringUtils.notNull, while
     * sectionId is copied as is.
     */
    public int sectionId;
    public String sectionTitle;

    /* -----------------------------Local Variables-----------------------------*/
    /**
     * 缓存状态，默认为7
     */
    public int     offlineState    = 7;
    /**
     * 该条目是否应该显示出来
     */
    public boolean show;
    /**
     * 已缓存数
     */
    public int     curCount;
    /**
     * 应缓存数
     */
    public int     count;

    /**
     * 该章节的将要缓存到本地的总容量
     */
    public float imageSize = 0;

    /**
     * 是否选中
     */
    public boolean selected   = false;

    /**
     * Int flag copied from the bean; like the other int flags here, this class never interprets
     * its values.
     */
    public int hasUnlockDate;
    /**
     * 章节标识
     */
    public int sectionSign;

    /**
     * Leaves isRead at 1 and offlineState at 7, with every other field at its Java default.
     */
    public MangaSectionEntity(){}

    /**
     * A null bean leaves the no-argument defaults. Otherwise isRead is overwritten by the bean's
     * value, so the default of 1 holds only when no bean is given. imageUrl, releaseTime and
     * beFreeSince are copied without StringUtils.notNull, so unlike the names and URLs they can
     * end up null.
     */
    public MangaSectionEntity(MangaSectionBean sectionBean) {
        if(sectionBean!=null){
            this.isNoAllowDownload  = sectionBean.getIsNoAllowDownload();
            this.sectionId          = sectionBean.getSectionId();
            this.sectionName        = StringUtils.notNull(sectionBean.getSectionName());
            this.sectionIsNewest    = sectionBean.getSectionIsNewest();
            this.sectionOfflineUrl  = StringUtils.notNull(sectionBean.getSectionOfflineUrl());
            this.sectionType        = sectionBean.getSectionType();
            this.sectionUrl         = StringUtils.notNull(sectionBean.getSectionUrl());
            this.sectionTitle       = StringUtils.notNull(sectionBean.getSectionTitle());
            this.sectionSort        = sectionBean.getSectionSort();
            this.sectionSubName     = StringUtils.notNull(sectionBean.getSectionSubName());
            this.isRead             = sectionBean.getIsRead();
            this.readHistoryEntity  = sectionBean.getReadHistoryEntity();
            // isMustPay, mangaType and uploadUserId are declared below this constructor; Java
            // permits this because a constructor can use fields no matter where they are declared.
            this.isMustPay          = sectionBean.getIsMustPay();
            this.hasUnlockDate      = sectionBean.getHasUnlockDate();
            this.sectionSign        = sectionBean.getSectionSign();
            this.authority          = sectionBean.getAuthority();
            this.mangaProperty      = sectionBean.getMangaProperty();
            this.imageUrl           = sectionBean.getImageUrl();
            this.releaseTime        = sectionBean.getReleaseTime();
            this.beFreeSince        = sectionBean.getBeFreeSince();
            this.mangaIsVip         = sectionBean.getMangaIsVip();
            this.mangaType          = sectionBean.getMangaType();
            this.uploadUserId       = sectionBean.getUploadUserId();

        }
    }

    /**
     * 漫畫類型
     */
    public int mangaType;

    /**
     * 上傳用戶id
     */
    public int uploadUserId;


    /**
     * 是否必须付费
     * */
    public int isMustPay;

    public int getAuthority() {
        return authority;
    }

    public String getBeFreeSince() {
        return beFreeSince;
    }

    public int getCount() {
        return count;
    }

    public int getCurCount() {
        return curCount;
    }

    public int getHasUnlockDate() {
        return hasUnlockDate;
    }

    public float getImageSize() {
        return imageSize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public int getIsNoAllowDownload() {
        return isNoAllowDownload;
    }

    /**
     * Holds the bean's read value after the bean constructor; it is 1 only after the no-argument
     * constructor or a null bean.
     */
    public int getIsRead() {
        return isRead;
    }

    public int getMangaIsVip() {
        return mangaIsVip;
    }

    public String getMangaName() {
        return mangaName;
    }

    public int getMangaProperty() {
        return mangaProperty;
    }

    public int getMangaType() {
        return mangaType;
    }

    /**
     * Returns the local cache state, which starts at 7 and is not touched by the bean constructor.
     */
    public int getOfflineState() {
        return offlineState;
    }

    /**
     * Returns the history object the bean constructor received; it is null after the no-argument
     * constructor or a null bean.
     */
    public ReadhistoryInfoEntity getReadHistoryEntity() {
        return readHistoryEntity;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSectionIsNewest() {
        return sectionIsNewest;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionOfflineUrl() {
        return sectionOfflineUrl;
    }

    public int getSectionSign() {
        return sectionSign;
    }

    public int getSectionSort() {
        return sectionSort;
    }

    public String getSectionSubName() {
        return sectionSubName;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public int getSectionType() {
        return sectionType;
    }

    public String getSectionUrl() {
        return sectionUrl;
    }

    public int getUploadUserId() {
        return uploadUserId;
    }

    /**
     * Reads selected; its setter is setIsSelect, and the matching pair for show is isShow and
     * setIsShow.
     */
    public boolean isSelect() {
        return selected;
    }

    public boolean isShow() {
        return show;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setBeFreeSince(String beFreeSince) {
        this.beFreeSince = beFreeSince;
    }

    /**
     * count and curCount are set independently; nothing here keeps curCount at or below count.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setCurCount(int curCount) {
        this.curCount = curCount;
    }

    public void setHasUnlockDate(int hasUnlockDate) {
        this.hasUnlockDate = hasUnlockDate;
    }

    /**
     * Stored exactly as given; this class fixes no unit for the size.
     */
    public void setImageSize(float imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public void setIsNoAllowDownload(int isNoAllowDownload) {
        this.isNoAllowDownload = isNoAllowDownload;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsSelect(boolean selected) {
        this.selected = selected;
    }

    public void setIsShow(boolean show) {
        this.show = show;
    }

    public void setMangaIsVip(int mangaIsVip) {
        this.mangaIsVip = mangaIsVip;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaProperty(int mangaProperty) {
        this.mangaProperty = mangaProperty;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public void setOfflineState(int offlineState) {
        this.offlineState = offlineState;
    }

    public void setReadHistoryEntity(ReadhistoryInfoEntity readHistoryEntity) {
        this.readHistoryEntity = readHistoryEntity;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionIsNewest(int sectionIsNewest) {
        this.sectionIsNewest = sectionIsNewest;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionOfflineUrl(String sectionOfflineUrl) {
        this.sectionOfflineUrl = sectionOfflineUrl;
    }

    public void setSectionSign(int sectionSign) {
        this.sectionSign = sectionSign;
    }

    public void setSectionSort(int sectionSort) {
        this.sectionSort = sectionSort;
    }

    public void setSectionSubName(String sectionSubName) {
        this.sectionSubName = sectionSubName;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }

    public void setUploadUserId(int uploadUserId) {
        this.uploadUserId = uploadUserId;
    }

    /**
     * Prints only the name and caching fields, enough to follow cache progress but not to tell
     * apart two chapters with the same name.
     */
    @Override
    public String toString() {
        return "MangaSectionEntity{" +
                "sectionName='" + sectionName + '\'' +
                ", curCount=" + curCount +
                ", count=" + count +
                ", offlineState=" + offlineState +
                '}';
    }
}
