/*
 * Pairs a list of AddedClubInfoBean entries with an int total. The two are set independently, so
 * total is not derived from or checked against the list's size.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetAddedClubBean implements Serializable {
    private List<AddedClubInfoBean> result;
    private int total;

    public List<AddedClubInfoBean> getResult() {
        return result;
    }

    public void setResult(List<AddedClubInfoBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
