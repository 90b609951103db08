/*
 * Collects book-level data for a text book's sections: two lookup maps, word and label lists, int
 * flags and display strings. The class only stores what its setters receive and returns it
 * unchanged. No field is derived from another, and no call order is required.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class GetTxtSectionBean implements Serializable {
    /**
     * payedList is keyed by String, so a numeric lookup misses: with key "12" present,
     * payedList.get(12) returns null, and unboxing that null into an int throws
     * NullPointerException.
     */
    private HashMap<String,Integer> payedList;
    /**
     * Both lists and both maps are shared by reference with whoever set them, and the getters
     * return the live objects rather than copies.
     */
    private ArrayList<TxtBookWordBean> bookWords;
    private String bookDetailVersion;
    /**
     * Flags are held as int rather than boolean, so every value a setter receives is kept; this
     * class does not limit them to 0 and 1.
     */
    private int authority;
    /**
     * The grade, read count, fighting capacity and newest time are Strings, so any numeric or date
     * use needs parsing by the caller.
     */
    private String bookFightingCapacity;
    private String bookGrade;
    private int bookIsOver;
    private int bookIsVip;
    private ArrayList<TxtLabelBean> bookLabel;
    private String bookNewestContent;
    private String bookNewestTime;
    private String bookReads;
    private int isMustPay;
    private int isShowFighting;
    /**
     * promotionList is keyed by Integer, the reverse of payedList. promotionList.get("3") returns
     * null even when key 3 is present, because HashMap.get accepts any Object and matches keys
     * with equals.
     */
    private HashMap<Integer,PromotionBean> promotionList;
    private int isDownloadSelectAll;

    public HashMap<String,Integer> getPayedList() {
        return payedList;
    }

    public void setPayedList(HashMap<String,Integer> payedList) {
        this.payedList = payedList;
    }

    public ArrayList<TxtBookWordBean> getBookWords() {
        return bookWords;
    }

    public void setBookWords(ArrayList<TxtBookWordBean> bookWords) {
        this.bookWords = bookWords;
    }

    public String getBookDetailVersion() {
        return bookDetailVersion;
    }

    public void setBookDetailVersion(String bookDetailVersion) {
        this.bookDetailVersion = bookDetailVersion;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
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

    public int getBookIsOver() {
        return bookIsOver;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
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

    public String getBookNewestContent() {
        return bookNewestContent;
    }

    public void setBookNewestContent(String bookNewestContent) {
        this.bookNewestContent = bookNewestContent;
    }

    public String getBookNewestTime() {
        return bookNewestTime;
    }

    public void setBookNewestTime(String bookNewestTime) {
        this.bookNewestTime = bookNewestTime;
    }

    public String getBookReads() {
        return bookReads;
    }

    public void setBookReads(String bookReads) {
        this.bookReads = bookReads;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public int getIsShowFighting() {
        return isShowFighting;
    }

    public void setIsShowFighting(int isShowFighting) {
        this.isShowFighting = isShowFighting;
    }

    public HashMap<Integer,PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(HashMap<Integer,PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public int getIsDownloadSelectAll() {
        return isDownloadSelectAll;
    }

    public void setIsDownloadSelectAll(int isDownloadSelectAll) {
        this.isDownloadSelectAll = isDownloadSelectAll;
    }
}
