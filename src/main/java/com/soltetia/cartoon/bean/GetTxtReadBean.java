/*
 * Holds one text section's content, its book and volume names and the ids of the sections on
 * either side, as a plain serializable record. Each private field has a getter that returns it as
 * stored and a setter that overwrites it, with no checks, derived values or required order of
 * calls. Unset references read as null and unset numbers as 0.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every instance field, so each PageInfoBean in pageInfoBeans must
 * itself be serializable or writeObject throws NotSerializableException. With no declared
 * serialVersionUID, the runtime derives one from the class shape, so adding, removing or retyping
 * a field changes the serialized form.
 */
public class GetTxtReadBean implements Serializable {
    /**
     * Section ids are long while bookId is int, so assigning a section id to an int narrows it;
     * for example 4294967297L becomes 1.
     */
    private long bookSectionId;
    private int bookId;
    private String bookSectionContent;
    private String bookName;
    private String bookSectionName;
    private String version;
    /**
     * nextId and previousId are plain longs, so an unset neighbour reads as 0, and this class
     * cannot tell it apart from a real id of 0.
     */
    private long nextId;
    /**
     * The setter stores the caller's list itself and the getter hands that same list back, so
     * adding to either reference changes this bean's pages.
     */
    private ArrayList<PageInfoBean> pageInfoBeans;
    private int authority;
    private String bookVolumeName;
    private int hasPayed;
    private int nextIsPay;
    private long previousId;
    private String bookHideReason;

    public long getBookSectionId() {
        return bookSectionId;
    }

    public void setBookSectionId(long bookSectionId) {
        this.bookSectionId = bookSectionId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookSectionContent() {
        return bookSectionContent;
    }

    public void setBookSectionContent(String bookSectionContent) {
        this.bookSectionContent = bookSectionContent;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookSectionName() {
        return bookSectionName;
    }

    public void setBookSectionName(String bookSectionName) {
        this.bookSectionName = bookSectionName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getNextId() {
        return nextId;
    }

    public void setNextId(long nextId) {
        this.nextId = nextId;
    }

    public ArrayList<PageInfoBean> getPageInfoBeans() {
        return pageInfoBeans;
    }

    public void setPageInfoBeans(ArrayList<PageInfoBean> pageInfoBeans) {
        this.pageInfoBeans = pageInfoBeans;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getBookVolumeName() {
        return bookVolumeName;
    }

    public void setBookVolumeName(String bookVolumeName) {
        this.bookVolumeName = bookVolumeName;
    }

    public int getHasPayed() {
        return hasPayed;
    }

    public void setHasPayed(int hasPayed) {
        this.hasPayed = hasPayed;
    }

    public int getNextIsPay() {
        return nextIsPay;
    }

    public void setNextIsPay(int nextIsPay) {
        this.nextIsPay = nextIsPay;
    }

    public long getPreviousId() {
        return previousId;
    }

    public void setPreviousId(long previousId) {
        this.previousId = previousId;
    }

    public String getBookHideReason() {
        return bookHideReason;
    }

    public void setBookHideReason(String bookHideReason) {
        this.bookHideReason = bookHideReason;
    }
}
