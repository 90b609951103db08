/*
 * Holds one tab bar item's theme: a title plus icon and title-color strings for the active and
 * inactive states. The field and accessor names keep their underscores, so the accessors are
 * getIcon_active and the like rather than camel case.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class TabbarThemeBean implements Serializable {
    private String icon_active;
    private String icon_deactive;
    private String title;
    /**
     * The color stays a String; nothing here parses or checks its format.
     */
    private String title_color_active;
    private String title_color_deactive;

    public String getIcon_active() {
        return icon_active;
    }

    public void setIcon_active(String icon_active) {
        this.icon_active = icon_active;
    }

    public String getIcon_deactive() {
        return icon_deactive;
    }

    public void setIcon_deactive(String icon_deactive) {
        this.icon_deactive = icon_deactive;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_color_active() {
        return title_color_active;
    }

    public void setTitle_color_active(String title_color_active) {
        this.title_color_active = title_color_active;
    }

    public String getTitle_color_deactive() {
        return title_color_deactive;
    }

    public void setTitle_color_deactive(String title_color_deactive) {
        this.title_color_deactive = title_color_deactive;
    }
}
