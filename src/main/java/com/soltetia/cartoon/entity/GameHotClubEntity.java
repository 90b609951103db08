/*
 * Serializable row for one hot club in a theme section, built from HotClubBean. Every String field
 * starts as "", and the bean constructor routes each source string through StringUtils.nullToEmpty
 * so that the row keeps the same non-null form. messageNum is copied as an int and is 0 by
 * default; a null bean leaves all defaults in place.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HotClubBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * <p><b>Package</b> com.soltetia.cartoon.entity </p>
 * <p><b>Classname</b> GameHotClubEntity </p>
 * <p><b>Description</b> 游戏排版主题中热门社团实体类 </p>
 */
public class GameHotClubEntity implements Serializable {
    private static final long serialVersionUID = 8231274217074739887L;
    public String id = "";
    public String name = "";
    public String intro = "";
    public String icon = "";
    /**
     * Defaults to 0 and is only overwritten by a non-null bean or setMessageNum.
     */
    public int messageNum = 0;

    public GameHotClubEntity() {
        super();
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public String getName() {
        return name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Copies id, name, icon and intro through nullToEmpty, and copies messageNum directly because
     * an int cannot be null.
     */
    public GameHotClubEntity(HotClubBean hotClubBean) {
        super();
        if (hotClubBean != null) {
            this.id = StringUtils.nullToEmpty(hotClubBean.getId());
            this.name = StringUtils.nullToEmpty(hotClubBean.getName());
            this.icon = StringUtils.nullToEmpty(hotClubBean.getIcon());
            this.intro = StringUtils.nullToEmpty(hotClubBean.getIntro());
            this.messageNum = hotClubBean.getMessageNum();
        }
    }
}
