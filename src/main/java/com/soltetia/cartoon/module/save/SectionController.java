/*
 * Serves a manga's cached chapter lists, stored as JSON through JsonController under readJson(16,
 * mangaId), and shapes them for display. loadSectionsBean parses the cache and clears the newest
 * flag on chapters recorded by markSectionClicked. getSectionsWithHistory then cuts the words,
 * rolls and episode lists to 12 entries each: from the start when there is no reading history, or
 * around the last read chapter when there is. It tags that chapter and applies offline state.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GetSectionsEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.db.model.SectionClickModel;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;

/**
 * 章节缓存
 */
public class SectionController {

	/**
	 * 获得缓存中的章节集合，并根据阅读记录处理，返回已预处理的章节实体
	 * 
	 * @param userId
	 * @param mangaId
	 */
	public static GetSectionsEntity getSectionsWithHistory(int userId, int mangaId) {
		GetSectionsEntity sections;
		GetSectionsBean sectionsBean;
		// Clicked chapters have already lost their newest flag here. An empty cache or a null
		// parse yields null, not an empty entity.
		sectionsBean = loadSectionsBean(mangaId);
		// 1.判断json中是否存在章节缓存
		if (sectionsBean == null) {
			return null;
		}
		// 2.查询阅读记录
		ReadhistoryInfoEntity historyInfoEntity = ReadHisotryController.getHistoryInfo(userId, mangaId);
		// 如果本地没有阅读记录，只保留前12个章节
		if (historyInfoEntity == null) {
			// Each list is copied out of subList, so the bean holds its own list rather than a
			// view backed by the full one. A list of 30 keeps entries 0 to 11.
			if (!StringUtils.isEmptyList(sectionsBean.getMangaWords()) && sectionsBean.getMangaWords().size() > 12) {
				sectionsBean.setMangaWords(new ArrayList<>(sectionsBean.getMangaWords().subList(0, 12)));
			}
			if (!StringUtils.isEmptyList(sectionsBean.getMangaRolls()) && sectionsBean.getMangaRolls().size() > 12) {
				sectionsBean.setMangaRolls(new ArrayList<>(sectionsBean.getMangaRolls().subList(0, 12)));
			}
			if (!StringUtils.isEmptyList(sectionsBean.getMangaEpisode()) && sectionsBean.getMangaEpisode().size() > 12) {
				sectionsBean.setMangaEpisode(new ArrayList<>(sectionsBean.getMangaEpisode().subList(0, 12)));
			}
		} else {
			// 3.标记已阅读章节
			int sectionId = historyInfoEntity.getSectionId();
			// Only lists longer than 12 are windowed. Shorter, empty or null lists are kept whole
			// and only have the read chapter tagged; markSectionRead returns early on null.
			if (!StringUtils.isEmptyList(sectionsBean.getMangaWords()) && sectionsBean.getMangaWords().size() > 12) {
				sectionsBean.setMangaWords(trimAroundSection(sectionsBean.getMangaWords(), sectionId, historyInfoEntity));
			}else{
				markSectionRead(sectionsBean.getMangaWords(), sectionId, historyInfoEntity);
			}
			if (!StringUtils.isEmptyList(sectionsBean.getMangaRolls()) && sectionsBean.getMangaRolls().size() > 12) {
				sectionsBean.setMangaRolls(trimAroundSection(sectionsBean.getMangaRolls(), sectionId, historyInfoEntity));
			}else{
				markSectionRead(sectionsBean.getMangaRolls(), sectionId, historyInfoEntity);
			}
			if (!StringUtils.isEmptyList(sectionsBean.getMangaEpisode()) && sectionsBean.getMangaEpisode().size() > 12) {
				sectionsBean.setMangaEpisode(trimAroundSection(sectionsBean.getMangaEpisode(), sectionId, historyInfoEntity));
			}else{
				markSectionRead(sectionsBean.getMangaEpisode(), sectionId, historyInfoEntity);
			}
		}
		sections = new GetSectionsEntity(sectionsBean);
		OfflineMangaController.applyMangaState(sections, mangaId);
		return sections;
	}

	/**
	 * 查找缓存的章节信息
	 * 
	 * @param mangaId
	 * @param sectionId
	 * @return
	 */
	public static MangaSectionBean findMangaSection(int mangaId, int sectionId) {
		// Reads the raw cache rather than going through loadSectionsBean, so newest flags stay as
		// stored. It searches words, then rolls, then episodes, and returns the first chapter
		// whose id matches, or null.
		MangaSectionBean result = null;
		GetSectionsBean sectionsBean;
		String sectiosJson = JsonController.readJson(16, mangaId);
		if (StringUtils.isEmpty(sectiosJson)) {
			return null;
		}
		sectionsBean = FastJsonTools.parseObject(sectiosJson, GetSectionsBean.class);
		if (sectionsBean == null) {
			return null;
		}
		if (sectionsBean.getMangaWords() != null) {
			for (MangaSectionBean mangaSection : sectionsBean
					.getMangaWords()) {
				if (mangaSection.getSectionId() == sectionId) {
					result = mangaSection;
					break;
				}
			}
		}
		if (result == null && sectionsBean.getMangaRolls() != null) {
			for (MangaSectionBean mangaSection : sectionsBean
					.getMangaRolls()) {
				if (mangaSection.getSectionId() == sectionId) {
					result = mangaSection;
					break;
				}
			}
		}
		if (result == null && sectionsBean.getMangaEpisode() != null) {
			for (MangaSectionBean mangaSection : sectionsBean
					.getMangaEpisode()) {
				if (mangaSection.getSectionId() == sectionId) {
					result = mangaSection;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Unlike readSectionsBean, this clears the newest flag on clicked chapters. All three calls
	 * share one clicked-id list, and each call removes the ids it matched, so an id matched in
	 * words is gone before the episode and roll lists are checked.
	 */
	public static GetSectionsBean loadSectionsBean(int mangaId) {
		String sectiosJson = JsonController.readJson(16, mangaId);
		if(StringUtils.isEmpty(sectiosJson)){
			return null;
		}
		GetSectionsBean sectionsBean = FastJsonTools.parseObject(sectiosJson, GetSectionsBean.class);
		if(sectionsBean == null){
			return null;
		}
		ArrayList<Integer> clickedSectionIds = SectionClickModel.getClickedSectionIds(mangaId);
		removeNewestClicked(clickedSectionIds, sectionsBean.getMangaWords());
		removeNewestClicked(clickedSectionIds, sectionsBean.getMangaEpisode());
		removeNewestClicked(clickedSectionIds, sectionsBean.getMangaRolls());

		return sectionsBean;
	}

	public static GetSectionsBean readSectionsBean(int mangaId) {
		String sectiosJson = JsonController.readJson(16, mangaId);
		if(StringUtils.isEmpty(sectiosJson)){
			return null;
		}
		return FastJsonTools.parseObject(sectiosJson, GetSectionsBean.class);
	}

	/**
	 * A null bean is ignored, so the cache is not overwritten. Otherwise the bean is serialized
	 * into the slot that loadSectionsBean reads.
	 */
	public static void saveSectionsBean(int mangaId, GetSectionsBean bean) {
		if (bean == null) {
			return;
		}
		saveSectionsJson(mangaId, FastJsonTools.toJson(bean));
	}

	public static void saveSectionsJson(int mangaId, String json) {
		JsonController.saveJson(json, 16, mangaId);
	}

	/**
	 * Sets the newest flag from 1 to 0 on chapters whose id is in clickedSectionIds, then drops
	 * the matched ids from that shared list. Returns at once if either list is null or empty.
	 */
	public static void removeNewestClicked(ArrayList<Integer> clickedSectionIds, ArrayList<MangaSectionBean> sectionBeans){
		if(StringUtils.isEmptyList(sectionBeans)
				|| StringUtils.isEmptyList(clickedSectionIds)){
			return;
		}
		ArrayList<Integer> needRemoveIds = new ArrayList<>();
		for(MangaSectionBean item: sectionBeans){
			if(item.getSectionIsNewest() == 1){
				for(Integer val: clickedSectionIds){
					if(val == item.getSectionId()){
						needRemoveIds.add(val);
						item.setSectionIsNewest(0);
						break;
					}
				}
			}
		}

		// removeId is an Integer, so remove(Object) runs and deletes the first equal value, not an
		// index. For [7, 3] and a match on 3, the list becomes [7].
		for(Integer removeId: needRemoveIds){
			clickedSectionIds.remove(removeId);
		}

	}

	/**
	 * 裁剪章节集合，保留sectionId附近的12个章节在返回集合中。
	 * 
	 * @param sourceList
	 * @param sectionId
	 * @return
	 */
	public static ArrayList<MangaSectionBean> trimAroundSection(ArrayList<MangaSectionBean> sourceList, int sectionId,
			ReadhistoryInfoEntity historyInfoEntity) {
		// Called only with lists longer than 12, which getSectionsWithHistory checks first. If
		// sectionId is absent, index stays 0 and the first 12 entries come back untagged.
		int index = 0;
		int startIndex = 0;
		int lastIndex = 0;
		// 查询下标
		for (int i = 0; i < sourceList.size(); i++) {
			MangaSectionBean sectionBean = sourceList.get(i);
			if (sectionBean.getSectionId() == sectionId) {
				sectionBean.setIsRead(0);
				sectionBean.setReadHistoryEntity(historyInfoEntity);
				index = i;
				break;
			}
		}
		startIndex = index;
		lastIndex = index;
		// 确定范围
		while (lastIndex - startIndex < 12) {
			if (startIndex > 0) {
				startIndex--;
			}
			if (lastIndex < sourceList.size()) {
				lastIndex++;
			}
		}
		return new ArrayList<>(sourceList.subList(startIndex, lastIndex));
	}

	/**
	 * 为指定章节添加阅读标记
	 * 
	 * @param sourceList
	 * @param sectionId
	 */
	public static void markSectionRead(ArrayList<MangaSectionBean> sourceList, int sectionId,
			ReadhistoryInfoEntity historyInfoEntity) {
		// Tags the first chapter whose id equals sectionId by setting isRead to 0 and attaching
		// the history entity. No match changes nothing.
		if (sourceList == null) {
			return;
		}
		for (int i = 0; i < sourceList.size(); i++) {
			MangaSectionBean sectionBean = sourceList.get(i);
			if (sectionBean.getSectionId() == sectionId) {
				sectionBean.setIsRead(0);
				sectionBean.setReadHistoryEntity(historyInfoEntity);
				break;
			}
		}
	}

	/**
	 * 记录章节点击行为
	 * @param mangaId
	 * @param sectionId
	 */
	public static void markSectionClicked(int mangaId, int sectionId){
		// The click is stored with the current sync time as a string, and loadSectionsBean later
		// uses these ids to clear newest flags.
		SectionClickModel.saveSectionClick(mangaId, sectionId, String.valueOf(SyncTimeUtil.currentSyncTime()));
	}
}
