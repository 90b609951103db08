/*
 * Holds the state a TxtDSectionView reads and updates: the book detail with its chapter list, the
 * last read section and its history, the sort order, the ad and padding flags, and the top
 * listener and tap callback. The view reverses and replaces the detail entity's chapter list in
 * place, so the entity is shared with whoever set it.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;

public class TxtDSectionViewDescriptor implements BaseDescriptor {
	/**
	 * ORDER_DESC (1) matches the default sortOrder. With it, refreshSections reverses the chapters
	 * once per entity.
	 */
	public static final int ORDER_ASC = 0;
	public static final int ORDER_DESC = 1;

	public boolean isInitialized = false;
	/**
	 * -1 means no section was read, and markReadSection then does nothing.
	 */
	public long readSectionId = -1;
	/**
	 * Used for the purchase cache lookup and the access check. The reader intent and the ad page
	 * use the detail entity's own book id instead.
	 */
	public int bookId = -1;
	public int sortOrder = 1;
	/**
	 * The header ad loads only when this and loadHeaderAd are both true.
	 */
	public boolean scrollToUnread = false;
	/**
	 * When true, which is the default, each row's divider gets a right margin.
	 */
	public boolean useRightPadding=true;
	public MyListView.IOnTopListener onTopListener;
	public int scrollPosition=0;
	public TxtDSectionView.Callback callback;


	public GetTxtDetailEntity detailEntity;
	public TxtReadhistoryInfoEntity readHistory;

	public boolean loadHeaderAd = true;


	public static int getOrderDesc() {
		return ORDER_DESC;
	}

	public static int getOrderAsc() {
		return ORDER_ASC;
	}

	public int getBookId() {
		return bookId;
	}

	public TxtDSectionView.Callback getCallback() {
		return callback;
	}

	public long getReadSectionId() {
		return readSectionId;
	}

	public MyListView.IOnTopListener getOnTopListener() {
		return onTopListener;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public int getScrollPosition() {
		return scrollPosition;
	}

	public GetTxtDetailEntity getDetailEntity() {
		return detailEntity;
	}

	public TxtReadhistoryInfoEntity getReadHistory() {
		return readHistory;
	}

	public boolean isUseRightPadding() {
		return useRightPadding;
	}

	public boolean isLoadHeaderAd() {
		return loadHeaderAd;
	}

	public boolean isScrollToUnread() {
		return scrollToUnread;
	}

	public boolean isInitialized() {
		return isInitialized;
	}

	/* start setter----------------------------------- */
	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public void setCallback(TxtDSectionView.Callback callback) {
		this.callback = callback;
	}

	public void setReadSectionId(long readSectionId) {
		this.readSectionId = readSectionId;
	}

	public void setUseRightPadding(boolean useRightPadding) {
		this.useRightPadding = useRightPadding;
	}

	public void setLoadHeaderAd(boolean loadHeaderAd) {
		this.loadHeaderAd = loadHeaderAd;
	}

	public void setOnTopListener(MyListView.IOnTopListener onTopListener) {
		this.onTopListener = onTopListener;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setScrollPosition(int scrollPosition) {
		this.scrollPosition = scrollPosition;
	}

	public void setScrollToUnread(boolean scrollToUnread) {
		this.scrollToUnread = scrollToUnread;
	}

	public void setInitialized(boolean initialized) {
		isInitialized = initialized;
	}

	/* end ----------------------------------- */

	public void setDetailEntity(GetTxtDetailEntity detailEntity) {
		this.detailEntity = detailEntity;
	}

	public void setReadHistory(TxtReadhistoryInfoEntity readHistory) {
		this.readHistory = readHistory;
	}
}
