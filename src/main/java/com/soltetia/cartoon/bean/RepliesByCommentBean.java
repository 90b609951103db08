/*
 * Serializable page of replies: a list of ReplyInfoBean plus an int total.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class RepliesByCommentBean implements Serializable {
    private List<ReplyInfoBean> result;
    /**
     * Set separately from result, so it need not equal result.size(); for example, a list of 10
     * can carry a total of 57.
     */
    private int total;

    public List<ReplyInfoBean> getResult() {
        return result;
    }

    public void setResult(List<ReplyInfoBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
