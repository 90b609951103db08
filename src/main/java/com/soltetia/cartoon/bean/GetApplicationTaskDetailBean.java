/*
 * Holds a flat set of fields: strings for code, URLs, package name, texts and reward, a list of
 * picture strings, several int values and one long. Every field is set and read independently
 * through plain accessors. No method derives one field from another or validates any value. Unset
 * reference fields are null, unset ints are 0 and the long is 0L.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetApplicationTaskDetailBean implements Serializable {
    /**
     * welfareAppStatus and status are separate ints, and nothing here relates one to the other;
     * each defaults to 0.
     */
    private int welfareAppStatus;
    private String code;
    private String downloadUrl;
    private int status;
    private String packageName;
    private int id;
    /**
     * getBigPics returns the stored list itself rather than a copy, so changing it through the
     * getter changes this bean's state.
     */
    private List<String> bigPics;
    private String description;
    private String introduce;
    /**
     * This and isRedirectPage are int flags, not booleans, so values other than 0 and 1 are stored
     * unchanged.
     */
    private int isRedirect;
    private int isRedirectPage;
    private String iconUrl;
    private String name;
    /**
     * An int with no range check, so negative numbers are kept as given.
     */
    private int openSecond;
    /**
     * Held as a String rather than a number, so any numeric use requires parsing by the caller.
     */
    private String reward;
    private String title;
    /**
     * The only long field here, so it can hold values beyond the int range that limits the other
     * numeric fields.
     */
    private long validTime;

    public int getWelfareAppStatus() {
        return welfareAppStatus;
    }

    public void setWelfareAppStatus(int welfareAppStatus) {
        this.welfareAppStatus = welfareAppStatus;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getBigPics() {
        return bigPics;
    }

    public void setBigPics(List<String> bigPics) {
        this.bigPics = bigPics;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }
}
