/*
 * Holds a post's id and text content, copied from a PostBeanInfo by the converting constructor or
 * set through the setters.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.PostBeanInfo;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class PostBeanEntity implements Serializable {
    private static final long serialVersionUID = 3762828635075690035L;
    public String id;
    public String content;

    public PostBeanEntity() {
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 将api数据转换为PostBeanEntity
     *
     * @param item
     */
    public PostBeanEntity(PostBeanInfo item) {
        // A null item leaves both fields null. Otherwise each value is passed through
        // StringUtils.nullToEmpty before it is stored.
        if (item != null) {
            id = StringUtils.nullToEmpty(item.getId());
            content = StringUtils.nullToEmpty(item.getContent());
        }
    }
}
