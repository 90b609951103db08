/*
 * Carries the detail of one manga's sections: three section lists (words, episodes and rolls),
 * paid and promotion lookup maps, and a long run of int flags and display strings for type, frame,
 * payment, VIP, download and read mode. Every field is a plain property with a matching getter and
 * setter, so the bean holds values as given and enforces no relation among them. payedList is
 * keyed by String, while payMangaSections and promotionList are keyed by Integer, and lookups
 * follow ordinary HashMap rules.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class GetSectionsBean implements Serializable {
    /**
     * The three lists share the element type MangaSectionBean and are independent. Nothing here
     * stops a section from appearing in more than one list or requires any list to be non-null.
     */
    private ArrayList<MangaSectionBean> mangaWords;
    private ArrayList<MangaSectionBean> mangaEpisode;
    private ArrayList<MangaSectionBean> mangaRolls;
    /**
     * Keyed by String, so a numeric id must be turned into the same string form before get. For
     * example, get("12") finds the key "12", but get(12) does not. A missing key returns null, and
     * assigning that null straight to an int throws NullPointerException on unboxing.
     */
    private HashMap<String,Integer> payedList;
    /**
     * mangaType and the other int codes below read 0 until set; the class defines no constants and
     * no checks for their values.
     */
    private int mangaType;
    private int isShowFighting;
    /**
     * mangaFightingCapacity is a string kept apart from the isShowFighting int, and setting one
     * does not change the other.
     */
    private String mangaFightingCapacity;
    private ArrayList<MDMangaLabelBean> mangaLabel;
    private String mangaNewestContent;
    /**
     * mangaNewestTime is text, not a numeric timestamp, so comparing two values orders them by
     * characters unless the caller parses them.
     */
    private String mangaNewestTime;
    private int mangaProperty;
    /**
     * mangaReads is a string, so any count inside it cannot be used as a number without parsing.
     */
    private String mangaReads;
    private ArrayList<UploadUsers> uploadUsers;
    private int authority;
    /**
     * The frame strings and the isFrame and isFrameApp ints are independent fields. Nothing here
     * sets them together, so code that checks a flag before using frameAppUrl must still handle a
     * null URL.
     */
    private String frameAppUrl;
    private String frameSource;
    private String frameSourceLogo;
    private int isFrame;
    private int isFrameApp;
    private int isMustPay;
    /**
     * mangaDetailVersion is stored as text, and nothing in this class compares versions.
     */
    private String mangaDetailVersion;
    /**
     * mangaGrade is text, so it must be parsed before any numeric use.
     */
    private String mangaGrade;
    private int mangaIsOver;
    /**
     * Keyed by boxed Integer: get(5) autoboxes and finds key 5, but get(5L) returns null because a
     * Long never equals an Integer key.
     */
    private HashMap<Integer,PayMangaSectionBean> payMangaSections;
    /**
     * promotionList is a HashMap despite its name, so iterating it gives no stable order of
     * promotions.
     */
    private HashMap<Integer,PromotionBean> promotionList;
    private int showListType;
    /**
     * Null until set, like readMode below, so code reading nested data must check for null first.
     */
    private AppDiversion appDiversion;
    private int hasPayed;
    private int hasUnlockDate;
    private int isDownloadSelectAll;
    private int mangaIsVip;
    /**
     * The readMode object and the readModeType int are separate fields that are set independently.
     */
    private ReadMode readMode;
    private int readModeType;
    /**
     * uploadUrl is a plain string that this class does not connect to the uploadUsers list.
     */
    private String uploadUrl;

    public ArrayList<MangaSectionBean> getMangaWords() {
        return mangaWords;
    }

    public void setMangaWords(ArrayList<MangaSectionBean> mangaWords) {
        this.mangaWords = mangaWords;
    }

    public ArrayList<MangaSectionBean> getMangaEpisode() {
        return mangaEpisode;
    }

    public void setMangaEpisode(ArrayList<MangaSectionBean> mangaEpisode) {
        this.mangaEpisode = mangaEpisode;
    }

    public ArrayList<MangaSectionBean> getMangaRolls() {
        return mangaRolls;
    }

    public void setMangaRolls(ArrayList<MangaSectionBean> mangaRolls) {
        this.mangaRolls = mangaRolls;
    }

    /**
     * Returns the map itself, so puts made through the getter change this bean's data.
     */
    public HashMap<String,Integer> getPayedList() {
        return payedList;
    }

    public void setPayedList(HashMap<String,Integer> payedList) {
        this.payedList = payedList;
    }

    public int getMangaType() {
        return mangaType;
    }

    public void setMangaType(int mangaType) {
        this.mangaType = mangaType;
    }

    public int getIsShowFighting() {
        return isShowFighting;
    }

    public void setIsShowFighting(int isShowFighting) {
        this.isShowFighting = isShowFighting;
    }

    public String getMangaFightingCapacity() {
        return mangaFightingCapacity;
    }

    public void setMangaFightingCapacity(String mangaFightingCapacity) {
        this.mangaFightingCapacity = mangaFightingCapacity;
    }

    public ArrayList<MDMangaLabelBean> getMangaLabel() {
        return mangaLabel;
    }

    public void setMangaLabel(ArrayList<MDMangaLabelBean> mangaLabel) {
        this.mangaLabel = mangaLabel;
    }

    public String getMangaNewestContent() {
        return mangaNewestContent;
    }

    public void setMangaNewestContent(String mangaNewestContent) {
        this.mangaNewestContent = mangaNewestContent;
    }

    public String getMangaNewestTime() {
        return mangaNewestTime;
    }

    public void setMangaNewestTime(String mangaNewestTime) {
        this.mangaNewestTime = mangaNewestTime;
    }

    public int getMangaProperty() {
        return mangaProperty;
    }

    public void setMangaProperty(int mangaProperty) {
        this.mangaProperty = mangaProperty;
    }

    public String getMangaReads() {
        return mangaReads;
    }

    public void setMangaReads(String mangaReads) {
        this.mangaReads = mangaReads;
    }

    public ArrayList<UploadUsers> getUploadUsers() {
        return uploadUsers;
    }

    public void setUploadUsers(ArrayList<UploadUsers> uploadUsers) {
        this.uploadUsers = uploadUsers;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getFrameAppUrl() {
        return frameAppUrl;
    }

    public void setFrameAppUrl(String frameAppUrl) {
        this.frameAppUrl = frameAppUrl;
    }

    public String getFrameSource() {
        return frameSource;
    }

    public void setFrameSource(String frameSource) {
        this.frameSource = frameSource;
    }

    public String getFrameSourceLogo() {
        return frameSourceLogo;
    }

    public void setFrameSourceLogo(String frameSourceLogo) {
        this.frameSourceLogo = frameSourceLogo;
    }

    public int getIsFrame() {
        return isFrame;
    }

    public void setIsFrame(int isFrame) {
        this.isFrame = isFrame;
    }

    public int getIsFrameApp() {
        return isFrameApp;
    }

    public void setIsFrameApp(int isFrameApp) {
        this.isFrameApp = isFrameApp;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public String getMangaDetailVersion() {
        return mangaDetailVersion;
    }

    public void setMangaDetailVersion(String mangaDetailVersion) {
        this.mangaDetailVersion = mangaDetailVersion;
    }

    public String getMangaGrade() {
        return mangaGrade;
    }

    public void setMangaGrade(String mangaGrade) {
        this.mangaGrade = mangaGrade;
    }

    public int getMangaIsOver() {
        return mangaIsOver;
    }

    public void setMangaIsOver(int mangaIsOver) {
        this.mangaIsOver = mangaIsOver;
    }

    public HashMap<Integer,PayMangaSectionBean> getPayMangaSections() {
        return payMangaSections;
    }

    public void setPayMangaSections(HashMap<Integer,PayMangaSectionBean> payMangaSections) {
        this.payMangaSections = payMangaSections;
    }

    public HashMap<Integer,PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(HashMap<Integer,PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public int getShowListType() {
        return showListType;
    }

    public void setShowListType(int showListType) {
        this.showListType = showListType;
    }

    public AppDiversion getAppDiversion() {
        return appDiversion;
    }

    public void setAppDiversion(AppDiversion appDiversion) {
        this.appDiversion = appDiversion;
    }

    public int getHasPayed() {
        return hasPayed;
    }

    public void setHasPayed(int hasPayed) {
        this.hasPayed = hasPayed;
    }

    public int getHasUnlockDate() {
        return hasUnlockDate;
    }

    public void setHasUnlockDate(int hasUnlockDate) {
        this.hasUnlockDate = hasUnlockDate;
    }

    public int getIsDownloadSelectAll() {
        return isDownloadSelectAll;
    }

    public void setIsDownloadSelectAll(int isDownloadSelectAll) {
        this.isDownloadSelectAll = isDownloadSelectAll;
    }

    public int getMangaIsVip() {
        return mangaIsVip;
    }

    public void setMangaIsVip(int mangaIsVip) {
        this.mangaIsVip = mangaIsVip;
    }

    public ReadMode getReadMode() {
        return readMode;
    }

    public void setReadMode(ReadMode readMode) {
        this.readMode = readMode;
    }

    public int getReadModeType() {
        return readModeType;
    }

    public void setReadModeType(int readModeType) {
        this.readModeType = readModeType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
