/*
 * Serializable comment record for a dialog: text, heat, comment and topic ids, author and reply
 * target, praise flag, the author's id-tag list, comment area and VIP data. The bean constructor
 * copies scalar values, routing most Strings through StringUtils.safeString, and converts each
 * UserIdTagsBean into a UserIdTagsEntity. It keeps the VipBean reference itself rather than
 * converting it. Getters and setters access the public fields directly.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.CommentDialogBean;
import com.soltetia.cartoon.bean.UserIdTagsBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentDialogEntity implements Serializable {
    /**
     * Fixed serialization id; idTags and vip are serialized with this object, so when they are set
     * their element and object types have to be serializable too or writing fails with
     * NotSerializableException.
     */
    private static final long serialVersionUID = 6440022431378946011L;

    /**
     * 评论内容
     */
    public String              commentContent ;
    /**
     * 评论热度
     */
    public int                 commentHots    ;
    /**
     * 评论id
     */
    public int                 commentId      ;
    /**
     * 主题编号
     */
    public int                 topicId        ;
    /**
     * 用户编号
     */
    public String              userId         ;
    /**
     * 用户头像
     */
    public String              userHeadimageUrl;
    /**
     * 用户名称
     */
    public String              userName       ;
    /**
     * 评论时间
     */
    public String              commentTime    ;
    /**
     * 要回复的用户编号
     */
    public int                 toUserId       ;
    /**
     * 要回复的用户名称
     */
    public String              toUserName     ;
    /**
     * 是否已点赞
     */
    public int                 isPraise       ;
    /**
     * 用户标签编号
     */
    public ArrayList<UserIdTagsEntity> idTags     ;
    /**
     * 评论区域
     */
    public String              commentArea    ;

    /**
     * 用户权益
     */
    public VipBean vip;

    public String getCommentArea() {
        return commentArea;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentHots() {
        return commentHots;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this entity;
     * it is null when the source bean had no tags.
     */
    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getUserHeadimageUrl() {
        return userHeadimageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setCommentArea(String commentArea) {
        this.commentArea = commentArea;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentHots(int commentHots) {
        this.commentHots = commentHots;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setUserHeadimageUrl(String userHeadimageUrl) {
        this.userHeadimageUrl = userHeadimageUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    /**
     * Leaves all fields at their defaults, with idTags and vip null.
     */
    public CommentDialogEntity() {
    }

    /**
     * Builds the entity from a CommentDialogBean; a null bean skips the whole block and leaves
     * every field at its default.
     */
    public CommentDialogEntity(CommentDialogBean commentDialogBean){
        if (commentDialogBean != null){
            this.commentContent = StringUtils.safeString(commentDialogBean.getCommentContent());
            this.commentHots = commentDialogBean.getCommentHots();
            this.commentId = commentDialogBean.getCommentId();
            this.topicId = commentDialogBean.getTopicId();
            // userId is the one String copied without StringUtils.safeString, so it holds exactly
            // what the bean returns, and it is a String while toUserId below is an int.
            this.userId = commentDialogBean.getUserId();
            this.userHeadimageUrl = StringUtils.safeString(commentDialogBean.getUserHeadimageUrl());
            this.userName = StringUtils.safeString(commentDialogBean.getUserName());
            this.commentTime = StringUtils.safeString(commentDialogBean.getCommentTime());
            this.toUserId = commentDialogBean.getToUserId();
            this.toUserName = StringUtils.safeString(commentDialogBean.getToUserName());
            this.isPraise = commentDialogBean.getIsPraise();

            // idTags is created only when StringUtils.isEmpty reports the bean's tag list as
            // non-empty; otherwise it stays null rather than becoming an empty list, so readers
            // have to null-check it.
            if (!StringUtils.isEmpty(commentDialogBean.getIdTags())){
                idTags = new ArrayList<>();
                ArrayList<UserIdTagsBean> temp = commentDialogBean.getIdTags();
                for (UserIdTagsBean bean : temp){
                    // Each UserIdTagsBean becomes its own UserIdTagsEntity in the same order, so a
                    // bean with two tags yields a two-element list.
                    UserIdTagsEntity entity = new UserIdTagsEntity(bean);
                    idTags.add(entity);
                }
            }
            this.commentArea = StringUtils.safeString(commentDialogBean.getCommentArea());
            // The VipBean is stored by reference rather than converted, so this entity and the
            // bean share the same vip object.
            this.vip = commentDialogBean.getVip();
        }
    }
}
