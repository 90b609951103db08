/*
 * Holds one phone area code entry as plain public fields, filled through setters or by the
 * constructor that copies from a PhoneAreaCodeBean returned by the API. That constructor fills
 * only areaCode, areaName and nameIndex, so groupTitle is set only through its setter or by
 * writing the field directly.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.PhoneAreaCodeBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 手机区号
 */
public class PhoneAreaCodeEntity implements Serializable {

    public String groupTitle;
    public String nameIndex;
    public String areaCode;
    public String areaName;

    public PhoneAreaCodeEntity() {
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getNameIndex() {
        return nameIndex;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setNameIndex(String nameIndex) {
        this.nameIndex = nameIndex;
    }

    /**
     * 将api数据转换为PhoneAreaCodeEntity
     *
     * @param item
     */
    public PhoneAreaCodeEntity(PhoneAreaCodeBean item) {
        // A null bean leaves every field null. A non-null bean has each of its three values passed
        // through StringUtils.nullToEmpty, and groupTitle is not touched.
        if (item != null) {
            areaCode = StringUtils.nullToEmpty(item.getAreaCode());
            areaName = StringUtils.nullToEmpty(item.getAreaName());
            nameIndex = StringUtils.nullToEmpty(item.getNameIndex());
        }
    }
}
