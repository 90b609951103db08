package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.MangaInfoBean;
import com.soltetia.cartoon.bean.UserInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 历史记录
 */
public class MangaActionEntity implements Serializable {

    private static final long serialVersionUID = -5547658370293446506L;

    /**
     * id
     */
    public String id;
    /**
     * 漫画本实体
     */
    public MangaInfoEntity mangaInfo;
    /**
     * 章节信息
     */
    public String chapterName;
    /**
     * 操作时间
     */
    public String actionTime;
    /**
     * 操作相关的用户信息
     */
    public UserInfoEntity author;


    /**
     * @return {@link MangaActionEntity#actionTime}
     */
    public String getActionTime() {
        return actionTime;
    }

    /**
     * @return {@link MangaActionEntity#author}
     */
    public UserInfoEntity getAuthor() {
        return author;
    }

    /**
     * @return {@link MangaActionEntity#chapterName}
     */
    public String getChapterName() {
        return chapterName;
    }

    /**
     * @return {@link MangaActionEntity#id}
     */
    public String getId() {
        return id;
    }

    /**
     * @return {@link MangaActionEntity#mangaInfo}
     */
    public MangaInfoEntity getMangaInfo() {
        return mangaInfo;
    }

    /**
     * @param actionTime the actionTime to set
     */
    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    /**
     * @param author the author to set
     */
    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    /**
     * @param chapterName the chapterName to set
     */
    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param mangaInfo the mangaInfo to set
     */
    public void setMangaInfo(MangaInfoEntity mangaInfo) {
        this.mangaInfo = mangaInfo;
    }

    public MangaActionEntity() {
        super();
    }

    /**
     * 构造函数
     *
     * @param mMangaInfoBean
     * @param id
     * @param actionTime
     * @param author
     * @param chapterName
     */
    public MangaActionEntity(MangaInfoBean mMangaInfoBean, String id, String actionTime, UserInfoBean author, String chapterName) {
        // Only the manga bean is checked. When it is null, id, actionTime, author and chapterName
        // are dropped as well, and every field stays null.
        if (null == mMangaInfoBean)
            return;

        this.id = StringUtils.nullToEmpty(id);
        this.mangaInfo = new MangaInfoEntity(mMangaInfoBean);
        this.chapterName = StringUtils.nullToEmpty(chapterName);
        this.actionTime = StringUtils.nullToEmpty(actionTime);
        // author is wrapped in a UserInfoEntity whatever its value, so this.author is never null
        // once the manga bean is present.
        this.author = new UserInfoEntity(author);
    }


}
