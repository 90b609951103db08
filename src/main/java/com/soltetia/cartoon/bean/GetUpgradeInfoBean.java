/*
 * Stores the fields of an upgrade message: dialog and upgrade type codes, a show flag, title and
 * content text, a download location, a package name and route data. Every field is a plain value
 * written by its setter and read back unchanged, and no link between fields is enforced.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetUpgradeInfoBean implements Serializable {
    /**
     * dialogType, upgradeType and isShow are int codes that this class does not interpret; an
     * unset one reads as 0, the same as an explicit 0.
     */
    private int dialogType;
    /**
     * downloadUrl is stored as raw text and is not parsed or checked here.
     */
    private String downloadUrl;
    private String version;
    private String messageTitle;
    private String messageContent;
    private String packageName;
    /**
     * routeParams is kept as one String, and splitting or decoding it is left to the caller.
     */
    private String routeParams;
    private String routeUrl;
    private int upgradeType;
    private int isShow;

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getRouteParams() {
        return routeParams;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
