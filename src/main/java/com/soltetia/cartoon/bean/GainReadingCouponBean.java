/*
 * Holds a single int gainStatus with a getter and setter. A bean that was never set reads 0.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GainReadingCouponBean implements Serializable {
    private int gainStatus;

    public int getGainStatus() {
        return gainStatus;
    }

    public void setGainStatus(int gainStatus) {
        this.gainStatus = gainStatus;
    }
}
