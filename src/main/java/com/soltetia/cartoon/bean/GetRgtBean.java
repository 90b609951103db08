package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetRgtBean implements Serializable {
    private String tokenResult;
    private int code;

    public String getTokenResult() {
        return tokenResult;
    }

    public void setTokenResult(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
