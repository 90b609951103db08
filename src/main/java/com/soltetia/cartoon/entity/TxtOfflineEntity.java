/*
 * Represents one section row in an offline list, with its volume, sort positions, download state,
 * permission values and UI selection flags. One constructor takes a TxtOfflineBean and fills the
 * download state. The other takes a TxtBookWordBean and fills authority and isNoAllowDownload
 * while leaving downloadState at -1. Neither constructor checks for null, so a null bean throws
 * NullPointerException. The select, tagSelect and gone flags are set only by callers.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtOfflineBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * changing members alters it.
 */
public class TxtOfflineEntity implements Serializable {

    public long sectionId;

    public String sectionName;

    public int sectionSort;

    public long volumeId;

    public String volumeName;

    public int volumeSort;

    /**
     * Starts at -1. Only the TxtOfflineBean constructor or setDownloadState replaces it, so
     * entities built from a TxtBookWordBean keep -1.
     */
    public int downloadState = -1;

    public boolean select;

    public boolean tagSelect;

    public boolean gone;

    /**
     * authority and isNoAllowDownload are filled only from a TxtBookWordBean and stay 0 for
     * entities built from a TxtOfflineBean.
     */
    public int authority;

    public int isNoAllowDownload;

    public TxtOfflineEntity(TxtOfflineBean bean) {
        this.sectionId = bean.getSectionId();
        this.sectionName = bean.getSectionName();
        this.sectionSort = bean.getSectionSort();
        this.volumeId = bean.getVolumeId();
        this.volumeName = bean.getVolumeName();
        this.volumeSort = bean.getVolumeSort();
        this.downloadState = bean.getDownloadState();
    }

    public TxtOfflineEntity(TxtBookWordBean bean) {
        this.sectionId = bean.getSectionId();
        this.sectionName = bean.getSectionName();
        this.sectionSort = bean.getSectionSort();
        this.volumeId = bean.getVolumeId();
        this.volumeName = bean.getVolumeName();
        this.volumeSort = bean.getVolumeSort();
        this.authority = bean.getAuthority();
        this.isNoAllowDownload = bean.getIsNoAllowDownload();
    }

    public int getAuthority() {
        return authority;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public int getIsNoAllowDownload() {
        return isNoAllowDownload;
    }

    public long getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getSectionSort() {
        return sectionSort;
    }

    public long getVolumeId() {
        return volumeId;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public int getVolumeSort() {
        return volumeSort;
    }

    public boolean isGone() {
        return gone;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isTagSelect() {
        return tagSelect;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setGone(boolean gone) {
        this.gone = gone;
    }

    public void setIsNoAllowDownload(int isNoAllowDownload) {
        this.isNoAllowDownload = isNoAllowDownload;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionSort(int sectionSort) {
        this.sectionSort = sectionSort;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTagSelect(boolean tagSelect) {
        this.tagSelect = tagSelect;
    }

    public void setVolumeId(long volumeId) {
        this.volumeId = volumeId;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public void setVolumeSort(int volumeSort) {
        this.volumeSort = volumeSort;
    }
}
