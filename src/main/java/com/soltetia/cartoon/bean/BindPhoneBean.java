/*
 * Pairs a bind message with an int success value.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class BindPhoneBean implements Serializable {
    private String bindMessage;
    /**
     * Stored as an int rather than a boolean, so the meaning of each value lies with the code that
     * reads it. It defaults to 0.
     */
    private int isSuccess;

    public String getBindMessage() {
        return bindMessage;
    }

    public void setBindMessage(String bindMessage) {
        this.bindMessage = bindMessage;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
