/*
 * Holds only a success flag for a sign remind request, which is false until set.
 */
package com.soltetia.cartoon.bean.sign;

import java.io.Serializable;

public class SignRemindBean implements Serializable {
    private boolean isSuccess;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
