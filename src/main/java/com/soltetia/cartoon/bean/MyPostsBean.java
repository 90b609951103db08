package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyPostsBean implements Serializable {
    private ArrayList<MyPostBean> result;
    private int total;

    public ArrayList<MyPostBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<MyPostBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
