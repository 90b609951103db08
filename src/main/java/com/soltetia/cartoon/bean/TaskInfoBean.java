/*
 * Describes one task entry: string package name, code, download URL, icon URL, id, name and
 * reward, plus an int status, hide and redirect flags and an openSecond count. Each field is set
 * and read through a plain accessor pair with no checks, so any int and any string, null included,
 * is stored as given.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class TaskInfoBean implements Serializable {
    private String packageName;
    private int status;
    private String code;
    private String downloadUrl;
    private String iconUrl;
    private String id;
    private int isHide;
    /**
     * isRedirect and isRedirectPage are separate int fields; setting one leaves the other at its
     * own value, which is 0 when never set.
     */
    private int isRedirect;
    private int isRedirectPage;
    private String name;
    /**
     * A plain int; this class does no timing with it and accepts any value, negatives included.
     */
    private int openSecond;
    /**
     * The reward is text, not a number, so a caller must parse it before any arithmetic.
     */
    private String reward;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOpenSecond() {
        return openSecond;
    }

    public void setOpenSecond(int openSecond) {
        this.openSecond = openSecond;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
