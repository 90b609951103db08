/*
 * Carries one club's icon, id, intro, name and message count as a mutable Serializable bean. Each
 * accessor reads or writes one field, with no checks.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class HotClubBean implements Serializable {
    private String icon;
    /**
     * The id is a String, not a number, so comparisons must use equals rather than ==.
     */
    private String id;
    private String intro;
    /**
     * Reads 0 when never set.
     */
    private int messageNum;
    private String name;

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

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
