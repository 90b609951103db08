/*
 * Holds one comic from a search result: name, cover image URL, id, author, theme, finished flag
 * and hot value. It is converted from SearchMangaBean or filled by setters, and toString prints
 * every field.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.SearchMangaBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/***
 * 搜索漫画接口数据模型
 */
public class SearchMangaEntity implements Serializable {
    private static final long serialVersionUID = 3909445921258295098L;

    public String mangaName;
    /**
     * Filled by the bean constructor from getMangaCoverImageUrl; callers reading it must use this
     * field's own spelling.
     */
    public String mangaConverimageUrl;
    public int mangaId;
    public String mangaAuthor;
    public String mangaTheme;
    public int mangaIsOver;
    /**
     * An int copied straight from the bean; no range is enforced here.
     */
    public int mangaHot;

    public SearchMangaEntity() {
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public String getMangaConverimageUrl() {
        return mangaConverimageUrl;
    }

    public int getMangaHot() {
        return mangaHot;
    }

    public int getMangaId() {
        return mangaId;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaTheme() {
        return mangaTheme;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public void setMangaConverimageUrl(String mangaConverimageUrl) {
        this.mangaConverimageUrl = mangaConverimageUrl;
    }

    public void setMangaHot(int mangaHot) {
        this.mangaHot = mangaHot;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaTheme(String mangaTheme) {
        this.mangaTheme = mangaTheme;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order with Strings quoted, so a null value shows as
        // 'null'. A newly added field needs its own entry here.
        return "SearchMangaEntity{" +
                "mangaName='" + mangaName + '\'' +
                ", mangaConverimageUrl='" + mangaConverimageUrl + '\'' +
                ", mangaId=" + mangaId +
                ", mangaAuthor='" + mangaAuthor + '\'' +
                ", mangaTheme='" + mangaTheme + '\'' +
                ", mangaIsOver=" + mangaIsOver +
                ", mangaHot=" + mangaHot +
                '}';
    }
    /**
     * A null bean leaves ints at 0 and Strings null. Otherwise each String passes through nonNull
     * and the ints are copied unchanged.
     */
    public SearchMangaEntity(SearchMangaBean bean) {
        if (bean == null) {
            return;
        }
        this.mangaAuthor = StringUtils.nonNull(bean.getMangaAuthor());
        this.mangaConverimageUrl = StringUtils.nonNull(bean.getMangaCoverImageUrl());
        this.mangaHot = bean.getMangaHot();
        this.mangaId = bean.getMangaId();
        this.mangaName = StringUtils.nonNull(bean.getMangaName());
        this.mangaTheme = StringUtils.nonNull(bean.getMangaTheme());
        this.mangaIsOver = bean.getMangaIsOver();
    }
}
