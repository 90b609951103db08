/*
 * Holds one comment as mutable fields: its author and content, the author and content of the entry
 * it answers, and the club it came from. The same MyCommentUserBean type describes both authors,
 * and every getter returns the stored value as is.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MyCommentBean implements Serializable {
    private MyCommentUserBean author;
    /**
     * parentAuthor and parentContent are set separately, and nothing here keeps them in step, so
     * each must be filled on its own.
     */
    private MyCommentUserBean parentAuthor;
    private SourceClubBean source;
    private String content;
    private String id;
    private String parentContent;
    /**
     * The reply time is kept as a String, so any ordering or date arithmetic needs parsing by the
     * caller.
     */
    private String replyTime;
    /**
     * type reads 0 and rootReply reads false when unset. rootReply is its own flag and is not
     * derived from parentAuthor being null.
     */
    private int type;
    private boolean rootReply;

    public MyCommentUserBean getAuthor() {
        return author;
    }

    public void setAuthor(MyCommentUserBean author) {
        this.author = author;
    }

    public MyCommentUserBean getParentAuthor() {
        return parentAuthor;
    }

    public void setParentAuthor(MyCommentUserBean parentAuthor) {
        this.parentAuthor = parentAuthor;
    }

    public SourceClubBean getSource() {
        return source;
    }

    public void setSource(SourceClubBean source) {
        this.source = source;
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

    public String getParentContent() {
        return parentContent;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRootReply() {
        return rootReply;
    }

    public void setRootReply(boolean rootReply) {
        this.rootReply = rootReply;
    }
}
