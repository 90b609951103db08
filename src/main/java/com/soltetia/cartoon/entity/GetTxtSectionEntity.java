/*
 * Carries the section-related values of a text book's details as a mutable, serializable record;
 * GetTxtDetailEntity also declares each of these fields. The bean constructor copies all sixteen
 * fields from a GetTxtSectionBean in one pass, and the no-argument constructor leaves them at Java
 * defaults for setters to fill. Every field except bookLabel is also exposed through a getter and
 * setter that read and write it directly.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtLabelBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 说明：详情的话和备注的通用返回实体类<br/>
 */
public class GetTxtSectionEntity implements Serializable {
    /**
     * Pinned so that instances serialized earlier stay readable after the class changes; altering
     * it invalidates them.
     */
    private static final long serialVersionUID = -4477349009666307415L;
    /**
     * 最新一话的内容
     */
    public String bookNewestContent;

    /**
     * 最新一话的更新时间
     */
    public String bookNewestTime;

    /**
     * 说  明：详情版本号
     */
    public String bookDetailVersion;
    /**
     * 说  明：人物表
     */
    public ArrayList<TxtBookWordBean> bookWords;

    /**
     * 说  明：战斗力
     */
    public String bookFightingCapacity;

    /**
     * 说  明：是否显示战斗力，0不显示，1显示
     */
    public int isShowFighting;

    /**
     * 说  明：人气值
     */
    public String bookReads;

    /**
     * 说  明：评分
     */
    public String bookGrade;

    /**
     * 说  明：是否已完结
     */
    public int bookIsOver;

    /**
     * 说  明：是否需要付费，0不需要 1需要
     */
    public int isMustPay;

    /**
     * 说  明：权限
     */
    public int authority;

    /**
     * 说  明：已阅读或者购买的话列表
     */
    public HashMap<String, Integer> payedList;

    /**
     * 说  明：促销活动
     */
    public HashMap<Integer, PromotionBean> promotionList;

    /**
     * 说  明：目录下载是否全选，0为否，1为是；默认0
     */
    public int isDownloadSelectAll;

    /**
     * 说  明：是否为付费书，0为免费，1为付费
     */
    public int bookIsVip;

    /**
     * 说  明：标签
     */
    public ArrayList<TxtLabelBean> bookLabel;

    /**
     * Needed next to the bean constructor, because declaring that one removes Java's implicit
     * no-argument constructor; all fields start as null, 0 or false.
     */
    public GetTxtSectionEntity() {
    }

    /**
     * The accessors do no validation or copying, and the list and map getters return the stored
     * objects, so edits through them change this entity.
     */
    public int getAuthority() {
        return authority;
    }

    public String getBookDetailVersion() {
        return bookDetailVersion;
    }

    public String getBookFightingCapacity() {
        return bookFightingCapacity;
    }

    public String getBookGrade() {
        return bookGrade;
    }

    public int getBookIsOver() {
        return bookIsOver;
    }

    public int getBookIsVip() {
        return bookIsVip;
    }

    public String getBookNewestContent() {
        return bookNewestContent;
    }

    public String getBookNewestTime() {
        return bookNewestTime;
    }

    public String getBookReads() {
        return bookReads;
    }

    public ArrayList<TxtBookWordBean> getBookWords() {
        return bookWords;
    }

    public int getIsDownloadSelectAll() {
        return isDownloadSelectAll;
    }

    public int getIsMustPay() {
        return isMustPay;
    }

    public int getIsShowFighting() {
        return isShowFighting;
    }

    public HashMap<String, Integer> getPayedList() {
        return payedList;
    }

    public HashMap<Integer, PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setBookDetailVersion(String bookDetailVersion) {
        this.bookDetailVersion = bookDetailVersion;
    }

    public void setBookFightingCapacity(String bookFightingCapacity) {
        this.bookFightingCapacity = bookFightingCapacity;
    }

    public void setBookGrade(String bookGrade) {
        this.bookGrade = bookGrade;
    }

    public void setBookIsOver(int bookIsOver) {
        this.bookIsOver = bookIsOver;
    }

    public void setBookIsVip(int bookIsVip) {
        this.bookIsVip = bookIsVip;
    }

    public void setBookNewestContent(String bookNewestContent) {
        this.bookNewestContent = bookNewestContent;
    }

    public void setBookNewestTime(String bookNewestTime) {
        this.bookNewestTime = bookNewestTime;
    }

    public void setBookReads(String bookReads) {
        this.bookReads = bookReads;
    }

    public void setBookWords(ArrayList<TxtBookWordBean> bookWords) {
        this.bookWords = bookWords;
    }

    public void setIsDownloadSelectAll(int isDownloadSelectAll) {
        this.isDownloadSelectAll = isDownloadSelectAll;
    }

    public void setIsMustPay(int isMustPay) {
        this.isMustPay = isMustPay;
    }

    public void setIsShowFighting(int isShowFighting) {
        this.isShowFighting = isShowFighting;
    }

    public void setPayedList(HashMap<String, Integer> payedList) {
        this.payedList = payedList;
    }

    /**
     * bookLabel has no getter or setter and is read and written only through its public field.
     */
    public void setPromotionList(HashMap<Integer, PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    /**
     * 描述：由话bean构建
     */
    public GetTxtSectionEntity(GetTxtSectionBean sectionsBean) {
        // A null bean returns before any assignment, giving the same all-default state as the
        // empty constructor.
        if (sectionsBean == null) {
            return;
        }
        // Values are taken exactly as the getters return them, without the nullToEmpty wrapping
        // that GetTxtDetailEntity.setSectionsBean uses, so a null string from the bean stays null
        // here.
        bookNewestContent = sectionsBean.getBookNewestContent();
        bookNewestTime = sectionsBean.getBookNewestTime();
        bookDetailVersion = sectionsBean.getBookDetailVersion();
        bookWords = sectionsBean.getBookWords();
        bookFightingCapacity = sectionsBean.getBookFightingCapacity();
        isShowFighting = sectionsBean.getIsShowFighting();
        bookReads = sectionsBean.getBookReads();
        bookGrade = sectionsBean.getBookGrade();
        bookIsOver = sectionsBean.getBookIsOver();
        isMustPay = sectionsBean.getIsMustPay();
        authority = sectionsBean.getAuthority();
        // The paid list, the promotion map and the word and label lists are assigned as the
        // objects the getters return; this constructor makes no copies of its own.
        payedList = sectionsBean.getPayedList();
        promotionList = sectionsBean.getPromotionList();
        isDownloadSelectAll = sectionsBean.getIsDownloadSelectAll();
        bookIsVip = sectionsBean.getBookIsVip();
        bookLabel = sectionsBean.getBookLabel();
    }
}
