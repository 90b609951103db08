/*
 * Holds one theme entry as an id, an int type, an int refresh value and five theme references, one
 * for each theme bean kind; the activity, manga and rank theme beans hold lists of items of their
 * own. The class stores all five independently and never reads type, so nothing here ensures that
 * only the theme matching type is set. Each reference stays null until its setter runs.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class HomeThemeBean implements Serializable {
    private HomeActivityThemeBean activityTheme;
    /**
     * allowRefresh is an int, not a boolean, so it holds any value and reads 0 when never set.
     */
    private int allowRefresh;
    private int id;
    private HomeMangaThemeBean mangaTheme;
    private HomeRankThemeBean rankTheme;
    private HomeTopicThemeBean topicTheme;
    private int type;
    private HomeTypeThemeBean typeTheme;

    public HomeActivityThemeBean getActivityTheme() {
        return activityTheme;
    }

    public void setActivityTheme(HomeActivityThemeBean activityTheme) {
        this.activityTheme = activityTheme;
    }

    public int getAllowRefresh() {
        return allowRefresh;
    }

    public void setAllowRefresh(int allowRefresh) {
        this.allowRefresh = allowRefresh;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HomeMangaThemeBean getMangaTheme() {
        return mangaTheme;
    }

    public void setMangaTheme(HomeMangaThemeBean mangaTheme) {
        this.mangaTheme = mangaTheme;
    }

    public HomeRankThemeBean getRankTheme() {
        return rankTheme;
    }

    public void setRankTheme(HomeRankThemeBean rankTheme) {
        this.rankTheme = rankTheme;
    }

    public HomeTopicThemeBean getTopicTheme() {
        return topicTheme;
    }

    public void setTopicTheme(HomeTopicThemeBean topicTheme) {
        this.topicTheme = topicTheme;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HomeTypeThemeBean getTypeTheme() {
        return typeTheme;
    }

    public void setTypeTheme(HomeTypeThemeBean typeTheme) {
        this.typeTheme = typeTheme;
    }
}
