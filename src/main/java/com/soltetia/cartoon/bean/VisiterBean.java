/*
 * Holds two settable values, an int u and a String un, and returns each as last stored.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class VisiterBean implements Serializable {
    private int u;
    private String un;

    public int getU() {
        return u;
    }

    public void setU(int u) {
        this.u = u;
    }

    public String getUn() {
        return un;
    }

    public void setUn(String un) {
        this.un = un;
    }
}
