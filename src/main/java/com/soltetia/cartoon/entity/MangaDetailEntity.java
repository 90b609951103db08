/*
 * Groups the separately loaded parts of one manga's detail data under a numeric id: detail, hot
 * comments, section catalogue and list, recommendations and an ad slot. It also keeps a queue
 * position, a loaded flag and a last-read value. Every field is public and also reachable through
 * a plain getter and setter, so callers may use either form. Nothing here fetches or checks the
 * parts, and each stays null until it is set. Instances order by id through compareTo.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MangaRecommendBean;
import com.soltetia.cartoon.bean.MangaSectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <b>功能描述：</b>漫畫Entity<br>
 * </p>
 * @Class MangaDetailEntity
 * @Package com.soltetia.cartoon.entity
 */
public class MangaDetailEntity implements Comparable<MangaDetailEntity> {
    /**
     * ID，默认为0
     */
    public int                  id                  = 0;
    /**
     * 在队列中位置
     */
    public int                  index               = -1;
    /**
     * 是否已加载
     */
    public boolean              loaded              = false;
    /**
     * 上次阅读值，默认为-1
     */
    public int                  lastRead            = -1;
    /**
     * 标题
     */
    public String               title;
    /**
     * 详情部分
     */
    public GetDetailEntity      detail;
    /**
     * 热评部分
     */
    public HotCommentEntity     hotComment;
    /**
     * 目錄部分
     */
    public GetSectionsBean      sections;
    /**
     * 推荐部分
     */
    public List<MangaRecommendBean> recommends;
    /**
     * 章节列表
     */
    public ArrayList<MangaSectionBean> sectionList;
    /**
     *广告位
     */
    public AdEntity ad;

    /**
     * Only the id is set here; index and lastRead keep -1, loaded stays false and every part field
     * stays null until its setter is called.
     */
    public MangaDetailEntity(int id) {
        setId(id);
    }

    public void setSections(GetSectionsBean sections) {
        this.sections = sections;
    }

    /**
     * Orders ascending by id through subtraction, e.g. ids 3 and 7 give -4, so 3 sorts first; a
     * null argument throws NullPointerException when its id is read.
     */
    @Override
    public int compareTo(MangaDetailEntity entity) {
        return id - entity.id;
    }

    public AdEntity getAd() {
        return ad;
    }

    public int getLastRead() {
        return lastRead;
    }

    public int getIndex() {
        return index;
    }

    public List<MangaRecommendBean> getRecommends() {
        return recommends;
    }

    public ArrayList<MangaSectionBean> getSectionList() {
        return sectionList;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public GetDetailEntity getDetail() {
        return detail;
    }

    public HotCommentEntity getHotComment() {
        return hotComment;
    }

    public GetSectionsBean getSections() {
        return sections;
    }

    /**
     * Only reports the flag; filling the part fields does not change it, so callers must set it
     * themselves through setLoaded.
     */
    public boolean isLoaded() {
        return loaded;
    }

    public void setAd(AdEntity ad) {
        this.ad = ad;
    }

    public void setLastRead(int lastRead) {
        this.lastRead = lastRead;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRecommends(List<MangaRecommendBean> recommends) {
        this.recommends = recommends;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setSectionList(ArrayList<MangaSectionBean> sectionList) {
        this.sectionList = sectionList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDetail(GetDetailEntity detail) {
        this.detail = detail;
    }

    public void setHotComment(HotCommentEntity hotComment) {
        this.hotComment = hotComment;
    }
}
