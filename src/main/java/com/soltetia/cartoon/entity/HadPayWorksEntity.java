/*
 * Turns a purchased manga or a purchased book from the bean layer into one serializable entity, so
 * both kinds can be handled as the same type. The constructor that runs decides the kind: the
 * manga constructor sets type to 0 and the book constructor sets it to 1. Each string from the
 * bean passes through StringUtils.safeString, and numbers are copied as they are. The getters and
 * setters only read and write the public fields.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetPayedBookBean;
import com.soltetia.cartoon.bean.GetPayedMangaBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class HadPayWorksEntity implements Serializable {

    private static final long serialVersionUID = -4020705963229252748L;

    public String name;//		作品名
    public String coverimageUrl;//		封面地址
    public int id;//		作品ID
    /**
     * Set by whichever constructor runs, before that constructor checks for null, so the value is
     * right even when the source bean is absent.
     */
    public int type;//作品类型：0漫画，1小说
    public String description;//	作品描述
    public int isHide;//			是否隐藏
    public int isOffShelf;//		是否下架

    public HadPayWorksEntity(GetPayedMangaBean.Manga manga) {
        // Assigned before the null return, so a null manga still gives type 0 while every other
        // field keeps its default (null strings and 0 ints).
        type = 0;
        if (manga == null)
            return;

        name = StringUtils.safeString(manga.getMangaName());
        coverimageUrl = StringUtils.safeString(manga.getMangaCoverimageUrl());
        id = manga.getMangaId();
        description = StringUtils.safeString(manga.getMangaDescription());
        this.isHide = manga.getMangaIsHide();
        this.isOffShelf = manga.getMangaIsOffShelf();
    }

    public HadPayWorksEntity(GetPayedBookBean.Book book) {
        // Same order as the manga constructor: a null book still gives type 1, and all other
        // fields stay at their defaults.
        type = 1;
        if (book == null)
            return;

        name = StringUtils.safeString(book.getBookName());
        coverimageUrl = StringUtils.safeString(book.getBookCoverimageUrl());
        id = book.getBookId();
        description = StringUtils.safeString(book.getBookDescription());
        this.isHide = book.getBookIsHide();
        this.isOffShelf = book.getBookIsOffShelf();
    }

    public String getCoverimageUrl() {
        return coverimageUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getIsHide() {
        return isHide;
    }

    public int getIsOffShelf() {
        return isOffShelf;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setCoverimageUrl(String coverimageUrl) {
        this.coverimageUrl = coverimageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setIsOffShelf(int isOffShelf) {
        this.isOffShelf = isOffShelf;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
