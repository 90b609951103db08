/*
 * Represents one club post: its id, text, timestamp string, pictures, author, source club, club id
 * and name, comment and zan totals, and four boolean markers. Every accessor only reads or writes
 * one field, and no total or flag is derived from another. For example, setAlreadyLiked does not
 * touch zanTotal, so a caller that changes one must also set the other.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotPostBean implements Serializable {
    /**
     * Null until set, and getPictures returns this list itself.
     */
    private ArrayList<PictureInfoBean> pictures;
    private SourceClubBean source;
    private UserInfoBean author;
    private String clubId;
    private String clubName;
    /**
     * Plain int counters that start at 0. Nothing keeps commentTotal in step with any data held
     * here.
     */
    private int commentTotal;
    private String content;
    /**
     * Held as raw text; nothing here parses or validates its format.
     */
    private String datetime;
    private String id;
    private int zanTotal;
    /**
     * These boolean flags default to false, so a post built without them reads as not liked, not
     * essential, not hot and not top. Their getters use the is prefix.
     */
    private boolean alreadyLiked;
    private boolean essential;
    private boolean hot;
    private boolean top;

    public ArrayList<PictureInfoBean> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<PictureInfoBean> pictures) {
        this.pictures = pictures;
    }

    public SourceClubBean getSource() {
        return source;
    }

    public void setSource(SourceClubBean source) {
        this.source = source;
    }

    public UserInfoBean getAuthor() {
        return author;
    }

    public void setAuthor(UserInfoBean author) {
        this.author = author;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public boolean isAlreadyLiked() {
        return alreadyLiked;
    }

    public void setAlreadyLiked(boolean alreadyLiked) {
        this.alreadyLiked = alreadyLiked;
    }

    public boolean isEssential() {
        return essential;
    }

    public void setEssential(boolean essential) {
        this.essential = essential;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
