/*
 * Plain holder for the fields shared by home-page list entries; HomeHeadEntity extends it. It has
 * no constructor, so every field starts at its Java default and is filled through setters or
 * direct field access. No serialVersionUID is declared, so Java computes one from the class shape,
 * and that value changes when fields change.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.fragments.home.HomeModularAdapter;

import java.io.Serializable;

/**
 * 漫画首页对应的实体
 */
public class HomeBaseEntity implements Serializable {

    public String title;//标题
    public String imageUrl;//图片
    /**
     * Typed by HomeModularAdapter.ITEM_TYPE. It stays null until setItemType runs, since nothing
     * else assigns it.
     */
    public HomeModularAdapter.ITEM_TYPE itemType;//类型

    public String contentTv;//目前只是用于描述
    public int skipType;
    public int id;
    public int bookType; // 小说的分类
    /**
     * Initialized to false explicitly, and changed only through setNovel or direct field access.
     */
    public boolean novel = false; // 是漫画还是小说

    /**
     * Plain int that starts at 0 and is changed only by setGoneSpace or direct writes.
     */
    public int goneSpace;
    public int mangaType; // 首页更多分类 里面的

    public int getBookType() {
        return bookType;
    }

    public String getContentTv() {
        return contentTv;
    }

    public int getGoneSpace() {
        return goneSpace;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public HomeModularAdapter.ITEM_TYPE getItemType() {
        return itemType;
    }

    public int getMangaType() {
        return mangaType;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNovel() {
        return novel;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setContentTv(String contentTv) {
        this.contentTv = contentTv;
    }

    public void setGoneSpace(int goneSpace) {
        this.goneSpace = goneSpace;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemType(HomeModularAdapter.ITEM_TYPE itemType) {
        this.itemType = itemType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public void setNovel(boolean novel) {
        this.novel = novel;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
