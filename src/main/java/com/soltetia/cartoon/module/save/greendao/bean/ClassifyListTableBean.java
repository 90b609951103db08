/*
 * One cached category list: its JSON text together with the label, label id and sort that tell
 * which list it is. Serializable, so the bean can be written whole; the JSON is kept as text and
 * is not parsed here.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

import java.io.Serializable;

public class ClassifyListTableBean implements Serializable {
    private String listJson;
    private int listLabel;
    private int listLabelId;
    private int listSort;

    public String getListJson() {
        return listJson;
    }

    public void setListJson(String listJson) {
        this.listJson = listJson;
    }

    public int getListLabel() {
        return listLabel;
    }

    public void setListLabel(int listLabel) {
        this.listLabel = listLabel;
    }

    public int getListLabelId() {
        return listLabelId;
    }

    public void setListLabelId(int listLabelId) {
        this.listLabelId = listLabelId;
    }

    public int getListSort() {
        return listSort;
    }

    public void setListSort(int listSort) {
        this.listSort = listSort;
    }
}
