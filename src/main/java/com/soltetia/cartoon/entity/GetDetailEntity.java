/*
 * Builds the detail record of one comic from a GetDetailBean and keeps it Serializable so it can
 * be passed around as a single object. The constructor copies each scalar field and sends most
 * strings through StringUtils.notNull. It also turns the bean's three section lists into
 * MangaSectionEntity lists, after stamping every source section bean with this comic's
 * mangaProperty. setSectionsBean can later overlay a subset of fields from a GetSectionsBean onto
 * the same instance; everything else, including the three section lists, stays as the constructor
 * built it. All fields are public as well as reachable through plain getters and setters, and the
 * three reverse flags and goToReadActivity change only through those setters or direct field
 * writes.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.AppDiversion;
import com.soltetia.cartoon.bean.GetDetailBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MDMangaLabelBean;
import com.soltetia.cartoon.bean.MangaRoleBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.PayMangaSectionBean;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.ReadMode;
import com.soltetia.cartoon.bean.UploadUsers;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 漫画书籍信息
 */
public class GetDetailEntity implements Serializable {
    /**
     * The fixed serialVersionUID lets previously serialized instances be read back; changing it
     * makes Java serialization reject those streams with an InvalidClassException.
     */
    private static final long serialVersionUID = 7955298559932897142L;

    /**
     * Filled through StringUtils.notNull in the constructor, but setMangaName stores its argument
     * unchanged, so a value written later skips that normalization.
     */
    public String mangaName;              //漫画名字
    public String mangaCoverimageUrl;         //漫画封面地址
    public String mangaPicimageUrl;         //漫画图片地址
    /**
     * Copied from the bean and stays 0 when the constructor receives a null bean; setSectionsBean
     * never changes it, so it keeps identifying the comic across overlays.
     */
    public int mangaId;                 //漫画编号
    /**
     * Written by both the constructor and setSectionsBean, so after an overlay it holds the
     * GetSectionsBean's value.
     */
    public int mangaType;                 //漫画类型
    public String mangaAuthor;              //漫画作者
    /**
     * Normalized in the constructor. setSectionsBean hands the current value to
     * StringUtils.orDefault as the second argument, so the grade already held is what that call is
     * given to fall back on.
     */
    public String mangaGrade;
    public String mangaTheme;                  //漫画主题
    public int mangaHot;                  //漫画热度
    public String mangaIntro;                  //漫画介绍
    public int mangaIsNewest;         //是否最新
    public int mangaIsOver;                    //是否已完结
    /**
     * The constructor reads this from getMangaNewsectionName, but setSectionsBean fills it from
     * getMangaNewestContent. After an overlay it therefore holds the sections bean's value, while
     * mangaNewsectionTitle keeps the constructor's.
     */
    public String mangaNewsectionName;    //漫画已完结或最新章节的名字
    public String mangaNewsectionTitle;    //最新章节标题
    /**
     * Written by both the constructor and setSectionsBean, each time through StringUtils.notNull.
     */
    public String mangaNewestTime;            //最新章节的更新时间
    public int mangaIsVulgar;                    //该作品是否已隐藏
    /*漫画章节类型*/
    public int mangaSectionType;
    /*漫画隐藏原因*/
    public String mangaHideReason;
    /*漫画风格*/
    public int mangaStyle;
    /*漫画是否连载*/
    public int mangaDrama;
    /*漫画首发方*/
    public int mangaWhoset;
    /*漫画内涵*/
    public int mangaConnotation;

    /*分享地址*/
    public String shareUrl;
    /*分享内容*/
    public String shareContent;

    /*漫画详情版本*/
    public String mangaDetailVersion;
    /*是否显示关联的圈子*/
    public int isShowRelateClub;
    /*关联的圈子id*/
    public String relateClubId;

    /*阅读历史的话数*/
    public int readSectionId;
    //阅读历史的页数
    public int readSectionPage;
    /*阅读历史的页数（APP版）*/
    public int readSectionApppage;
    /*是否是断章式漫画*/
    public int isFrame;
    //断章式漫画 APP阅读模式
    public int isFrameApp;
    /*当前漫画断围器外链地址*/
    public String frameAppUrl;
    /**
     * Like frameAppUrl, frameSource and frameSourceLogo are normalized through StringUtils.notNull
     * in the constructor and again when setSectionsBean overlays them.
     */
    public String frameSource;
    public String frameSourceLogo;
    /**
     * 漫画关联的视频
     */
    public HashMap<String, String> video;
    //漫画标签
    public ArrayList<MDMangaLabelBean> mangaLabel;
    //战力
    public String mangaFightingCapacity;
    //战力开关
    public int isShowFighting;
    //阅读数
    public String mangaReads;

    //是否直接跳转阅读页面
    public boolean goToReadActivity;
    /*是否需要付费章节*/
    public int isMustPay;
    /**
     * 漫画付费状态
     */
    public int authority;
    /**
     * 漫画属性
     */
    public int mangaProperty;
    //购买列表
    public HashMap<String, Integer> payedList;
    //介绍
    public String mangaVulgarDescription;
    //地址
    public String mangaVulgarImage;
    //标题
    public String mangaVulgarTitle;
    //章节列表是否显示缩略图
    public int isShowSectionImageUrl;
    //漫画所有角色
    public ArrayList<MangaRoleBean> mangaRoles;
    //章节列表展示方式
    public int showListType;

    /*漫画打折信息*/
    public HashMap<Integer, PromotionBean> promotionList;
    /*是否是VIP漫画*/
    public int mangaIsVip;

    //APP导流
    public AppDiversion appDiversion;

    /**
     * Keyed by Integer and taken exactly as the bean getter returns it. setSectionsBean replaces
     * the whole map rather than merging entries into it.
     */
    public HashMap<Integer, PayMangaSectionBean> payMangaSections;

    /**
     * Unlike most string fields, this one goes through StringUtils.notNull neither in the
     * constructor nor in setSectionsBean, so it holds null whenever the bean supplied null.
     */
    public String uploadUrl;

    /**
     * Replaced wholesale by setSectionsBean together with uploadUrl.
     */
    public ArrayList<UploadUsers> uploadUsers;

    /**
     * Both bulk paths, the constructor and setSectionsBean, assign readModeType and readMode side
     * by side, so after either call the two come from the same bean.
     */
    public int readModeType;
    public ReadMode readMode;

    /**
     * Each of the three lists is null, not empty, when the bean is null or when
     * StringUtils.isEmpty reports the matching source list empty. Each entry was built at
     * construction time from a source bean stamped with this comic's mangaProperty.
     */
    public ArrayList<MangaSectionEntity> mangaWords;      //漫画单话目录
    public ArrayList<MangaSectionEntity> mangaRolls;      //漫画单行目录
    /**
     * setSectionsBean never touches any of the three lists; only the constructor and their setters
     * assign them.
     */
    public ArrayList<MangaSectionEntity> mangaEpisode;    //单话和单行混合目录

    /**
     * 单话是否处于逆序
     */
    public boolean mangaWordFirstReverse = false;
    /**
     * 单行是否处于逆序
     */
    public boolean mangaRollsFirstReverse = false;
    /**
     * 章节是否处于逆序
     */
    public boolean mangaEpisodeFirstReverse = false;

    /**
     * A null bean returns at once and leaves Java defaults: strings and collections null, ints 0,
     * booleans false. For example, readSectionId is then 0 rather than the -1 handed to
     * StringUtils.toInt on the normal path, so a check against -1 will not match. Scalar fields
     * are copied first and the section lists are built last.
     */
    public GetDetailEntity(GetDetailBean bean) {
        if (null == bean) return;
        // Most String fields go through StringUtils.notNull here. The ones that skip it are
        // mangaVulgarDescription, mangaVulgarImage, mangaVulgarTitle and uploadUrl.
        mangaName = StringUtils.notNull(bean.getMangaName());
        mangaCoverimageUrl = StringUtils.notNull(bean.getMangaCoverimageUrl());
        mangaPicimageUrl = StringUtils.notNull(bean.getMangaPicimageUrl());
        mangaId = bean.getMangaId();
        mangaType = bean.getMangaType();
        mangaAuthor = StringUtils.notNull(bean.getMangaAuthor());
        mangaGrade = StringUtils.notNull(bean.getMangaGrade());
        mangaTheme = StringUtils.notNull(bean.getMangaTheme());
        mangaHot = bean.getMangaHot();
        mangaIntro = StringUtils.notNull(bean.getMangaIntro());
        mangaIsNewest = bean.getMangaIsNewest();
        mangaIsOver = bean.getMangaIsOver();
        mangaNewestTime = StringUtils.notNull(bean.getMangaNewestTime());
        mangaIsVulgar = bean.getMangaIsVulgar();
        mangaSectionType = bean.getMangaSectionType();
        mangaHideReason = StringUtils.notNull(bean.getMangaHideReason());
        mangaStyle = bean.getMangaStyle();
        mangaDrama = bean.getMangaDrama();
        mangaWhoset = bean.getMangaWhoset();
        mangaConnotation = bean.getMangaConnotation();
        mangaWhoset = bean.getMangaWhoset();
        shareUrl = StringUtils.notNull(bean.getShareUrl());
        shareContent = StringUtils.notNull(bean.getShareContent());
        mangaNewsectionName = StringUtils.notNull(bean.getMangaNewsectionName());
        mangaNewsectionTitle = StringUtils.notNull(bean.getMangaNewsectionTitle());
        mangaDetailVersion = StringUtils.notNull(bean.getMangaDetailVersion());
        isShowRelateClub = bean.getIsShowRelateClub();
        relateClubId = StringUtils.notNull(bean.getRelateClubId());
        // The only field converted by StringUtils.toInt, with -1 as its second argument; every
        // other int field is copied straight from its getter.
        readSectionId = StringUtils.toInt(bean.getReadSectionId(), -1);
        readSectionPage = bean.getReadSectionPage();
        readSectionApppage = bean.getReadSectionApppage();
        isFrame = bean.getIsFrame();
        isFrameApp = bean.getIsFrameApp();
        frameAppUrl = StringUtils.notNull(bean.getFrameAppUrl());
        frameSource = StringUtils.notNull(bean.getFrameSource());
        frameSourceLogo = StringUtils.notNull(bean.getFrameSourceLogo());
        // From here on, collection and object fields are taken exactly as the bean getters return
        // them, with no conversion. Only the three section lists below are rebuilt into new
        // objects.
        video = bean.getVideo();
        mangaLabel = bean.getMangaLabel();
        mangaFightingCapacity = StringUtils.notNull(bean.getMangaFightingCapacity());
        isShowFighting = bean.getIsShowFighting();
        mangaReads = StringUtils.notNull(bean.getMangaReads());
        isMustPay = bean.getIsMustPay();
        authority = bean.getAuthority();
        // mangaProperty must be assigned before the section loops, because each loop stamps it
        // onto every source bean. For example, a bean carrying 2 gives every section bean 2;
        // moving the loops above this line would stamp 0 instead.
        mangaProperty = bean.getMangaProperty();
        payedList = bean.getPayedList();
        // These three strings are copied without StringUtils.notNull, so they can be null even
        // when the bean itself is not.
        mangaVulgarDescription = bean.getMangaVulgarDescription();
        mangaVulgarImage = bean.getMangaVulgarImage();
        mangaVulgarTitle = bean.getMangaVulgarTitle();
        isShowSectionImageUrl = bean.getIsShowSectionImageUrl();
        mangaRoles = bean.getMangaRoles();
        showListType = bean.getShowListType();
        promotionList = bean.getPromotionList();
        mangaIsVip = bean.getMangaIsVip();
        appDiversion = bean.getAppDiversion();
        payMangaSections = bean.getPayMangaSections();
        uploadUrl = bean.getUploadUrl();
        uploadUsers = bean.getUploadUsers();
        readModeType = bean.getReadModeType();
        readMode = bean.getReadMode();

        // A fresh ArrayList is created only when StringUtils.isEmpty reports the source list
        // non-empty; otherwise mangaWords stays null.
        if (!StringUtils.isEmpty(bean.getMangaWords())) {
            mangaWords = new ArrayList<>();
            for (MangaSectionBean mangaSectionBean : bean.getMangaWords()) {
                // Calls setMangaProperty on the caller's own section bean before wrapping it, so
                // MangaSectionEntity is built from a bean that carries the comic-level property.
                mangaSectionBean.setMangaProperty(mangaProperty);
                MangaSectionEntity mangaSectionEntity = new MangaSectionEntity(mangaSectionBean);
                mangaWords.add(mangaSectionEntity);
            }
        }

        // Same conversion for the rolls list; when it is skipped, mangaRolls stays null.
        if (!StringUtils.isEmpty(bean.getMangaRolls())) {
            mangaRolls = new ArrayList<>();
            for (MangaSectionBean mangaSectionBean : bean.getMangaRolls()) {
                mangaSectionBean.setMangaProperty(mangaProperty);
                MangaSectionEntity mangaSectionEntity = new MangaSectionEntity(mangaSectionBean);
                mangaRolls.add(mangaSectionEntity);
            }
        }

        // Same conversion for the mixed episode list; when it is skipped, mangaEpisode stays null.
        if (!StringUtils.isEmpty(bean.getMangaEpisode())) {
            mangaEpisode = new ArrayList<>();
            for (MangaSectionBean mangaSectionBean : bean.getMangaEpisode()) {
                mangaSectionBean.setMangaProperty(mangaProperty);
                MangaSectionEntity mangaSectionEntity = new MangaSectionEntity(mangaSectionBean);
                mangaEpisode.add(mangaSectionEntity);
            }
        }
    }

    public AppDiversion getAppDiversion() {
        return appDiversion;
    }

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

    public int getIsShowRelateClub() {
        return isShowRelateClub;
    }

    public int getIsShowSectionImageUrl() {
        return isShowSectionImageUrl;
    }

    public String getMangaAuthor() {
        return mangaAuthor;
    }

    public int getMangaConnotation() {
        return mangaConnotation;
    }

    public String getMangaCoverimageUrl() {
        return mangaCoverimageUrl;
    }

    public String getMangaDetailVersion() {
        return mangaDetailVersion;
    }

    public int getMangaDrama() {
        return mangaDrama;
    }

    /**
     * Can return null instead of an empty list, as set by the constructor's isEmpty check.
     */
    public ArrayList<MangaSectionEntity> getMangaEpisode() {
        return mangaEpisode;
    }

    public String getMangaFightingCapacity() {
        return mangaFightingCapacity;
    }

    public String getMangaGrade() {
        return mangaGrade;
    }

    public String getMangaHideReason() {
        return mangaHideReason;
    }

    public int getMangaHot() {
        return mangaHot;
    }

    public int getMangaId() {
        return mangaId;
    }

    public String getMangaIntro() {
        return mangaIntro;
    }

    public int getMangaIsNewest() {
        return mangaIsNewest;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public int getMangaIsVip() {
        return mangaIsVip;
    }

    public int getMangaIsVulgar() {
        return mangaIsVulgar;
    }

    public ArrayList<MDMangaLabelBean> getMangaLabel() {
        return mangaLabel;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getMangaNewestTime() {
        return mangaNewestTime;
    }

    public String getMangaNewsectionName() {
        return mangaNewsectionName;
    }

    public String getMangaNewsectionTitle() {
        return mangaNewsectionTitle;
    }

    public String getMangaPicimageUrl() {
        return mangaPicimageUrl;
    }

    public int getMangaProperty() {
        return mangaProperty;
    }

    public String getMangaReads() {
        return mangaReads;
    }

    public ArrayList<MangaRoleBean> getMangaRoles() {
        return mangaRoles;
    }

    public ArrayList<MangaSectionEntity> getMangaRolls() {
        return mangaRolls;
    }

    public int getMangaSectionType() {
        return mangaSectionType;
    }

    public int getMangaStyle() {
        return mangaStyle;
    }

    public String getMangaTheme() {
        return mangaTheme;
    }

    public int getMangaType() {
        return mangaType;
    }

    public String getMangaVulgarDescription() {
        return mangaVulgarDescription;
    }

    public String getMangaVulgarImage() {
        return mangaVulgarImage;
    }

    public String getMangaVulgarTitle() {
        return mangaVulgarTitle;
    }

    public int getMangaWhoset() {
        return mangaWhoset;
    }

    /**
     * Returns the field itself, so changes made to the returned list show up in this entity; the
     * result is null when the constructor found no entries.
     */
    public ArrayList<MangaSectionEntity> getMangaWords() {
        return mangaWords;
    }

    public HashMap<Integer, PayMangaSectionBean> getPayMangaSections() {
        return payMangaSections;
    }

    /**
     * Returns the map held by the field, so writes through it reach this entity. A later
     * setSectionsBean call may swap in a different map.
     */
    public HashMap<String, Integer> getPayedList() {
        return payedList;
    }

    public HashMap<Integer, PromotionBean> getPromotionList() {
        return promotionList;
    }

    public ReadMode getReadMode() {
        return readMode;
    }

    public int getReadModeType() {
        return readModeType;
    }

    public int getReadSectionApppage() {
        return readSectionApppage;
    }

    /**
     * Holds what StringUtils.toInt returned for the bean's value with -1 as its fallback argument,
     * 0 after a null bean, or whatever setReadSectionId stored later.
     */
    public int getReadSectionId() {
        return readSectionId;
    }

    public int getReadSectionPage() {
        return readSectionPage;
    }

    public String getRelateClubId() {
        return relateClubId;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShowListType() {
        return showListType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public ArrayList<UploadUsers> getUploadUsers() {
        return uploadUsers;
    }

    public HashMap<String, String> getVideo() {
        return video;
    }

    public boolean isGoToReadActivity() {
        return goToReadActivity;
    }

    public boolean isMangaEpisodeFirstReverse() {
        return mangaEpisodeFirstReverse;
    }

    public boolean isMangaRollsFirstReverse() {
        return mangaRollsFirstReverse;
    }

    /**
     * All three reverse flags start false, and nothing in this class flips them; only their
     * setters or direct field writes change them.
     */
    public boolean isMangaWordFirstReverse() {
        return mangaWordFirstReverse;
    }

    public void setAppDiversion(AppDiversion appDiversion) {
        this.appDiversion = appDiversion;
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

    /**
     * Neither the constructor nor setSectionsBean sets this flag, so it stays false until this
     * setter or a direct field write changes it.
     */
    public void setGoToReadActivity(boolean goToReadActivity) {
        this.goToReadActivity = goToReadActivity;
    }

    public void setIsFrame(int isFrame) {
        this.isFrame = isFrame;
    }

    public void setIsFrameApp(int isFrameApp) {
        this.isFrameApp = isFrameApp;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public void setIsShowFighting(int isShowFighting) {
        this.isShowFighting = isShowFighting;
    }

    public void setIsShowRelateClub(int isShowRelateClub) {
        this.isShowRelateClub = isShowRelateClub;
    }

    public void setIsShowSectionImageUrl(int isShowSectionImageUrl) {
        this.isShowSectionImageUrl = isShowSectionImageUrl;
    }

    public void setMangaAuthor(String mangaAuthor) {
        this.mangaAuthor = mangaAuthor;
    }

    public void setMangaConnotation(int mangaConnotation) {
        this.mangaConnotation = mangaConnotation;
    }

    public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
        this.mangaCoverimageUrl = mangaCoverimageUrl;
    }

    public void setMangaDetailVersion(String mangaDetailVersion) {
        this.mangaDetailVersion = mangaDetailVersion;
    }

    public void setMangaDrama(int mangaDrama) {
        this.mangaDrama = mangaDrama;
    }

    public void setMangaEpisode(ArrayList<MangaSectionEntity> mangaEpisode) {
        this.mangaEpisode = mangaEpisode;
    }

    public void setMangaEpisodeFirstReverse(boolean mangaEpisodeFirstReverse) {
        this.mangaEpisodeFirstReverse = mangaEpisodeFirstReverse;
    }

    public void setMangaFightingCapacity(String mangaFightingCapacity) {
        this.mangaFightingCapacity = mangaFightingCapacity;
    }

    public void setMangaGrade(String mangaGrade) {
        this.mangaGrade = mangaGrade;
    }

    public void setMangaHideReason(String mangaHideReason) {
        this.mangaHideReason = mangaHideReason;
    }

    public void setMangaHot(int mangaHot) {
        this.mangaHot = mangaHot;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
    }

    public void setMangaIntro(String mangaIntro) {
        this.mangaIntro = mangaIntro;
    }

    public void setMangaIsNewest(int mangaIsNewest) {
        this.mangaIsNewest = mangaIsNewest;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public void setMangaIsVip(int mangaIsVip) {
        this.mangaIsVip = mangaIsVip;
    }

    public void setMangaIsVulgar(int mangaIsVulgar) {
        this.mangaIsVulgar = mangaIsVulgar;
    }

    public void setMangaLabel(ArrayList<MDMangaLabelBean> mangaLabel) {
        this.mangaLabel = mangaLabel;
    }

    /**
     * String setters store the argument unchanged, so a null passed here stays null, unlike on the
     * constructor's notNull path.
     */
    public void setMangaName(String mangaName) {
        this.mangaName = mangaName;
    }

    public void setMangaNewestTime(String mangaNewestTime) {
        this.mangaNewestTime = mangaNewestTime;
    }

    public void setMangaNewsectionName(String mangaNewsectionName) {
        this.mangaNewsectionName = mangaNewsectionName;
    }

    public void setMangaNewsectionTitle(String mangaNewsectionTitle) {
        this.mangaNewsectionTitle = mangaNewsectionTitle;
    }

    public void setMangaPicimageUrl(String mangaPicimageUrl) {
        this.mangaPicimageUrl = mangaPicimageUrl;
    }

    /**
     * Changes only the comic-level value. MangaSectionEntity objects already in the three lists
     * were built from beans stamped with the earlier value and are not updated.
     */
    public void setMangaProperty(int mangaProperty) {
        this.mangaProperty = mangaProperty;
    }

    public void setMangaReads(String mangaReads) {
        this.mangaReads = mangaReads;
    }

    public void setMangaRoles(ArrayList<MangaRoleBean> mangaRoles) {
        this.mangaRoles = mangaRoles;
    }

    public void setMangaRolls(ArrayList<MangaSectionEntity> mangaRolls) {
        this.mangaRolls = mangaRolls;
    }

    public void setMangaRollsFirstReverse(boolean mangaRollsFirstReverse) {
        this.mangaRollsFirstReverse = mangaRollsFirstReverse;
    }

    public void setMangaSectionType(int mangaSectionType) {
        this.mangaSectionType = mangaSectionType;
    }

    public void setMangaStyle(int mangaStyle) {
        this.mangaStyle = mangaStyle;
    }

    public void setMangaTheme(String mangaTheme) {
        this.mangaTheme = mangaTheme;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public void setMangaVulgarDescription(String mangaVulgarDescription) {
        this.mangaVulgarDescription = mangaVulgarDescription;
    }

    public void setMangaVulgarImage(String mangaVulgarImage) {
        this.mangaVulgarImage = mangaVulgarImage;
    }

    public void setMangaVulgarTitle(String mangaVulgarTitle) {
        this.mangaVulgarTitle = mangaVulgarTitle;
    }

    public void setMangaWhoset(int mangaWhoset) {
        this.mangaWhoset = mangaWhoset;
    }

    public void setMangaWordFirstReverse(boolean mangaWordFirstReverse) {
        this.mangaWordFirstReverse = mangaWordFirstReverse;
    }

    /**
     * Replaces the list reference. Entries supplied here are not stamped with mangaProperty the
     * way the constructor stamps its own.
     */
    public void setMangaWords(ArrayList<MangaSectionEntity> mangaWords) {
        this.mangaWords = mangaWords;
    }

    public void setPayMangaSections(HashMap<Integer, PayMangaSectionBean> payMangaSections) {
        this.payMangaSections = payMangaSections;
    }

    public void setPayedList(HashMap<String, Integer> payedList) {
        this.payedList = payedList;
    }

    public void setPromotionList(HashMap<Integer, PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public void setReadMode(ReadMode readMode) {
        this.readMode = readMode;
    }

    public void setReadModeType(int readModeType) {
        this.readModeType = readModeType;
    }

    public void setReadSectionApppage(int readSectionApppage) {
        this.readSectionApppage = readSectionApppage;
    }

    /**
     * Stores the int directly, bypassing the StringUtils.toInt conversion the constructor uses.
     */
    public void setReadSectionId(int readSectionId) {
        this.readSectionId = readSectionId;
    }

    public void setReadSectionPage(int readSectionPage) {
        this.readSectionPage = readSectionPage;
    }

    public void setRelateClubId(String relateClubId) {
        this.relateClubId = relateClubId;
    }

    /**
     * Overlays the fields a GetSectionsBean carries onto an already built entity. Name, cover,
     * intro, share data, read history, roles and the three section lists stay as they were, and a
     * null bean changes nothing. Example: an entity built with mangaProperty 2 and then overlaid
     * with a bean carrying 3 returns 3 from getMangaProperty, while every MangaSectionEntity still
     * came from a bean stamped 2.
     */
    public void setSectionsBean(GetSectionsBean bean) {
        if (null == bean) return;
        mangaType = bean.getMangaType();
        mangaNewestTime = StringUtils.notNull(bean.getMangaNewestTime());
        // The source getter differs from the constructor's getMangaNewsectionName; this is the one
        // place mangaNewsectionName comes from getMangaNewestContent.
        mangaNewsectionName = StringUtils.notNull(bean.getMangaNewestContent());

        mangaIsOver = bean.getMangaIsOver();

        isFrame = bean.getIsFrame();
        isFrameApp = bean.getIsFrameApp();
        frameAppUrl = StringUtils.notNull(bean.getFrameAppUrl());
        frameSource = StringUtils.notNull(bean.getFrameSource());
        frameSourceLogo = StringUtils.notNull(bean.getFrameSourceLogo());
        mangaLabel = bean.getMangaLabel();
        mangaFightingCapacity = StringUtils.notNull(bean.getMangaFightingCapacity());
        isShowFighting = bean.getIsShowFighting();
        mangaReads = StringUtils.notNull(bean.getMangaReads());

        isMustPay = bean.getIsMustPay();
        authority = bean.getAuthority();
        mangaProperty = bean.getMangaProperty();
        // payedList, promotionList, payMangaSections and the other object fields are replaced
        // wholesale with whatever the sections bean returns, null included, rather than merged
        // with the constructor's values.
        payedList = bean.getPayedList();

        // The only field in this overlay whose existing value is offered as a fallback, passed as
        // the second argument to StringUtils.orDefault.
        mangaGrade = StringUtils.orDefault(bean.getMangaGrade(), mangaGrade);

        promotionList = bean.getPromotionList();
        showListType = bean.getShowListType();
        mangaIsVip = bean.getMangaIsVip();

        appDiversion = bean.getAppDiversion();
        payMangaSections = bean.getPayMangaSections();
        uploadUrl = bean.getUploadUrl();
        uploadUsers = bean.getUploadUsers();
        readModeType = bean.getReadModeType();
        readMode = bean.getReadMode();
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowListType(int showListType) {
        this.showListType = showListType;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setUploadUsers(ArrayList<UploadUsers> uploadUsers) {
        this.uploadUsers = uploadUsers;
    }

    public void setVideo(HashMap<String, String> video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // Prints every instance field except mangaPicimageUrl, rendering collections and beans
        // through their own toString, so the output grows with the size of the section lists.
        return "GetDetailEntity{" +
                "mangaName='" + mangaName + '\'' +
                ", mangaCoverimageUrl='" + mangaCoverimageUrl + '\'' +
                ", mangaId=" + mangaId +
                ", mangaType=" + mangaType +
                ", mangaAuthor='" + mangaAuthor + '\'' +
                ", mangaGrade='" + mangaGrade + '\'' +
                ", mangaTheme='" + mangaTheme + '\'' +
                ", mangaHot=" + mangaHot +
                ", mangaIntro='" + mangaIntro + '\'' +
                ", mangaIsNewest=" + mangaIsNewest +
                ", mangaIsOver=" + mangaIsOver +
                ", mangaNewsectionName='" + mangaNewsectionName + '\'' +
                ", mangaNewsectionTitle='" + mangaNewsectionTitle + '\'' +
                ", mangaNewestTime='" + mangaNewestTime + '\'' +
                ", mangaIsVulgar=" + mangaIsVulgar +
                ", mangaSectionType=" + mangaSectionType +
                ", mangaHideReason='" + mangaHideReason + '\'' +
                ", mangaWords=" + mangaWords +
                ", mangaRolls=" + mangaRolls +
                ", mangaEpisode=" + mangaEpisode +
                ", mangaStyle=" + mangaStyle +
                ", mangaDrama=" + mangaDrama +
                ", mangaWhoset=" + mangaWhoset +
                ", mangaConnotation=" + mangaConnotation +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", mangaDetailVersion='" + mangaDetailVersion + '\'' +
                ", isShowRelateClub=" + isShowRelateClub +
                ", relateClubId='" + relateClubId + '\'' +
                ", readSectionId=" + readSectionId +
                ", readSectionPage=" + readSectionPage +
                ", readSectionApppage=" + readSectionApppage +
                ", isFrame=" + isFrame +
                ", isFrameApp=" + isFrameApp +
                ", frameAppUrl='" + frameAppUrl + '\'' +
                ", frameSource='" + frameSource + '\'' +
                ", frameSourceLogo='" + frameSourceLogo + '\'' +
                ", video=" + video +
                ", mangaLabel=" + mangaLabel +
                ", mangaFightingCapacity='" + mangaFightingCapacity + '\'' +
                ", IsShowFighting=" + isShowFighting +
                ", mangaReads='" + mangaReads + '\'' +
                ", isGoToReadActivity=" + goToReadActivity +
                ", isMustPay=" + isMustPay +
                ", authority=" + authority +
                ", mangaProperty=" + mangaProperty +
                ", payedList=" + payedList +
                ", mangaVulgarDescription='" + mangaVulgarDescription + '\'' +
                ", mangaVulgarImage='" + mangaVulgarImage + '\'' +
                ", mangaVulgarTitle='" + mangaVulgarTitle + '\'' +
                ", isShowSectionImageUrl=" + isShowSectionImageUrl +
                ", mangaRoles=" + mangaRoles +
                ", showListType=" + showListType +
                ", promotionList=" + promotionList +
                ", mangaIsVip=" + mangaIsVip +
                ", appDiversion=" + appDiversion +
                ", payMangaSections=" + payMangaSections +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", uploadUsers=" + uploadUsers +
                ", readModeType=" + readModeType +
                ", readMode=" + readMode +
                ", isMangaWordFirstReverse=" + mangaWordFirstReverse +
                ", isMangaRollsFirstReverse=" + mangaRollsFirstReverse +
                ", isMangaEpisodeFirstReverse=" + mangaEpisodeFirstReverse +
                '}';
    }
}
