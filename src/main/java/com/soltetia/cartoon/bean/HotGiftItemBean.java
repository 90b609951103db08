/*
 * Describes one gift entry: ids, names, an icon, an intro and a list of Boolean values. Plain
 * accessors store and return each of these unchanged.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class HotGiftItemBean implements Serializable {
    /**
     * Elements are boxed Booleans, so an entry may be null, and unboxing a null entry to boolean
     * throws NullPointerException.
     */
    private List<Boolean> giftContent;
    /**
     * giftId and id are separate fields, as are giftName and name, so setting one leaves the other
     * as it was.
     */
    private String giftId;
    private String giftName;
    private String icon;
    private String name;
    private String giftIntro;
    private String id;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGiftIntro() {
        return giftIntro;
    }

    public void setGiftIntro(String giftIntro) {
        this.giftIntro = giftIntro;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
