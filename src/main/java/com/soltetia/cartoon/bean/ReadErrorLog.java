/*
 * Serializable holder pairing an error code string with a URL; each setter stores its argument as
 * given and each getter returns it unchanged.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ReadErrorLog implements Serializable {
    private String error_code;
    private String url;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
