/*
 * Serializable holder pairing a payment name with its integer type, reachable through both the
 * public fields and the accessors.
 */
package com.melsavex.pay.gangupay;

import java.io.Serializable;

public class GanguPayBean implements Serializable {

    public String paymentName;
    public int paymentType;

    public String getPaymentName() {
        return paymentName;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
