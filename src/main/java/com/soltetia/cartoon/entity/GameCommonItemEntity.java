/*
 * Represents one game item used in list data, built from either a common item bean or a
 * recommended-gift bean. Most string fields start as "", so an instance from the empty constructor
 * or from a null bean holds empty strings there. tag, apkIsInstalled and jumpUrl start null. Each
 * constructor copies strings through StringUtils.notNull and takes the tag list as returned, with
 * no emptiness check. GameCenterErectionItemEntity reads these getters to build its own rows.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GameCommonItemBean;
import com.soltetia.cartoon.bean.RecommendedGiftBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GameCommonItemEntity implements Serializable {

    private static final long serialVersionUID = -8128925214562736672L;

    public String id = "";
    public String name = "";
    public String icon = "";
    public String intro = "";
    /**
     * No constructor sets classify, so it stays "" unless setClassify changes it.
     */
    public String classify = "";//游戏分类
    public List<String> tag;
    public String downPath = "";//  需要下载apk下载路径
    public String packageName = "";//包名
    public String label = "";//标签
    public String apkIsInstalled;//apk是否已安装
    public int joinNum;//游戏玩的人数
    public int jumpType;//跳转类型
    public String jumpUrl;//跳转地址

    public GameCommonItemEntity() {
    }

    /**
     * Copies every field except classify from the bean. A null bean keeps all the initial values.
     */
    public GameCommonItemEntity(GameCommonItemBean gameCommonItemBean) {
        if (gameCommonItemBean != null) {
            this.id = StringUtils.notNull(gameCommonItemBean.getId());
            this.name = StringUtils.notNull(gameCommonItemBean.getName());
            this.icon = StringUtils.notNull(gameCommonItemBean.getIcon());
            this.intro = StringUtils.notNull(gameCommonItemBean.getIntro());
            // tag is assigned whatever getTag returns, so it may be null or empty here.
            this.tag = gameCommonItemBean.getTag();
            this.joinNum = gameCommonItemBean.getJoinNum();
            this.downPath = StringUtils.notNull(gameCommonItemBean.getDownPath());
            this.packageName = StringUtils.notNull(gameCommonItemBean.getPackageName());
            this.label = StringUtils.notNull(gameCommonItemBean.getLabel());
            this.apkIsInstalled = StringUtils.notNull(gameCommonItemBean.getApkIsInstalled());
            this.jumpType = gameCommonItemBean.getJumpType();
            this.jumpUrl = StringUtils.notNull(gameCommonItemBean.getJumpUrl());
        }
    }

    /**
     * Copies the game basics from a recommended-gift bean. label and apkIsInstalled are not read,
     * so label stays "" and apkIsInstalled stays null.
     */
    public GameCommonItemEntity(RecommendedGiftBean recommendedGiftBean) {
        if (recommendedGiftBean != null) {
            this.id = StringUtils.notNull(recommendedGiftBean.getId());
            this.name = StringUtils.notNull(recommendedGiftBean.getName());
            this.icon = StringUtils.notNull(recommendedGiftBean.getIcon());
            this.intro = StringUtils.notNull(recommendedGiftBean.getIntro());
            this.tag = recommendedGiftBean.getTag();
            this.packageName = StringUtils.notNull(recommendedGiftBean.getPackageName());
            this.downPath = StringUtils.notNull(recommendedGiftBean.getDownPath());
            this.joinNum = recommendedGiftBean.getJoinNum();
            this.jumpType = recommendedGiftBean.getJumpType();
            this.jumpUrl = StringUtils.notNull(recommendedGiftBean.getJumpUrl());
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    /**
     * GameCenterErectionItemEntity(GameCommonItemEntity) copies this list only when
     * StringUtils.isEmpty reports entries. Otherwise it leaves its gameType null.
     */
    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Passed on by GameCenterErectionItemEntity(GameCommonItemEntity), the only place that copies
     * it into a row.
     */
    public String getApkIsInstalled() {
        return apkIsInstalled;
    }

    public void setApkIsInstalled(String apkIsInstalled) {
        this.apkIsInstalled = apkIsInstalled;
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
}
