/*
 * Holds the id and content of the post a like refers to, built from a LikesResultPostBean or
 * filled through setters.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.LikesResultPostBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 点赞消息.点赞的帖子
 */
public class LikesResultPostEntity implements Serializable {

    private static final long serialVersionUID = 8541891848687843818L;
    /**
     * id
     */
    public String id;
    /**
     * 内容
     */
    public String content;

    /**
     * @return {@link LikesResultPostEntity#content}
     */
    public String getContent() {
        return content;
    }

    /**
     * @return {@link LikesResultPostEntity#id}
     */
    public String getId() {
        return id;
    }

    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Leaves id and content null for callers that set them afterwards.
     */
    public LikesResultPostEntity() {
        super();
    }

    public LikesResultPostEntity(LikesResultPostBean mLikesResultPostBean) {
        // A null bean returns early and leaves id and content null; otherwise both are set from
        // the bean's getters through StringUtils.nullToEmpty, and id is kept as a String rather
        // than parsed to a number.
        if (null == mLikesResultPostBean)
            return;

        this.id = StringUtils.nullToEmpty(mLikesResultPostBean.getId());
        this.content = StringUtils.nullToEmpty(mLikesResultPostBean.getContent());
    }

}
