/*
 * Describes one post: author, picture list, activation and post times, text, id, type, like and
 * reply totals, and four flags. Its author is a UserInfoBean, and unlike CircleSendPostBean it has
 * no likers list.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CircleUnderPostBean implements Serializable {
    private UserInfoBean author;
    /**
     * Declared as ArrayList, so only an ArrayList can be set. The getter returns that list itself.
     */
    private ArrayList<PictureInfoBean> pictures;
    /**
     * A string separate from postTime. Neither value is computed from the other.
     */
    private String activateTime;
    private String content;
    private String id;
    /**
     * Plain stored counts, both 0 until set.
     */
    private int likeTotal;
    private String postTime;
    private int replyTotal;
    private int type;
    /**
     * Four independent booleans, all false by default.
     */
    private boolean alreadyLiked;
    private boolean essential;
    private boolean hot;
    private boolean top;

    public UserInfoBean getAuthor() {
        return author;
    }

    public void setAuthor(UserInfoBean author) {
        this.author = author;
    }

    public ArrayList<PictureInfoBean> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<PictureInfoBean> pictures) {
        this.pictures = pictures;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
