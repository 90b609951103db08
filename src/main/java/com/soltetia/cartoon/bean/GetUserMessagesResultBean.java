/*
 * Models one user message: an id, a target id, a time and a version, plus three nested records for
 * related content, source and subject. The nested classes are static, so each can be built and set
 * on its own without an outer instance, and the outer bean only holds references to them. Every
 * getter returns what its setter stored.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetUserMessagesResultBean implements Serializable {
    private String id;
    /**
     * Each nested type must implement Serializable, as all three do; otherwise serializing a
     * message with that field non-null would throw NotSerializableException.
     */
    private GetUserMessagesResultBean.RelatedContent relatedContent;
    private GetUserMessagesResultBean.Source source;
    private GetUserMessagesResultBean.Subject subject;
    /**
     * targetId is an int while id is a String; they are separate values, and neither is derived
     * from the other.
     */
    private int targetId;
    private String time;
    private String version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GetUserMessagesResultBean.RelatedContent getRelatedContent() {
        return relatedContent;
    }

    public void setRelatedContent(GetUserMessagesResultBean.RelatedContent relatedContent) {
        this.relatedContent = relatedContent;
    }

    public GetUserMessagesResultBean.Source getSource() {
        return source;
    }

    public void setSource(GetUserMessagesResultBean.Source source) {
        this.source = source;
    }

    public GetUserMessagesResultBean.Subject getSubject() {
        return subject;
    }

    public void setSubject(GetUserMessagesResultBean.Subject subject) {
        this.subject = subject;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * Holds a picture string and a text string, both null until set.
     */
    public static class RelatedContent implements Serializable {
        private String picture;
        private String text;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Source keeps its club and post ids as Strings but mangaId as an int, so comparing ids across
     * these fields needs conversion. manga is a separate boolean that defaults to false and is not
     * derived from mangaId.
     */
    public static class Source implements Serializable {
        private String clubId;
        private String clubName;
        private int mangaId;
        private String mangaName;
        private String postId;
        private boolean manga;

        public String getClubId() {
            return clubId;
        }

        public void setClubId(String clubId) {
            this.clubId = clubId;
        }

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public boolean isManga() {
            return manga;
        }

        public void setManga(boolean manga) {
            this.manga = manga;
        }
    }

    /**
     * Subject holds a reply id, text, a UserInfoBean reference and a reply flag. reply is set on
     * its own and is not computed from whether replyId is null.
     */
    public static class Subject implements Serializable {
        private String replyId;
        private String text;
        /**
         * user stays null until set, and serializing requires UserInfoBean to be serializable
         * whenever user is non-null.
         */
        private UserInfoBean user;
        private boolean reply;

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public UserInfoBean getUser() {
            return user;
        }

        public void setUser(UserInfoBean user) {
            this.user = user;
        }

        public boolean isReply() {
            return reply;
        }

        public void setReply(boolean reply) {
            this.reply = reply;
        }
    }
}
