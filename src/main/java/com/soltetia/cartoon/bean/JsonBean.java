/*
 * Pairs a time string with a raw JSON string. Neither is parsed or checked here, and both start
 * null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class JsonBean implements Serializable {
    private String time;
    private String jsonStr;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
