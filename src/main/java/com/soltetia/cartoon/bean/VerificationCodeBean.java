/*
 * Pairs a verification code image String with a key. Both are set independently, so nothing checks
 * that they belong together, and either is null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class VerificationCodeBean implements Serializable {
    private String verificationCodeImage;
    private String key;

    public String getVerificationCodeImage() {
        return verificationCodeImage;
    }

    public void setVerificationCodeImage(String verificationCodeImage) {
        this.verificationCodeImage = verificationCodeImage;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
