/*
 * Describes a source club link: string ids and names for the club, item, manga and post, an int
 * manga id and a boolean manga flag, each stored and returned as given.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SourceClubBean implements Serializable {
    private String clubId;
    private String clubName;
    private String id;
    /**
     * An int manga id held beside the String mangaId; setting one does not change the other, so
     * the two can differ.
     */
    private int intMangaId;
    private String mangaId;
    private String mangaName;
    private String name;
    private String postId;
    /**
     * A boolean field named manga, so its accessor is isManga() rather than getManga(); false
     * until set.
     */
    private boolean manga;

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIntMangaId() {
        return intMangaId;
    }

    public void setIntMangaId(int intMangaId) {
        this.intMangaId = intMangaId;
    }

    public String getMangaId() {
        return mangaId;
    }

    public void setMangaId(String mangaId) {
        this.mangaId = mangaId;
    }

    public String getMangaName() {
        return mangaName;
    }

    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public boolean isManga() {
        return manga;
    }

    public void setManga(boolean manga) {
        this.manga = manga;
    }
}
