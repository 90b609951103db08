/*
 * Maps a book from either a BookBean or a search-result bean into one display shape with generic
 * names: id, cover, name, main text, a secondary line and a tag. Both converting constructors fill
 * all nine fields the same way except for tag, so the two sources end up in one type.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.BookBean;
import com.soltetia.cartoon.bean.GetSearchBookBean;

import java.io.Serializable;

public class GetSearchBookEntity implements Serializable{

    public int getId() {
        return id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getTag() {
        return tag;
    }

    public int getIsOver() {
        return isOver;
    }

    public int getHot() {
        return hot;
    }

    public String getGrade() {
        return grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCoverUrl(String coverurl) {
        this.coverUrl = coverurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubContent(String subcontent) {
        this.subContent = subcontent;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setIsOver(int isover) {
        this.isOver = isover;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * These fields are plain copies; nothing here goes through StringUtils.nullToEmpty, so any
     * string may be null.
     */
    public int id;
    public String coverUrl;
    public String name;
    public String content;
    /**
     * Holds the author in both converting constructors.
     */
    public String subContent;
    public String tag;
    public int isOver;
    public int hot;
    public String grade;

    public GetSearchBookEntity() {
    }

    /**
     * book must be non-null, because otherwise the first getter call throws NullPointerException.
     * The tag comes from getBookCategorys.
     */
    public GetSearchBookEntity(BookBean book) {
        this.id = book.getBookId();
        this.coverUrl = book.getBookCoverimageUrl();
        this.name = book.getBookName();
        this.content = book.getBookContent();
        this.subContent = book.getBookAuthor();
        this.tag = book.getBookCategorys();
        this.isOver = book.getBookIsOver();
        this.hot = book.getBookHot();
        this.grade = book.getBookGrade();
    }

    /**
     * Uses the same mapping and the same non-null requirement as the BookBean constructor, except
     * that the tag comes from getBookTheme.
     */
    public GetSearchBookEntity(GetSearchBookBean.SearchBookBean book) {
        this.id = book.getBookId();
        this.coverUrl = book.getBookCoverimageUrl();
        this.name = book.getBookName();
        this.content = book.getBookContent();
        this.subContent = book.getBookAuthor();
        this.tag = book.getBookTheme();
        this.isOver = book.getBookIsOver();
        this.hot = book.getBookHot();
        this.grade = book.getBookGrade();
    }
}
