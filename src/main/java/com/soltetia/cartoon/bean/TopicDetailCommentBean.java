/*
 * Pairs one list of CommentInfoBean results with an int total; the total is stored on its own and
 * is not taken from the list's size.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicDetailCommentBean implements Serializable {
    private ArrayList<CommentInfoBean> result;
    private int total;

    public ArrayList<CommentInfoBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<CommentInfoBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
