/*
 * Serializable item for the hot-gift list of the game-center home page, built from
 * HotGiftItemBean. The bean constructor copies the id, name, icon and gift strings through
 * StringUtils.nullToEmpty. It flattens the bean's gift-content list into one comma-separated
 * string. No serialVersionUID is declared, so the JVM computes one from the class shape, and any
 * field change alters it.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HotGiftItemBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * <p><b>Package</b> com.soltetia.cartoon.entity </p>
 * <p><b>Classname</b> GameHotGiftItemEntity </p>
 * <p><b>Description</b> 游戏排版的热门礼包类 </p>
 */
public class GameHotGiftItemEntity  implements Serializable{
    /**
     * All four strings on this line start as "".
     */
    public String id = "",name = "",icon = "",giftId = "";
    public String giftName = "";//礼包名称
    public String giftIntro = "";//礼包详情
    /**
     * Unlike the other strings, giftContent has no default; it stays null when the bean is null or
     * its content list is empty.
     */
    public String giftContent;
    
    public GameHotGiftItemEntity() {
        super();
    }


    public String getGiftContent() {
        return giftContent;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftIntro() {
        return giftIntro;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftIntro(String giftIntro) {
        this.giftIntro = giftIntro;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    //游戏中心首页热门礼包显示的条目实体类
    public GameHotGiftItemEntity(HotGiftItemBean hotGiftItemBean) {
        super();
        if (hotGiftItemBean != null) {
            this.id = StringUtils.nullToEmpty(hotGiftItemBean.getId());
            this.name = StringUtils.nullToEmpty(hotGiftItemBean.getName());
            this.icon = StringUtils.nullToEmpty(hotGiftItemBean.getIcon());
            this.giftId = StringUtils.nullToEmpty(hotGiftItemBean.getGiftId());
            this.giftIntro = StringUtils.nullToEmpty(hotGiftItemBean.getGiftIntro());
            this.giftName = StringUtils.nullToEmpty(hotGiftItemBean.getGiftName());
            // The join runs only for a non-empty list. For example, ["gold x10", "key x2", "gem"]
            // becomes "gold x10,key x2,gem", and a single item is copied with no comma.
            if (!StringUtils.isEmptyList(hotGiftItemBean.getGiftContent())){
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < hotGiftItemBean.getGiftContent().size(); i++){
                    stringBuilder.append(hotGiftItemBean.getGiftContent().get(i));
                    // Appends a separator after every element except the last, so there is no
                    // leading or trailing comma.
                    if (i < hotGiftItemBean.getGiftContent().size() - 1){
                        stringBuilder.append(",");
                    }
                }
                // The builder result is never null here, so nullToEmpty does not change the joined
                // text.
                this.giftContent = StringUtils.nullToEmpty(stringBuilder.toString());
            }
        }
    }
}
