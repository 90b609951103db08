/*
 * Describes one entry in a phone area-code list: the code, its display name and a nameIndex
 * String.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class PhoneAreaCodeBean implements Serializable {
    /**
     * areaCode is kept as a String, so a value such as 0044 keeps its leading zeros.
     */
    private String areaCode;
    private String areaName;
    private String nameIndex;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getNameIndex() {
        return nameIndex;
    }

    public void setNameIndex(String nameIndex) {
        this.nameIndex = nameIndex;
    }
}
