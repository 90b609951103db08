/*
 * Turns a parsed home-page response (GetHomeV2Bean) into one flat, ordered list of HomeBaseEntity
 * rows, each tagged with a HomeModularAdapter item type. buildHomeEntities goes through the top
 * banner, an optional VIP menu head, then each section by its type code, and finally an optional
 * trailing VIP row. It hands grid sections to addMangaItems or addBookListItems, which split items
 * into rows of a given column count. getRecommendMangas reads the cached home response text and
 * takes up to three mangas from the first manga section that has items. All members are static,
 * and homeEntityCache is the only shared state.
 */
package com.soltetia.cartoon.fragments.home;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.GetRecommendPayMangasBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.ModularBookListSectionBean;
import com.soltetia.cartoon.bean.ModularMangaSectionBean;
import com.soltetia.cartoon.bean.ModularRankSectionBean;
import com.soltetia.cartoon.bean.ModularTopicSectionBean;
import com.soltetia.cartoon.bean.TopAdBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.entity.HomeHeadEntity;
import com.soltetia.cartoon.entity.ModularBannerEntity;
import com.soltetia.cartoon.entity.ModularMangaEntity;
import com.soltetia.cartoon.entity.ModularMangaSectionEntity;
import com.soltetia.cartoon.entity.ModularRankAdEntity;
import com.soltetia.cartoon.entity.ModularRankSectionEntity;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;

public class HomeFragmentController {

    /**
     * 首页数据静态缓存
     */
    public static SparseArray<ArrayList<HomeBaseEntity>> homeEntityCache = new SparseArray<>();

    @NonNull
    public static ArrayList<HomeBaseEntity> buildHomeEntities(GetHomeV2Bean getHomeBean, boolean shouldAdd) {
        ArrayList<HomeBaseEntity> homeEntities = new ArrayList<>();
        // 首页banner
        if (!StringUtils.isEmptyList(getHomeBean.getBanners())) {
            // The banner wrapper is created first because each BannerEntity is an inner-class
            // instance that needs it as its outer object.
            ModularBannerEntity bannerEntity = new ModularBannerEntity();

            ArrayList<ModularBannerEntity.BannerEntity> bannerEntities = new ArrayList<>();
            ArrayList<GetHomeV2Bean.Banner> banners = getHomeBean.getBanners();
            for (GetHomeV2Bean.Banner banner : banners) {
                // Null banners are skipped, so the banner list can be shorter than the response
                // array.
                if (banner == null) {
                    continue;
                }
                bannerEntities.add(bannerEntity.new BannerEntity(banner));
            }
            //加入广告
            ArrayList<ModularBannerEntity.BannerEntity> surplusList = null;
            // 是否同意隐私
            boolean isPrivacy = SharedPreferencesController.getBoolean("agree_privacy_policy", false);
            GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
            //1-关闭
            boolean privacyEnable = globalConfigBean != null && globalConfigBean.getGlobalConfig() != null
                    && globalConfigBean.getGlobalConfig().getCloseUserPrivacyAlert() == 1;
            if (privacyEnable){
                isPrivacy = true;
            }
            // Ads go in only when positions exist, consent is given and the caller asked for them.
            // Otherwise surplusList stays null.
            if (getHomeBean.getBannerAd() != null && getHomeBean.getBannerAd().getAdIndexPosition() != null
                    && isPrivacy && shouldAdd) {
                // Collects the banners pushed off the end by inserted ads, so the visible banner
                // count never grows.
                surplusList = new ArrayList<>();
                for (int m = 0; m < getHomeBean.getBannerAd().getAdIndexPosition().length; m++) {
                    // Positions are 1-based, and position m pairs with ad m. For example, with
                    // banners [A,B,C], position 2 and ad X: the index is 1, and if isIndexValid
                    // accepts it, the list becomes [A,X,B,C]. C is then moved out, leaving [A,X,B]
                    // with surplus [C]. Positions that fail the check, or have no matching ad, are
                    // skipped.
                    int adIndex = getHomeBean.getBannerAd().getAdIndexPosition()[m] - 1;
                    if (StringUtils.isIndexValid(adIndex, bannerEntities.size())
                            && getHomeBean.getBannerAd().getAds() != null
                            && m < getHomeBean.getBannerAd().getAds().size()) {
                        bannerEntities.add(adIndex, bannerEntity.new BannerEntity(getHomeBean.getBannerAd().getAds().get(m)));

                        if (!StringUtils.isEmptyList(bannerEntities)) {
                            // Displaced banners are added at the front of surplus, so a banner
                            // pushed out later ends up before one pushed out earlier.
                            surplusList.add(0, bannerEntities.get(bannerEntities.size() - 1));
                            bannerEntities.remove(bannerEntities.size() - 1);
                        }
                    }

                }
            }
            // Marks this as the top banner, unlike the topic-section banners built later with
            // setBanner(false). The surplus list may be null.
            bannerEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_BANNER);
            bannerEntity.setBanner(true);
            bannerEntity.setTop(true);
            bannerEntity.setBannerEntities(bannerEntities);
            bannerEntity.setBannerEntitiesSurplus(surplusList);
            homeEntities.add(bannerEntity);
        }

        // getVipMenus 功能入口
        if (getHomeBean.getLayoutType() == 1) {
            HomeHeadEntity menusEntity = new HomeHeadEntity(getHomeBean.getVipMenus());
            menusEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN);
            menusEntity.setHead(true);
            homeEntities.add(menusEntity);
        }

        // Sections are handled by type: 1 manga, 2 topic, 3 ranking, 4 book list. Null entries and
        // any other type add nothing.
        if (!StringUtils.isEmptyList(getHomeBean.getSections())) {
            ArrayList<GetHomeV2Bean.Sections> sectionsList = getHomeBean.getSections();
            for (GetHomeV2Bean.Sections itSections : sectionsList) {
                if (itSections == null) {
                    continue;
                }
                if (itSections.getType() == 1) {
                    // 漫画模块
                    ModularMangaSectionBean mangaSection = itSections.getMangaSection();
                    // A manga section adds no rows at all, not even a title, unless it has at
                    // least one item.
                    if (mangaSection != null && !StringUtils.isEmptyList(mangaSection.getItems())) {

                        // A title row appears only if an icon or a title is present. When showMore
                        // is 1, the title row also carries the navigation data (skip type 1,
                        // section id, title, manga type), so tapping it opens the same place as
                        // the "more" row.
                        if (!StringUtils.isEmpty(mangaSection.getIcon())
                                || !StringUtils.isEmpty(mangaSection.getTitle())) {
                            HomeBaseEntity entity = new HomeBaseEntity();
                            entity.setImageUrl(mangaSection.getIcon());
                            entity.setContentTv(mangaSection.getTitle());
                            entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TABLE);
                            if (mangaSection.getShowMore() == 1) {
                                entity.setSkipType(1);
                                entity.setId(itSections.getId());
                                entity.setTitle(mangaSection.getTitle());
                                entity.setMangaType(mangaSection.getMangaType());
                            }
                            homeEntities.add(entity);
                        }

                        // Show type sets the layout: 0 gives three columns and 1 gives two. Type 2
                        // gives one featured item followed by three columns, and type 3 gives one
                        // column. Any other value adds no item rows, but the title and more rows
                        // still appear.
                        if (mangaSection.getShowType() == 0) {
                            addMangaItems(homeEntities,itSections.getMangaSection().getItems(),3);
                        }else if (mangaSection.getShowType() == 1) {
                            addMangaItems(homeEntities,itSections.getMangaSection().getItems(),2);
                        }else if (mangaSection.getShowType() == 2) {
                            ArrayList<ModularMangaSectionBean.MangaSectionItem> sectionItems = itSections.getMangaSection().getItems();
                            // The earlier non-empty check ensures there is an item at index 0 to
                            // feature.
                            ModularMangaSectionBean.MangaSectionItem topItem = sectionItems.get(0);
                            ModularMangaEntity id = new ModularMangaEntity();
                            id.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
                            ModularMangaSectionEntity section2 = new ModularMangaSectionEntity(topItem,true);
                            ArrayList<ModularMangaSectionEntity> entitiesOneManga = new ArrayList<>();
                            entitiesOneManga.add(section2);
                            id.setMangaSectionEntities(entitiesOneManga);
                            id.setSkipType(1);
                            homeEntities.add(id);

                            // The featured item is removed from sectionItems so it is not repeated
                            // in the grid below. If it was the only item, no grid rows follow.
                            sectionItems.remove(0);
                            if (!StringUtils.isEmptyList(sectionItems)) {
                                addMangaItems(homeEntities,sectionItems,3);
                            }
                        }else if (mangaSection.getShowType() == 3) {
                            addMangaItems(homeEntities,mangaSection.getItems(),1);
                        }

                        // The "more" row closes the section and repeats the navigation data of the
                        // title row.
                        if (mangaSection.getShowMore() == 1) {
                            HomeBaseEntity moreEntity = new HomeBaseEntity();
                            moreEntity.setSkipType(1);
                            moreEntity.setId(itSections.getId());
                            moreEntity.setTitle(mangaSection.getTitle());
                            moreEntity.setContentTv(mangaSection.getMoreTitle());
                            moreEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_MORE);
                            moreEntity.setMangaType(mangaSection.getMangaType());
                            homeEntities.add(moreEntity);
                        }
                    }

                }else if (itSections.getType() == 2) {
                    // 专题模块
                    ModularTopicSectionBean topicSection = itSections.getTopicSection();
                    if (topicSection != null && !StringUtils.isEmptyList(topicSection.getItems())) {
                        // A topic section becomes a banner that is not the top banner. Only the
                        // first topic ad, if any, is placed before the topic items; further ads
                        // are not used.
                        ModularBannerEntity bannerEntity = new ModularBannerEntity();
                        ArrayList<ModularBannerEntity.BannerEntity> bannerEntities = new ArrayList<>();
                        if (topicSection.getTopicAd() != null && !StringUtils.isEmptyList(topicSection.getTopicAd().getAds())) {
                            bannerEntities.add(bannerEntity.new BannerEntity(topicSection.getTopicAd().getAds().get(0)));
                        }

                        ArrayList<ModularTopicSectionBean.TopicSectionItem> items = topicSection.getItems();
                        for (ModularTopicSectionBean.TopicSectionItem itemSection : items) {
                            if (itemSection == null) {
                                continue;
                            }
                            bannerEntities.add(bannerEntity.new BannerEntity(itemSection));
                        }
                        bannerEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_BANNER);
                        bannerEntity.setBanner(false);
                        bannerEntity.setBannerEntities(bannerEntities);
                        homeEntities.add(bannerEntity);
                    }
                }else if (itSections.getType() == 3) {
                    // 排行榜模块
                    ModularRankSectionBean ranksSection = itSections.getRankSection();
                    if (ranksSection != null && !StringUtils.isEmptyList(ranksSection.getItems())) {
                        // A ranking section starts with a header row, followed by one row per rank
                        // item.
                        HomeBaseEntity lineEntity = new HomeBaseEntity();
                        lineEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_RANK_TABLE);
                        homeEntities.add(lineEntity);

                        int position = 0;
                        ArrayList<HomeBaseEntity> rankList = new ArrayList<>();
                        ArrayList<ModularRankSectionBean.RankSectionItem> items = ranksSection.getItems();
                        for (ModularRankSectionBean.RankSectionItem itemRank : items) {
                            ModularRankSectionEntity entity = new ModularRankSectionEntity(itemRank);
                            entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_RANK);
                            // Ranks are numbered from 0 in item order, before any ads are
                            // inserted, so ads do not shift these numbers.
                            entity.set_position(position);
                            position++;

                            rankList.add(entity);
                        }
                        TopAdBean topAd = ranksSection.getTopAd();
                        if (topAd != null && topAd.getAdIndexPosition() != null) {
                            // 插入的次数
                            int num = 0;
                            // Positions are 1-based and count rank rows only. num adds an offset
                            // for each ad already inserted. For example, with ranks [R0,R1,R2,R3]
                            // and positions {1,3}: ad 0 goes to index 0, giving [A0,R0,R1,R2,R3].
                            // Ad 1 goes to index 3-1+1=3, giving [A0,R0,R1,A1,R2,R3], which is
                            // just before the third rank.
                            for (int i = 0; i < topAd.getAdIndexPosition().length; i++) {
                                try {
                                    int index = topAd.getAdIndexPosition()[i] - 1 + num;
                                    ModularRankAdEntity adEntity = new ModularRankAdEntity(topAd.getAds().get(i));
                                    adEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_RANK_ADS);
                                    rankList.add(index, adEntity);
                                    num++;
                                } catch (Exception e) {
                                }
                            }
                        }
                        homeEntities.addAll(rankList);

                        // The ranking "more" row uses skip type 3 and carries no section id or
                        // title.
                        if (ranksSection.getShowMore() == 1) {
                            HomeBaseEntity moreEntity = new HomeBaseEntity();
                            moreEntity.setSkipType(3);
                            moreEntity.setContentTv(ranksSection.getMoreTitle());
                            moreEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_MORE);
                            homeEntities.add(moreEntity);
                        }
                    }
                }else if (itSections.getType() == 4) {
                    // 书单模块
                    ModularBookListSectionBean booklistSection = itSections.getBooklistSection();
                    // Book lists follow the manga section pattern but always use two columns and
                    // skip type 4.
                    if (booklistSection != null && !StringUtils.isEmptyList(booklistSection.getItems())) {

                        if (!StringUtils.isEmpty(booklistSection.getIcon())
                                || !StringUtils.isEmpty(booklistSection.getTitle())) {
                            HomeBaseEntity entity = new HomeBaseEntity();
                            entity.setImageUrl(booklistSection.getIcon());
                            entity.setContentTv(booklistSection.getTitle());
                            entity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TABLE);
                            if (booklistSection.getShowMore() == 1) {
                                entity.setSkipType(4);
                                entity.setId(itSections.getId());
                                entity.setTitle(booklistSection.getTitle());
                            }
                            homeEntities.add(entity);
                        }
                        addBookListItems(homeEntities,itSections.getBooklistSection().getItems(),2);
                        if (booklistSection.getShowMore() == 1) {
                            HomeBaseEntity moreEntity = new HomeBaseEntity();
                            moreEntity.setSkipType(4);
                            moreEntity.setId(itSections.getId());
                            moreEntity.setTitle(booklistSection.getTitle());
                            moreEntity.setContentTv(booklistSection.getMoreTitle());
                            moreEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_MORE);
                            homeEntities.add(moreEntity);
                        }
                    }
                }
            }
        }

        if (getHomeBean.getLayoutType() == 1) {
            // The trailing VIP row for layout type 1 has no menus, so only its item type tells it
            // apart.
            HomeBaseEntity menusEntity = new HomeHeadEntity(null);
            menusEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_VIP_LOGIN);
            homeEntities.add(menusEntity);
        }
        return homeEntities;
    }

    /**
     * Returns an empty list when the cache text is empty, cannot be parsed into a bean, or has no
     * manga section with items. Otherwise it returns items from the first such section only.
     */
    public static ArrayList<GetRecommendPayMangasBean.Manga> getRecommendMangas() {
        ArrayList<GetRecommendPayMangasBean.Manga> mangaList = new ArrayList<>();
        // 首页数据
        String readCache = SaveCacheController.readCacheText("new_getHomeV2_0");
        if (!StringUtils.isEmpty(readCache)) {
            GetHomeV2Bean requestBean = FastJsonTools.parseObject(readCache, GetHomeV2Bean.class);
            if (requestBean != null && !StringUtils.isEmptyList(requestBean.getSections())) {
                ArrayList<GetHomeV2Bean.Sections> sections = requestBean.getSections();
                for (GetHomeV2Bean.Sections sectionEntity : sections) {
                    // Only the first type-1 section that has items is used; the method returns as
                    // soon as it has filled the list.
                    if (sectionEntity.getType() == 1) {
                        // 漫画模块
                        ModularMangaSectionBean mangaSection = sectionEntity.getMangaSection();
                        if (mangaSection != null && !StringUtils.isEmptyList(mangaSection.getItems())) {
                            // Up to three mangas are taken; the size check inside the loop stops
                            // early for shorter sections. The string manga id is converted to an
                            // int by StringUtils.toInt.
                            int size = 3;
                            for (int s = 0; s < size; s++) {
                                GetRecommendPayMangasBean.Manga manga = new GetRecommendPayMangasBean.Manga();
                                if (mangaSection.getItems().size() > s) {
                                    manga.setMangaId(StringUtils.toInt(mangaSection.getItems().get(s).getMangaId()));
                                    manga.setMangaCoverimageUrl(mangaSection.getItems().get(s).getMangaCoverimageUrl());
                                    manga.setMangaName(mangaSection.getItems().get(s).getMangaName());

                                    mangaList.add(manga);
                                }
                            }
                            return mangaList;
                        }
                    }
                }
            }
        }
        return mangaList;
    }

    /**
     * @param items          书单列表
     * @param clumnSize      列数
     */
    public static void addBookListItems(ArrayList<HomeBaseEntity> homeEntities, ArrayList<ModularBookListSectionBean.BookListSectionItem> items, int clumnSize) {
        int size = items.size();
        // This is ceiling division. For example, 5 items in 2 columns gives 3 rows: items [0,1],
        // [2,3] and [4].
        int sizeDiv = size % clumnSize == 0 ? size / clumnSize : size / clumnSize + 1;

        for (int k = 0; k < sizeDiv; k++) {

            ModularMangaEntity modularMangaEntity = new ModularMangaEntity();
            ArrayList<ModularMangaSectionEntity> entities = new ArrayList<>();
            for (int j = 0; j < clumnSize; j++) {
                // The inner loop stops at the first index past the end, so only the last row can
                // hold fewer than clumnSize items.
                if (StringUtils.isIndexValid(k * clumnSize + j, size)) {
                    ModularMangaSectionEntity section = new ModularMangaSectionEntity(items.get(k * clumnSize + j));
                    entities.add(section);
                } else {
                    break;
                }
            }
            // Item types are set only for 1, 2 or 3 columns. Any other column count leaves the
            // row's item type at whatever ModularMangaEntity starts with.
            if (clumnSize == 3) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_THREE_MANGA_VIEW);
            } else if (clumnSize == 2) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TWO_MANGA_VIEW);
            } else if (clumnSize == 1) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
            }
            // Every book-list row gets skip type 4, matching the title and more rows of book-list
            // sections.
            modularMangaEntity.setSkipType(4);
            modularMangaEntity.setMangaSectionEntities(entities);
            homeEntities.add(modularMangaEntity);
        }
    }

    /**
     * @param items          漫画列表
     * @param clumnSize      列数
     */
    public static void addMangaItems(ArrayList<HomeBaseEntity> homeEntities, ArrayList<ModularMangaSectionBean.MangaSectionItem> items, int clumnSize) {
        int size = items.size();
        // For example, 7 items in 3 columns gives 7/3+1 = 3 rows, holding 3, 3 and 1 items.
        int sizeDiv =  size % clumnSize == 0 ? size / clumnSize : size / clumnSize + 1;

        for (int k = 0; k < sizeDiv; k++) {

            ModularMangaEntity modularMangaEntity = new ModularMangaEntity();
            ArrayList<ModularMangaSectionEntity> entities = new ArrayList<>();
            for (int j = 0; j < clumnSize; j++) {
                if (StringUtils.isIndexValid(k * clumnSize + j, size)) {
                    // The flag is false only for three-column rows. One- and two-column rows, such
                    // as the featured single item, pass true.
                    ModularMangaSectionEntity section = new ModularMangaSectionEntity(items.get(k * clumnSize + j), clumnSize != 3);
                    entities.add(section);
                } else {
                    break;
                }
            }
            if (clumnSize == 3) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_THREE_MANGA_VIEW);
            }else if (clumnSize == 2) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_TWO_MANGA_VIEW);
            }else if (clumnSize == 1) {
                modularMangaEntity.setItemType(HomeModularAdapter.ITEM_TYPE.TYPE_ONE_MANGA_VIEW);
            }
            modularMangaEntity.setMangaSectionEntities(entities);
            // Skip type 1 ties grid rows to the manga-section navigation used by the title and
            // more rows.
            modularMangaEntity.setSkipType(1);
            homeEntities.add(modularMangaEntity);
        }
    }

}
