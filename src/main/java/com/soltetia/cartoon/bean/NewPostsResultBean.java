/*
 * Holds one post for a list of new posts, with fields much like MyPostBean's but under different
 * names: the reply count is repliesTotal and the club is sourceClub. It has no type field and no
 * flags other than alreadyZan. Code that turns one bean into the other must map each field by
 * hand.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewPostsResultBean implements Serializable {
    private ArrayList<PictureInfoBean> pictures;
    private UserInfoBean author;
    private String content;
    private String id;
    /**
     * postTime stays a String, so sorting posts by time needs parsing first.
     */
    private String postTime;
    private int repliesTotal;
    private SourceClubBean sourceClub;
    /**
     * zanTotal and alreadyZan are set separately. Changing one never changes the other, and
     * zanTotal reads 0 until set.
     */
    private int zanTotal;
    private boolean alreadyZan;

    public ArrayList<PictureInfoBean> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<PictureInfoBean> pictures) {
        this.pictures = pictures;
    }

    public UserInfoBean getAuthor() {
        return author;
    }

    public void setAuthor(UserInfoBean author) {
        this.author = author;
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

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public int getRepliesTotal() {
        return repliesTotal;
    }

    public void setRepliesTotal(int repliesTotal) {
        this.repliesTotal = repliesTotal;
    }

    public SourceClubBean getSourceClub() {
        return sourceClub;
    }

    public void setSourceClub(SourceClubBean sourceClub) {
        this.sourceClub = sourceClub;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public boolean isAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(boolean alreadyZan) {
        this.alreadyZan = alreadyZan;
    }
}
