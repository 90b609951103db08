/*
 * Serializable record of a game gift's details: content lines, hot gift items, tags, download
 * path, start and expiry dates, remaining count, instructions, and the game's own id, name, icon,
 * intro, join count and package. Each field is private, with a getter and setter that store and
 * return the same reference. No method reads another field, so any combination of fields may be
 * null or unset.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameGiftDetailsBean implements Serializable {
    /**
     * giftContent and hotGiftItems are typed as ArrayList while tag is a List, so the setters for
     * the first two accept only ArrayList instances.
     */
    private ArrayList<String> giftContent;
    private ArrayList<HotGiftItemBean> hotGiftItems;
    private List<String> tag;
    private String downPath;
    private String giftExpiryDate;
    /**
     * giftId and id are separate strings, and nothing here derives one from the other.
     */
    private String giftId;
    private String giftInstructions;
    private String giftName;
    /**
     * The start and expiry dates are raw strings, so any check on their order or validity has to
     * happen in the caller.
     */
    private String giftStartDate;
    /**
     * giftSurplus is a String, not an int. A count stored here must be parsed before any
     * arithmetic, and parsing can fail on non-numeric text.
     */
    private String giftSurplus;
    private String icon;
    private String id;
    private String intro;
    /**
     * joinNum is 0 when never set.
     */
    private int joinNum;
    private String name;
    private String packageName;

    public ArrayList<String> getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(ArrayList<String> giftContent) {
        this.giftContent = giftContent;
    }

    public ArrayList<HotGiftItemBean> getHotGiftItems() {
        return hotGiftItems;
    }

    public void setHotGiftItems(ArrayList<HotGiftItemBean> hotGiftItems) {
        this.hotGiftItems = hotGiftItems;
    }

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

    public String getGiftExpiryDate() {
        return giftExpiryDate;
    }

    public void setGiftExpiryDate(String giftExpiryDate) {
        this.giftExpiryDate = giftExpiryDate;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftInstructions() {
        return giftInstructions;
    }

    public void setGiftInstructions(String giftInstructions) {
        this.giftInstructions = giftInstructions;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftStartDate() {
        return giftStartDate;
    }

    public void setGiftStartDate(String giftStartDate) {
        this.giftStartDate = giftStartDate;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
