/*
 * Serializable record for one entry in a read-history list: an int type, a title string, display
 * flags (last entry, title spacing, selection, full detail loaded) and three payload references
 * for different history kinds. Every field is public and also reachable through a plain getter and
 * setter, so callers may read or write either way with the same effect. Nothing here links
 * readhistoryType to which payload is set, and all three payloads start null while the flags start
 * false.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

public class ChangedReadhistoryEntity implements Serializable {

    /**
     * Fixed stream identifier; changing it makes instances serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4476341309003384425L;

    /**
     * Plain int with no range check; it reads 0 until a value is assigned.
     */
    public int readhistoryType;
    public String titleView;
    public boolean last = false;// 是否是最后一条
    public boolean showTitleSpace = false;
    public boolean select = false;
    /**
     * 是否已加载完整详情数据
     */
    public boolean detailLoadSuccess = false;

    public ReadhistoryInfoEntity mangaReadhistory;
    public TxtReadhistoryInfoEntity bookReadhistory;
    public SomanHistoryInfoEntity somanHistory;

    public TxtReadhistoryInfoEntity getBookReadhistory() {
        return bookReadhistory;
    }

    public ReadhistoryInfoEntity getMangaReadhistory() {
        return mangaReadhistory;
    }

    public int getReadhistoryType() {
        return readhistoryType;
    }

    public SomanHistoryInfoEntity getSomanHistory() {
        return somanHistory;
    }

    public String getTitleView() {
        return titleView;
    }

    public boolean isDetailLoadSuccess() {
        return detailLoadSuccess;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isShowTitleSpace() {
        return showTitleSpace;
    }

    public void setBookReadhistory(TxtReadhistoryInfoEntity bookReadhistory) {
        this.bookReadhistory = bookReadhistory;
    }

    public void setDetailLoadSuccess(boolean detailLoadSuccess) {
        this.detailLoadSuccess = detailLoadSuccess;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setMangaReadhistory(ReadhistoryInfoEntity mangaReadhistory) {
        this.mangaReadhistory = mangaReadhistory;
    }

    public void setReadhistoryType(int readhistoryType) {
        this.readhistoryType = readhistoryType;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShowTitleSpace(boolean showTitleSpace) {
        this.showTitleSpace = showTitleSpace;
    }

    public void setSomanHistory(SomanHistoryInfoEntity somanHistory) {
        this.somanHistory = somanHistory;
    }

    public void setTitleView(String titleView) {
        this.titleView = titleView;
    }
}
