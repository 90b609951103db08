/*
 * Bundles a post, its share data and a message string.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class CircleSendPostInfoBean implements Serializable {
    /**
     * Null until set. Callers must check it before reading the post's fields.
     */
    private CircleSendPostBean post;
    private ShareBean share;
    private String message;

    public CircleSendPostBean getPost() {
        return post;
    }

    public void setPost(CircleSendPostBean post) {
        this.post = post;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
