/*
 * Holds a serializable snapshot of one section's offline state. It is either built empty and
 * filled by setters, or copied from a TxtOfflineEntity. The copy takes all seven values at
 * construction time, so later changes to the entity do not reach the bean, nor the reverse.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.TxtOfflineEntity;
import java.io.Serializable;

public class TxtOfflineBean implements Serializable {
    private int downloadState;
    private long sectionId;
    private String sectionName;
    private int sectionSort;
    private long volumeId;
    private String volumeName;
    private int volumeSort;

    /**
     * Leaves ids, sorts and downloadState at 0 and the names at null until they are set.
     */
    public TxtOfflineBean() {
    }

    /**
     * Dereferences entity at once, so a null entity throws NullPointerException before any field
     * is set.
     */
    public TxtOfflineBean(TxtOfflineEntity entity) {
        this.downloadState = entity.getDownloadState();
        this.sectionId = entity.getSectionId();
        this.sectionName = entity.getSectionName();
        // sectionSort and volumeSort are copied as is, and callers do any ordering of sections by
        // them.
        this.sectionSort = entity.getSectionSort();
        this.volumeId = entity.getVolumeId();
        this.volumeName = entity.getVolumeName();
        this.volumeSort = entity.getVolumeSort();
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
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

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public int getVolumeSort() {
        return volumeSort;
    }

    public void setVolumeSort(int volumeSort) {
        this.volumeSort = volumeSort;
    }
}
