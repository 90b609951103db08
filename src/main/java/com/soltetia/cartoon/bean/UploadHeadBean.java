/*
 * Holds a single image URL String, which is null until set; nothing checks its form.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class UploadHeadBean implements Serializable {
    private String headimageUrl;

    public String getHeadimageUrl() {
        return headimageUrl;
    }

    public void setHeadimageUrl(String headimageUrl) {
        this.headimageUrl = headimageUrl;
    }
}
