/*
 * Describes one section of a manga as a serializable bean: identifiers, names and titles, URLs for
 * online and offline reading, ordering and flag codes, release and free-since texts, and an
 * optional read-history entity attached to the section. All accessors store and return values
 * unchanged, so integer codes such as isRead, isMustPay or isNoAllowDownload carry no range checks
 * here, and strings and the entity may be null. Most flags are int codes rather than booleans and
 * start at 0.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import java.io.Serializable;

public class MangaSectionBean implements Serializable {
    private int sectionId;
    private String sectionName;
    private int mangaProperty;
    private int authority;
    private String sectionTitle;
    private String sectionUrl;
    private int sectionIsNewest;
    /**
     * Plain int with no ordering logic here; any sort by it happens in callers.
     */
    private int sectionSort;
    private int sectionType;
    private int isRead;
    /**
     * The only field whose type is neither a primitive nor String; Java serialization of a section
     * with this reference non-null succeeds only if ReadhistoryInfoEntity is itself serializable.
     */
    private ReadhistoryInfoEntity readHistoryEntity;
    /**
     * Text kept as received; no date parsing happens in this class.
     */
    private String beFreeSince;
    private int hasUnlockDate;
    private String imageUrl;
    private int isMustPay;
    private int isNoAllowDownload;
    private int mangaIsVip;
    private int mangaType;
    /**
     * Separate from sectionId; setting one never changes the other, and both start at 0.
     */
    private int otherSectionId;
    private String releaseTime;
    /**
     * Held apart from sectionUrl; the two setters are independent, so one may be set while the
     * other stays null.
     */
    private String sectionOfflineUrl;
    private int sectionSign;
    private String sectionSubName;
    private int uploadUserId;

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getMangaProperty() {
        return mangaProperty;
    }

    public void setMangaProperty(int mangaProperty) {
        this.mangaProperty = mangaProperty;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getSectionUrl() {
        return sectionUrl;
    }

    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }

    public int getSectionIsNewest() {
        return sectionIsNewest;
    }

    public void setSectionIsNewest(int sectionIsNewest) {
        this.sectionIsNewest = sectionIsNewest;
    }

    public int getSectionSort() {
        return sectionSort;
    }

    public void setSectionSort(int sectionSort) {
        this.sectionSort = sectionSort;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * Returns the stored reference itself, so changes made through it show in this section too;
     * null when no entity has been set.
     */
    public ReadhistoryInfoEntity getReadHistoryEntity() {
        return readHistoryEntity;
    }

    /**
     * Keeps the caller's object without copying, so later edits the caller makes are seen through
     * getReadHistoryEntity.
     */
    public void setReadHistoryEntity(ReadhistoryInfoEntity readHistoryEntity) {
        this.readHistoryEntity = readHistoryEntity;
    }

    public String getBeFreeSince() {
        return beFreeSince;
    }

    public void setBeFreeSince(String beFreeSince) {
        this.beFreeSince = beFreeSince;
    }

    public int getHasUnlockDate() {
        return hasUnlockDate;
    }

    public void setHasUnlockDate(int hasUnlockDate) {
        this.hasUnlockDate = hasUnlockDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public int getIsNoAllowDownload() {
        return isNoAllowDownload;
    }

    public void setIsNoAllowDownload(int isNoAllowDownload) {
        this.isNoAllowDownload = isNoAllowDownload;
    }

    public int getMangaIsVip() {
        return mangaIsVip;
    }

    public void setMangaIsVip(int mangaIsVip) {
        this.mangaIsVip = mangaIsVip;
    }

    public int getMangaType() {
        return mangaType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public int getOtherSectionId() {
        return otherSectionId;
    }

    public void setOtherSectionId(int otherSectionId) {
        this.otherSectionId = otherSectionId;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getSectionOfflineUrl() {
        return sectionOfflineUrl;
    }

    public void setSectionOfflineUrl(String sectionOfflineUrl) {
        this.sectionOfflineUrl = sectionOfflineUrl;
    }

    public int getSectionSign() {
        return sectionSign;
    }

    public void setSectionSign(int sectionSign) {
        this.sectionSign = sectionSign;
    }

    public String getSectionSubName() {
        return sectionSubName;
    }

    public void setSectionSubName(String sectionSubName) {
        this.sectionSubName = sectionSubName;
    }

    public int getUploadUserId() {
        return uploadUserId;
    }

    public void setUploadUserId(int uploadUserId) {
        this.uploadUserId = uploadUserId;
    }
}
