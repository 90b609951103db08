/*
 * Builds the chapter-list view of a manga from a GetSectionsBean: display strings, pay and frame
 * flags, label and user lists, and three chapter groups. The converting constructor first fixes
 * skin at 0 and type at 10, then copies the scalars. It then turns each non-empty group of
 * MangaSectionBean into MangaSectionEntity objects, after stamping the manga's property onto every
 * section. Maps and the other lists are stored as the objects the bean's getters return, with no
 * copy made here.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MDMangaLabelBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.PayMangaSectionBean;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.UploadUsers;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class GetSectionsEntity implements Serializable {
    private static final long serialVersionUID = 6409165174843183506L;

    public int getAuthority() {
        return authority;
    }

    public String getFrameAppUrl() {
        return frameAppUrl;
    }

    public String getFrameSource() {
        return frameSource;
    }

    public String getFrameSourceLogo() {
        return frameSourceLogo;
    }

    public int getHasPayed() {
        return hasPayed;
    }

    public int getHasUnlockDate() {
        return hasUnlockDate;
    }

    public int getIsDownloadSelectAll() {
        return isDownloadSelectAll;
    }

    public int getIsFrame() {
        return isFrame;
    }

    public int getIsFrameApp() {
        return isFrameApp;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public int getIsShowFighting() {
        return isShowFighting;
    }

    /**
     * Returns the stored list itself, so changes made through it change the entity's state.
     */
    public ArrayList<MDMangaLabelBean> getMangaLabel() {
        return mangaLabel;
    }

    public String getMangaFightingCapacity() {
        return mangaFightingCapacity;
    }

    public String getMangaGrade() {
        return mangaGrade;
    }

    /**
     * After the converting constructor this is null, not empty, when the bean had no episodes,
     * because only a filled list is assigned.
     */
    public ArrayList<MangaSectionEntity> getMangaEpisode() {
        return mangaEpisode;
    }

    public int getMangaId() {
        return mangaId;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public String getMangaNewestTime() {
        return mangaNewestTime;
    }

    public int getMangaProperty() {
        return mangaProperty;
    }

    public String getMangaReads() {
        return mangaReads;
    }

    public ArrayList<MangaSectionEntity> getMangaRolls() {
        return mangaRolls;
    }

    public ArrayList<MangaSectionEntity> getMangaWords() {
        return mangaWords;
    }

    public HashMap<Integer, PayMangaSectionBean> getPayMangaSections() {
        return payMangaSections;
    }

    public HashMap<String, Integer> getPayedList() {
        return payedList;
    }

    public int getPosition() {
        return position;
    }

    public HashMap<Integer, PromotionBean> getPromotionList() {
        return promotionList;
    }

    public int getSectionType() {
        return sectionType;
    }

    public int getShowListType() {
        return showListType;
    }

    public int getSkin() {
        return skin;
    }

    public int getType() {
        return type;
    }
    public ArrayList<UploadUsers> getUploadUsers() {
        return uploadUsers;
    }

    public String getVersion() {
        return version;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setFrameAppUrl(String frameAppUrl) {
        this.frameAppUrl = frameAppUrl;
    }

    public void setFrameSource(String frameSource) {
        this.frameSource = frameSource;
    }

    public void setFrameSourceLogo(String frameSourceLogo) {
        this.frameSourceLogo = frameSourceLogo;
    }

    public void setHasPayed(int hasPayed) {
        this.hasPayed = hasPayed;
    }

    public void setHasUnlockDate(int hasUnlockDate) {
        this.hasUnlockDate = hasUnlockDate;
    }

    public void setIsDownloadSelectAll(int mIsDownloadSelectAll) {
        this.isDownloadSelectAll = mIsDownloadSelectAll;
    }

    public void setIsFrame(int mIsFrame) {
        this.isFrame = mIsFrame;
    }

    public void setIsFrameApp(int mIsFrameApp) {
        this.isFrameApp = mIsFrameApp;
    }

    public void setIsMustPay(int mIsMustPay) {
        this.isMustPay = mIsMustPay;
    }

    public void setIsShowFighting(int mIsShowFighting) {
        this.isShowFighting = mIsShowFighting;
    }

    public void setMangaEpisode(ArrayList<MangaSectionEntity> mangaEpisode) {
        this.mangaEpisode = mangaEpisode;
    }


    public void setMangaFightingCapacity(String mMangaFightingCapacity) {
        this.mangaFightingCapacity = mMangaFightingCapacity;
    }

    public void setMangaGrade(String mangaGrade) {
        this.mangaGrade = mangaGrade;
    }

    public void setMangaId(int mMangaId) {
        this.mangaId = mMangaId;
    }

    public void setMangaIsOver(int mMangaIsOver) {
        this.mangaIsOver = mMangaIsOver;
    }

    public void setMangaLabel(ArrayList<MDMangaLabelBean> mangaLabel) {
        this.mangaLabel = mangaLabel;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public void setMangaNewestTime(String mangaNewestTime) {
        this.mangaNewestTime = mangaNewestTime;
    }

    public void setMangaProperty(int mMangaProperty) {
        this.mangaProperty = mMangaProperty;
    }

    public void setMangaReads(String mangaReads) {
        this.mangaReads = mangaReads;
    }

    public void setMangaRolls(ArrayList<MangaSectionEntity> mangaRolls) {
        this.mangaRolls = mangaRolls;
    }

    public void setMangaWords(ArrayList<MangaSectionEntity> mangaWords) {
        this.mangaWords = mangaWords;
    }

    public void setPayMangaSections(HashMap<Integer, PayMangaSectionBean> payMangaSections) {
        this.payMangaSections = payMangaSections;
    }

    public void setPayedList(HashMap<String, Integer> payedList) {
        this.payedList = payedList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPromotionList(HashMap<Integer, PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public void setShowListType(int showListType) {
        this.showListType = showListType;
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    public void setType(int type) {
        this.type = type;
    }
    public void setUploadUsers(ArrayList<UploadUsers> uploadUsers) {
        this.uploadUsers = uploadUsers;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Filled from the bean's getMangaDetailVersion, not from a getter named version.
     */
    public String version;//List版本号
    public int isDownloadSelectAll;//是否可下载全部章节数
    public String mangaNewestContent;//最新话数
    public String mangaNewestTime;//更新话数时间
    public int isFrame;//是否iframe数据
    public int isFrameApp;//是否APP数据
    public String frameAppUrl;//如果是APP数据，APPURL
    public String frameSource;//来源文字
    public String frameSourceLogo;//来源logo地址
    public ArrayList<MDMangaLabelBean> mangaLabel;//该漫画拥有再多的标签属性
    public ArrayList<UploadUsers> uploadUsers;//成员集合
    public String mangaFightingCapacity;//评级
    /**
     * Copied without StringUtils.nullToEmpty, so unlike mangaFightingCapacity it can be null.
     */
    public String mangaGrade;
    public String mangaReads;//阅读数
    public int isShowFighting;// 是否展示评级
    public int mangaIsOver;//是否完结
    public int isMustPay;//是否需要付费
    public int authority;
    public int mangaId;//漫画Id
    public int mangaProperty;//漫画属性
    public int hasPayed;//是否已付费
    public int hasUnlockDate;//是否限时免费
    /**
     * Holds the map object returned by the bean's getter, with no copy made here; it is null if
     * that getter returns null.
     */
    public HashMap<String, Integer> payedList;
    /**
     * Neither constructor sets this, so it stays 0 until setPosition is called.
     */
    public int position;
    /**
     * Both constructors reset this to 0, even when the bean is null.
     */
    public int skin;
    public int sectionType;// 章节类型
    public int type;// 默认值 10
    public int showListType;//显示列表类型


    /**
     * Each of the three chapter groups stays null when StringUtils.isEmptyList reports the bean's
     * matching list as empty, so callers must test for null, not only for emptiness.
     */
    public ArrayList<MangaSectionEntity> mangaWords;
    public ArrayList<MangaSectionEntity> mangaEpisode;
    public ArrayList<MangaSectionEntity> mangaRolls;

    /**
     * Stored as returned by the bean, with no copy, and left null when the bean has none.
     */
    public HashMap<Integer, PayMangaSectionBean> payMangaSections;


    /**
     * Sets skin to 0 and type to 10 and leaves everything else at Java defaults, which is the same
     * state the converting constructor leaves when dec is null.
     */
    public GetSectionsEntity() {
        skin = 0;
        type = 10;

    }

    /**
     * Returns that same default state for a null dec instead of throwing.
     */
    public GetSectionsEntity(GetSectionsBean dec) {
        // Set before the null check, so both keep these values for any dec, including null.
        skin = 0;
        type = 10;
        if (null != dec) {
            isDownloadSelectAll =    dec.getIsDownloadSelectAll();
            // String fields pass through StringUtils.nullToEmpty, while the int flags are copied
            // directly.
            mangaNewestContent =        StringUtils.nullToEmpty(dec.getMangaNewestContent());
            mangaNewestTime =           StringUtils.nullToEmpty(dec.getMangaNewestTime());
            version =                   StringUtils.nullToEmpty(dec.getMangaDetailVersion());
            isFrame =                   dec.getIsFrame();
            isFrameApp =                dec.getIsFrameApp();
            frameAppUrl =               StringUtils.nullToEmpty(dec.getFrameAppUrl());
            frameSource =               StringUtils.nullToEmpty(dec.getFrameSource());
            frameSourceLogo =           StringUtils.nullToEmpty(dec.getFrameSourceLogo());
            // Stores the list returned by the bean's getter, with no copy made here.
            mangaLabel =                dec.getMangaLabel();
            mangaFightingCapacity =     StringUtils.nullToEmpty(dec.getMangaFightingCapacity());
            isShowFighting =            dec.getIsShowFighting();
            mangaReads =                StringUtils.nullToEmpty(dec.getMangaReads());
            mangaIsOver =               dec.getMangaIsOver();
            // isMustPay, hasPayed and hasUnlockDate are copied as separate ints; this class does
            // not combine them into one pay state.
            isMustPay =                 dec.getIsMustPay();
            authority =                 dec.getAuthority();
            // Must be assigned before the section loops below, because each loop reads this field
            // to stamp every section; moving it after them would stamp the int default 0 instead.
            mangaProperty =             dec.getMangaProperty();
            hasPayed =                  dec.getHasPayed();
            hasUnlockDate =             dec.getHasUnlockDate();
            payedList =                 dec.getPayedList();
            mangaGrade =                dec.getMangaGrade();
            promotionList =             dec.getPromotionList();
            showListType =              dec.getShowListType();
            payMangaSections =          dec.getPayMangaSections();
            uploadUsers =               dec.getUploadUsers();
            //item数组，每项带上漫画属性
            if (!StringUtils.isEmptyList(dec.getMangaWords())) {
                ArrayList<MangaSectionEntity> oList = new ArrayList<>();
                for (MangaSectionBean section : dec.getMangaWords()) {
                    // Changes the section bean itself, not a copy made here. For example, with
                    // mangaProperty 3 and two word sections, both beans get 3 and mangaWords holds
                    // two entities built from them.
                    section.setMangaProperty(mangaProperty);
                    // Created after the stamp, so the entity is built from a bean that already
                    // carries mangaProperty.
                    MangaSectionEntity entity = new MangaSectionEntity(section);
                    oList.add(entity);
                }
                mangaWords = oList;
            }
            // Follows the same pattern as the words group; an empty rolls list leaves mangaRolls
            // null even when words were filled.
            if (!StringUtils.isEmptyList(dec.getMangaRolls())) {
                ArrayList<MangaSectionEntity> oList = new ArrayList<>();
                for (MangaSectionBean section : dec.getMangaRolls()) {
                    section.setMangaProperty(mangaProperty);
                    MangaSectionEntity entity = new MangaSectionEntity(section);
                    oList.add(entity);
                }
                mangaRolls = oList;
            }
            // Episodes follow the same stamp-then-convert order. The three groups are independent,
            // so any mix of them can be null.
            if (!StringUtils.isEmptyList(dec.getMangaEpisode())) {
                ArrayList<MangaSectionEntity> oList = new ArrayList<>();
                for (MangaSectionBean section : dec.getMangaEpisode()) {
                    section.setMangaProperty(mangaProperty);
                    MangaSectionEntity entity = new MangaSectionEntity(section);
                    oList.add(entity);
                }
                mangaEpisode = oList;
            }
        }
    }

    /**
     * Lists only the three chapter groups and no scalar fields. Each group prints through
     * ArrayList.toString and so through MangaSectionEntity.toString, and a missing group prints as
     * null.
     */
    @Override
    public String toString() {
        return "GetSectionsEntity{" +
                "mangaWords=" + mangaWords +
                ", mangaRolls=" + mangaRolls +
                ", mangaEpisode=" + mangaEpisode +
                '}';
    }

    /**
     * Declared after the methods but still an ordinary field; the converting constructor assigns
     * it from the bean without copying, so it may be null.
     */
    public HashMap<Integer, PromotionBean> promotionList;

}
