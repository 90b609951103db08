/*
 * Holds sign-in state: signed, reminder and red point flags, a continuous sign value, and a reward
 * description split into three string parts. The flags read false and the strings are null until
 * set. Nothing here joins the three parts or checks them.
 */
package com.soltetia.cartoon.bean.sign;

import java.io.Serializable;

public class SignInfoBean implements Serializable {
    private boolean isSigned;
    private String signRewardDescPart2;
    private boolean isReminderSign;
    /**
     * continuousSign is kept as a String, so any count it holds is neither converted nor checked
     * here.
     */
    private String continuousSign;
    private String signRewardDescPart1;
    private String signRewardDescPart3;
    private boolean redPoint;

    public boolean isIsSigned() {
        return isSigned;
    }

    public void setIsSigned(boolean isSigned) {
        this.isSigned = isSigned;
    }

    public String getSignRewardDescPart2() {
        return signRewardDescPart2;
    }

    public void setSignRewardDescPart2(String signRewardDescPart2) {
        this.signRewardDescPart2 = signRewardDescPart2;
    }

    public boolean isIsReminderSign() {
        return isReminderSign;
    }

    public void setIsReminderSign(boolean isReminderSign) {
        this.isReminderSign = isReminderSign;
    }

    public String getContinuousSign() {
        return continuousSign;
    }

    public void setContinuousSign(String continuousSign) {
        this.continuousSign = continuousSign;
    }

    public String getSignRewardDescPart1() {
        return signRewardDescPart1;
    }

    public void setSignRewardDescPart1(String signRewardDescPart1) {
        this.signRewardDescPart1 = signRewardDescPart1;
    }

    public String getSignRewardDescPart3() {
        return signRewardDescPart3;
    }

    public void setSignRewardDescPart3(String signRewardDescPart3) {
        this.signRewardDescPart3 = signRewardDescPart3;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }
}
