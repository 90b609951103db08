/*
 * Serializable record of one gift entry: gift id and name, a content list, get time, expiry date,
 * intro, remaining count, icon, the game's id and name, and a secret key string. All are plain
 * fields with getters and setters.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GameGiftItemBean implements Serializable {
    private List<Boolean> giftContent;
    /**
     * giftId and id are independent strings, and no link between them is enforced here.
     */
    private String giftId;
    private String giftName;
    /**
     * The field is named getTime, so its getter is getGetTime. It holds a String as given,
     * unparsed.
     */
    private String getTime;
    private String giftExpiryDate;
    private String giftIntro;
    /**
     * giftSurplus is text, not a number, and nothing here checks or converts it.
     */
    private String giftSurplus;
    private String icon;
    private String id;
    private String name;
    /**
     * secretKey is null until setSecretKey is called, and the bean keeps whatever string is set
     * without checks.
     */
    private String secretKey;

    public List<Boolean> getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(List<Boolean> giftContent) {
        this.giftContent = giftContent;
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

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getGiftExpiryDate() {
        return giftExpiryDate;
    }

    public void setGiftExpiryDate(String giftExpiryDate) {
        this.giftExpiryDate = giftExpiryDate;
    }

    public String getGiftIntro() {
        return giftIntro;
    }

    public void setGiftIntro(String giftIntro) {
        this.giftIntro = giftIntro;
    }

    public String getGiftSurplus() {
        return giftSurplus;
    }

    public void setGiftSurplus(String giftSurplus) {
        this.giftSurplus = giftSurplus;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
