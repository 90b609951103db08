/*
 * Carries an int gainStatus and an error string for a welfare gain; until set, the status reads 0
 * and the error is null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class WelfareGainBean implements Serializable {
    private String error;
    private int gainStatus;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getGainStatus() {
        return gainStatus;
    }

    public void setGainStatus(int gainStatus) {
        this.gainStatus = gainStatus;
    }
}
