/*
 * Holds everything the game detail page shows, built in one pass from a GameHomeBean. It covers
 * header fields, tags, watchers, related gifts, screenshots, a forum summary with its posts, and
 * recommended games. Nested beans become WatcherEntity, GamePacketEntity, MangaRecommendEntity,
 * PostBeanEntity and GameRecommendEntity items, in source order. For a non-null bean, each list
 * field is created before its source is checked, so each list is at worst empty, not null. A null
 * bean leaves every field null or 0.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GameGiftItemBean;
import com.soltetia.cartoon.bean.GameHomeBean;
import com.soltetia.cartoon.bean.RecommendedGiftBean;
import com.soltetia.cartoon.bean.ScreenshotBean;
import com.soltetia.cartoon.bean.WatcherBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameDetailEntity implements Serializable{
    private static final long serialVersionUID = 4814447172130769088L;

    //游戏头部基本信息
    public String gameId;//id
    public String gameHead;//头像
    public String gameName;//名称
    public String gameConver;//封面
    /**
     * Filled from the bean's category, whereas gameIntro further down is filled from the bean's
     * intro.
     */
    public String gameIntroduction;//介绍（动作游戏，回合制游戏，策略游戏）
    /**
     * Kept as text, made from the bean's numeric join count by StringUtils.numberToString.
     */
    public String gameJoinNum;//参加游戏玩的人数
    public String downPath;//下载地址
    public String packageName;//包名
    public String customerServiceQQ;//策划QQ
    public String groupQQ;//群号QQ

    //游戏标签集合
    public List<String> gameTypeList;

    //游戏观察者
    public List<WatcherEntity> watcherList;

    //游戏相关礼包
    public List<GamePacketEntity> gamePacketList;

    //游戏截图详情
    public List<MangaRecommendEntity> mangaRecommendList;


    public String gameIntro;//攻略
    public String clubId;//论坛id
    public String gameCircleName;//漫画圈子名字
    public int gameCircleAddedPeople;//漫画圈子加入人数
    /**
     * One PostBeanEntity per forum post, with the post id in id and the post name in content.
     */
    public List<PostBeanEntity> gameCirclePost;//集合中的字段值是（postId=,postName=）

    public List<GameRecommendEntity> gameRecommendList;//推荐详情

    public GameDetailEntity() {
    }

    /**
     * Fills every field from the bean. A null bean leaves all lists null, unlike the empty lists
     * produced for a non-null bean with no data.
     */
    public GameDetailEntity(GameHomeBean gameHomeBean) {
        if (gameHomeBean != null) {
            this.gameId = StringUtils.notNull(gameHomeBean.getId());
            this.gameHead = StringUtils.notNull(gameHomeBean.getIcon());
            this.gameName = StringUtils.notNull(gameHomeBean.getName());
            this.gameConver = StringUtils.notNull(gameHomeBean.getCover());
            this.gameIntroduction = StringUtils.notNull(gameHomeBean.getCategory());
            this.gameJoinNum = StringUtils.numberToString(gameHomeBean.getJoinNum());
            this.downPath = StringUtils.notNull(gameHomeBean.getDownPath());
            this.packageName = StringUtils.notNull(gameHomeBean.getPackageName());
            this.customerServiceQQ = StringUtils.notNull(gameHomeBean.getCustomerServiceQQ());
            this.groupQQ = StringUtils.notNull(gameHomeBean.getGroupQQ());

            //游戏标签
            gameTypeList = new ArrayList<>();
            if (!StringUtils.isEmpty(gameHomeBean.getTag())) {
                ArrayList<String> stringArrayList = gameHomeBean.getTag();
                for(String s : stringArrayList) {
                    gameTypeList.add(StringUtils.notNull(s));
                }
            }

            //游戏观察者
            watcherList = new ArrayList<>();
            if (!StringUtils.isEmpty(gameHomeBean.getWatchers())) {
                ArrayList<WatcherBean> watcherBeans = gameHomeBean.getWatchers();
                for(WatcherBean watcherBean : watcherBeans) {
                    WatcherEntity watcherArrayList = new WatcherEntity(watcherBean);
                    watcherList.add(watcherArrayList);
                }
            }

            //游戏相关礼包
            gamePacketList = new ArrayList<>();
            if (!StringUtils.isEmpty(gameHomeBean.getRelatedGifts())) {
                ArrayList<GameGiftItemBean> gameGiftItemBeans = gameHomeBean.getRelatedGifts();
                for(GameGiftItemBean gameGiftItemBean : gameGiftItemBeans) {
                    GamePacketEntity gamePacketEntity = new GamePacketEntity(gameGiftItemBean);
                    gamePacketList.add(gamePacketEntity);
                }
            }

            //游戏截屏详情
            mangaRecommendList = new ArrayList<>();
            if (!StringUtils.isEmpty(gameHomeBean.getScreenshots())) {
                ArrayList<ScreenshotBean> screenshotBeans = gameHomeBean.getScreenshots();
                for (ScreenshotBean screenshotBean : screenshotBeans) {
                    MangaRecommendEntity mangaRecommendEntity = new MangaRecommendEntity();
                    mangaRecommendEntity.setMangaCoverimageUrl(StringUtils.notNull(screenshotBean.getSmallPic()));
                    // pic takes getPic as returned, without the notNull wrapping applied to the
                    // small picture.
                    mangaRecommendEntity.setPic(screenshotBean.getPic());
                    mangaRecommendList.add(mangaRecommendEntity);
                }
            }

            // The forum summary fields follow. gameCircleAddedPeople takes the member count as an
            // int, unlike gameJoinNum, which is stored as text.
            this.gameIntro = StringUtils.notNull(gameHomeBean.getIntro());
            this.clubId = StringUtils.notNull(gameHomeBean.getClubId());
            this.gameCircleName = StringUtils.notNull(gameHomeBean.getClubName());
            this.gameCircleAddedPeople = gameHomeBean.getClubTotalMembers();
            gameCirclePost = new ArrayList<>();
            if (!StringUtils.isEmpty(gameHomeBean.getClubPosts())) {
                // Each post arrives as a map, and only the keys postId and postName are read. A
                // map missing either key gives null for that field, since HashMap.get returns null
                // for absent keys.
                ArrayList<HashMap<String, String>> HashMaps = gameHomeBean.getClubPosts();
                for(HashMap hashMap : HashMaps) {
                    PostBeanEntity postBeanEntity = new PostBeanEntity();
                    postBeanEntity.setId((String)hashMap.get("postId"));
                    postBeanEntity.setContent((String)hashMap.get("postName"));
                    gameCirclePost.add(postBeanEntity);
                }
            }

            //推荐详情
            gameRecommendList = new ArrayList<>();
            if (!StringUtils.isEmpty(gameHomeBean.getRecommendedGame())) {
                ArrayList<RecommendedGiftBean> recommendedGiftBeans = gameHomeBean.getRecommendedGame();
                for(RecommendedGiftBean recommendedGiftBean : recommendedGiftBeans) {
                    GameRecommendEntity gameRecommendEntity = new GameRecommendEntity(recommendedGiftBean);
                    gameRecommendList.add(gameRecommendEntity);
                }
            }
        }
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameHead() {
        return gameHead;
    }

    public void setGameHead(String gameHead) {
        this.gameHead = gameHead;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameConver() {
        return gameConver;
    }

    public void setGameConver(String gameConver) {
        this.gameConver = gameConver;
    }

    public String getGameIntroduction() {
        return gameIntroduction;
    }

    public void setGameIntroduction(String gameIntroduction) {
        this.gameIntroduction = gameIntroduction;
    }

    public String getGameJoinNum() {
        return gameJoinNum;
    }

    public void setGameJoinNum(String gameJoinNum) {
        this.gameJoinNum = gameJoinNum;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCustomerServiceQQ() {
        return customerServiceQQ;
    }

    public void setCustomerServiceQQ(String customerServiceQQ) {
        this.customerServiceQQ = customerServiceQQ;
    }

    public String getGroupQQ() {
        return groupQQ;
    }

    public void setGroupQQ(String groupQQ) {
        this.groupQQ = groupQQ;
    }

    /**
     * Returns the field itself, not a copy. After construction from a non-null bean it is not null
     * unless setWatcherList assigns null.
     */
    public List<WatcherEntity> getWatcherList() {
        return watcherList;
    }

    public void setWatcherList(List<WatcherEntity> watcherList) {
        this.watcherList = watcherList;
    }

    public List<String> getGameTypeList() {
        return gameTypeList;
    }

    public void setGameTypeList(List<String> gameTypeList) {
        this.gameTypeList = gameTypeList;
    }

    public List<GamePacketEntity> getGamePacketList() {
        return gamePacketList;
    }

    public void setGamePacketList(List<GamePacketEntity> gamePacketList) {
        this.gamePacketList = gamePacketList;
    }

    public List<MangaRecommendEntity> getMangaRecommendList() {
        return mangaRecommendList;
    }

    public void setMangaRecommendList(List<MangaRecommendEntity> mangaRecommendList) {
        this.mangaRecommendList = mangaRecommendList;
    }

    public String getGameIntro() {
        return gameIntro;
    }

    public void setGameIntro(String gameIntro) {
        this.gameIntro = gameIntro;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    /**
     * Holds the forum member count exactly as the bean returned it; no formatting is applied,
     * unlike gameJoinNum.
     */
    public int getGameCircleAddedPeople() {
        return gameCircleAddedPeople;
    }

    public void setGameCircleAddedPeople(int gameCircleAddedPeople) {
        this.gameCircleAddedPeople = gameCircleAddedPeople;
    }

    /**
     * Each entry's id and content may be null when the source map lacked postId or postName.
     */
    public List<PostBeanEntity> getGameCirclePost() {
        return gameCirclePost;
    }

    public void setGameCirclePost(List<PostBeanEntity> gameCirclePost) {
        this.gameCirclePost = gameCirclePost;
    }

    public String getGameCircleName() {
        return gameCircleName;
    }

    public void setGameCircleName(String gameCircleName) {
        this.gameCircleName = gameCircleName;
    }

    public List<GameRecommendEntity> getGameRecommendList() {
        return gameRecommendList;
    }

    public void setGameRecommendList(List<GameRecommendEntity> gameRecommendList) {
        this.gameRecommendList = gameRecommendList;
    }
}
