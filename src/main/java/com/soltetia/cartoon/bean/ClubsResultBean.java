package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Holds one club in a result list: cover, id, introduction, name and a joined flag.
 */
public class ClubsResultBean implements Serializable {
    private String cover;
    private String id;
    private String introduction;
    private String name;
    /**
     * False until set, so a result that is never filled reads as not joined.
     */
    private boolean alreadyJoined;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAlreadyJoined() {
        return alreadyJoined;
    }

    public void setAlreadyJoined(boolean alreadyJoined) {
        this.alreadyJoined = alreadyJoined;
    }
}
