/*
 * Holds one row of another user's home page. A type, an adapter layout type and a title sit beside
 * separate slots for payloads: saved comics, read comics, posts and joined clubs. Nothing in this
 * class links which slot is filled to the type values. lineSwitch starts at -1.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * 他人主页实体类
 */
public class OtherHomeEntity implements Serializable{
    /**
     * A fixed value, so serialized rows stay readable across builds.
     */
    private static final long serialVersionUID = -3630505439943970183L;

    //类型
    public int type;
    //adapter布局类型
    public int adapterLayoutType;
    //标题
    public String title;
    //收藏漫画，实体类
    public MangaActionEntity saveMangaAction;
    //阅读记录，实体类
    public MangaActionEntity readMangaAction;
    //发帖记录，实体类
    public PostActionEntity postAction;
    //加入版块，实体类
    public ClubsResultEntity clubsResultEntity;
    //行数标识
    public int lineSwitch = -1;

    /**
     * The layout type is stored apart from type, so the two can differ.
     */
    public int getAdapterLayoutType() {
        return adapterLayoutType;
    }
    public ClubsResultEntity getClubsResultEntity() {
        return clubsResultEntity;
    }
    /**
     * Returns -1 until setLineSwitch stores a value.
     */
    public int getLineSwitch() {
        return lineSwitch;
    }
    public PostActionEntity getPostAction() {
        return postAction;
    }
    /**
     * Read history and saved comics use the same MangaActionEntity type but are kept in separate
     * fields.
     */
    public MangaActionEntity getReadMangaAction() {
        return readMangaAction;
    }
    public MangaActionEntity getSaveMangaAction() {
        return saveMangaAction;
    }
    public String getTitle() {
        return title;
    }
    public int getType() {
        return type;
    }
    public void setAdapterLayoutType(int adapterLayoutType) {
        this.adapterLayoutType = adapterLayoutType;
    }
    public void setClubsResultEntity(ClubsResultEntity clubsResultEntity) {
        this.clubsResultEntity = clubsResultEntity;
    }
    public void setLineSwitch(int lineSwitch) {
        this.lineSwitch = lineSwitch;
    }
    public void setPostAction(PostActionEntity postAction) {
        this.postAction = postAction;
    }
    public void setReadMangaAction(MangaActionEntity readMangaAction) {
        this.readMangaAction = readMangaAction;
    }
    public void setSaveMangaAction(MangaActionEntity saveMangaAction) {
        this.saveMangaAction = saveMangaAction;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(int type) {
        this.type = type;
    }

}
