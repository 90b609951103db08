/*
 * Holds a single trade code string, null until set, in a Serializable wrapper.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class HuaWeiOwntradeBean implements Serializable {
    private String tradeCode;

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }
}
