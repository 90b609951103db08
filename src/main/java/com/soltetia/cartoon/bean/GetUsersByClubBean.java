/*
 * Holds a list of club users with a total count; total is set independently and is not computed
 * from the size of result.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetUsersByClubBean implements Serializable {
    private List<UserInfoBean> result;
    private int total;

    public List<UserInfoBean> getResult() {
        return result;
    }

    public void setResult(List<UserInfoBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
