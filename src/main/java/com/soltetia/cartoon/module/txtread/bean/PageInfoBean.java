/*
 * Holds one displayed page of a txt book: its text lines, the size they need, its begin and end
 * positions, page numbering, neighbour ids and the book, volume and section it belongs to. Fields
 * are public, and the getters and setters read and write them directly with no checks, so both
 * routes share the same state.
 */
package com.soltetia.cartoon.module.txtread.bean;

import java.io.Serializable;
import java.util.Vector;

/**
 * 这里定义的是txt一页的显示内容和属性
 *
 */
public class PageInfoBean implements Serializable {
    /**
     * Pinned so serialized pages stay readable while the class changes compatibly; the lines
     * Vector is serialized with the page, since Vector is Serializable.
     */
    private static final long serialVersionUID = -4160799708856239593L;
    // 本页的文本行
    public Vector<String> lines;

    // 文本所需的高和宽
    public int txtNeedHeight;

    public int txtNeedWidth;
    /**
     * Neither the fields nor the setters keep beginPos at or below endPos; toString prints both so
     * a page's range can be inspected.
     */
    public long beginPos;
    public long endPos;

    public int totalPageNum;
    public int pageNum;
    /**
     * The defaults -1 and -2 differ from each other and from 0, so an untouched previousId or
     * nextId can be told apart from one set to 0.
     */
    public long previousId = -1l;
    public long nextId = -2l;
    public int bookId;
    public long bookSectionId;
    // 书的名称
    public String bookName;
    // 卷的名称
    public String bookVolumeName;
    // 章的名称
    public String bookSectionName;
    // 标题内容
    public String title;
    public int position;

  
    public long getBeginPos() {
        return beginPos;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public long getBookSectionId() {
        return bookSectionId;
    }

    public String getBookSectionName() {
        return bookSectionName;
    }

    public String getBookVolumeName() {
        return bookVolumeName;
    }

    public long getEndPos() {
        return endPos;
    }

    /**
     * Returns the stored Vector itself, so edits through it change this page's lines.
     */
    public Vector<String> getLines() {
        return lines;
    }

    public long getNextId() {
        return nextId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPosition() {
        return position;
    }

    public long getPreviousId() {
        return previousId;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getTxtNeedHeight() {
        return txtNeedHeight;
    }

    public int getTxtNeedWidth() {
        return txtNeedWidth;
    }

    public void setBeginPos(long beginPos) {
        this.beginPos = beginPos;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookSectionId(long bookSectionId) {
        this.bookSectionId = bookSectionId;
    }

    public void setBookSectionName(String bookSectionName) {
        this.bookSectionName = bookSectionName;
    }

    public void setBookVolumeName(String bookVolumeName) {
        this.bookVolumeName = bookVolumeName;
    }

    public void setEndPos(long endPos) {
        this.endPos = endPos;
    }

    /**
     * Keeps the caller's Vector by reference rather than copying it.
     */
    public void setLines(Vector<String> lines) {
        this.lines = lines;
    }

    public void setNextId(long nextId) {
        this.nextId = nextId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPreviousId(long previousId) {
        this.previousId = previousId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public void setTxtNeedHeight(int txtNeedHeight) {
        this.txtNeedHeight = txtNeedHeight;
    }

    public void setTxtNeedWidth(int txtNeedWidth) {
        this.txtNeedWidth = txtNeedWidth;
    }

    @Override
    public String toString() {
        // Only the position range and page number appear; lines, ids and names are left out.
        return "PageInfoBean{" + "beginPos=" + beginPos + ", endPos=" + endPos + ", pageNum=" + pageNum + '}';
    }



}
