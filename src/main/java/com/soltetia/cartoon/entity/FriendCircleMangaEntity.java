/*
 * Serializable holder for a manga shared in the friend feed: author, text, heat count, and the
 * manga's author, name and type. It has only the implicit default constructor and direct getters
 * and setters, so every field starts null or 0 until set. mangaType is a String here, unlike the
 * int mangaType of CollectInfoEntity.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

public class FriendCircleMangaEntity implements Serializable {
    /**
     * Fixed serialization id; author is a UserInfoEntity, so when set it is serialized together
     * with this object.
     */
    private static final long serialVersionUID = 9062593294281324224L;

    /**
     * 作者
     */
    public UserInfoEntity author;
    /**
     * 内容
     */
    public String   content;
    /**
     * 热度
     */
    public int      hotTotal;
    /**
     * 漫画作者
     */
    public String mangaAuthor;
    /**
     * 漫画名
     */
    public String mangaName;
    /**
     * 漫画类型
     */
    public String mangaType;

    /**
     * Returns the stored UserInfoEntity reference itself, so edits made through it change this
     * entity.
     */
    public UserInfoEntity getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public int getHotTotal() {
        return hotTotal;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaType() {
        return mangaType;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHotTotal(int hotTotal) {
        this.hotTotal = hotTotal;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaType(String mangaType) {
        this.mangaType = mangaType;
    }
}
