/*
 * Holds the state for a manga's section listing: paging, sort key, selected index, a start/end
 * range, a loaded flag, the section entities, the detail and read-history entities, and the grid's
 * top listener. setSections also raises hasSections, while setHasSections sets the flag on its
 * own. The two can therefore disagree, for example hasSections false after sections were set, or
 * true with a null list. The defaults are page 1, a range of -1 to -1, not loaded, and no
 * sections.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;

import java.util.ArrayList;

public class MangaDetailSectionViewDescriptor implements BaseDescriptor {
    /**
     * Two layout-type codes, 0 for grid and 1 for list.
     */
    public static final int TYPE_GRID = 0;
    public static final int TYPE_LIST = 1;

    public int selectedIndex;
    /**
     * -1 on both ends means no range has been chosen yet.
     */
    public int startIndex = -1;
    public int endIndex = -1;
    /**
     * Pages start at 1, not 0.
     */
    public int page = 1;
    public boolean loaded = false;
    public String sortKey;
    public String mangaId;

    public boolean hasSections = false;

    public ArrayList<MangaSectionEntity> sections;
    public GetDetailEntity detail;
    public ReadhistoryInfoEntity readHistory;
    public MangaDetailGridView.IOnTopListener onTopListener;

    public ArrayList<MangaSectionEntity> getSections() {
        return sections;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public MangaDetailGridView.IOnTopListener getOnTopListener() {
        return onTopListener;
    }

    public int getPage() {
        return page;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getMangaId() {
        return mangaId;
    }

    public GetDetailEntity getDetail() {
        return detail;
    }

    public ReadhistoryInfoEntity getReadHistory() {
        return readHistory;
    }

    public boolean hasSections() {
        return hasSections;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setSections(ArrayList<MangaSectionEntity> sections) {
        // The flag is set whatever is passed. setSections(new ArrayList<>()) gives hasSections()
        // true with zero items, and null gives true with no list.
        this.hasSections = true;
        this.sections = sections;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setOnTopListener(MangaDetailGridView.IOnTopListener onTopListener) {
        this.onTopListener = onTopListener;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setHasSections(boolean hasSections) {
        this.hasSections = hasSections;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setMangaId(String mangaId) {
        this.mangaId = mangaId;
    }

    public void setDetail(GetDetailEntity detail) {
        this.detail = detail;
    }

    public void setReadHistory(ReadhistoryInfoEntity readHistory) {
        this.readHistory = readHistory;
    }
}
