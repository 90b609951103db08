/*
 * Carries an anonymous user's id, nickname, user name, token result and VIP data as a Serializable
 * bean. Accessors do no checks.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MHRAnonyUserBean implements Serializable {
    /**
     * The userId is an int here, reading 0 when never set.
     */
    private int userId;
    private String nickname;
    private String userName;
    /**
     * Null until set, so reading token data through it needs a null check.
     */
    private TokenResultBean tokenResult;
    /**
     * Int flag rather than a boolean. It reads 0 when unset, and any other int is kept as given.
     */
    private int isInvolvedInVip;
    private String myVipDescription;
    private VipBean vip;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public TokenResultBean getTokenResult() {
        return tokenResult;
    }

    public void setTokenResult(TokenResultBean tokenResult) {
        this.tokenResult = tokenResult;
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

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }
}
