/*
 * Plain serializable record for one welfare-hall entry, holding its id, texts, package name, code,
 * status and redirect integers, a download URL, an icon, an open-seconds count and a
 * WelfareHallAdapter.ITEM_TYPE. It has no copying constructor, so every field starts at its Java
 * default and is set by the caller through the public fields or the setters. Neither path checks
 * values.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.adapter.WelfareHallAdapter;

import java.io.Serializable;

/**
 * 福利大厅bean
 */
public class WelfareHallEntity implements Serializable {
    public String welfareId;
    public String title;
    public String subContent;
    public String content;
    public String rightContent;
    public String packageName;
    public String code;
    public int status;
    public int isRedirect;
    public int isRedirectPage;
    public String downloadUrl;
    public String icon;
    public int welfareAppStatus;
    public int openSecond;
    /**
     * Java serializes an enum constant by its name, so a serialized instance can be read back only
     * while that constant still exists in WelfareHallAdapter.ITEM_TYPE.
     */
    public WelfareHallAdapter.ITEM_TYPE itemType;

    /**
     * The "id" property is backed by the welfareId field, so getId and setId work on welfareId.
     */
    public String getId() {
        return welfareId;
    }

    public void setId(String id) {
        this.welfareId = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRightContent() {
        return rightContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Holds whatever integer the caller supplies; no allowed range is enforced here.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsRedirect() {
        return isRedirect;
    }

    public void setIsRedirect(int isRedirect) {
        this.isRedirect = isRedirect;
    }

    public int getIsRedirectPage() {
        return isRedirectPage;
    }

    public void setIsRedirectPage(int isRedirectPage) {
        this.isRedirectPage = isRedirectPage;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getWelfareAppStatus() {
        return welfareAppStatus;
    }

    public void setWelfareAppStatus(int welfareAppStatus) {
        this.welfareAppStatus = welfareAppStatus;
    }

    public int getOpenSecond() {
        return openSecond;
    }

    public void setOpenSecond(int openSecond) {
        this.openSecond = openSecond;
    }

    public WelfareHallAdapter.ITEM_TYPE getItemType() {
        return itemType;
    }

    public void setItemType(WelfareHallAdapter.ITEM_TYPE itemType) {
        this.itemType = itemType;
    }
}
