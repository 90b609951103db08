/*
 * Serializable entry in the user's claimed-gift record list, built from the same GameGiftItemBean
 * that GamePacketEntity reads. It maps more of that bean than GamePacketEntity does: the entry id,
 * game icon and name, claim time, secret key and expiry date. Every copied string passes through
 * StringUtils.nullToEmpty. The gift-content list is joined with commas into giftContent, which is
 * "" when the list is empty.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GameGiftItemBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * <p><b>Package</b> com.soltetia.cartoon.entity </p>
 * <p><b>Classname</b> GamePacketNotesEntity </p>
 * <p><b>Description</b> 游戏礼包 我的记录实体类 </p>
 */
public class GamePacketNotesEntity implements Serializable {
    private static final long serialVersionUID = 5394936640305661290L;
    /**
     * The field is named getTime, which is why its accessor reads getGetTime.
     */
    public String getTime;//领取时间
    public String icon;//游戏图片
    public String id;
    /**
     * Copied as a plain string from getSecretKey; this class does not format, hide or check it.
     */
    public String secretKey;
    public String name;//游戏名称
    /**
     * giftId, giftName and giftIntro default to "" while the other strings default to null. A
     * default-constructed entry therefore mixes null and "" until it is filled.
     */
    public String giftId = "";
    public String giftName = "";//礼包名称
    public String giftIntro = "";//礼包详情
    /**
     * Holds the joined form of the bean's content list rather than the list itself.
     */
    public String giftContent;//礼包内容
    public String giftExpiryDate; //有效期

    public GamePacketNotesEntity() {
        super();
    }


    public String getGetTime() {
        return getTime;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public String getGiftExpiryDate() {
        return giftExpiryDate;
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

    public String getSecretKey() {
        return secretKey;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public void setGiftExpiryDate(String giftExpiryDate) {
        this.giftExpiryDate = giftExpiryDate;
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

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * A null bean leaves every field at its declared default; otherwise each string is overwritten
     * by its nullToEmpty form.
     */
    public GamePacketNotesEntity(GameGiftItemBean gameGiftItemBean) {
        super();
        if (gameGiftItemBean != null) {
            this.id = StringUtils.nullToEmpty(gameGiftItemBean.getId());
            this.giftId = StringUtils.nullToEmpty(gameGiftItemBean.getGiftId());
            this.giftName = StringUtils.nullToEmpty(gameGiftItemBean.getGiftName());
            this.giftIntro = StringUtils.nullToEmpty(gameGiftItemBean.getGiftIntro());
            this.icon = StringUtils.nullToEmpty(gameGiftItemBean.getIcon());
            this.getTime = StringUtils.nullToEmpty(gameGiftItemBean.getGetTime());
            this.secretKey = StringUtils.nullToEmpty(gameGiftItemBean.getSecretKey());
            this.name = StringUtils.nullToEmpty(gameGiftItemBean.getName());

            // Created before the emptiness check so that giftContent becomes "" instead of null
            // when the content list is empty.
            StringBuilder content = new StringBuilder();
            if (!StringUtils.isEmptyList(gameGiftItemBean.getGiftContent())){
                for (int i =0; i < gameGiftItemBean.getGiftContent().size(); i++){
                    content.append(gameGiftItemBean.getGiftContent().get(i));
                    // Separates elements with commas and adds none after the last. For example,
                    // ["code A", "code B"] gives "code A,code B".
                    if (i < gameGiftItemBean.getGiftContent().size() - 1 ){
                        content.append(",");
                    }
                }
            }
            this.giftContent = StringUtils.nullToEmpty(content.toString());
            // Set after the content join; order does not matter because each step writes a
            // different field.
            this.giftExpiryDate = StringUtils.nullToEmpty(gameGiftItemBean.getGiftExpiryDate());
        }
    }
}
