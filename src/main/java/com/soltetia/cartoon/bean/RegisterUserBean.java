/*
 * Serializable bundle of registration input: area code and telephone, mailbox, user name,
 * password, key, verification code and two int settings. Every setter stores its argument as given
 * and every getter returns it, so no trimming, format check or encoding happens here.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class RegisterUserBean implements Serializable {
    /**
     * areaCode and telephone are separate strings; nothing here joins them into one number.
     */
    private String areaCode;
    private String telephone;
    private String key;
    private String userPassword;
    /**
     * Plain int defaulting to 0; no allowed values are defined in this class.
     */
    private int mode;
    private String userMailbox;
    private String userName;
    private String verificationCode;
    /**
     * Same name and int type as RegistrationRuleBean.phoneCodeVerify, but the two fields are not
     * linked, and nothing here copies one into the other.
     */
    private int phoneCodeVerify;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getUserMailbox() {
        return userMailbox;
    }

    public void setUserMailbox(String userMailbox) {
        this.userMailbox = userMailbox;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public int getPhoneCodeVerify() {
        return phoneCodeVerify;
    }

    public void setPhoneCodeVerify(int phoneCodeVerify) {
        this.phoneCodeVerify = phoneCodeVerify;
    }
}
