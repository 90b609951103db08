/*
 * Pairs a list of FollowingBean entries with an int total set independently of the list, so the
 * two may differ; the list stays null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetFollowingBean implements Serializable {
    private List<FollowingBean> result;
    private int total;

    public List<FollowingBean> getResult() {
        return result;
    }

    public void setResult(List<FollowingBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
