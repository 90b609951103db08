/*
 * Holds the data for a comic's detail screen as a mutable, serializable bean. Each field has a
 * plain getter and setter that read or store it with no checks, copies or defaults beyond Java's
 * own: 0 for int fields, and null for strings, lists and maps. Nested data sits in ArrayLists of
 * section, label, role and uploader beans and in HashMaps with Integer or String keys. All of
 * these are passed and returned by reference, so a caller that changes a returned list changes
 * this bean too. No field is derived from another, so setters can be called in any order, and
 * toString joins most fields into one line.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 漫画详情页的bean
 */
public class GetDetailBean implements Serializable {

    /**
     * Sets the stream version of this class for Java serialization; changing it makes instances
     * written under the old value fail to read back with InvalidClassException. A non-null value
     * in any non-transient field, such as appDiversion or readMode, must itself be serializable or
     * writeObject fails.
     */
    private static final long serialVersionUID = 162384116739452508L;
    /**
     * Null unless setAppDiversion is called; toString writes it through its own toString, so a
     * missing value prints as appDiversion=null.
     */
    private AppDiversion appDiversion;
    /**
     * 权限
     */
    private int authority;
    /**
     * frameAppUrl, frameSource and frameSourceLogo are plain Strings with nothing in this class
     * tying them to isFrame or isFrameApp; each stays null until its setter runs.
     */
    private String frameAppUrl;
    private String frameSource;
    private String frameSourceLogo;
    /**
     * 用于标识在批量下载选择的时候，是否默认全选
     */
    private int isDownloadSelectAll;
    /**
     * 是否网页观看
     */
    private int isFrame;
    /**
     * 是否去app内观看
     */
    private int isFrameApp;
    /**
     * 是否必须付费
     */
    private int isMustPay;
    /**
     * 是否显示战力值
     */
    private int IsShowFighting;
    /**
     * 判断是否显示周边
     */
    private int isShowRelateClub;
    /**
     * 判断是否显示章节大图
     */
    private int isShowSectionImageUrl;
    /**
     * Fields are filled only through setters; unset ints read as 0 and unset Strings, lists and
     * maps read as null, so a 0 from an int getter cannot be told apart from a value that was
     * never supplied.
     */
    private String mangaAuthor;
    private int mangaConnotation;
    private String mangaCoverimageUrl;
    private String mangaDetailVersion;
    private int mangaDrama;
    /**
     * One of three MangaSectionBean lists in this bean, with mangaRolls and mangaWords; each is
     * stored exactly as given, so a missing list stays null and callers must check before
     * iterating.
     */
    private ArrayList<MangaSectionBean> mangaEpisode;
    /**
     * 战力值
     */
    private String mangaFightingCapacity;
    /**
     * 评分
     */
    private String mangaGrade;
    private String mangaHideReason;
    private int mangaHot;
    /**
     * Held as an int, so an id larger than 2147483647 cannot be stored in this field.
     */
    private int mangaId;
    private String mangaIntro;
    private int mangaIsNewest;
    /**
     * 是否完结
     */
    private int mangaIsOver;
    /**
     * 显示vip标签
     */
    private int mangaIsVip;
    private int mangaIsVulgar;
    /**
     * Declared as ArrayList rather than List, so setMangaLabel accepts only an ArrayList or a
     * subclass, and getMangaLabel returns that same object.
     */
    private ArrayList<MDMangaLabelBean> mangaLabel;
    private String mangaName;
    /**
     * Kept as text rather than a date or timestamp type, so ordering or comparing times needs
     * parsing first.
     */
    private String mangaNewestTime;
    private String mangaNewsectionName;
    private String mangaNewsectionTitle;
    private String mangaPicimageUrl;
    private int mangaProperty;
    /**
     * Kept as a String, like mangaGrade and mangaFightingCapacity, so any arithmetic or comparison
     * needs parsing plus handling for null and non-numeric text.
     */
    private String mangaReads;
    /**
     * mangaRoles and mangaRolls differ by one letter but hold different element types,
     * MangaRoleBean here and MangaSectionBean in mangaRolls, so check the spelling when wiring
     * either one.
     */
    private ArrayList<MangaRoleBean> mangaRoles;
    private ArrayList<MangaSectionBean> mangaRolls;
    /**
     * mangaSectionType, mangaStyle and mangaType are bare ints with no named constants in this
     * class, so it gives no meaning to any particular value.
     */
    private int mangaSectionType;
    private int mangaStyle;
    private String mangaTheme;
    private int mangaType;
    private String mangaVulgarDescription;
    private String mangaVulgarImage;
    private String mangaVulgarTitle;
    private int mangaWhoset;
    private ArrayList<MangaSectionBean> mangaWords;
    /**
     * Keyed by Integer, so get(5) finds an entry here, while payedList below uses String keys; the
     * same number needs a different key type in each map.
     */
    private HashMap<Integer, PayMangaSectionBean> payMangaSections;
    /**
     * 已经购买过的列表
     */
    private HashMap<String, Integer> payedList;
    /**
     * A map keyed by Integer despite its name; nothing here ties its keys to those of
     * payMangaSections.
     */
    private HashMap<Integer, PromotionBean> promotionList;
    /**
     * readMode and readModeType are separate fields with separate setters; setting one does not
     * update the other, so code that changes the reading mode must set both if both are read.
     */
    private ReadMode readMode;
    private int readModeType;
    /**
     * The three readSection fields are independent ints, each 0 until set, so 0 is also what a
     * reader sees when no position was supplied.
     */
    private int readSectionApppage;
    private int readSectionId;
    private int readSectionPage;
    private String relateClubId;
    private String shareContent;
    private String shareUrl;
    /**
     * 显示列表的方式
     */
    private int showListType;
    private String uploadUrl;
    /**
     * 上传用户信息
     */
    private ArrayList<UploadUsers> uploadUsers;
    /**
     * A String-to-String map stored as given; getVideo returns null if it was never set.
     */
    private HashMap<String, String> video;

    /**
     * Getters from here on return each field as stored, with no null checks, defaults or copies.
     * List and map getters hand out the live object, so adding to the result of getMangaEpisode,
     * for example, changes this bean; copy it first if the bean must stay unchanged.
     */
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
        return IsShowFighting;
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

    public ArrayList<MangaSectionBean> getMangaEpisode() {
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

    public ArrayList<MangaSectionBean> getMangaRolls() {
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

    public ArrayList<MangaSectionBean> getMangaWords() {
        return mangaWords;
    }

    public HashMap<Integer, PayMangaSectionBean> getPayMangaSections() {
        return payMangaSections;
    }

    /**
     * Returns the map itself; a lookup must use a String key such as "5", because get(5) boxes to
     * Integer, which never equals a String, and returns null.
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

    /**
     * Setters store the argument as is, including null, and keep a reference to any list or map
     * passed in, so later changes by the caller appear in this bean.
     */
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

    public void setIsDownloadSelectAll(int isDownloadSelectAll) {
        this.isDownloadSelectAll = isDownloadSelectAll;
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

    /**
     * The parameter differs from the field IsShowFighting only in the case of its first letter, so
     * this plain assignment writes the field; renaming the parameter to match the field exactly
     * would make it assign to itself and leave the field unchanged.
     */
    public void setIsShowFighting(int isShowFighting) {
        IsShowFighting = isShowFighting;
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

    public void setMangaEpisode(ArrayList<MangaSectionBean> mangaEpisode) {
        this.mangaEpisode = mangaEpisode;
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

    public void setMangaProperty(int mangaProperty) {
        this.mangaProperty = mangaProperty;
    }

    public void setMangaReads(String mangaReads) {
        this.mangaReads = mangaReads;
    }

    public void setMangaRoles(ArrayList<MangaRoleBean> mangaRoles) {
        this.mangaRoles = mangaRoles;
    }

    public void setMangaRolls(ArrayList<MangaSectionBean> mangaRolls) {
        this.mangaRolls = mangaRolls;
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

    public void setMangaWords(ArrayList<MangaSectionBean> mangaWords) {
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

    /**
     * Keeps the reference, so later changes made to that ReadMode through another reference show
     * up here and in toString.
     */
    public void setReadMode(ReadMode readMode) {
        this.readMode = readMode;
    }

    public void setReadModeType(int readModeType) {
        this.readModeType = readModeType;
    }

    public void setReadSectionApppage(int readSectionApppage) {
        this.readSectionApppage = readSectionApppage;
    }

    public void setReadSectionId(int readSectionId) {
        this.readSectionId = readSectionId;
    }

    public void setReadSectionPage(int readSectionPage) {
        this.readSectionPage = readSectionPage;
    }

    public void setRelateClubId(String relateClubId) {
        this.relateClubId = relateClubId;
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
        // Builds one line of name=value pairs, quoting String fields in single quotes and
        // rendering lists and maps through their own toString, so a long mangaEpisode makes the
        // output long. A null String prints as 'null', the same as the text "null", so the output
        // cannot tell them apart.
        return "GetDetailBean{" +
                "isDownloadSelectAll=" + isDownloadSelectAll +
                ", mangaName='" + mangaName + '\'' +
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
                ", IsShowFighting=" + IsShowFighting +
                ", mangaReads='" + mangaReads + '\'' +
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
                '}';
    }
}
