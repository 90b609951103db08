/*
 * Holds game-center content as two lists, themed groups and banners. Each GameHomeThemeBean
 * carries three item lists plus an int type, and the shown code does not tie the type to which
 * list is filled, so readers should null-check every list. Getters return the stored lists
 * themselves; no copies are made.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetGameCenterBean implements Serializable {
    private ArrayList<GetGameCenterBean.GameHomeThemeBean> themes;
    /**
     * Typed as ArrayList rather than List, so setBanners rejects other List implementations at
     * compile time.
     */
    private ArrayList<HomeBannerBean> banners;

    public ArrayList<GetGameCenterBean.GameHomeThemeBean> getThemes() {
        return themes;
    }

    public void setThemes(ArrayList<GetGameCenterBean.GameHomeThemeBean> themes) {
        this.themes = themes;
    }

    public ArrayList<HomeBannerBean> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<HomeBannerBean> banners) {
        this.banners = banners;
    }


    public static class GameHomeThemeBean implements Serializable {
        private List<GameCommonItemBean> gameItems;
        private List<HotClubBean> hotClubItems;
        private List<HotGiftItemBean> hotGiftItems;
        /**
         * An int flag that reads 0 until set; this code attaches no rule to its value.
         */
        private int isMore;
        private String theme;
        /**
         * Any int is accepted; the bean does not check it against the lists it carries.
         */
        private int type;

        public List<GameCommonItemBean> getGameItems() {
            return gameItems;
        }

        public void setGameItems(List<GameCommonItemBean> gameItems) {
            this.gameItems = gameItems;
        }

        public List<HotClubBean> getHotClubItems() {
            return hotClubItems;
        }

        public void setHotClubItems(List<HotClubBean> hotClubItems) {
            this.hotClubItems = hotClubItems;
        }

        public List<HotGiftItemBean> getHotGiftItems() {
            return hotGiftItems;
        }

        public void setHotGiftItems(List<HotGiftItemBean> hotGiftItems) {
            this.hotGiftItems = hotGiftItems;
        }

        public int getIsMore() {
            return isMore;
        }

        public void setIsMore(int isMore) {
            this.isMore = isMore;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
