/*
 * Holds a verify flag with title and content text; all three fields are stored and returned
 * unchanged.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetUserCertifyMessageBean implements Serializable {
    /**
     * isNeedToVerify is an int, so an unset value reads as 0.
     */
    private int isNeedToVerify;
    private String content;
    private String title;

    public int getIsNeedToVerify() {
        return isNeedToVerify;
    }

    public void setIsNeedToVerify(int isNeedToVerify) {
        this.isNeedToVerify = isNeedToVerify;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
