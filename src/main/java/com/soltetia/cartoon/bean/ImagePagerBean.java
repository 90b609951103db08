/*
 * Holds an int p, a string list ul, a second list of URL strings and two separate boolean fields,
 * for Serializable transfer.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class ImagePagerBean implements Serializable {
    private int p;
    private List<String> ul;
    /**
     * gamePage and isGamePage are two independent fields. isGamePage() reads gamePage, while
     * getIsGamePage() reads isGamePage, and setting one never changes the other.
     */
    private boolean gamePage;
    private List<String> acronymsUrls;
    private boolean isGamePage;

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public List<String> getUl() {
        return ul;
    }

    public void setUl(List<String> ul) {
        this.ul = ul;
    }

    public boolean isGamePage() {
        return gamePage;
    }

    public void setGamePage(boolean gamePage) {
        this.gamePage = gamePage;
    }

    public List<String> getAcronymsUrls() {
        return acronymsUrls;
    }

    public void setAcronymsUrls(List<String> acronymsUrls) {
        this.acronymsUrls = acronymsUrls;
    }

    public boolean getIsGamePage() {
        return isGamePage;
    }

    public void setIsGamePage(boolean isGamePage) {
        this.isGamePage = isGamePage;
    }
}
