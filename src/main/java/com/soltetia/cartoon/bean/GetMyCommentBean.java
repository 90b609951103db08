/*
 * Pairs a list of MyCommentBean items with an int total. The total is stored apart from the list,
 * so it is not tied to result.size().
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetMyCommentBean implements Serializable {
    private List<MyCommentBean> result;
    private int total;

    public List<MyCommentBean> getResult() {
        return result;
    }

    public void setResult(List<MyCommentBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
