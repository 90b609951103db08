package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.module.save.db.model.DownloadModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 漫画下载记录: the stored state of each downloaded section (offline_cartoon_table) as the
 * download service moves through it, and the removal of downloads with their files.
 * State 6 is a finished section.
 */
public class DownloadController {

	/** Records the number of images the section has in all. */
	public static void updateTotalCount(int mangaId, int sectionId, int totalCount) {
		DownloadModel.setSectionCount(mangaId, sectionId, totalCount);
	}

	/** Records how many of the section's images are downloaded so far. */
	public static void updateDoneCount(int mangaId, int sectionId, int doneCount) {
		DownloadModel.setCurCount(mangaId, sectionId, doneCount);
	}

	/** Marks the section as completely downloaded. */
	public static void markComplete(int mangaId, int sectionId) {
		DownloadModel.saveSectionState(mangaId, sectionId, 6);
	}

	/** The manga's sections not yet completely downloaded, ascending; null when the query fails. */
	public static int[] getSectionIds(int mangaId) {
		return DownloadModel.getUnfinishedSectionIds(mangaId);
	}

	/** Removes the sections' downloaded files and records. */
	public static void deleteSections(int mangaId, int... sectionIds) {
		if (sectionIds == null) {
			return;
		}
		for (int sectionId : sectionIds) {
			OfflineMangaController.deleteSectionDownload(mangaId, sectionId);
		}
	}

	/** Marks every section of the manga not yet finished as paused (3); files are kept. */
	public static void pauseManga(int mangaId) {
		DownloadModel.pauseCartoonDownloads(mangaId);
	}

	/** Removes every downloaded section of the manga, files and records. */
	public static void deleteManga(int mangaId) {
		OfflineMangaController.deleteMangaDownload(mangaId);
	}

	/** Removes every downloaded manga, files and records. */
	public static void deleteAll() {
		HashMap<Integer, ArrayList<Integer>> mangaSections = OfflineMangaController.getMangaSectionMap();
		if (mangaSections == null || mangaSections.isEmpty()) {
			return;
		}
		OfflineMangaController.deleteMangaDownloads(new ArrayList<Integer>(mangaSections.keySet()));
	}
}
