/*
 * Bundles the values that identify an entry: a String id plus an int manga type and an int manga
 * id. The ints read 0 and the string null until their setters run.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SomanIdBean implements Serializable {
    private String somanId;
    private int somanMangaType;
    private int somanMangaId;

    public String getSomanId() {
        return somanId;
    }

    public void setSomanId(String somanId) {
        this.somanId = somanId;
    }

    public int getSomanMangaType() {
        return somanMangaType;
    }

    public void setSomanMangaType(int somanMangaType) {
        this.somanMangaType = somanMangaType;
    }

    public int getSomanMangaId() {
        return somanMangaId;
    }

    public void setSomanMangaId(int somanMangaId) {
        this.somanMangaId = somanMangaId;
    }
}
