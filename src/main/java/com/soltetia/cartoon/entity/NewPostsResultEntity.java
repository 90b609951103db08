/*
 * Converts one post from a club's update list into a serializable entity. Strings go through
 * StringUtils.nullToEmpty, each picture bean is wrapped in a PictureInfoEntity, and the source
 * club is wrapped in a SourceClubEntity. The author is kept as the bean's own UserInfoBean.
 * lineSwitch starts at -1, and neither constructor changes it.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.NewPostsResultBean;
import com.soltetia.cartoon.bean.PictureInfoBean;
import com.soltetia.cartoon.bean.UserInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 版块里更新帖子实体类
 */
public class NewPostsResultEntity implements Serializable{
    /**
     * A fixed value, so serialized posts stay readable across builds; changing it breaks reading
     * of stored instances.
     */
    private static final long serialVersionUID = 3297137687512812203L;

    //作者
    public UserInfoBean author;
    //图片
    public ArrayList<PictureInfoEntity> pictures;
    //发帖时间
    public String postTime;
    //被赞数量
    public int zanTotal;
    //评论数量
    public int repliesTotal;
    //是否赞过
    public boolean alreadyZan;
    //帖子id
    public String id;
    //内容
    public String content;
    //来源版块
    public SourceClubEntity sourceClub;
    //行数标识
    public int lineSwitch = -1;

    /**
     * Leaves every field at its default, with lineSwitch at -1.
     */
    public NewPostsResultEntity() {
    }

    public UserInfoBean getAuthor() {
        return author;
    }
    public String getContent() {
        return content;
    }
    public String getId() {
        return id;
    }
    /**
     * Returns -1 unless setLineSwitch has stored a value, because the bean constructor never sets
     * it.
     */
    public int getLineSwitch() {
        return lineSwitch;
    }
    public ArrayList<PictureInfoEntity> getPictures() {
        return pictures;
    }
    public String getPostTime() {
        return postTime;
    }
    public int getRepliesTotal() {
        return repliesTotal;
    }
    public SourceClubEntity getSourceClub() {
        return sourceClub;
    }
    public int getZanTotal() {
        return zanTotal;
    }
    public boolean isAlreadyZan() {
        return alreadyZan;
    }
    public void setAlreadyZan(boolean alreadyZan) {
        this.alreadyZan = alreadyZan;
    }
    public void setAuthor(UserInfoBean author) {
        this.author = author;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setLineSwitch(int lineSwitch) {
        this.lineSwitch = lineSwitch;
    }
    public void setPictures(ArrayList<PictureInfoEntity> pictures) {
        this.pictures = pictures;
    }
    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }
    public void setRepliesTotal(int repliesTotal) {
        this.repliesTotal = repliesTotal;
    }
    public void setSourceClub(SourceClubEntity sourceClub) {
        this.sourceClub = sourceClub;
    }
    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    //由bean构造
    public NewPostsResultEntity(NewPostsResultBean bean) {
        // A null bean returns early and leaves every field at its default, including a null
        // sourceClub.
        if (bean == null) {
            return;
        }
        // The author bean is stored as the same object, not converted, unlike pictures and the
        // source club.
        author = bean.getAuthor();
        // pictures is built only when the bean has pictures; otherwise it stays null, so readers
        // must check for null.
        if (!StringUtils.isEmptyList(bean.getPictures())) {
            ArrayList<PictureInfoEntity> list = new ArrayList<PictureInfoEntity>();
            ArrayList<PictureInfoBean> picturesList = bean.getPictures();
            for (PictureInfoBean item : picturesList) {
                list.add(new PictureInfoEntity(item));
            }
            pictures = list;
        }
        // Strings are replaced with non-null values, while zanTotal, repliesTotal and alreadyZan
        // are copied unchanged.
        postTime = StringUtils.nullToEmpty(bean.getPostTime());
        zanTotal = bean.getZanTotal();
        repliesTotal = bean.getRepliesTotal();
        alreadyZan = bean.isAlreadyZan();
        id = StringUtils.nullToEmpty(bean.getId());
        content = StringUtils.nullToEmpty(bean.getContent());
        // A SourceClubEntity is always created here, even when the bean has no source club, so
        // sourceClub is never null after this constructor runs on a non-null bean.
        sourceClub = new SourceClubEntity(bean.getSourceClub());
    }
}
