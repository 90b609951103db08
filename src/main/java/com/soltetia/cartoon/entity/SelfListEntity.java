/*
 * Describes one row of the "mine" page list. type picks the row kind using the codes listed on
 * that field. The other fields carry an icon id, texts, divider style, header, game and switch
 * state, and a badge count. There is no conversion constructor: rows are assembled through setters
 * or field writes after the no-arg constructor, starting from the defaults declared below.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetAdsBean;

import java.io.Serializable;

/**
 * 我的-列表vo
 */

public class SelfListEntity implements Serializable {
    private static final long serialVersionUID = 4020961403133887128L;

    public int type;// 0 隔条 1 去审核 2 邀月票 3 item 4 去开启 5 顶部view 6 余额  7 商店
    public int iconId;//ICON
    public int contentId;
    public String contentRight;// 副标题
    public String subContent;// 左边字符串
    public int content2;
    /**
     * Starts at 3, so a row that never calls setLineType gets a full divider line.
     */
    public int lineType = 3;//线类型   1 顶部半线 2 底部半线 3全
    public boolean showHead = false;//是否显示头部
    /**
     * Starts as an empty string rather than null, so it can be read without a null check until
     * setHeadUrl stores a null.
     */
    public String headUrl = "";//头部的Url
    public boolean isGame = false;//是否游戏
    /**
     * Defaults to false and applies only when isGame is true.
     */
    public boolean isGameHalfLine = false;//isGame true时是否单独处理最后一个游戏的底部线
    /**
     * switchType and isSwitch both start false. setSwitch writes isSwitch, while setSwitchType
     * writes this field.
     */
    public boolean switchType = false;
    public boolean isSwitch = false;//switch选项 默认false   false关闭  true开启
    public int redCount;// 新消息数量  0代表隐藏
    public String gameName;// 游戏名称
    /**
     * Only set through setGameBean or a field write; stays null for rows that are not games.
     */
    public GetAdsBean.AdsItem gameBean;// 游戏item信息

    public SelfListEntity() {
    }

    public int getContent2() {
        return content2;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContentRight() {
        return contentRight;
    }

    public String getGameName() {
        return gameName;
    }

    public GetAdsBean.AdsItem getGameBean() {
        return gameBean;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getIconId() {
        return iconId;
    }

    public int getLineType() {
        return lineType;
    }

    /**
     * 该值为0时不用显示
     */
    public int getRedCount() {
        return redCount;
    }

    public String getSubContent() {
        return subContent;
    }

    public int getType() {
        return type;
    }

    public boolean isGame() {
        return isGame;
    }

    public boolean isGameHalfLine() {
        return isGameHalfLine;
    }

    public boolean isShowHead() {
        return showHead;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public boolean isSwitchType() {
        return switchType;
    }

    public void setContent2(int content2) {
        this.content2 = content2;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentRight(String contentRight) {
        this.contentRight = contentRight;
    }

    public void setGameBean(GetAdsBean.AdsItem gameBean) {
        this.gameBean = gameBean;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Writes isGame, which the isGame() getter reads. In the same way, setIsShowHead pairs with
     * isShowHead and setSwitch pairs with isSwitch.
     */
    public void setIsGame(boolean game) {
        isGame = game;
    }

    public void setIsGameHalfLine(boolean gameHalfLine) {
        isGameHalfLine = gameHalfLine;
    }

    public void setIsShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setRedCount(int redCount) {
        this.redCount = redCount;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public void setSwitchType(boolean switchType) {
        this.switchType = switchType;
    }

    public void setType(int type) {
        this.type = type;
    }

}
