package com.soltetia.cartoon.common.view.read;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import java.util.ArrayList;

/**
 * Holds the page list and the extra page list. The setters copy into the existing lists, so lists
 * already returned by the getters stay current. A null argument leaves the contents unchanged.
 */
public class LeftRightReadViewDescriptor implements BaseDescriptor {

	public ArrayList<ReadMangaEntity> pages = new ArrayList<>();
	public ArrayList<ReadMangaEntity> extraPages = new ArrayList<>();

	public ArrayList<ReadMangaEntity> getPages() {
		return pages;
	}

	public void setPages(ArrayList<ReadMangaEntity> chapterPages) {
		if (chapterPages != null) {
			pages.clear();
			pages.addAll(chapterPages);
		}
	}

	public ArrayList<ReadMangaEntity> getExtraPages() {
		return extraPages;
	}

	public void setExtraPages(ArrayList<ReadMangaEntity> extraPages) {
		if (extraPages != null) {
			this.extraPages.clear();
			this.extraPages.addAll(extraPages);
		}
	}
}
