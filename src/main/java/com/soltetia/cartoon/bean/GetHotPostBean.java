/*
 * Pairs an ArrayList of HotPostBean results with an int total set on its own, so the total may
 * differ from the list size; the list is null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotPostBean implements Serializable {
    private ArrayList<HotPostBean> result;
    private int total;

    public ArrayList<HotPostBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<HotPostBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
