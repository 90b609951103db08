/*
 * Turns three kinds of server items into one serializable list row: comic section items, novel
 * section items and book-list items. Each constructor copies only the fields its source offers.
 * Fields a source lacks keep Java defaults, so strings are null and ints are zero. The comic and
 * novel constructors use the isIconType flag to choose between two image URLs, and only the chosen
 * one is kept. Getters and setters keep the manga-prefixed names whatever the source was, so a
 * list adapter can read every row the same way.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ModularBookListSectionBean;
import com.soltetia.cartoon.bean.ModularBookSectionBean;
import com.soltetia.cartoon.bean.ModularMangaSectionBean;

import java.io.Serializable;

/**
 * 推荐模块listview实体类
 */
public class ModularMangaSectionEntity implements Serializable{

    //名称
    public String mangaName;
    //图片封面url
    public String coverImageUrl;
    //漫画id
    public int mangaId;
    //是否完结
    public int isOver;
    //作者
    public String author;
    //最近更新话数
    public String newestContent;
    //介绍
    public String content;
    //标签
    public String tags;
    //分类
    public int logoType;

    //漫画使用
    public ModularMangaSectionEntity(ModularMangaSectionBean.MangaSectionItem mangaSectionItem, boolean isIconType) {
        this.mangaName = mangaSectionItem.getMangaName();
        // When isIconType is true the cover image URL is stored, otherwise the pic image URL; for
        // example, passing false for a comic item stores getMangaPicimageUrl, and the cover URL is
        // dropped.
        if (isIconType) {
            this.coverImageUrl = mangaSectionItem.getMangaCoverimageUrl();
        }else {
            this.coverImageUrl = mangaSectionItem.getMangaPicimageUrl();
        }
        this.mangaId = mangaSectionItem.getMangaId();
        this.isOver = mangaSectionItem.getMangaIsOver();
        this.author = mangaSectionItem.getMangaAuthor();
        this.newestContent = mangaSectionItem.getMangaNewestContent();
        this.content = mangaSectionItem.getMangaContent();
        this.tags = mangaSectionItem.getMangaTags();
        // logoType is the only field that the novel and book-list constructors never set.
        this.logoType = mangaSectionItem.getMangaLogoType();
    }

    //小说使用
    public ModularMangaSectionEntity(ModularBookSectionBean.BookSectionItem bookSectionItem, boolean isIconType) {
        this.mangaName = bookSectionItem.getBookName();
        // Same choice as the comic constructor: true takes getBookCoverimageUrl, false takes
        // getBookPicimageUrl.
        if (isIconType) {
            this.coverImageUrl = bookSectionItem.getBookCoverimageUrl();
        }else {
            this.coverImageUrl = bookSectionItem.getBookPicimageUrl();
        }
        // The novel id goes into mangaId, so callers read comic and novel ids through the same
        // getMangaId.
        this.mangaId = bookSectionItem.getBookId();
        this.isOver = bookSectionItem.getBookIsOver();
        this.author = bookSectionItem.getBookAuthor();
        this.newestContent = bookSectionItem.getBookNewestContent();
        this.content = bookSectionItem.getBookContent();
        // tags holds the book's category string here, and logoType is not set, so it stays 0 for
        // novel rows.
        this.tags = bookSectionItem.getBookCategorys();
    }

    //书单使用
    public ModularMangaSectionEntity(ModularBookListSectionBean.BookListSectionItem bookListSectionItem) {
        // Book lists fill only name, cover, id and content; isOver and logoType stay 0, and
        // author, newestContent and tags stay null, so readers of these rows must allow nulls.
        this.mangaName = bookListSectionItem.getTitle();
        this.coverImageUrl = bookListSectionItem.getImageUrl();
        this.mangaId = bookListSectionItem.getId();
        this.content = bookListSectionItem.getContent();
    }

    public String getMangaAuthor() {
        return author;
    }

    public String getMangaContent() {
        return content;
    }

    /**
     * Returns whichever image URL the constructor chose, or the last value given to
     * setMangaCoverimageUrl.
     */
    public String getMangaCoverimageUrl() {
        return coverImageUrl;
    }

    public int getMangaId() {
        return mangaId;
    }

    public int getMangaIsOver() {
        return isOver;
    }

    public int getMangaLogoType() {
        return logoType;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaNewestContent() {
        return newestContent;
    }

    public String getMangaTags() {
        return tags;
    }

    public void setMangaAuthor(String author) {
        this.author = author;
    }

    public void setMangaContent(String content) {
        this.content = content;
    }

    public void setMangaCoverimageUrl(String coverimageUrl) {
        this.coverImageUrl = coverimageUrl;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaIsOver(int isOver) {
        this.isOver = isOver;
    }

    public void setMangaLogoType(int mangaLogoType) {
        this.logoType = mangaLogoType;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaNewestContent(String newestContent) {
        this.newestContent = newestContent;
    }

    public void setMangaTags(String mangaTags) {
        this.tags = mangaTags;
    }

}
