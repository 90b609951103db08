/*
 * Holds the post that a reply points to: its author, text, id and time, with postTime kept as a
 * String.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ParentPostBean implements Serializable {
    /**
     * The author uses MyCommentUserBean, the same type as a comment's author, so one author type
     * serves both.
     */
    private MyCommentUserBean author;
    private String content;
    private String id;
    private String postTime;

    public MyCommentUserBean getAuthor() {
        return author;
    }

    public void setAuthor(MyCommentUserBean author) {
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

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }
}
