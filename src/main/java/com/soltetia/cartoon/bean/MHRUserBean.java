/*
 * Holds a user's profile and session data: id, names, avatar URL, phone number and area code,
 * tags, VIP data and a token result. It also holds several int flags and messages about
 * verification, phone binding, merging and VIP involvement. All accessors only read or write one
 * field, with no checks or derivation. Related fields, such as the verify flag and its title and
 * message, must therefore be kept consistent by whoever fills the bean. Serializing an instance
 * also writes its VipBean, TokenResultBean and tag entities, so those types must be Serializable
 * whenever the fields are non-null.
 */
package com.soltetia.cartoon.bean;

import com.soltetia.cartoon.entity.UserIdTagsEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class MHRUserBean implements Serializable {
    /**
     * Int id that reads 0 when never set.
     */
    private int userId;
    private String nickName;
    private String userHeadimageUrl;
    private String userName;
    private VipBean vip;
    private String telephone;
    /**
     * Uses UserIdTagsEntity from the entity package rather than a bean type. The getter returns
     * the stored list itself.
     */
    private ArrayList<UserIdTagsEntity> idTags;
    private int userType;
    private TokenResultBean tokenResult;
    private String message;
    /**
     * These int flags start at 0 and hold any int given; the class attaches no meaning to their
     * values.
     */
    private int isNeedToVerify;
    private int needBindPhone;
    /**
     * verifyMessage and verifyTitle are plain strings, set independently of isNeedToVerify.
     */
    private String verifyMessage;
    private String verifyTitle;
    private int isInvolvedInVip;
    private String myVipDescription;
    private String areaCode;
    private int authorityType;
    private int needMerge;
    /**
     * Stored as a plain string; nothing here computes or checks it.
     */
    private String sign;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserHeadimageUrl() {
        return userHeadimageUrl;
    }

    public void setUserHeadimageUrl(String userHeadimageUrl) {
        this.userHeadimageUrl = userHeadimageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public TokenResultBean getTokenResult() {
        return tokenResult;
    }

    public void setTokenResult(TokenResultBean tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsNeedToVerify() {
        return isNeedToVerify;
    }

    public void setIsNeedToVerify(int isNeedToVerify) {
        this.isNeedToVerify = isNeedToVerify;
    }

    public int getNeedBindPhone() {
        return needBindPhone;
    }

    public void setNeedBindPhone(int needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public String getVerifyMessage() {
        return verifyMessage;
    }

    public void setVerifyMessage(String verifyMessage) {
        this.verifyMessage = verifyMessage;
    }

    public String getVerifyTitle() {
        return verifyTitle;
    }

    public void setVerifyTitle(String verifyTitle) {
        this.verifyTitle = verifyTitle;
    }

    public int getIsInvolvedInVip() {
        return isInvolvedInVip;
    }

    public void setIsInvolvedInVip(int isInvolvedInVip) {
        this.isInvolvedInVip = isInvolvedInVip;
    }

    public String getMyVipDescription() {
        return myVipDescription;
    }

    public void setMyVipDescription(String myVipDescription) {
        this.myVipDescription = myVipDescription;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(int authorityType) {
        this.authorityType = authorityType;
    }

    public int getNeedMerge() {
        return needMerge;
    }

    public void setNeedMerge(int needMerge) {
        this.needMerge = needMerge;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
