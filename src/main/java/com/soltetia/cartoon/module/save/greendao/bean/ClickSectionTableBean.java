/*
 * Mutable record that pairs a section index and name with a click count, keyed by a nullable Long
 * id; the fields are public and nothing is checked.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

public class ClickSectionTableBean {

    public Long id;

    public int sectionIndex;

    /**
     * Nothing here increments it; callers read it, change it and set it back.
     */
    public int clickCount;

    public String sectionName;

    /**
     * sectionIndex and clickCount are adjacent ints, so swapping them compiles without error.
     */
    public ClickSectionTableBean(Long id, int sectionIndex, int clickCount,
            String sectionName) {
        this.id = id;
        this.sectionIndex = sectionIndex;
        this.clickCount = clickCount;
        this.sectionName = sectionName;
    }

    /**
     * Leaves id and sectionName null and both ints at 0.
     */
    public ClickSectionTableBean() {
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
