/*
 * Holds app-wide settings as plain fields: a bottom navigation theme, several page links, int
 * switches and two string lists. Getters return the stored values as they are, except
 * getSignH5Url, which passes its field through StringUtils.nullToEmpty. Setters store what they
 * are given without checks.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the GetTabbarThemeBean in bottomNavigation and the List objects stored here
 * must be serializable as well for a write to succeed.
 */
public class GlobalConfig implements Serializable {
    private GetTabbarThemeBean bottomNavigation;
    private String cancelH5Url;
    /**
     * These int switches accept any value. Nothing here limits them to particular values, and a
     * switch that is never set reads as Java's default of 0.
     */
    private int closeBigDataBase;
    private int closeFirebaseSDK;
    private int closeUserPrivacyAlert;
    /**
     * Both lists are kept by reference: the setter stores the caller's list and the getter hands
     * back that same list, so changes on either side are shared. A list that is never set reads as
     * null.
     */
    private List<String> noDownloadDomains;
    private List<String> noSkipKeys;
    private int novelDownloadShow;
    private int novelTabbarShow;
    private String privacyH5Url;
    private String rechargePayH5Url;
    private String serviceH5Url;
    private String signH5Url;
    private String vipH5Url;
    private int welfareTabbarShow;

    public GetTabbarThemeBean getBottomNavigation() {
        return bottomNavigation;
    }

    public String getCancelH5Url() {
        return cancelH5Url;
    }

    public int getCloseBigDataBase() {
        return closeBigDataBase;
    }

    public int getCloseFirebaseSDK() {
        return closeFirebaseSDK;
    }

    public int getCloseUserPrivacyAlert() {
        return closeUserPrivacyAlert;
    }

    public List<String> getNoDownloadDomains() {
        return noDownloadDomains;
    }

    public List<String> getNoSkipKeys() {
        return noSkipKeys;
    }

    public int getNovelDownloadShow() {
        return novelDownloadShow;
    }

    public int getNovelTabbarShow() {
        return novelTabbarShow;
    }

    public String getPrivacyH5Url() {
        return privacyH5Url;
    }

    public String getRechargePayH5Url() {
        return rechargePayH5Url;
    }

    public String getServiceH5Url() {
        return serviceH5Url;
    }

    /**
     * The only getter that does not return its field directly: the value goes through
     * StringUtils.nullToEmpty, so callers get that helper's result for a missing value rather than
     * the raw field.
     */
    public String getSignH5Url() {
        return StringUtils.nullToEmpty(signH5Url);
    }

    public String getVipH5Url() {
        return vipH5Url;
    }

    public int getWelfareTabbarShow() {
        return welfareTabbarShow;
    }

    public void setBottomNavigation(GetTabbarThemeBean bottomNavigation) {
        this.bottomNavigation = bottomNavigation;
    }

    public void setCancelH5Url(String cancelH5Url) {
        this.cancelH5Url = cancelH5Url;
    }

    public void setCloseBigDataBase(int closeBigDataBase) {
        this.closeBigDataBase = closeBigDataBase;
    }

    public void setCloseFirebaseSDK(int closeFirebaseSDK) {
        this.closeFirebaseSDK = closeFirebaseSDK;
    }

    public void setCloseUserPrivacyAlert(int closeUserPrivacyAlert) {
        this.closeUserPrivacyAlert = closeUserPrivacyAlert;
    }

    public void setNoDownloadDomains(List<String> noDownloadDomains) {
        this.noDownloadDomains = noDownloadDomains;
    }

    public void setNoSkipKeys(List<String> noSkipKeys) {
        this.noSkipKeys = noSkipKeys;
    }

    public void setNovelDownloadShow(int novelDownloadShow) {
        this.novelDownloadShow = novelDownloadShow;
    }

    public void setNovelTabbarShow(int novelTabbarShow) {
        this.novelTabbarShow = novelTabbarShow;
    }

    public void setPrivacyH5Url(String privacyH5Url) {
        this.privacyH5Url = privacyH5Url;
    }

    public void setRechargePayH5Url(String rechargePayH5Url) {
        this.rechargePayH5Url = rechargePayH5Url;
    }

    public void setServiceH5Url(String serviceH5Url) {
        this.serviceH5Url = serviceH5Url;
    }

    /**
     * Stores the raw value, null included; the conversion happens only on reading through
     * getSignH5Url.
     */
    public void setSignH5Url(String signH5Url) {
        this.signH5Url = signH5Url;
    }

    public void setVipH5Url(String vipH5Url) {
        this.vipH5Url = vipH5Url;
    }

    public void setWelfareTabbarShow(int welfareTabbarShow) {
        this.welfareTabbarShow = welfareTabbarShow;
    }
}
