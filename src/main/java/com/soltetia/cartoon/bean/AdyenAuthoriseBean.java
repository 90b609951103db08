/*
 * Pairs an int result code with a redirect URL string.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class AdyenAuthoriseBean implements Serializable {
    /**
     * Defaults to 0 until set, so a bean that is never filled cannot be told apart from one whose
     * code is 0.
     */
    private int resultCode;
    private String redirectUrl;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
