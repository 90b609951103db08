/*
 * Carries the detail of one text book as flat fields: identity and descriptive strings, int
 * markers, the newest and last-read section positions, lists of labels, roles and words, sharing
 * text, and three maps. All members are plain accessors with no validation or copying, so each
 * getter returns the stored reference itself and changes made through a returned list or map alter
 * this bean. Unset ints read 0, the unset long reads 0L and unset objects read null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Java serialization walks every non-transient field, so serializing an instance succeeds only if
 * TxtLabelBean, TxtDetailBookRoleBean, TxtBookWordBean and PromotionBean are serializable too; a
 * non-serializable element throws NotSerializableException.
 */
public class GetTxtDetailBean implements Serializable {
    /**
     * payedList maps String keys to Integer values; HashMap.get returns null for a missing key, so
     * unboxing straight into an int, as in int n = getPayedList().get("7"), throws
     * NullPointerException instead of yielding 0.
     */
    private HashMap<String,Integer> payedList;
    private String bookDetailVersion;
    private int bookIsOver;
    private String bookNewestTime;
    private String bookNewsectionName;
    /**
     * isMustPay and authority are ints, not booleans, so the bean accepts any integer and leaves
     * interpreting them to callers.
     */
    private int isMustPay;
    private int authority;
    private String bookAuthor;
    private String bookCoverimageUrl;
    private String bookFightingCapacity;
    private String bookGrade;
    private int bookHot;
    private int bookId;
    private String bookIntro;
    private int bookIsNewest;
    private int bookIsVip;
    /**
     * bookLabel, bookRoles and bookWords are declared as ArrayList, so only ArrayList values can
     * be set, and an unset list is null rather than empty, which a loop must check first.
     */
    private ArrayList<TxtLabelBean> bookLabel;
    private String bookName;
    private String bookNewestContent;
    /**
     * bookNewsectionId is a long while readSectionId is an int, so comparing them widens the int,
     * and moving bookNewsectionId into an int needs an explicit cast that drops the high 32 bits.
     */
    private long bookNewsectionId;
    private String bookReads;
    private ArrayList<TxtDetailBookRoleBean> bookRoles;
    private String bookTheme;
    private ArrayList<TxtBookWordBean> bookWords;
    private int isDownloadSelectAll;
    private int isShowFighting;
    private int isShowRelateClub;
    /**
     * promotionList has Integer keys while get takes Object, so a lookup with a long autoboxes to
     * Long, which never equals an Integer: get(5L) returns null even when the key 5 exists.
     */
    private HashMap<Integer,PromotionBean> promotionList;
    /**
     * readSectionApppage, readSectionId and readSectionPage are stored independently; nothing
     * keeps them consistent with each other.
     */
    private int readSectionApppage;
    private int readSectionId;
    private int readSectionPage;
    /**
     * relateClubId is a String and isShowRelateClub a separate int, and the bean does not tie
     * them, so setting the marker without an id leaves relateClubId null.
     */
    private String relateClubId;
    /**
     * video maps string keys to string values; as with payedList, a missing key reads back as
     * null.
     */
    private HashMap<String,String> video;
    private String bookHideReason;
    private int bookSectionType;
    private String shareContent;
    /**
     * shareContent and shareUrl are independent strings; nothing here builds them from the book
     * fields.
     */
    private String shareUrl;

    public HashMap<String,Integer> getPayedList() {
        return payedList;
    }

    public void setPayedList(HashMap<String,Integer> payedList) {
        this.payedList = payedList;
    }

    public String getBookDetailVersion() {
        return bookDetailVersion;
    }

    public void setBookDetailVersion(String bookDetailVersion) {
        this.bookDetailVersion = bookDetailVersion;
    }

    public int getBookIsOver() {
        return bookIsOver;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public String getBookNewestTime() {
        return bookNewestTime;
    }

    public void setBookNewestTime(String bookNewestTime) {
        this.bookNewestTime = bookNewestTime;
    }

    public String getBookNewsectionName() {
        return bookNewsectionName;
    }

    public void setBookNewsectionName(String bookNewsectionName) {
        this.bookNewsectionName = bookNewsectionName;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookCoverimageUrl() {
        return bookCoverimageUrl;
    }

    public void setBookCoverimageUrl(String bookCoverimageUrl) {
        this.bookCoverimageUrl = bookCoverimageUrl;
    }

    public String getBookFightingCapacity() {
        return bookFightingCapacity;
    }

    public void setBookFightingCapacity(String bookFightingCapacity) {
        this.bookFightingCapacity = bookFightingCapacity;
    }

    public String getBookGrade() {
        return bookGrade;
    }

    public void setBookGrade(String bookGrade) {
        this.bookGrade = bookGrade;
    }

    public int getBookHot() {
        return bookHot;
    }

    public void setBookHot(int bookHot) {
        this.bookHot = bookHot;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookIntro() {
        return bookIntro;
    }

    public void setBookIntro(String bookIntro) {
        this.bookIntro = bookIntro;
    }

    public int getBookIsNewest() {
        return bookIsNewest;
    }

    public void setBookIsNewest(int bookIsNewest) {
        this.bookIsNewest = bookIsNewest;
    }

    public int getBookIsVip() {
        return bookIsVip;
    }

    public void setBookIsVip(int bookIsVip) {
        this.bookIsVip = bookIsVip;
    }

    public ArrayList<TxtLabelBean> getBookLabel() {
        return bookLabel;
    }

    public void setBookLabel(ArrayList<TxtLabelBean> bookLabel) {
        this.bookLabel = bookLabel;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookNewestContent() {
        return bookNewestContent;
    }

    public void setBookNewestContent(String bookNewestContent) {
        this.bookNewestContent = bookNewestContent;
    }

    public long getBookNewsectionId() {
        return bookNewsectionId;
    }

    public void setBookNewsectionId(long bookNewsectionId) {
        this.bookNewsectionId = bookNewsectionId;
    }

    public String getBookReads() {
        return bookReads;
    }

    public void setBookReads(String bookReads) {
        this.bookReads = bookReads;
    }

    public ArrayList<TxtDetailBookRoleBean> getBookRoles() {
        return bookRoles;
    }

    public void setBookRoles(ArrayList<TxtDetailBookRoleBean> bookRoles) {
        this.bookRoles = bookRoles;
    }

    public String getBookTheme() {
        return bookTheme;
    }

    public void setBookTheme(String bookTheme) {
        this.bookTheme = bookTheme;
    }

    public ArrayList<TxtBookWordBean> getBookWords() {
        return bookWords;
    }

    public void setBookWords(ArrayList<TxtBookWordBean> bookWords) {
        this.bookWords = bookWords;
    }

    public int getIsDownloadSelectAll() {
        return isDownloadSelectAll;
    }

    public void setIsDownloadSelectAll(int isDownloadSelectAll) {
        this.isDownloadSelectAll = isDownloadSelectAll;
    }

    public int getIsShowFighting() {
        return isShowFighting;
    }

    public void setIsShowFighting(int isShowFighting) {
        this.isShowFighting = isShowFighting;
    }

    public int getIsShowRelateClub() {
        return isShowRelateClub;
    }

    public void setIsShowRelateClub(int isShowRelateClub) {
        this.isShowRelateClub = isShowRelateClub;
    }

    public HashMap<Integer,PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(HashMap<Integer,PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public int getReadSectionApppage() {
        return readSectionApppage;
    }

    public void setReadSectionApppage(int readSectionApppage) {
        this.readSectionApppage = readSectionApppage;
    }

    public int getReadSectionId() {
        return readSectionId;
    }

    public void setReadSectionId(int readSectionId) {
        this.readSectionId = readSectionId;
    }

    public int getReadSectionPage() {
        return readSectionPage;
    }

    public void setReadSectionPage(int readSectionPage) {
        this.readSectionPage = readSectionPage;
    }

    public String getRelateClubId() {
        return relateClubId;
    }

    public void setRelateClubId(String relateClubId) {
        this.relateClubId = relateClubId;
    }

    public HashMap<String,String> getVideo() {
        return video;
    }

    public void setVideo(HashMap<String,String> video) {
        this.video = video;
    }

    public String getBookHideReason() {
        return bookHideReason;
    }

    public void setBookHideReason(String bookHideReason) {
        this.bookHideReason = bookHideReason;
    }

    public int getBookSectionType() {
        return bookSectionType;
    }

    public void setBookSectionType(int bookSectionType) {
        this.bookSectionType = bookSectionType;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
