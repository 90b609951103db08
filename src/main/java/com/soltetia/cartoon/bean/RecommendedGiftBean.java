/*
 * Serializable record of one recommended gift entry: id, name, icon, intro, classify, tags, jump
 * settings, download fields and a list of GameGiftItemBean items, all exposed through unchecked
 * getter/setter pairs.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendedGiftBean implements Serializable {
    /**
     * Declared as List, so any List implementation is accepted; gameGiftItems below is declared as
     * ArrayList, and its setter accepts only that type.
     */
    private List<String> tag;
    private String icon;
    private String id;
    private int joinNum;
    /**
     * An int code with default 0; nothing here ties its value to whether jumpUrl is set.
     */
    private int jumpType;
    private String jumpUrl;
    private String name;
    /**
     * The setter keeps the passed list reference and the getter returns it, so edits made through
     * the returned list change this object's list; it is null until set.
     */
    private ArrayList<GameGiftItemBean> gameGiftItems;
    private String intro;
    private String classify;
    /**
     * downPath and packageName are plain strings with no format check.
     */
    private String downPath;
    private String packageName;

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<GameGiftItemBean> getGameGiftItems() {
        return gameGiftItems;
    }

    public void setGameGiftItems(ArrayList<GameGiftItemBean> gameGiftItems) {
        this.gameGiftItems = gameGiftItems;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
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
}
