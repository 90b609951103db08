/*
 * Wraps a list of ClubInfoBean results and a separate total. The two are set independently, so
 * total need not equal result.size().
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FavoriteClubBean implements Serializable {
    private ArrayList<ClubInfoBean> result;
    private int total;

    public ArrayList<ClubInfoBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<ClubInfoBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
