/*
 * Describes one text-book section: ids, names, titles, volume data, release and free-since times,
 * several int flags, sort values, two counts and a linked TxtReadhistoryInfoEntity. Every field is
 * a plain getter and setter pair with no logic. Serializing an instance also serializes the linked
 * entity, which must itself be Serializable or writeObject throws NotSerializableException.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;
import java.io.Serializable;

public class TxtBookWordBean implements Serializable {
    /**
     * The section and volume ids are longs, so values beyond the int range fit, while the sort
     * values are ints.
     */
    private long sectionId;
    private int sectionType;
    private int authority;
    /**
     * int flags such as offlineState, isRead and isNoAllowDownload read 0 until set and accept any
     * value; this class gives them no meaning.
     */
    private int offlineState;
    private String sectionName;
    private int volumeSort;
    /**
     * Kept as text, like releaseTime; no date parsing happens here.
     */
    private String beFreeSince;
    private String volumeName;
    private int isRead;
    private String sectionTitle;
    private String titleName;
    private int hasUnlockDate;
    /**
     * Null until set; getReadhistoryInfoEntity returns the same object, so changes made through it
     * show in this bean.
     */
    private TxtReadhistoryInfoEntity readhistoryInfoEntity;
    private int sectionIsNewest;
    private String sectionUrl;
    private int isNoAllowDownload;
    private String releaseTime;
    /**
     * volumeSort and sectionSort are separate int keys that nothing here combines or compares.
     */
    private int sectionSort;
    private long volumeId;
    /**
     * count and curCount are independent ints: setting one never changes the other, and nothing
     * here keeps curCount at or below count.
     */
    private int count;
    private int curCount;

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public int getOfflineState() {
        return offlineState;
    }

    public void setOfflineState(int offlineState) {
        this.offlineState = offlineState;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getVolumeSort() {
        return volumeSort;
    }

    public void setVolumeSort(int volumeSort) {
        this.volumeSort = volumeSort;
    }

    public String getBeFreeSince() {
        return beFreeSince;
    }

    public void setBeFreeSince(String beFreeSince) {
        this.beFreeSince = beFreeSince;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getHasUnlockDate() {
        return hasUnlockDate;
    }

    public void setHasUnlockDate(int hasUnlockDate) {
        this.hasUnlockDate = hasUnlockDate;
    }

    public TxtReadhistoryInfoEntity getReadhistoryInfoEntity() {
        return readhistoryInfoEntity;
    }

    public void setReadhistoryInfoEntity(TxtReadhistoryInfoEntity readhistoryInfoEntity) {
        this.readhistoryInfoEntity = readhistoryInfoEntity;
    }

    public int getSectionIsNewest() {
        return sectionIsNewest;
    }

    public void setSectionIsNewest(int sectionIsNewest) {
        this.sectionIsNewest = sectionIsNewest;
    }

    public String getSectionUrl() {
        return sectionUrl;
    }

    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }

    public int getIsNoAllowDownload() {
        return isNoAllowDownload;
    }

    public void setIsNoAllowDownload(int isNoAllowDownload) {
        this.isNoAllowDownload = isNoAllowDownload;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public int getSectionSort() {
        return sectionSort;
    }

    public void setSectionSort(int sectionSort) {
        this.sectionSort = sectionSort;
    }

    public long getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(long volumeId) {
        this.volumeId = volumeId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurCount() {
        return curCount;
    }

    public void setCurCount(int curCount) {
        this.curCount = curCount;
    }
}
