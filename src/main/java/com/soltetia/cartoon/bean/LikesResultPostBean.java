/*
 * A reduced post view with only an id and content. Both are strings that start null and pass
 * through unchanged.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class LikesResultPostBean implements Serializable {
    private String content;
    private String id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
