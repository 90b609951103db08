/*
 * Holds one manga's row of download and reading-progress data as a mutable, serializable bean: a
 * manga id and name, download counters and state, section texts, a size text and the last read
 * position. Setters store whatever they are given with no checks, and getters return the stored
 * value, so any rule on ranges is kept by callers. setMangaDownladBean is the one method that
 * moves several fields at once, refreshing the download part of this row from another instance
 * while leaving identity and reading history in place.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Java serialization writes every field below, and all of them are primitives or String, so a
 * whole row can be serialized as it stands.
 */
public class MangaDownloadBean implements Serializable {
    private int mangaId;
    private int offlineType;
    private String mangaNewestSection;
    private boolean selectDelect;
    private int mangaIsOver;
    private String mangaName;
    private String mangaPic;
    private int downComplete;
    /**
     * Kept apart from detailLoadSuccess below: getIsDetailLoadSuccess and setIsDetailLoadSuccess
     * use this field, while isDetailLoadSuccess() and setDetailLoadSuccess use the other, so
     * setting one leaves the other at its old value.
     */
    private boolean isDetailLoadSuccess;
    private int downCount;
    private int downState;
    private String sectionName;
    private int mangaType;
    private String readHistorySection;
    /**
     * Backs isDetailLoadSuccess() and setDetailLoadSuccess, independent of the isDetailLoadSuccess
     * field declared above.
     */
    private boolean detailLoadSuccess;
    private String mangaLastReadTime;
    private int readHistorySectionAppPage;
    private long readHistorySectionId;
    private int readHistorySectionPage;
    private String readHistorySectionTitle;
    private int clipPage;
    private String downFileSize;
    /**
     * Declared last, and not among the fields that setMangaDownladBean copies, so a reload keeps
     * its current value.
     */
    private int mangaIsHaveOtherSource;

    public int getMangaId() {
        return mangaId;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public int getOfflineType() {
        return offlineType;
    }

    public void setOfflineType(int offlineType) {
        this.offlineType = offlineType;
    }

    public String getMangaNewestSection() {
        return mangaNewestSection;
    }

    public void setMangaNewestSection(String mangaNewestSection) {
        this.mangaNewestSection = mangaNewestSection;
    }

    public boolean isSelectDelect() {
        return selectDelect;
    }

    public void setSelectDelect(boolean selectDelect) {
        this.selectDelect = selectDelect;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getMangaPic() {
        return mangaPic;
    }

    public void setMangaPic(String mangaPic) {
        this.mangaPic = mangaPic;
    }

    public int getDownComplete() {
        return downComplete;
    }

    public void setDownComplete(int downComplete) {
        this.downComplete = downComplete;
    }

    /**
     * Reads the isDetailLoadSuccess field, not the one behind isDetailLoadSuccess(); a row where
     * only setDetailLoadSuccess(true) was called still returns false here.
     */
    public boolean getIsDetailLoadSuccess() {
        return isDetailLoadSuccess;
    }

    public void setIsDetailLoadSuccess(boolean isDetailLoadSuccess) {
        this.isDetailLoadSuccess = isDetailLoadSuccess;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getMangaType() {
        return mangaType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public String getReadHistorySection() {
        return readHistorySection;
    }

    public void setReadHistorySection(String readHistorySection) {
        this.readHistorySection = readHistorySection;
    }

    /**
     * Reads detailLoadSuccess; with both flags false by default, a call to
     * setIsDetailLoadSuccess(true) alone still leaves this returning false.
     */
    public boolean isDetailLoadSuccess() {
        return detailLoadSuccess;
    }

    public void setDetailLoadSuccess(boolean detailLoadSuccess) {
        this.detailLoadSuccess = detailLoadSuccess;
    }

    public String getMangaLastReadTime() {
        return mangaLastReadTime;
    }

    public void setMangaLastReadTime(String mangaLastReadTime) {
        this.mangaLastReadTime = mangaLastReadTime;
    }

    public int getReadHistorySectionAppPage() {
        return readHistorySectionAppPage;
    }

    public void setReadHistorySectionAppPage(int readHistorySectionAppPage) {
        this.readHistorySectionAppPage = readHistorySectionAppPage;
    }

    public long getReadHistorySectionId() {
        return readHistorySectionId;
    }

    public void setReadHistorySectionId(long readHistorySectionId) {
        this.readHistorySectionId = readHistorySectionId;
    }

    public int getReadHistorySectionPage() {
        return readHistorySectionPage;
    }

    public void setReadHistorySectionPage(int readHistorySectionPage) {
        this.readHistorySectionPage = readHistorySectionPage;
    }

    public String getReadHistorySectionTitle() {
        return readHistorySectionTitle;
    }

    public void setReadHistorySectionTitle(String readHistorySectionTitle) {
        this.readHistorySectionTitle = readHistorySectionTitle;
    }

    public int getClipPage() {
        return clipPage;
    }

    public void setClipPage(int clipPage) {
        this.clipPage = clipPage;
    }

    /**
     * The size is kept as text, so any formatting or parsing of it happens in callers.
     */
    public String getDownFileSize() {
        return downFileSize;
    }

    public void setDownFileSize(String downFileSize) {
        this.downFileSize = downFileSize;
    }

    /**
     * Takes the download state of this manga as reloaded from the offline store (counts, state
     * and section texts); a null reload leaves the row as it was.
     */
    public void setMangaDownladBean(MangaDownloadBean reloaded) {
        // Returning on null keeps every field, so a lookup that finds nothing cannot blank the
        // download counters.
        if (reloaded == null) return;
        // Copies field by field instead of replacing the object, so every reference to this row
        // sees the new values; a null string in the reloaded row overwrites a non-null one here.
        this.downComplete = reloaded.downComplete;
        this.downCount = reloaded.downCount;
        this.downState = reloaded.downState;
        this.sectionName = reloaded.sectionName;
        // Only these five fields move: for example, a reloaded row with downCount 10 and
        // downComplete 4 sets those two here but leaves mangaId, mangaName, mangaPic, the
        // selection flag, the read-history fields, clipPage and downFileSize exactly as they were.
        this.mangaNewestSection = reloaded.mangaNewestSection;
    }

    public int getMangaIsHaveOtherSource() {
        return mangaIsHaveOtherSource;
    }

    public void setMangaIsHaveOtherSource(int mangaIsHaveOtherSource) {
        this.mangaIsHaveOtherSource = mangaIsHaveOtherSource;
    }
}
