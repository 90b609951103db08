/*
 * Holds one club's summary: cover, id, introduction, last post content and id, name, member and
 * post totals, and vitality as both an int and a string. Compared with AddedClubInfoBean it has no
 * join time, no vitalityValue and no joined flag.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ClubInfoBean implements Serializable {
    private String cover;
    private String id;
    private String introduction;
    /**
     * The last post's text and id are stored as a pair but set separately. One can be filled while
     * the other stays null.
     */
    private String lastPostContent;
    private String lastPostId;
    private String name;
    private int totalMembers;
    private int totalPosts;
    /**
     * The int vitality and vitalityString are independent. Neither setter updates the other field.
     */
    private int vitality;
    private String vitalityString;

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

    public String getLastPostContent() {
        return lastPostContent;
    }

    public void setLastPostContent(String lastPostContent) {
        this.lastPostContent = lastPostContent;
    }

    public String getLastPostId() {
        return lastPostId;
    }

    public void setLastPostId(String lastPostId) {
        this.lastPostId = lastPostId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalMembers() {
        return totalMembers;
    }

    public void setTotalMembers(int totalMembers) {
        this.totalMembers = totalMembers;
    }

    public int getTotalPosts() {
        return totalPosts;
    }

    public void setTotalPosts(int totalPosts) {
        this.totalPosts = totalPosts;
    }

    public int getVitality() {
        return vitality;
    }

    public void setVitality(int vitality) {
        this.vitality = vitality;
    }

    public String getVitalityString() {
        return vitalityString;
    }

    public void setVitalityString(String vitalityString) {
        this.vitalityString = vitalityString;
    }
}
