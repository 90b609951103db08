/*
 * Holds one comment as a plain Serializable bean: the author, the author of the comment it
 * answers, the text, an id, a like count, the post time, a session id and whether the viewer has
 * liked it. Each member is a field with a getter and setter, and no method reads another field.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class CommentInfoBean implements Serializable {
    /**
     * Author of the comment this one answers. It is null until set, like every object field here.
     */
    private UserInfoBean parentAuthor;
    private UserInfoBean author;
    private String content;
    private String id;
    /**
     * likeTotal and alreadyLiked are kept apart, so setting one never changes the other.
     */
    private int likeTotal;
    private String postTime;
    private String sessionId;
    private boolean alreadyLiked;

    public UserInfoBean getParentAuthor() {
        return parentAuthor;
    }

    public void setParentAuthor(UserInfoBean parentAuthor) {
        this.parentAuthor = parentAuthor;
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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isAlreadyLiked() {
        return alreadyLiked;
    }

    public void setAlreadyLiked(boolean alreadyLiked) {
        this.alreadyLiked = alreadyLiked;
    }
}
