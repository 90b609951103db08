/*
 * Wraps one batch of MyLikeBean entries together with a separate total count.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyLikesBean implements Serializable {
    private ArrayList<MyLikeBean> result;
    /**
     * total is set on its own and is never derived from result.size(). It reads 0 when unset.
     */
    private int total;

    public ArrayList<MyLikeBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<MyLikeBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
