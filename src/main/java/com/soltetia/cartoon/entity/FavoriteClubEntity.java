/*
 * Serializable page of favorite clubs: a total count and a list of ClubInfoEntity converted
 * one-for-one, in order, from the ClubInfoBean list of a FavoriteClubBean.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ClubInfoBean;
import com.soltetia.cartoon.bean.FavoriteClubBean;

import java.io.Serializable;
import java.util.ArrayList;

public class FavoriteClubEntity implements Serializable {
    private static final long serialVersionUID = -7319798125816731237L;

    //总数
    public int total;
    //俱乐部列表
    public ArrayList<ClubInfoEntity> result;

    public ArrayList<ClubInfoEntity> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setResult(ArrayList<ClubInfoEntity> result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public FavoriteClubEntity() {
    }

    /**
     * total is copied whenever the bean is non-null, but result is built only for a non-null,
     * non-empty bean list; otherwise result stays null, not empty, so total can be nonzero while
     * result is null.
     */
    public FavoriteClubEntity(FavoriteClubBean favoriteClubBean) {
        if (favoriteClubBean != null) {
            this.total = favoriteClubBean.getTotal();
            if (favoriteClubBean.getResult() != null && favoriteClubBean.getResult().size() > 0) {
                result = new ArrayList<>();
                ArrayList<ClubInfoBean> temp = favoriteClubBean.getResult();
                for (ClubInfoBean b : temp) {
                    ClubInfoEntity bean = new ClubInfoEntity(b);
                    result.add(bean);
                }
            }
        }
    }
}
