/*
 * Pairs one list of MemberBean results with an int total; the total is set separately, so nothing
 * here keeps it equal to the list size.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetFollowersBean implements Serializable {
    private List<MemberBean> result;
    private int total;

    public List<MemberBean> getResult() {
        return result;
    }

    public void setResult(List<MemberBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
