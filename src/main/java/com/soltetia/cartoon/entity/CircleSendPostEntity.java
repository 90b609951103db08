/*
 * Serializable view of a circle post, filled field by field through setters or in one pass from a
 * CircleSendPostBean. The bean constructor copies counters and flags directly, passes text through
 * StringUtils.nullToEmpty, wraps the author in a FollowingEntity and converts each picture and
 * liker bean into its entity form, keeping list order.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.CircleSendPostBean;
import com.soltetia.cartoon.bean.MyCommentUserBean;
import com.soltetia.cartoon.bean.PictureInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircleSendPostEntity implements Serializable {

    private static final long serialVersionUID = -9020217615787952861L;
    public String id;
    public String content;
    public String postTime;
    public boolean isHot;
    public boolean isTop;
    public boolean isEssential;
    public boolean alreadyLiked;
    public int replyTotal;
    public int likeTotal;
    public int type;
    /**
     * Set only when the source bean carries an author; otherwise it stays null.
     */
    public FollowingEntity author;
    /**
     * Both lists stay null, not empty, when the bean constructor finds no source items, so readers
     * need a null check before iterating.
     */
    public List<PictureInfoEntity> pictures;
    public List<MyCommentUserEntity> likers;


    /**
     * Leaves every field at its default: null strings, lists and author, false flags and zero
     * counts.
     */
    public CircleSendPostEntity() {
    }

    public FollowingEntity getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public List<MyCommentUserEntity> getLikers() {
        return likers;
    }

    public List<PictureInfoEntity> getPictures() {
        return pictures;
    }

    public String getPostTime() {
        return postTime;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public int getType() {
        return type;
    }

    public boolean isAlreadyLiked() {
        return alreadyLiked;
    }

    public boolean isEssential() {
        return isEssential;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAlreadyLiked(boolean alreadyLiked) {
        this.alreadyLiked = alreadyLiked;
    }

    public void setAuthor(FollowingEntity author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The writers for the boolean fields carry the Is prefix, so setIsEssential, setIsHot and
     * setIsTop are the matching setters.
     */
    public void setIsEssential(boolean essential) {
        isEssential = essential;
    }

    public void setIsHot(boolean hot) {
        isHot = hot;
    }

    public void setIsTop(boolean top) {
        isTop = top;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public void setLikers(List<MyCommentUserEntity> likers) {
        this.likers = likers;
    }

    public void setPictures(List<PictureInfoEntity> pictures) {
        this.pictures = pictures;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null bean returns at once, giving the same all-default object as the no-argument
     * constructor rather than throwing.
     */
    public CircleSendPostEntity(CircleSendPostBean circlePostInfoBean) {
        if (circlePostInfoBean == null) {
            return;
        }
        this.id = StringUtils.nullToEmpty(circlePostInfoBean.getId());
        this.content = StringUtils.nullToEmpty(circlePostInfoBean.getContent());
        this.postTime = StringUtils.nullToEmpty(circlePostInfoBean.getPostTime());
        // The liked flag and the like and reply totals are copied as given; nothing here checks
        // that likeTotal matches the size of the likers list.
        this.alreadyLiked = circlePostInfoBean.isAlreadyLiked();
        this.likeTotal = circlePostInfoBean.getLikeTotal();
        this.replyTotal = circlePostInfoBean.getReplyTotal();
        this.type = circlePostInfoBean.getType();
        this.isHot = circlePostInfoBean.isHot();
        this.isTop = circlePostInfoBean.isTop();
        this.isEssential = circlePostInfoBean.isEssential();
        if (circlePostInfoBean.getAuthor() != null) {
            this.author = new FollowingEntity(circlePostInfoBean.getAuthor());
        }

        // Lists are built only when StringUtils.isEmptyList reports that the source has items; a
        // bean with three pictures yields a new ArrayList of three PictureInfoEntity objects in
        // the same order, while an empty source leaves pictures null.
        if (!StringUtils.isEmptyList(circlePostInfoBean.getPictures())) {
            pictures = new ArrayList<>();
            for (PictureInfoBean pictureInfoBean : circlePostInfoBean.getPictures()) {
                PictureInfoEntity pictureInfoEntity = new PictureInfoEntity(pictureInfoBean);
                pictures.add(pictureInfoEntity);
            }
        }
        // Same conversion for likers, each MyCommentUserBean becoming one MyCommentUserEntity.
        if (!StringUtils.isEmptyList(circlePostInfoBean.getLikers())) {
            likers = new ArrayList<>();
            for (MyCommentUserBean myCommentUserBean : circlePostInfoBean.getLikers()) {
                MyCommentUserEntity entity = new MyCommentUserEntity(myCommentUserBean);
                likers.add(entity);
            }
        }
    }
}
