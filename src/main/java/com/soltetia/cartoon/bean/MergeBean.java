/*
 * Carries a merge permission code and a message as a serializable pair; the code is an int stored
 * as given with no range checks.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MergeBean implements Serializable {
    private int isAllowMerge;
    private String message;

    public int getIsAllowMerge() {
        return isAllowMerge;
    }

    public void setIsAllowMerge(int isAllowMerge) {
        this.isAllowMerge = isAllowMerge;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
