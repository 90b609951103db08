/*
 * Carries one entry of a comment list: the comment and user data loaded from a HotCommentBean,
 * plus display state such as viewType, title, an optional AdEntity.Ad, spread and showLine. The
 * bean constructor copies the server fields and converts the user tag list to UserIdTagsEntity
 * objects. The display-state fields are filled afterwards through setters by whoever builds the
 * list. All fields are public, so the getters and setters are conveniences over direct field
 * access.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HotCommentBean;
import com.soltetia.cartoon.bean.UserIdTagsBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class HotCommentEntity implements Serializable {
    /**
     * Fixed serial version; any non-null ad, idTags entry or vip must itself be serializable for
     * this object to be written with Java serialization.
     */
    private static final long serialVersionUID = 7982758167950831686L;

    // 目前显示的是评论还是广告
    public int viewType;
    /**
     * Left null by the bean constructor; callers set it with setTitle or directly.
     */
    public String title;

    /**
     * Left null by the bean constructor and supplied through setAd.
     */
    public AdEntity.Ad ad;

    // 评论id
    public int commentId;
    // 评论内容
    public String commentContent;
    // 赞数
    public int commentHots;
    // 用于判断是否折叠展开
    public int commentIsMore;
    // 评论时间
    public String commentTime;
    // 专辑id
    public int topicId;
    // 被回复用户id
    public int toUserId;
    // 被回复用户昵称
    public String toUserName;
    // 当前登陆用户是否点赞
    public int isPraise;
    // 用户id
    public String userId;
    // 用户昵称
    public String userName;
    // 用户头像地址
    public String userHeadimageUrl;
    /**
     * Copied as an int from getIsShowDialog; its values are not interpreted in this class.
     */
    public int isShowDialog;


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public AdEntity.Ad getAd() {
        return ad;
    }

    public void setAd(AdEntity.Ad ad) {
        this.ad = ad;
    }

    // 对应用户标签列表
    public ArrayList<UserIdTagsEntity> idTags;
    // 评论所处的位置
    public String commentArea;
    // 回复的评论内容
    public String toCommentContent;
    // 会员信息
    public VipBean vip;
    // 是否是热点评论
    public boolean hotComment = false;

    /**
     * Defaults to false; setSpread and setIsSpread both write it and isSpread reads it.
     */
    public boolean spread;
    public boolean showLine = false;


    // 是否为回复
    public int isReply;
    /**
     * Not read from the bean; stays 0 until setRefreshIfReappear is called.
     */
    public int refreshIfReappear;
    // 本地记录评论位置,刷新用
    public int position;

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
    }

    /**
     * Alias of setSpread that writes the same spread field, so callers may use either name.
     */
    public void setIsSpread(boolean spread) {
        this.spread = spread;
    }

    public String getCommentArea() {
        return commentArea;
    }

    public void setCommentArea(String commentArea) {
        this.commentArea = commentArea;
    }

    public String getToCommentContent() {
        return toCommentContent;
    }

    public void setToCommentContent(String toCommentContent) {
        this.toCommentContent = toCommentContent;
    }

    public int getRefreshIfReappear() {
        return refreshIfReappear;
    }

    public void setRefreshIfReappear(int refreshIfReappear) {
        this.refreshIfReappear = refreshIfReappear;
    }

    /**
     * @return the commentId
     */
    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    /**
     * @return the commentContent
     */
    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * @return the commentHots
     */
    public int getCommentHots() {
        return commentHots;
    }

    public void setCommentHots(int commentHots) {
        this.commentHots = commentHots;
    }

    /**
     * @return the commentIsMore
     */
    public int getCommentIsMore() {
        return commentIsMore;
    }

    public void setCommentIsMore(int commentIsMore) {
        this.commentIsMore = commentIsMore;
    }

    /**
     * @return the commentTime
     */
    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    /**
     * @return the topicId
     */
    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * @return the toUserId
     */
    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * @return the toUserName
     */
    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    /**
     * @return the isPraise
     */
    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the userHeadimageUrl
     */
    public String getUserHeadimageUrl() {
        return userHeadimageUrl;
    }

    public void setUserHeadimageUrl(String userHeadimageUrl) {
        this.userHeadimageUrl = userHeadimageUrl;
    }

    /**
     * @return the isShowDialog
     */
    public int getIsShowDialog() {
        return isShowDialog;
    }

    public void setIsShowDialog(int isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    /**
     * @return the idTags
     */
    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    /**
     * Leaves every field at its default; hotComment and showLine start false.
     */
    public HotCommentEntity() {
        super();
    }

    /**
     * @param mHotCommentBean
     */
    public HotCommentEntity(HotCommentBean mHotCommentBean) {
        // A null bean returns at once, leaving every field at its Java default or initializer.
        // Even with a bean, viewType, title, ad, spread, showLine, hotComment, isReply,
        // refreshIfReappear and position are not assigned here and keep those defaults until set.
        if (null == mHotCommentBean)
            return;

        // String fields from the bean pass through StringUtils.nullToEmpty; int fields such as
        // commentHots, commentId and toUserId are copied unchanged.
        this.commentContent = StringUtils.nullToEmpty(mHotCommentBean.getCommentContent());
        this.commentHots = mHotCommentBean.getCommentHots();
        this.commentId = mHotCommentBean.getCommentId();
        this.commentIsMore = mHotCommentBean.getCommentHots();
        this.commentTime = StringUtils.nullToEmpty(mHotCommentBean.getCommentTime());
        this.topicId = mHotCommentBean.getTopicId();
        this.toUserId = mHotCommentBean.getToUserId();
        this.toUserName = StringUtils.nullToEmpty(mHotCommentBean.getToUserName());
        this.isPraise = mHotCommentBean.getIsPraise();
        this.userId = StringUtils.nullToEmpty(mHotCommentBean.getUserId());
        this.userName = StringUtils.nullToEmpty(mHotCommentBean.getUserName());
        this.userHeadimageUrl = StringUtils.nullToEmpty(mHotCommentBean.getUserHeadimageUrl());
        this.isShowDialog = mHotCommentBean.getIsShowDialog();
        // idTags is created only when StringUtils.isEmptyList reports tags in the bean, so an
        // empty source leaves it null; otherwise each UserIdTagsBean becomes a UserIdTagsEntity in
        // the source order.
        if (!StringUtils.isEmptyList(mHotCommentBean.getIdTags())) {
            this.idTags = new ArrayList<>();
            ArrayList<UserIdTagsBean> beans = mHotCommentBean.getIdTags();
            int L = beans.size();
            for (int i = 0; i < L; i++) {
                UserIdTagsBean bean = beans.get(i);
                UserIdTagsEntity entity = new UserIdTagsEntity(bean);
                this.idTags.add(entity);
            }
        }
        this.commentArea = StringUtils.nullToEmpty(mHotCommentBean.getCommentArea());
        this.toCommentContent = StringUtils.nullToEmpty(mHotCommentBean.getToCommentContent());
        // vip keeps the VipBean object that getVip returns rather than a converted entity, and is
        // null whenever getVip returns null.
        this.vip = mHotCommentBean.getVip();
    }

    public boolean isSpread() {
        return spread;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    /**
     * False unless setHotComment(true) is called; the bean constructor never sets it.
     */
    public boolean isHotComment() {
        return hotComment;
    }

    public void setHotComment(boolean hotComment) {
        this.hotComment = hotComment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
