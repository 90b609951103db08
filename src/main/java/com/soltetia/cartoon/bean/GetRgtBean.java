/*
 * Pairs a TokenResultBean with an int code; each is set independently, and nothing here checks one
 * against the other.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetRgtBean implements Serializable {
    private TokenResultBean tokenResult;
    private int code;

    public TokenResultBean getTokenResult() {
        return tokenResult;
    }

    public void setTokenResult(TokenResultBean tokenResult) {
        this.tokenResult = tokenResult;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
