/*
 * Wraps one collected item for a collection list. It holds three optional info objects, one per
 * kind, plus collectType and two UI state flags. Nothing here ties collectType to which info field
 * is set; callers assign both through the setters.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

public class ChangedCollectEntity implements Serializable {

	public ChangedCollectEntity() {

	}

	private static final long serialVersionUID = 1229700218722465164L;

	public CollectInfoEntity mangaCollectInfo;
	public SomanCollectInfoEntity somanCollectInfo;
	public TxtCollectInfoEntity bookCollectInfo;
	/**
	 * Starts false and is changed only through setSelect.
	 */
	public boolean select = false;
	public int collectType;
	/**
	 * Starts false and is changed only through setDetailLoadSuccess.
	 */
	public boolean detailLoadSuccess = false;


	public CollectInfoEntity getMangaCollectInfo() {
		return mangaCollectInfo;
	}

	public void setMangaCollectInfo(
			CollectInfoEntity mangaCollectInfo) {
		this.mangaCollectInfo = mangaCollectInfo;
	}

	public SomanCollectInfoEntity getSomanCollectInfo() {
		return somanCollectInfo;
	}

	public void setSomanCollectInfo(
			SomanCollectInfoEntity somanCollectInfo) {
		this.somanCollectInfo = somanCollectInfo;
	}

	public int getCollectType() {
		return collectType;
	}

	public void setCollectType(int collectType) {
		this.collectType = collectType;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public boolean isDetailLoadSuccess() {
		return detailLoadSuccess;
	}

	public void setDetailLoadSuccess(boolean detailLoadSuccess) {
		this.detailLoadSuccess = detailLoadSuccess;
	}

	/**
	 * Stores the text collect info in the bookCollectInfo field; the getter below returns the same
	 * reference.
	 */
	public void setBookCollectInfo(TxtCollectInfoEntity mTxtCollectInfoEntity) {
		this.bookCollectInfo = mTxtCollectInfoEntity;
	}

	public TxtCollectInfoEntity getBookCollectInfo() {
		return bookCollectInfo;
	}
}
