/*
 * Holds one recommended manga: id, display type, name, theme, author, cover URL and a finished
 * flag, plus a pic string. The bean constructor copies everything except pic from a
 * MangaRecommendBean, and pic is filled only through setPic. A no-argument constructor lets
 * callers fill the fields themselves.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.MangaRecommendBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * <p>
 * <b>功能描述：</b>推荐list<br>
 * </p>
 * @Class MangaRecommendEntity
 * @Package com.soltetia.cartoon.entity
 */

public class MangaRecommendEntity implements Serializable {
    /**
     * Fixed serial version; changing it stops earlier serialized instances from loading.
     */
    private static final long serialVersionUID = -4144506774268052591L;
    public int    mangaId;
    public int    showType;
    public String mangaName;
    public String mangaTheme;
    public String mangaAuthor;
    public String mangaCoverimageUrl;
    /**
     * 完结标识
     */
    public int     mangaIsOver;

    /**
     * Set by neither constructor; it stays null until setPic is called.
     */
    public String pic;

    /**
     * With a null bean every field keeps its default, 0 for the ints and null for the strings.
     * Otherwise the four strings go through StringUtils.notNull and the ints are copied directly.
     */
    public MangaRecommendEntity(MangaRecommendBean mangaRecommendBean) {
        if(mangaRecommendBean!=null){
            this.mangaId = mangaRecommendBean.getMangaId();
            this.showType = mangaRecommendBean.getShowType();
            this.mangaName = StringUtils.notNull(mangaRecommendBean.getMangaName());
            this.mangaTheme = StringUtils.notNull(mangaRecommendBean.getMangaTheme());
            this.mangaAuthor = StringUtils.notNull(mangaRecommendBean.getMangaAuthor());
            this.mangaCoverimageUrl = StringUtils.notNull(mangaRecommendBean.getMangaCoverimageUrl());
            this.mangaIsOver = mangaRecommendBean.getMangaIsOver();
        }
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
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

    /**
     * Leaves all fields at their Java defaults.
     */
    public MangaRecommendEntity() {
    }

    public String getPic() {
        return pic;
    }

    public int getShowType() {
        return showType;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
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

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

}
