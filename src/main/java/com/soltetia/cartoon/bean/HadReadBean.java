/*
 * Records one read-state entry as six int values tied to a cartoon, a section and a user, with
 * plain getters and setters and no logic. Every field is a primitive int, so a new instance reads
 * 0 for all of them, and nothing stops a page value from being negative. Because equals and
 * hashCode are not overridden, two entries with equal values are still different keys in sets and
 * maps.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class HadReadBean implements Serializable {
    private int cartoonId;
    private int sectionId;
    private int isRead;
    private int readAppPage;
    private int remoteReadPage;
    private int userId;

    public int getCartoonId() {
        return cartoonId;
    }

    public void setCartoonId(int cartoonId) {
        this.cartoonId = cartoonId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getReadAppPage() {
        return readAppPage;
    }

    public void setReadAppPage(int readAppPage) {
        this.readAppPage = readAppPage;
    }

    public int getRemoteReadPage() {
        return remoteReadPage;
    }

    public void setRemoteReadPage(int remoteReadPage) {
        this.remoteReadPage = remoteReadPage;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
