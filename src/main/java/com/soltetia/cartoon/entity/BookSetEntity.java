/*
 * Holds one book list summary (title, content, image URL, id) as a serializable value object. It
 * is built through setters or from GetBookListBean.Book, whose three strings go through
 * StringUtils.nullToEmpty.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetBookListBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 漫画书单
 */
public class BookSetEntity implements Serializable {

    private static final long serialVersionUID = -395855310555113241L;

    public String title;
    public String content;
    public String imageUrl;
    public int id;

    public BookSetEntity() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A null book returns at once, leaving the strings null and id 0. Otherwise the strings pass
     * through StringUtils.nullToEmpty and id is copied.
     */
    public BookSetEntity(GetBookListBean.Book book) {
        if (book == null) {
            return;
        }
        title = StringUtils.nullToEmpty(book.getTitle());
        content = StringUtils.nullToEmpty(book.getContent());
        imageUrl = StringUtils.nullToEmpty(book.getImageUrl());
        id = book.getId();
    }
}
