/*
 * Holds one row of the game-center lists as a flat, serializable record, and which fields are
 * filled depends on the constructor that built it. Each constructor reads one server bean or
 * entity and copies only the fields that source has. Every other field keeps its Java default:
 * null for objects, 0 or false for primitives. Strings pass through StringUtils.notNull, and lists
 * are assigned only when StringUtils.isEmpty reports entries, so a missing list stays null rather
 * than empty. Nested items such as banners, themes, gift packets and hot gifts are converted one
 * by one into their own entity types, in source order. The public fields and getter/setter pairs
 * let download and install state be changed after construction.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GameCommonItemBean;
import com.soltetia.cartoon.bean.GameGiftDetailsBean;
import com.soltetia.cartoon.bean.GameGiftItemBean;
import com.soltetia.cartoon.bean.GetGameCenterBean;
import com.soltetia.cartoon.bean.HomeBannerBean;
import com.soltetia.cartoon.bean.HotClubBean;
import com.soltetia.cartoon.bean.HotGiftItemBean;
import com.soltetia.cartoon.bean.RecommendedGiftBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameCenterErectionItemEntity implements Serializable {

    /**
     * Kept fixed so that adding or reordering fields does not by itself change the serialized
     * class identity; change it only if previously serialized rows must stop deserializing.
     */
    private static final long serialVersionUID = 4778748692670676689L;

    /**
     * Only the HotClubBean constructor writes this value into type. No other constructor sets
     * type, so their rows have type null unless setType is called.
     */
    public static final String ITEM_TYPE_CLUB = "2";//热门论坛

    public String type;

    /**
     * Copied only by the GameCommonItemEntity constructor and stored as the string that entity
     * holds, not as a boolean.
     */
    public String apkIsInstalled;

    //Content的标题
    public String itemName;

    //第几行去控信息开关（在一行显示多个用到）
    public int lineControl;

    //banner集合
    public List<GameBannerEntity> gameBannerEntityList;
    //主题集合
    public List<GameHomeThemeEntity> gameHomeThemeEntityList;

    /*下面的数据由游戏首页中的，游戏排行榜，推荐游戏，游戏搜索（已安装）使用*/

    //游戏id
    public String gameId;
    //标签
    public String label;
    //游戏图标
    public String gameHeadIcon;
    //游戏名字
    public String gameName;
    //游戏类型集合
    public List<String> gameType;
    //游戏简介
    public String gameIntroduction;
    //当前游戏玩的人数
    public int gamePeopleNum;

    //热门论坛详情需要的字段
    public int gameCircleNum;//今日多少条消息


    /**
     * No constructor sets this flag, so it stays false until setIsRecommendGame or the public
     * field changes it.
     */
    public boolean recommendGame;//是否是推荐游戏,默认是fale，true是推荐游戏列表item

    //这些数据用与游戏下载功能使用
    public String packName;//游戏包名
    public String downPath;//游戏路径
    /**
     * The download fields start idle: not downloading, not stopped, zero progress and zero
     * lengths. Only the GameDownloadEntity constructor overwrites download, downloadStop and
     * downloadProgress. No constructor sets fileLength, downloadFileLength or the two installed
     * flags, so those change only through their setters.
     */
    public boolean download = false;//表示是否在下载状态
    public boolean downloadStop = false;//是否在停止下载状态
    public int downloadProgress = 0;//下载到什么程度
    /**
     * Declared long rather than int, so values above Integer.MAX_VALUE (2147483647) fit in this
     * field and in downloadFileLength.
     */
    public long fileLength = 0;//游戏总大小
    public long downloadFileLength = 0;//下载了多少
    public boolean installedNoteClean = false;//游戏安装完成去清楚
    public boolean installedRefresh = false;//是否安卓安装意图刷新列表

    //这些数据用于游戏跳转功能
    public int jumpType;
    public String jumpUrl;

    //游戏礼包页面需要的item数据

    public String giftName;//礼包名称
    /**
     * Declared as ArrayList because it takes the list returned by
     * GameGiftDetailsBean.getGiftContent directly, with no copy made here.
     */
    public ArrayList<String> giftContent;//礼包内容集合信息
    public String giftInstructions;//礼包使用说明
    public String giftSurplus;//礼包剩余大小
    public String giftStartDate;//礼包开始日期
    public String giftPeriod;//礼包日期期限
    public List<GameHotGiftItemEntity> hotGiftItems;//游戏热门礼包列表
    /**
     * Set only by the GameGiftDetailsBean constructor; the other gift fields below follow the same
     * rule.
     */
    public String giftId;//当前选中的礼包id

    //添加圈子的圈子名字和id
    public String addCircleName;//圈子名字
    /**
     * Neither circle field is set by any constructor; both change only through their setters.
     */
    public int addCircleNum;//圈子id

    /**
     * Only the HotClubBean constructor writes it, and it writes false, which is already the
     * default.
     */
    public boolean itemMore;//是否显示更多

    /**
     * No constructor fills this list, so it is null until setGameItems is called.
     */
    public List<GameCommonItemEntity> gameItems;//更多数据

    //游戏热门论坛的数据
    public List<GameHotClubEntity> hotClubItems;

    //下面是礼包功能
    public List<GamePacketEntity> packetList;

    /**
     * Leaves every field at its default, for rows filled entirely through setters or the public
     * fields, such as itemName and lineControl, which no constructor sets.
     */
    public GameCenterErectionItemEntity() {
    }

    /**
     * Builds the row that carries banners and themes. The bean must not be null, because
     * getBanners is called on it without a check. Example: a bean with 3 banners and no themes
     * gives a gameBannerEntityList of 3 GameBannerEntity in source order, while
     * gameHomeThemeEntityList stays null.
     */
    public GameCenterErectionItemEntity(GetGameCenterBean bean) {
        if (!StringUtils.isEmpty(bean.getBanners())) {
            gameBannerEntityList = new ArrayList<>();
            ArrayList<HomeBannerBean> bannerBeans = bean.getBanners();
            for(HomeBannerBean bannerBean : bannerBeans) {
                GameBannerEntity gameBannerEntity = new GameBannerEntity(bannerBean);
                gameBannerEntityList.add(gameBannerEntity);
            }
        }
        if (!StringUtils.isEmpty(bean.getThemes())) {
            gameHomeThemeEntityList = new ArrayList<>();
            ArrayList<GetGameCenterBean.GameHomeThemeBean> gameHomeThemeBeans = bean.getThemes();
            for(GetGameCenterBean.GameHomeThemeBean gameHomeThemeBean : gameHomeThemeBeans) {
                GameHomeThemeEntity gameHomeThemeEntity = new GameHomeThemeEntity(gameHomeThemeBean);
                gameHomeThemeEntityList.add(gameHomeThemeEntity);
            }
        }
    }

    /**
     * Builds a game row from a common item bean. A null bean leaves all fields at their defaults
     * instead of throwing. Unlike the GameCommonItemEntity constructor, this one does not copy
     * apkIsInstalled.
     */
    public GameCenterErectionItemEntity(GameCommonItemBean gameCommonItemBean) {
        if (gameCommonItemBean != null) {
            this.gameId = StringUtils.notNull(gameCommonItemBean.getId());
            this.gameHeadIcon = StringUtils.notNull(gameCommonItemBean.getIcon());
            this.gameIntroduction = StringUtils.notNull(gameCommonItemBean.getIntro());
            this.gameName = StringUtils.notNull(gameCommonItemBean.getName());
            this.gamePeopleNum = gameCommonItemBean.getJoinNum();
            // gameType takes the bean's tag list as returned, and only when StringUtils.isEmpty
            // reports entries. Otherwise it stays null, so code that reads it must handle null.
            if (!StringUtils.isEmpty(gameCommonItemBean.getTag())) {
                this.gameType = gameCommonItemBean.getTag();
            }
            this.label = StringUtils.notNull(gameCommonItemBean.getLabel());
            this.downPath = StringUtils.notNull(gameCommonItemBean.getDownPath());
            this.packName = StringUtils.notNull(gameCommonItemBean.getPackageName());
            this.jumpType = gameCommonItemBean.getJumpType();
            this.jumpUrl = StringUtils.notNull(gameCommonItemBean.getJumpUrl());
        }
    }

    /**
     * Builds a hot-forum row by reusing the game fields for the forum's name, icon, intro and id.
     * gameCircleNum receives the forum's message count. downPath, packName, label and the jump
     * fields stay null or 0.
     */
    public GameCenterErectionItemEntity(HotClubBean hotClubBean) {
        if (hotClubBean != null) {
            this.itemMore = false;
            this.type = ITEM_TYPE_CLUB;
            this.gameName = StringUtils.notNull(hotClubBean.getName());
            this.gameHeadIcon = StringUtils.notNull(hotClubBean.getIcon());
            this.gameIntroduction = StringUtils.notNull(hotClubBean.getIntro());
            this.gameCircleNum = hotClubBean.getMessageNum();
            this.gameId = StringUtils.notNull(hotClubBean.getId());
        }
    }

    /**
     * Rebuilds a row from a stored download record. Only the id, name, path, package and three
     * state fields are copied. The icon, intro, fileLength and downloadFileLength keep their
     * defaults.
     */
    public GameCenterErectionItemEntity(GameDownloadEntity entity) {
        if (entity != null) {
            this.gameId = StringUtils.notNull(entity.getGameId());
            this.gameName = StringUtils.notNull(entity.getGameName());
            this.downPath = StringUtils.notNull(entity.getDownPath());
            this.packName = StringUtils.notNull(entity.getPackageName());
            this.download = entity.isDownload();//表示是否在下载状态
            this.downloadStop = entity.isDownloadStop();//是否在停止下载状态
            this.downloadProgress = entity.getDownloadProgress();//下载到什么程度
        }
    }

    /**
     * Uses the same mapping as the GameCommonItemBean constructor, read through the entity's
     * getters, and also copies apkIsInstalled.
     */
    public GameCenterErectionItemEntity(GameCommonItemEntity entity) {
        if (entity != null) {
            this.gameId = StringUtils.notNull(entity.getId());
            this.gameName = StringUtils.notNull(entity.getName());
            this.gameHeadIcon = StringUtils.notNull(entity.getIcon());
            this.gameIntroduction = StringUtils.notNull(entity.getIntro());
            this.gamePeopleNum = entity.getJoinNum();
            if (!StringUtils.isEmpty(entity.getTag())) {
                this.gameType = entity.getTag();
            }
            this.label = StringUtils.notNull(entity.getLabel());
            this.downPath = StringUtils.notNull(entity.getDownPath());
            this.packName = StringUtils.notNull(entity.getPackageName());
            this.apkIsInstalled = StringUtils.notNull(entity.getApkIsInstalled());
            this.jumpType = entity.getJumpType();
            this.jumpUrl = StringUtils.notNull(entity.getJumpUrl());

        }
    }

    /**
     * Builds a recommended-gift row: the game basics plus packetList, with one GamePacketEntity
     * per gift item in source order. downPath, packName and label are not read, so they stay null.
     * Example: a bean with 2 gift items gives a packetList of size 2; a bean with none leaves
     * packetList null.
     */
    public GameCenterErectionItemEntity(RecommendedGiftBean recommendedGiftBean) {
        if (recommendedGiftBean != null) {
            this.gameId = StringUtils.notNull(recommendedGiftBean.getId());
            this.gameName = StringUtils.notNull(recommendedGiftBean.getName());
            this.gameIntroduction = StringUtils.notNull(recommendedGiftBean.getIntro());
            if (!StringUtils.isEmpty(recommendedGiftBean.getTag())) {
                this.gameType = recommendedGiftBean.getTag();
            }
            this.gameHeadIcon = StringUtils.notNull(recommendedGiftBean.getIcon());
            this.gamePeopleNum = recommendedGiftBean.getJoinNum();
            if (!StringUtils.isEmpty(recommendedGiftBean.getGameGiftItems())) {
                packetList = new ArrayList<>();
                ArrayList<GameGiftItemBean> gameGiftItemBeans = recommendedGiftBean.getGameGiftItems();
                for(GameGiftItemBean gameGiftItemBean : gameGiftItemBeans) {
                    GamePacketEntity gamePacketEntity = new GamePacketEntity(gameGiftItemBean);
                    packetList.add(gamePacketEntity);
                }
            }
            this.jumpType = recommendedGiftBean.getJumpType();
            this.jumpUrl = StringUtils.notNull(recommendedGiftBean.getJumpUrl());
        }
    }

    /**
     * Builds the gift-details row from one bean. It fills the game basics, the selected gift's id,
     * name, remaining amount, content and instructions, the hot gift list, and the start and
     * expiry strings. The jump fields are not read and stay at 0 or null.
     */
    public GameCenterErectionItemEntity(GameGiftDetailsBean gameGiftDetailsBean) {
        if (gameGiftDetailsBean != null) {
            this.gameId = StringUtils.notNull(gameGiftDetailsBean.getId());
            this.gameHeadIcon = StringUtils.notNull(gameGiftDetailsBean.getIcon());
            this.gameName = StringUtils.notNull(gameGiftDetailsBean.getName());
            this.gameIntroduction = StringUtils.notNull(gameGiftDetailsBean.getIntro());
            if (!StringUtils.isEmpty(gameGiftDetailsBean.getTag())) {
                this.gameType = gameGiftDetailsBean.getTag();
            }
            this.gamePeopleNum = gameGiftDetailsBean.getJoinNum();
            this.downPath = StringUtils.notNull(gameGiftDetailsBean.getDownPath());
            this.packName = StringUtils.notNull(gameGiftDetailsBean.getPackageName());
            //礼包页面数据
            this.giftId = StringUtils.notNull(gameGiftDetailsBean.getGiftId());
            this.giftName = StringUtils.notNull(gameGiftDetailsBean.getGiftName());
            this.giftSurplus = StringUtils.notNull(gameGiftDetailsBean.getGiftSurplus());
            // giftContent stays null when the bean reports no content, so views of the gift text
            // must check for null.
            if (!StringUtils.isEmpty(gameGiftDetailsBean.getGiftContent())) {
                this.giftContent = gameGiftDetailsBean.getGiftContent();
            }
            this.giftInstructions = StringUtils.notNull(gameGiftDetailsBean.getGiftInstructions());

            // hotGiftItems is created only when there are source items. Each HotGiftItemBean
            // becomes a GameHotGiftItemEntity, in order.
            if (!StringUtils.isEmpty(gameGiftDetailsBean.getHotGiftItems())) {
                hotGiftItems = new ArrayList<>();
                ArrayList<HotGiftItemBean> hotGiftItemBeans = gameGiftDetailsBean.getHotGiftItems();
                for(HotGiftItemBean hotGiftItemBean : hotGiftItemBeans) {
                    GameHotGiftItemEntity hotGiftEntity = new GameHotGiftItemEntity(hotGiftItemBean);
                    hotGiftItems.add(hotGiftEntity);
                }
            }

            //领取跳转页面数据
            this.giftStartDate = StringUtils.notNull(gameGiftDetailsBean.getGiftStartDate());
            // giftPeriod is filled from the bean's expiry date. Neither date string is converted
            // here, whereas GameCodeEntity runs its expiry through TimerUtil.convertGmtToLocal.
            this.giftPeriod = StringUtils.notNull(gameGiftDetailsBean.getGiftExpiryDate());
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApkIsInstalled() {
        return apkIsInstalled;
    }

    public void setApkIsInstalled(String apkIsInstalled) {
        this.apkIsInstalled = apkIsInstalled;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getLineControl() {
        return lineControl;
    }

    public void setLineControl(int lineControl) {
        this.lineControl = lineControl;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isItemMore() {
        return itemMore;
    }

    /**
     * Under JavaBeans naming, the getter isItemMore and the setter setIsItemMore describe
     * different properties. The same holds for every boolean field's setIs setter below.
     */
    public void setIsItemMore(boolean itemMore) {
        this.itemMore = itemMore;
    }

    public String getGameHeadIcon() {
        return gameHeadIcon;
    }

    public void setGameHeadIcon(String gameHeadIcon) {
        this.gameHeadIcon = gameHeadIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public List<String> getGameType() {
        return gameType;
    }

    public void setGameType(List<String> gameType) {
        this.gameType = gameType;
    }

    public String getGameIntroduction() {
        return gameIntroduction;
    }

    public void setGameIntroduction(String gameIntroduction) {
        this.gameIntroduction = gameIntroduction;
    }

    public int getGamePeopleNum() {
        return gamePeopleNum;
    }

    public void setGamePeopleNum(int gamePeopleNum) {
        this.gamePeopleNum = gamePeopleNum;
    }

    public String getAddCircleName() {
        return addCircleName;
    }

    public void setAddCircleName(String addCircleName) {
        this.addCircleName = addCircleName;
    }

    public int getAddCircleNum() {
        return addCircleNum;
    }

    public void setAddCircleNum(int addCircleNum) {
        this.addCircleNum = addCircleNum;
    }

    public boolean isDownload() {
        return download;
    }

    public void setIsDownload(boolean download) {
        this.download = download;
    }

    public boolean isDownloadStop() {
        return downloadStop;
    }

    public void setIsDownloadStop(boolean downloadStop) {
        this.downloadStop = downloadStop;
    }

    public long getDownloadFileLength() {
        return downloadFileLength;
    }

    public void setDownloadFileLength(long downloadFileLength) {
        this.downloadFileLength = downloadFileLength;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * No range is enforced here; any int, including a negative one or one above 100, is stored as
     * given.
     */
    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public boolean isInstalledNoteClean() {
        return installedNoteClean;
    }

    public void setIsInstalledNoteClean(boolean installedNoteClean) {
        this.installedNoteClean = installedNoteClean;
    }

    public boolean isInstalledRefresh() {
        return installedRefresh;
    }

    public void setIsInstalledRefresh(boolean installedRefresh) {
        this.installedRefresh = installedRefresh;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Returns the field itself, not a copy. It is null unless the row came from a
     * RecommendedGiftBean with gift items or setPacketList assigned a list.
     */
    public List<GamePacketEntity> getPacketList() {
        return packetList;
    }

    public void setPacketList(List<GamePacketEntity> packetList) {
        this.packetList = packetList;
    }

    public List<GameCommonItemEntity> getGameItems() {
        return gameItems;
    }

    public void setGameItems(List<GameCommonItemEntity> gameItems) {
        this.gameItems = gameItems;
    }

    public boolean isRecommendGame() {
        return recommendGame;
    }

    public void setIsRecommendGame(boolean recommendGame) {
        this.recommendGame = recommendGame;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public ArrayList<String> getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(ArrayList<String> giftContent) {
        this.giftContent = giftContent;
    }

    public String getGiftSurplus() {
        return giftSurplus;
    }

    public void setGiftSurplus(String giftSurplus) {
        this.giftSurplus = giftSurplus;
    }

    public String getGiftStartDate() {
        return giftStartDate;
    }

    public void setGiftStartDate(String giftStartDate) {
        this.giftStartDate = giftStartDate;
    }

    public String getGiftPeriod() {
        return giftPeriod;
    }

    public void setGiftPeriod(String giftPeriod) {
        this.giftPeriod = giftPeriod;
    }

    public List<GameHotGiftItemEntity> getHotGiftItems() {
        return hotGiftItems;
    }

    public void setHotGiftItems(List<GameHotGiftItemEntity> hotGiftItems) {
        this.hotGiftItems = hotGiftItems;
    }

    public String getGiftInstructions() {
        return giftInstructions;
    }

    public void setGiftInstructions(String giftInstructions) {
        this.giftInstructions = giftInstructions;
    }

    public int getGameCircleNum() {
        return gameCircleNum;
    }

    public void setGameCircleNum(int gameCircleNum) {
        this.gameCircleNum = gameCircleNum;
    }

    public List<GameHotClubEntity> getHotClubItems() {
        return hotClubItems;
    }

    public void setHotClubItems(List<GameHotClubEntity> hotClubItems) {
        this.hotClubItems = hotClubItems;
    }

    /**
     * Null unless the row was built from a GetGameCenterBean that had banners, or
     * setGameBannerEntityList was called.
     */
    public List<GameBannerEntity> getGameBannerEntityList() {
        return gameBannerEntityList;
    }

    public void setGameBannerEntityList(List<GameBannerEntity> gameBannerEntityList) {
        this.gameBannerEntityList = gameBannerEntityList;
    }

    public List<GameHomeThemeEntity> getGameHomeThemeEntityList() {
        return gameHomeThemeEntityList;
    }

    public void setGameHomeThemeEntityList(List<GameHomeThemeEntity> gameHomeThemeEntityList) {
        this.gameHomeThemeEntityList = gameHomeThemeEntityList;
    }
}
