/*
 * Carries one picture attached to a post: a post id, a description and several URL variants. The
 * PictureInfoBean constructor copies all seven string fields from the API bean, each through
 * StringUtils.nullToEmpty. toString prints the same seven fields, and the setters let callers
 * build or adjust an instance afterwards.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.PictureInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class PictureInfoEntity implements Serializable {
    /**
     * Fixed serialization id. Changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 4546122097782686609L;
    public String postId;
    public String url;
    public String description;
    public String rawUrl;

    public String getDescription() {
        return description;
    }

    public String getPostId() {
        return postId;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl140() {
        return url140;
    }

    public String getUrl540() {
        return url540;
    }

    public String getUrlOrigin() {
        return urlOrigin;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl140(String url140) {
        this.url140 = url140;
    }

    public void setUrl540(String url540) {
        this.url540 = url540;
    }

    public void setUrlOrigin(String urlOrigin) {
        this.urlOrigin = urlOrigin;
    }

    /**
     * These three fields are declared after the accessors, but they are ordinary instance fields
     * like the ones above. The bean constructor copies them and toString prints them.
     */
    public String url140;
    public String url540;
    public String urlOrigin;

    public PictureInfoEntity() {
    }

    /**
     * 将api数据转换为PictureInfoEntity
     *
     * @param item
     */
    public PictureInfoEntity(PictureInfoBean item) {
        // With a null bean, the object comes back with all seven fields null rather than empty, so
        // readers must handle null.
        if (item == null) {
            return;
        }

        postId = StringUtils.nullToEmpty(item.getPostId());
        url = StringUtils.nullToEmpty(item.getUrl());
        description = StringUtils.nullToEmpty(item.getDescription());
        rawUrl = StringUtils.nullToEmpty(item.getRawUrl());
        url140 = StringUtils.nullToEmpty(item.getUrl140());
        url540 = StringUtils.nullToEmpty(item.getUrl540());
        urlOrigin = StringUtils.nullToEmpty(item.getUrlOrigin());
    }

    @Override
    public String toString() {
        return "PictureInfoEntity{" +
                "postId='" + postId + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", rawUrl='" + rawUrl + '\'' +
                ", url140='" + url140 + '\'' +
                ", url540='" + url540 + '\'' +
                ", urlOrigin='" + urlOrigin + '\'' +
                '}';
    }

}
