/*
 * Result of a sign request: success and sign reward flags, both false until set, and an error
 * message that stays null unless set.
 */
package com.soltetia.cartoon.bean.sign;

import java.io.Serializable;

public class SignNowBean implements Serializable {
    private String errorMessage;
    private boolean isSignReward;
    private boolean isSuccess;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isIsSignReward() {
        return isSignReward;
    }

    public void setIsSignReward(boolean isSignReward) {
        this.isSignReward = isSignReward;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
