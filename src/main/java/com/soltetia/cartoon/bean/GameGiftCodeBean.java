/*
 * Holds three strings for a game gift code, secretKey, giftExpiryDate and message, each with a
 * plain getter and setter.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GameGiftCodeBean implements Serializable {
    private String secretKey;
    /**
     * The expiry date is kept as raw text, and nothing here parses or compares it.
     */
    private String giftExpiryDate;
    private String message;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getGiftExpiryDate() {
        return giftExpiryDate;
    }

    public void setGiftExpiryDate(String giftExpiryDate) {
        this.giftExpiryDate = giftExpiryDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
