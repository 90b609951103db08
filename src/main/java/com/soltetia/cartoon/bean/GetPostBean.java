/*
 * Gathers one post: its id, text, post-time string, author, linked manga, pictures, likers, a like
 * count and an already-liked flag. It also holds a Share block with share text, picture and URL.
 * No method derives one field from another, so the code that sets them must keep likeTotal, likers
 * and alreadyLiked in agreement. The class and its Share type implement Serializable.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPostBean implements Serializable {
    private GetPostBean.Share share;
    /**
     * Kept apart from likeTotal, so the list's size is not tied to the count.
     */
    private ArrayList<UserInfoBean> likers;
    private MangaInfoBean manga;
    private ArrayList<PictureInfoBean> pictures;
    private UserInfoBean author;
    private String content;
    /**
     * A String here, unlike the int ids of the manga and book beans, so it is compared with equals
     * rather than ==.
     */
    private String id;
    private int likeTotal;
    private String postTime;
    /**
     * Defaults to false, and its setter only stores the flag without touching likeTotal.
     */
    private boolean alreadyLiked;

    public GetPostBean.Share getShare() {
        return share;
    }

    public void setShare(GetPostBean.Share share) {
        this.share = share;
    }

    public ArrayList<UserInfoBean> getLikers() {
        return likers;
    }

    public void setLikers(ArrayList<UserInfoBean> likers) {
        this.likers = likers;
    }

    public MangaInfoBean getManga() {
        return manga;
    }

    public void setManga(MangaInfoBean manga) {
        this.manga = manga;
    }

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

    public boolean isAlreadyLiked() {
        return alreadyLiked;
    }

    public void setAlreadyLiked(boolean alreadyLiked) {
        this.alreadyLiked = alreadyLiked;
    }


    public static class Share implements Serializable {
        private String shareContent;
        private String sharePicture;
        private String shareUrl;

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getSharePicture() {
            return sharePicture;
        }

        public void setSharePicture(String sharePicture) {
            this.sharePicture = sharePicture;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
