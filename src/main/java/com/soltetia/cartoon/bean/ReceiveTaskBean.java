/*
 * Serializable result holder with an int result, a code string, a message string and a long
 * validSecond, each read and written through an unchecked getter/setter pair.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ReceiveTaskBean implements Serializable {
    private int result;
    private String code;
    /**
     * A long, so values beyond the int range fit; it is 0 until set.
     */
    private long validSecond;
    private String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getValidSecond() {
        return validSecond;
    }

    public void setValidSecond(long validSecond) {
        this.validSecond = validSecond;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
