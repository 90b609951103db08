/*
 * Persists novel chapter data in two stores: a map of offline chapter records per work, kept as
 * JSON in JsonController slot 21 keyed by wordId, and whole section beans cached as text under a
 * "txtdetailactivity_section" key. Writers of the offline map take the shared lock and do read,
 * change, write, so concurrent updates do not drop each other's entries, while getSections reads
 * without it. Book word lookup reads a separate JSON slot 20 keyed by section. markNewestSections
 * works only on in-memory lists.
 */
package com.soltetia.cartoon.module.save;

import com.alibaba.fastjson.TypeReference;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtOfflineBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;
import java.util.HashMap;

public class TxtSectionController {
	/**
	 * Guards every read-modify-write of the offline map; getSections does not take it.
	 */
	public static Object lock = new Object();


	/**
	 * 清除离线缓存
	 */
	public static void clearSections(int wordId) {
		synchronized (lock) {
			// Writing an empty string makes getSections return null afterwards.
			JsonController.saveJson("", 21, wordId);
		}
	}

	/**
	 * 删除本地已缓存的离线小说章节
	 */
	public static void removeSections(int wordId, long... sectionIds) {
		// A null array returns at once; an empty array still rewrites the stored map unchanged.
		if (sectionIds == null) {
			return;
		}
		synchronized (lock) {
			String strindex = JsonController.readJson(21, wordId);
			if (StringUtils.isEmpty(strindex) == false) {
				HashMap<Long, TxtOfflineBean> offlineSections = FastJsonTools
						.parseObjectByType(strindex, new TypeReference<HashMap<Long, TxtOfflineBean>>() {
						}.getType());
				// If the stored JSON does not parse into a map, nothing is written back.
				if (offlineSections == null) {
					return;
				}
				for (long sectionId: sectionIds) {
					offlineSections.remove(sectionId);
				}
				JsonController.saveJson(FastJsonTools.toJson(offlineSections), 21, wordId);
			}
		}

	}

	/**
	 * 获取小说章节的离线缓存
	 */
	public static HashMap<Long, TxtOfflineBean> getSections(int wordId) {
		String strindex = JsonController.readJson(21, wordId);
		if (StringUtils.isEmpty(strindex)) {
			return null;
		}

		return FastJsonTools.parseObjectByType(strindex, new TypeReference<HashMap<Long, TxtOfflineBean>>() {
		}.getType());
	}

    /**
     * Scans the section's cached book word list and returns the first entry whose section id
     * equals bookWordId, or null when slot 20 is empty, unparseable or has no match.
     */
    public static TxtBookWordBean getBookWord(int sectionId, long bookWordId) {
        String json = JsonController.readJson(20, sectionId);
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        GetTxtSectionBean sectionBean = FastJsonTools
                .parseObject(json, GetTxtSectionBean.class);
        if (sectionBean == null) {
            return null;
        }

        if(sectionBean.getBookWords() != null) {
            for (TxtBookWordBean bookWord : sectionBean.getBookWords()) {
                if (bookWord.getSectionId() == bookWordId) {
                    return bookWord;
                }
            }
        }

        return null;
    }

	/**
	 * Reads back what saveSectionJson stored under the same key.
	 */
	public static GetTxtSectionBean getSectionBean(int sectionId) {
		String key = "txtdetailactivity_section" + sectionId;
		String sectionStr = SaveCacheController.readCacheText(key);
		if (StringUtils.isEmpty(sectionStr)) {
			return null;
		}
		return FastJsonTools.parseObject(sectionStr, GetTxtSectionBean.class);
	}

	/**
	 * With forceSave true, stored entries are discarded and the map becomes exactly offlines;
	 * otherwise offlines is merged in and overwrites stored entries with the same chapter id. Null
	 * or empty input writes nothing, so clearing goes through clearSections.
	 */
	public static void saveSections(int wordId, HashMap<Long, TxtOfflineBean> offlines, boolean forceSave) {
		if (offlines == null || offlines.size() == 0) {
			return;
		}

		synchronized (lock) {
			HashMap<Long, TxtOfflineBean> offlineSections = null;
			if (forceSave == false) {
				String strindex = JsonController.readJson(21, wordId);
				if (StringUtils.isEmpty(strindex) == false) {
					offlineSections = FastJsonTools.parseObjectByType(strindex,
							new TypeReference<HashMap<Long, TxtOfflineBean>>() {
							}.getType());
				}

			}

			if (offlineSections == null) {
				offlineSections = new HashMap<>();
			}

			offlineSections.putAll(offlines);
			JsonController.saveJson(FastJsonTools.toJson(offlineSections), 21, wordId);
		}

	}

	/**
	 * 缓存小说章节数据实体类
	 */
	public static void saveSectionBean(int sectionId, GetTxtSectionBean bean) {
		saveSectionJson(sectionId, FastJsonTools.toJson(bean));
	}

	/**
	 * 缓存小说章节列表
	 */
	public static void saveSectionJson(int sectionId, String json) {
		if(StringUtils.isEmpty(json)){
			return;
		}

		// 储存备份
		String key = "txtdetailactivity_section" + sectionId;
		SaveCacheController.moveCacheFile(json, key);
	}

	/**
	 * 将列表中已有的最新章节改为普通章节，并从ID列表中剔除
	 * @param sources		章节的ID列表
	 * @param banxitems		章节列表
	 */
	public static void markNewestSections(ArrayList<Integer> sources, ArrayList<TxtBookWordBean> banxitems) {
		// Example: with sources [5,7,9] and an item with id 7 flagged newest, the item's flag
		// becomes 0 and sources ends as [5,9]. Ids are gathered first and removed after the scan,
		// so sources is not changed while it is being iterated.
		if (StringUtils.isEmptyList(banxitems) == false && StringUtils.isEmptyList(sources) == false) {
			ArrayList<Integer> newestSections = new ArrayList<>();
			for (TxtBookWordBean banxitem: banxitems) {
				// 将最新章节的ID记录并调整
				if (banxitem.getSectionIsNewest() == 1) {
					for(Integer newestSrouceId: sources) {
						if (newestSrouceId == banxitem.getSectionId()) {
							newestSections.add(newestSrouceId);
							banxitem.setSectionIsNewest(0);		// 将其变成正常章节
							break;
						}
					}

				}
			}
			for (Integer newestSectionId: newestSections) {
				// The Integer argument selects remove(Object), which removes the first equal value
				// rather than an index.
				sources.remove(newestSectionId);
			}

		}
	}
}
