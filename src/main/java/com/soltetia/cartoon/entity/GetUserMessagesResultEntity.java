/*
 * Turns one GetUserMessagesResultBean message into a serializable entity. The entity is a
 * top-level record with three nested parts: the subject with its user, the related content, and
 * the source. The outer constructor builds each part from the matching nested bean object, and
 * each part's own constructor converts its fields, passing strings through nullToEmpty. The nested
 * classes are inner, non-static classes, so every part holds a hidden reference to the message
 * object that created it.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetUserMessagesResultBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 说  明：获取消息中心信息列表result
 */
public class GetUserMessagesResultEntity implements Serializable{
    private static final long serialVersionUID = 8142306845330289314L;
    public int targetId;//用户ID
    public String time; //时间
    public Subject subject;//主体
    public RelatedContent relatedContent;//关联内容
    public Source source;//来源
    public String version;//消息版本
    public String id; //唯一id
    public GetUserMessagesResultEntity(){
        super();
    }
    public GetUserMessagesResultEntity(GetUserMessagesResultBean bean){
        // For a null bean, every field stays at its default, and subject, relatedContent and
        // source stay null.
        if(bean == null){
            return;
        }
        this.targetId=bean.getTargetId();
        this.time=StringUtils.nullToEmpty(bean.getTime());
        // For a non-null bean, all three parts are always created, even when the bean's nested
        // object is null. In that case the part exists but its fields keep their defaults, so
        // callers must check the part's fields rather than whether the part is null.
        this.subject=new Subject(bean.getSubject());
        this.relatedContent=new RelatedContent(bean.getRelatedContent());
        this.source=new Source(bean.getSource());
        this.version=StringUtils.nullToEmpty(bean.getVersion());
        this.id=StringUtils.nullToEmpty(bean.getId());
    }
    //主体
    public class Subject implements Serializable{
        /**
         * Because Subject is an inner class, creating one outside this class needs an existing
         * message, as in message.new Subject(), and serializing a Subject also serializes its
         * enclosing message.
         */
        private static final long serialVersionUID = 425344304383801873L;
        public String text;//内容
        public UserInfoEntity user;//用户
        public boolean isReply;//是否为回复
        public String replyId;//回复ID

        /**
         * Leaves text and replyId null and isReply false, unlike the converting constructor, which
         * passes both strings through nullToEmpty.
         */
        public Subject() {
        }

        public String getReplyId() {
            return replyId;
        }

        public String getText() {
            return text;
        }

        public UserInfoEntity getUser() {
            return user;
        }

        public boolean isReply() {
            return isReply;
        }

        public void setIsReply(boolean isReply) {
            this.isReply = isReply;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUser(UserInfoEntity user) {
            this.user = user;
        }

        public Subject(GetUserMessagesResultBean.Subject subject){
            if(subject == null){
                return;
            }
            this.text=StringUtils.nullToEmpty(subject.getText());
            // The user is always wrapped in a new UserInfoEntity, whatever getUser returns; what
            // happens with a null user is decided inside UserInfoEntity.
            this.user=new UserInfoEntity(subject.getUser());
            this.isReply=subject.isReply();
            this.replyId=StringUtils.nullToEmpty(subject.getReplyId());
        }
    }
    //关联内容
    public class RelatedContent implements Serializable{
        private static final long serialVersionUID = 6126067915152081528L;
        public String picture;//图片url
        public String text;//内容

        public RelatedContent() {
        }

        public String getPicture() {
            return picture;
        }

        public String getText() {
            return text;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returns early on a null argument, leaving picture and text null.
         */
        public RelatedContent(GetUserMessagesResultBean.RelatedContent relatedContent){
            if(relatedContent == null){
                return;
            }
            this.picture=StringUtils.nullToEmpty(relatedContent.getPicture());
            this.text=StringUtils.nullToEmpty(relatedContent.getText());
        }
    }
    //来源
    public class Source implements Serializable{
        private static final long serialVersionUID = -3749710228985671970L;
        public boolean isManga;//是否为漫画
        public int mangaId;
        public String clubId;
        public String postId;
        public String mangaName;
        public String clubName;

        public Source() {
        }

        public String getClubId() {
            return clubId;
        }

        public String getClubName() {
            return clubName;
        }

        public int getMangaId() {
            return mangaId;
        }

        public String getMangaName() {
            return mangaName;
        }

        public String getPostId() {
            return postId;
        }

        public boolean isManga() {
            return isManga;
        }

        public void setClubId(String clubId) {
            this.clubId = clubId;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public void setIsManga(boolean isManga) {
            this.isManga = isManga;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        /**
         * A null source leaves isManga false, mangaId 0 and all four strings null.
         */
        public Source(
                GetUserMessagesResultBean.Source source){
            if(source == null){
                return;
            }
            // The manga fields and the club fields are all filled whatever isManga holds, so both
            // sets can carry values at once.
            this.isManga=source.isManga();
            this.mangaId=source.getMangaId();
            this.clubId=StringUtils.nullToEmpty(source.getClubId());
            this.postId=StringUtils.nullToEmpty(source.getPostId());
            this.mangaName=StringUtils.nullToEmpty(source.getMangaName());
            this.clubName=StringUtils.nullToEmpty(source.getClubName());
        }
    }

    /**
     * The outer getters expose the nested part objects directly, so calling setters on a returned
     * part changes this message.
     */
    public String getId() {
        return id;
    }

    public RelatedContent getRelatedContent() {
        return relatedContent;
    }

    public Source getSource() {
        return source;
    }

    public Subject getSubject() {
        return subject;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRelatedContent(RelatedContent relatedContent) {
        this.relatedContent = relatedContent;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
