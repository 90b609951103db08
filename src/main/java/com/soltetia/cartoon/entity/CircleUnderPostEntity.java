/*
 * Serializable entity for a post in a circle's post list, built only from a CircleUnderPostBean
 * because there is no no-argument constructor. The constructor converts pictures to
 * PictureInfoEntity objects in order and the author to a UserInfoEntity, copies flags and counters
 * as given, and passes the id, content and both time strings through StringUtils.nullToEmpty.
 * Setters allow later edits of any field, and toString gives a one-line dump of most fields.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.CircleUnderPostBean;
import com.soltetia.cartoon.bean.PictureInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class CircleUnderPostEntity implements Serializable {

    private static final long serialVersionUID = -6812224371611125021L;
    public String id;
    public String content;
    /**
     * Declared as ArrayList rather than List, so setPictures needs that concrete type; it is null,
     * not empty, when the source had no pictures.
     */
    public ArrayList<PictureInfoEntity> pictures;
    /**
     * Null unless the bean supplied an author.
     */
    public UserInfoEntity author;
    public boolean isHot;
    public boolean isTop;
    public boolean isEssential;
    public boolean alreadyLiked;
    public int type;
    public int likeTotal;
    public int replyTotal;
    public String activateTime;
    public String postTime;

    /**
     * Passing null returns early and leaves every field at its default, so strings, list and
     * author are null and counts are zero.
     */
    public CircleUnderPostEntity(CircleUnderPostBean circleUnderPostBean) {
        if (circleUnderPostBean == null) {
            return;
        }
        this.id = StringUtils.nullToEmpty(circleUnderPostBean.getId());
        this.content = StringUtils.nullToEmpty(circleUnderPostBean.getContent());
        // StringUtils.isEmptyList gates the copy; a source with two pictures gives a fresh
        // two-item list of converted entities, and the bean's own list is only iterated.
        if (!StringUtils.isEmptyList(circleUnderPostBean.getPictures())) {
            this.pictures = new ArrayList<>();
            ArrayList<PictureInfoBean> pictureInfoBeans = circleUnderPostBean.getPictures();
            for (PictureInfoBean pictureInfoBean : pictureInfoBeans) {
                PictureInfoEntity pictureInfoEntity = new PictureInfoEntity(pictureInfoBean);
                this.pictures.add(pictureInfoEntity);
            }
        }
        if (circleUnderPostBean.getAuthor() != null) {
            this.author = new UserInfoEntity(circleUnderPostBean.getAuthor());

        }
        // Flags and counters are copied straight from the bean without range checks.
        this.isHot = circleUnderPostBean.isHot();
        this.isTop = circleUnderPostBean.isTop();
        this.isEssential = circleUnderPostBean.isEssential();
        this.alreadyLiked = circleUnderPostBean.isAlreadyLiked();
        this.type = circleUnderPostBean.getType();
        this.likeTotal = circleUnderPostBean.getLikeTotal();
        // activateTime is kept apart from postTime; both pass through StringUtils.nullToEmpty like
        // the id and content.
        this.activateTime = StringUtils.nullToEmpty(circleUnderPostBean.getActivateTime());
        this.postTime = StringUtils.nullToEmpty(circleUnderPostBean.getPostTime());
        this.replyTotal = circleUnderPostBean.getReplyTotal();
    }

    public String getActivateTime() {
        return activateTime;
    }

    public UserInfoEntity getAuthor() {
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

    public ArrayList<PictureInfoEntity> getPictures() {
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

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public void setAlreadyLiked(boolean alreadyLiked) {
        this.alreadyLiked = alreadyLiked;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public void setPictures(ArrayList<PictureInfoEntity> pictures) {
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
     * Leaves out alreadyLiked and activateTime, and quotes type as if it were text, so a type of 2
     * prints as type='2'; pictures and author print through their own toString.
     */
    @Override
    public String toString() {
        return "CircleUnderPostEntity{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", pictures=" + pictures +
                ", author=" + author +
                ", isHot=" + isHot +
                ", isTop=" + isTop +
                ", isEssential=" + isEssential +
                ", type='" + type + '\'' +
                ", likeTotal=" + likeTotal +
                ", postTime='" + postTime + '\'' +
                ", replyTotal=" + replyTotal +
                '}';
    }
}
