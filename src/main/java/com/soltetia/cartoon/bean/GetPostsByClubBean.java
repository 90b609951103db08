/*
 * Pairs an ArrayList of CircleUnderPostBean items with an int total. The getter returns the stored
 * list itself, and total is not derived from the list's size.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPostsByClubBean implements Serializable {
    private ArrayList<CircleUnderPostBean> result;
    private int total;

    public ArrayList<CircleUnderPostBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<CircleUnderPostBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
