/*
 * Holds three separate int counters that are read and written only through plain getters and
 * setters. It implements Serializable, and each counter reads 0 until its setter is called.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetMessagesTotalBean implements Serializable {
    private int sysMessageTotal;
    private int newFollowerTotal;
    private int personMessageTotal;

    public int getSysMessageTotal() {
        return sysMessageTotal;
    }

    public void setSysMessageTotal(int sysMessageTotal) {
        this.sysMessageTotal = sysMessageTotal;
    }

    public int getNewFollowerTotal() {
        return newFollowerTotal;
    }

    public void setNewFollowerTotal(int newFollowerTotal) {
        this.newFollowerTotal = newFollowerTotal;
    }

    public int getPersonMessageTotal() {
        return personMessageTotal;
    }

    public void setPersonMessageTotal(int personMessageTotal) {
        this.personMessageTotal = personMessageTotal;
    }
}
