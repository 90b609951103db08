/*
 * Holds three String values, cy, le and st, each null until set; the bean only stores and returns
 * them, with no parsing or checks.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class YqUserAgentBean implements Serializable {
    private String cy;
    private String le;
    private String st;

    public String getCy() {
        return cy;
    }

    public void setCy(String cy) {
        this.cy = cy;
    }

    public String getLe() {
        return le;
    }

    public void setLe(String le) {
        this.le = le;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }
}
