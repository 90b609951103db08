/*
 * Converts one themed section of the game-center home response into a serializable entity holding
 * its type, more-flag, title and up to three child lists: games, hot gifts and hot clubs. The bean
 * constructor maps each source list element by element through the child entity's own bean
 * constructor, keeping the source order. A child list is allocated only when its source list is
 * non-empty, so any of the three fields may be null and callers must check before iterating. A
 * null bean leaves theme as "" and the lists null.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GameCommonItemBean;
import com.soltetia.cartoon.bean.GetGameCenterBean;
import com.soltetia.cartoon.bean.HotClubBean;
import com.soltetia.cartoon.bean.HotGiftItemBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p><b>Package</b> com.soltetia.cartoon.entity </p>
 * <p><b>Classname</b> GameHomeThemeEntity </p>
 * <p><b>Description</b> 游戏排版的主题Entity </p>
 */
public class GameHomeThemeEntity implements Serializable {
    private static final long serialVersionUID = -2565476249738758617L;
    /**
     * Starts as "" so a default-constructed section has a non-null title until setTheme is given
     * null.
     */
    public String theme = "";
    public int type;
    /**
     * An int copied unchanged from the bean; this class attaches no meaning to its values.
     */
    public int isMore;
    public ArrayList<GameHotClubEntity> hotClubItems;
    public ArrayList<GameCommonItemEntity> gameItems;
    public ArrayList<GameHotGiftItemEntity> hotGiftItems;

    public GameHomeThemeEntity() {
        super();
    }

    public ArrayList<GameCommonItemEntity> getGameItems() {
        return gameItems;
    }

    public ArrayList<GameHotClubEntity> getHotClubItems() {
        return hotClubItems;
    }

    public ArrayList<GameHotGiftItemEntity> getHotGiftItems() {
        return hotGiftItems;
    }

    public int getIsMore() {
        return isMore;
    }

    public String getTheme() {
        return theme;
    }

    public int getType() {
        return type;
    }

    public void setGameItems(ArrayList<GameCommonItemEntity> gameItems) {
        this.gameItems = gameItems;
    }

    public void setHotClubItems(ArrayList<GameHotClubEntity> hotClubItems) {
        this.hotClubItems = hotClubItems;
    }

    public void setHotGiftItems(ArrayList<GameHotGiftItemEntity> hotGiftItems) {
        this.hotGiftItems = hotGiftItems;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GameHomeThemeEntity(GetGameCenterBean.GameHomeThemeBean gameHomeThemeBean) {
        super();
        if (gameHomeThemeBean != null) {
            this.type = gameHomeThemeBean.getType();
            this.isMore = gameHomeThemeBean.getIsMore();
            // Empty and missing source lists (per StringUtils.isEmptyList) both leave gameItems
            // null rather than an empty list; the same rule holds for the two lists below.
            if (!StringUtils.isEmptyList(gameHomeThemeBean.getGameItems())) {
                gameItems = new ArrayList<>();
                for (GameCommonItemBean gameCommonItemBean : gameHomeThemeBean.getGameItems()) {
                    // Each conversion is delegated to the child entity's bean constructor, so any
                    // null-handling of item fields happens there, not here.
                    GameCommonItemEntity gameCommonItemEntity = new GameCommonItemEntity(gameCommonItemBean);
                    gameItems.add(gameCommonItemEntity);
                }
            }
            if (!StringUtils.isEmptyList(gameHomeThemeBean.getHotGiftItems())) {
                hotGiftItems = new ArrayList<>();
                for (HotGiftItemBean hotGiftItemBean : gameHomeThemeBean.getHotGiftItems()) {
                    GameHotGiftItemEntity gameHotGiftItemEntity = new GameHotGiftItemEntity(hotGiftItemBean);
                    hotGiftItems.add(gameHotGiftItemEntity);
                }
            }
            if (!StringUtils.isEmptyList(gameHomeThemeBean.getHotClubItems())) {
                hotClubItems = new ArrayList<>();
                for (HotClubBean hotClubBean : gameHomeThemeBean.getHotClubItems()) {
                    GameHotClubEntity gameHotClubEntity = new GameHotClubEntity(hotClubBean);
                    hotClubItems.add(gameHotClubEntity);
                }
            }
            // Set last and passed through StringUtils.nullToEmpty, matching the "" default of the
            // field.
            this.theme = StringUtils.nullToEmpty(gameHomeThemeBean.getTheme());
        }
    }
}
