/*
 * Describes one picture attached to a post: a description, the owning postId and five URL fields.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class PictureInfoBean implements Serializable {
    private String description;
    /**
     * postId is a String, matching the String id used in the post beans.
     */
    private String postId;
    private String rawUrl;
    /**
     * url, url140, url540, urlOrigin and rawUrl are separate Strings. Nothing here falls back from
     * one to another, so a caller that wants a default when one is null must pick it.
     */
    private String url;
    private String url140;
    private String url540;
    private String urlOrigin;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl140() {
        return url140;
    }

    public void setUrl140(String url140) {
        this.url140 = url140;
    }

    public String getUrl540() {
        return url540;
    }

    public void setUrl540(String url540) {
        this.url540 = url540;
    }

    public String getUrlOrigin() {
        return urlOrigin;
    }

    public void setUrlOrigin(String urlOrigin) {
        this.urlOrigin = urlOrigin;
    }
}
