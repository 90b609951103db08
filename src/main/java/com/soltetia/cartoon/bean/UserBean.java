/*
 * Holds three settable values: h and un as Strings and ui as an int. Each getter returns what its
 * setter last stored, with null or 0 until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String h;
    private int ui;
    private String un;

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public int getUi() {
        return ui;
    }

    public void setUi(int ui) {
        this.ui = ui;
    }

    public String getUn() {
        return un;
    }

    public void setUn(String un) {
        this.un = un;
    }
}
