/*
 * Holds three string values, an id, an icon and a name, each read and written through a plain
 * getter and setter; every field starts as null and every setter accepts null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GameInfosBean implements Serializable {
    private String id;
    private String icon;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
