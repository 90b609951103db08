/*
 * Serializable reply record holding a UserInfoBean author, content, id and createTime;
 * RepliesByCommentBean keeps a list of these.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ReplyInfoBean implements Serializable {
    /**
     * Stores the author reference as passed; it is null until set, and nothing here checks it.
     */
    private UserInfoBean author;
    private String content;
    /**
     * A String, so no time parsing happens here.
     */
    private String createTime;
    private String id;

    public UserInfoBean getAuthor() {
        return author;
    }

    public void setAuthor(UserInfoBean author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
