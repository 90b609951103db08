/*
 * Carries the settings for a chapter section view: the comic detail, the reader's history, how
 * many columns, an initial position, a count and an offset. It also holds visible, expanded and
 * selected flags and separate top listeners for a list and a grid. Its fields are public, so they
 * can be read or set directly as well as through the getters and setters. All defaults come from
 * the field initializers.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;

public class DSectionViewDescriptor implements BaseDescriptor{
    public boolean selected = false;
    /**
     * Starts at -1 rather than 0 until a caller sets it.
     */
    public int initialPosition = -1;
    /**
     * Also starts at -1 until set.
     */
    public int count = -1;
    public MyListView.IOnTopListener listTopListener;// 列表
    /**
     * Held separately from the list listener because it has a different interface type.
     */
    public MangaDetailGridView.IOnTopListener gridTopListener;
    /**
     * Defaults to a single column.
     */
    public int columnCount = 1;
    public boolean expanded = false;
    /**
     * Visible is the only flag that defaults to true.
     */
    public boolean visible = true;
    public int offset = 0;
    public GetDetailEntity detail;
    public ReadhistoryInfoEntity readHistory;

    public int getInitialPosition() {
        return initialPosition;
    }

    public int getCount() {
        return count;
    }

    public MangaDetailGridView.IOnTopListener getGridTopListener() {
        return gridTopListener;
    }

    public MyListView.IOnTopListener getListTopListener() {
        return listTopListener;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getOffset() {
        return offset;
    }

    public GetDetailEntity getDetail() {
        return detail;
    }

    public ReadhistoryInfoEntity getReadHistory() {
        return readHistory;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setGridTopListener(MangaDetailGridView.IOnTopListener gridTopListener) {
        this.gridTopListener = gridTopListener;
    }

    public void setListTopListener(MyListView.IOnTopListener listTopListener) {
        this.listTopListener = listTopListener;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDetail(GetDetailEntity detail) {
        this.detail = detail;
    }

    public void setReadHistory(ReadhistoryInfoEntity readHistory) {
        this.readHistory = readHistory;
    }

    /**
     * Two int constants, 0 and 1, available to callers.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;
}
