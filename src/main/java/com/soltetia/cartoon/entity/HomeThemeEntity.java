/*
 * Wraps one home-page module bean into an entity that holds five theme sub-entities: manga, topic,
 * type, activity and rank. The bean constructor copies type, id and allowRefresh, then builds
 * every theme entity from the matching bean part, so building one also runs the rank theme's ad
 * insertion and close-time lookups. version, viewType and isShow are not set there; they keep
 * null, 0 and false until their setters are called.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HomeThemeBean;

import java.io.Serializable;

public class HomeThemeEntity implements Serializable {
    private static final long serialVersionUID = 5000844099526300253L;
    public String version;
    public int id;
    public int type;

    public int allowRefresh;
    public int viewType;
    public boolean isShow;

    public HomeMangaThemeEntity mangaTheme;
    public HomeTopicThemeEntity topicTheme;
    public HomeTypeThemeEntity typeTheme;
    public HomeActivityThemeEntity activityTheme;
    public HomeRankThemeEntity rankTheme;

    public HomeActivityThemeEntity getActivityTheme() {
        return this.activityTheme;
    }

    public int getAllowRefresh() {
        return this.allowRefresh;
    }

    public int getId() {
        return this.id;
    }

    public HomeMangaThemeEntity getMangaTheme() {
        return this.mangaTheme;
    }

    public HomeRankThemeEntity getRankTheme() {
        return this.rankTheme;
    }

    public HomeTopicThemeEntity getTopicTheme() {
        return this.topicTheme;
    }

    public int getType() {
        return this.type;
    }

    public HomeTypeThemeEntity getTypeTheme() {
        return this.typeTheme;
    }

    public String getVersion() {
        return this.version;
    }

    public int getViewType() {
        return this.viewType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setActivityTheme(HomeActivityThemeEntity activityTheme) {
        this.activityTheme = activityTheme;
    }

    public void setAllowRefresh(int allowRefresh) {
        this.allowRefresh = allowRefresh;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setMangaTheme(HomeMangaThemeEntity mangaTheme) {
        this.mangaTheme = mangaTheme;
    }

    public void setRankTheme(HomeRankThemeEntity rankTheme) {
        this.rankTheme = rankTheme;
    }

    public void setTopicTheme(HomeTopicThemeEntity topicTheme) {
        this.topicTheme = topicTheme;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeTheme(HomeTypeThemeEntity typeTheme) {
        this.typeTheme = typeTheme;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public HomeThemeEntity() {
    }

    /**
     * A null bean leaves every field at its default, including the five theme references, which
     * then stay null.
     */
    public HomeThemeEntity(HomeThemeBean bean) {
        if (bean == null) {
            return;
        }
        this.type = bean.getType();
        this.id = bean.getId();
        this.allowRefresh = bean.getAllowRefresh();
        // Every theme entity is built even when the bean's part is null. For the manga and rank
        // themes a null part gives an object whose fields all keep their defaults, so callers get
        // non-null theme references whose content may be empty.
        this.mangaTheme = new HomeMangaThemeEntity(bean.getMangaTheme());
        this.topicTheme = new HomeTopicThemeEntity(bean.getTopicTheme());
        this.typeTheme = new HomeTypeThemeEntity(bean.getTypeTheme());
        this.activityTheme = new HomeActivityThemeEntity(bean.getActivityTheme());
        this.rankTheme = new HomeRankThemeEntity(bean.getRankTheme());
    }
}
