/*
 * Carries descriptive data about one manga, its author, cover, description, type text, click total
 * and a finished flag, as a plain serializable bean whose setters store values unchanged. It keeps
 * the identifier twice, as the String id and the int intId, and neither setter updates the other,
 * so a caller that reads both must fill both.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MangaInfoBean implements Serializable {
    private String author;
    private int clickTotal;
    private String cover;
    private String description;
    /**
     * Independent of intId: setId neither parses nor syncs, so a set id with intId still at 0 is a
     * reachable state.
     */
    private String id;
    private int intId;
    private String name;
    private String types;
    private boolean over;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getClickTotal() {
        return clickTotal;
    }

    public void setClickTotal(int clickTotal) {
        this.clickTotal = clickTotal;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIntId() {
        return intId;
    }

    public void setIntId(int intId) {
        this.intId = intId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }
}
