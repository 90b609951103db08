/*
 * Pairs a list of ClubInfoBean results with an int total stored apart from the list, so the total
 * need not equal the list size.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetHotClubBean implements Serializable {
    private List<ClubInfoBean> result;
    private int total;

    public List<ClubInfoBean> getResult() {
        return result;
    }

    public void setResult(List<ClubInfoBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
