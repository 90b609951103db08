/*
 * Groups two recommendation lists, interstitial mangas and recommended mangas, with a version
 * string; each field is held as given and is null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetRecommendBean implements Serializable {
    /**
     * The two lists are independent, and nothing here keeps them in step or free of duplicates.
     */
    private List<InterstitialMangaBean> interstitialMangas;
    private String version;
    private List<MangaRecommendBean> mangas;

    public List<InterstitialMangaBean> getInterstitialMangas() {
        return interstitialMangas;
    }

    public void setInterstitialMangas(List<InterstitialMangaBean> interstitialMangas) {
        this.interstitialMangas = interstitialMangas;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<MangaRecommendBean> getMangas() {
        return mangas;
    }

    public void setMangas(List<MangaRecommendBean> mangas) {
        this.mangas = mangas;
    }
}
