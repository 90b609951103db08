/*
 * Describes one comment: author id, name, avatar and VIP data, id tags, the reply target, topic,
 * text, area, time, heat and praise state. Setters store values as given.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentDialogBean implements Serializable {
    /**
     * Declared as ArrayList, so only an ArrayList can be set. The getter returns it without
     * copying.
     */
    private ArrayList<UserIdTagsBean> idTags;
    private String commentArea;
    private String commentContent;
    private int commentHots;
    /**
     * The comment, topic and reply-target ids are ints, while userId is a String. Comparing userId
     * with toUserId needs a conversion first.
     */
    private int commentId;
    private String commentTime;
    /**
     * An int rather than a boolean, read and written unchanged. It defaults to 0.
     */
    private int isPraise;
    /**
     * Set separately from toUserName. Nothing here keeps the two in step.
     */
    private int toUserId;
    private String toUserName;
    private int topicId;
    private String userHeadimageUrl;
    private String userId;
    private String userName;
    /**
     * Null until set, so callers must check it before reading any VIP data.
     */
    private VipBean vip;

    public ArrayList<UserIdTagsBean> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsBean> idTags) {
        this.idTags = idTags;
    }

    public String getCommentArea() {
        return commentArea;
    }

    public void setCommentArea(String commentArea) {
        this.commentArea = commentArea;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentHots() {
        return commentHots;
    }

    public void setCommentHots(int commentHots) {
        this.commentHots = commentHots;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getUserHeadimageUrl() {
        return userHeadimageUrl;
    }

    public void setUserHeadimageUrl(String userHeadimageUrl) {
        this.userHeadimageUrl = userHeadimageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }
}
