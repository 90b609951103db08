/*
 * Holds an id and a url as strings, both null until set and returned exactly as stored.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SkipType3Bean implements Serializable {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
