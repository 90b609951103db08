/*
 * Carries seven values: five strings, a list of tag strings and an int type. All are read and
 * written through plain accessors with no validation. Reference fields start as null and type
 * starts as 0.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GameRecommendAdBean implements Serializable {
    private String icon;
    private String id;
    private String name;
    private String popularity;
    /**
     * getTags returns the stored list itself and setTags keeps the caller's list without copying,
     * so changes made through either side change the same list.
     */
    private List<String> tags;
    /**
     * A plain int with no range check; it reads 0 when never set.
     */
    private int type;
    private String url;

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

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
