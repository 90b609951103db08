/*
 * Serializable card for one recommended game on the game-center home page, built from either
 * RecommendedGiftBean or GameRecommendAdBean. Both constructors fill the same fields but take them
 * from different getters. The gift-bean path prefers the bean's classify text for gameType and
 * falls back to the first tag, while the ad-bean path only uses the first tag. The participant
 * count is normalized with nullToEmpty on the gift path and string-concatenated on the ad path.
 * jumpType and jumpUrl tell the caller where the card leads.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GameRecommendAdBean;
import com.soltetia.cartoon.bean.RecommendedGiftBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <p><b>Package</b> com.soltetia.cartoon.entity </p>
 * <p><b>Classname</b> GameRecommendEntity </p>
 * <p><b>Description</b> 游戏中心首页推荐游戏实体类 </p>
 */
public class GameRecommendEntity implements Serializable{
    /**
     * 游戏标题
     */
    public String gameName;
    /**
     * 游戏标签
     */
    public String gameType;
    /**
     * 游戏参与人数
     */
    public String gamePalyingPeople;
    /**
     * 游戏头像
     */
    public String gameHeadIcon;
    /**
     * 游戏id
     */
    public String gameId;

    /**
     * 跳转链接类型
     */
    public int jumpType;

    /**
     * 跳转链接
     */
    public String jumpUrl;

    /**
     * Fixed serialVersionUID; its position after the fields has no effect on serialization.
     */
    private static final long serialVersionUID = 4940072582841235662L;
    /**
     * 游戏标签分类
     */
    public List<String> gameTypes;

    public GameRecommendEntity() {
        super();
    }

    public String getGameHeadIcon() {
        return gameHeadIcon;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGamePalyingPeople() {
        return gamePalyingPeople;
    }

    public String getGameType() {
        return gameType;
    }

    public List<String> getGameTypes() {
        return gameTypes;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setGameHeadIcon(String gameHeadIcon) {
        this.gameHeadIcon = gameHeadIcon;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePalyingPeople(String gamePalyingPeople) {
        this.gamePalyingPeople = gamePalyingPeople;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setGameTypes(List<String> gameTypes) {
        this.gameTypes = gameTypes;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public GameRecommendEntity(RecommendedGiftBean recommendedGiftBean) {
        super();
        if (recommendedGiftBean != null) {
            this.gameHeadIcon = StringUtils.nullToEmpty(recommendedGiftBean.getIcon());
            this.gameName = StringUtils.nullToEmpty(recommendedGiftBean.getName());
            this.gameType = StringUtils.nullToEmpty(recommendedGiftBean.getClassify());
            // gameTypes takes the list reference returned by getTag; this assignment makes no copy
            // of its own.
            this.gameTypes = recommendedGiftBean.getTag();
            // Fallback to the first tag only when classify is empty. For example, classify null
            // with tags ["RPG", "Card"] gives gameType "RPG". With no tags, or a null first tag,
            // gameType keeps the nullToEmpty result of classify.
            if (StringUtils.isEmpty(this.gameType)) {
                if (this.gameTypes != null && this.gameTypes.size() > 0 && this.gameTypes.get(0) != null) {
                    this.gameType = this.gameTypes.get(0).toString();
                }
            }
            this.gamePalyingPeople = StringUtils.nullToEmpty(recommendedGiftBean.getJoinNum());
            this.gameId = StringUtils.nullToEmpty(recommendedGiftBean.getId());
            // jumpType is copied as an int; this class does not check it against any set of
            // values.
            this.jumpType = recommendedGiftBean.getJumpType();
            this.jumpUrl = StringUtils.nullToEmpty(recommendedGiftBean.getJumpUrl());
        }
    }

    /**
     * Builds the same card from an ad bean, in which the jump type and URL come from getType and
     * getUrl.
     */
    public GameRecommendEntity(GameRecommendAdBean gameRecommendAdBean) {
        super();
        if (gameRecommendAdBean != null) {
            this.gameHeadIcon = StringUtils.nullToEmpty(gameRecommendAdBean.getIcon());
            this.gameName = StringUtils.nullToEmpty(gameRecommendAdBean.getName());
            this.gameTypes = gameRecommendAdBean.getTags();
            // Unlike the gift-bean path, gameType is never pre-set here, so it stays null when the
            // tag list is empty or its first element is null.
            if (!StringUtils.isEmptyList(this.gameTypes)) {
                if ( this.gameTypes.get(0) != null) {
                    this.gameType = this.gameTypes.get(0);
                }
            }
            // Converted by concatenation rather than nullToEmpty. For example, a popularity of
            // 1200 becomes "1200".
            this.gamePalyingPeople = gameRecommendAdBean.getPopularity()+"";
            this.gameId = StringUtils.nullToEmpty(gameRecommendAdBean.getId());
            this.jumpType = gameRecommendAdBean.getType();
            this.jumpUrl = StringUtils.nullToEmpty(gameRecommendAdBean.getUrl());
        }
    }
}
