package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * The amount of an own-trade order (OwntradeBean.amount, a JSON object in a string): the value to
 * pay and its unit, which RechargeController hands to the card payment.
 */
public class AmountBean implements Serializable {
    private float value;
    private String unit;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
