/*
 * Holds a VipBean and an int. It is the base class that GetChapterStatusBeanV2 extends, so both
 * fields are also carried by that subclass.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetChapterStatusBean implements Serializable {
    private VipBean vip;
    private int mangaIsVip;

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public int getMangaIsVip() {
        return mangaIsVip;
    }

    public void setMangaIsVip(int mangaIsVip) {
        this.mangaIsVip = mangaIsVip;
    }
}
