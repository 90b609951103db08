/*
 * Home-page header entry that adds menu and notice lists and a head flag to the shared
 * HomeBaseEntity fields.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetHomeV2Bean;

import java.util.ArrayList;

public class HomeHeadEntity extends HomeBaseEntity{

    public ArrayList<GetHomeV2Bean.Menu> menus;
    public ArrayList<GetHomeV2Bean.Notice> notices;
    public boolean head = false;


    /**
     * The only constructor takes menus and stores that list as given. notices stays null and head
     * stays false until their setters run.
     */
    public HomeHeadEntity(ArrayList<GetHomeV2Bean.Menu> menus) {
        this.menus = menus;
    }

    public ArrayList<GetHomeV2Bean.Menu> getMenus() {
        return menus;
    }

    public ArrayList<GetHomeV2Bean.Notice> getNotices() {
        return notices;
    }

    public boolean isHead() {
        return head;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public void setMenus(ArrayList<GetHomeV2Bean.Menu> menus) {
        this.menus = menus;
    }

    public void setNotices(ArrayList<GetHomeV2Bean.Notice> notices) {
        this.notices = notices;
    }
}
