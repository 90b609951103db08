/*
 * Wraps one page of club results and a total count, built either from the hot-club response or
 * from the user's added-club response. Each constructor fills only its own list and leaves the
 * other null. The hot-club path always allocates clubInfoEntityList, so it is empty rather than
 * null when there are no results. The added-club path allocates addedClubInfoEntityList only when
 * results exist, so callers must handle null on that path.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.AddedClubInfoBean;
import com.soltetia.cartoon.bean.ClubInfoBean;
import com.soltetia.cartoon.bean.GetAddedClubBean;
import com.soltetia.cartoon.bean.GetHotClubBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>Package</b> com.soltetia.cartoon.entity </p>
 * <p><b>Classname</b> GetClubInfoEntity </p>
 * <p><b>Description</b> 获取热门社团和全部社团实体类 </p>
 */
public class GetClubInfoEntity implements Serializable {

    private static final long serialVersionUID = -2302308889047408866L;
    public List<AddedClubInfoEntity> addedClubInfoEntityList;
    public List<ClubInfoEntity> clubInfoEntityList;
    /**
     * Copied from the response as reported; it is not derived from either list's size, so it can
     * exceed the number of entries on one page.
     */
    public int total;//总数量

    public GetClubInfoEntity() {
    }

    public List<AddedClubInfoEntity> getAddedClubInfoEntityList() {
        return addedClubInfoEntityList;
    }

    public List<ClubInfoEntity> getClubInfoEntityList() {
        return clubInfoEntityList;
    }

    public int getTotal() {
        return total;
    }

    public void setAddedClubInfoEntityList(List<AddedClubInfoEntity> addedClubInfoEntityList) {
        this.addedClubInfoEntityList = addedClubInfoEntityList;
    }

    public void setClubInfoEntityList(List<ClubInfoEntity> clubInfoEntityList) {
        this.clubInfoEntityList = clubInfoEntityList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public GetClubInfoEntity(GetHotClubBean getHotClubBean) {
        if (getHotClubBean != null) {
            this.total = getHotClubBean.getTotal();
            // Allocated before the emptiness check, so a non-null hot-club bean always yields a
            // non-null list, even when there are zero results.
            this.clubInfoEntityList = new ArrayList<>();
            if (!StringUtils.isEmptyList(getHotClubBean.getResult())) {
                for (ClubInfoBean clubInfoBean : getHotClubBean.getResult()) {
                    // Each result is converted by ClubInfoEntity's bean constructor, and the
                    // response order is kept.
                    ClubInfoEntity clubInfoEntity = new ClubInfoEntity(clubInfoBean);
                    this.clubInfoEntityList.add(clubInfoEntity);
                }
            }
        }
    }

    public GetClubInfoEntity(GetAddedClubBean getAddedClubBean) {
        if (getAddedClubBean != null) {
            this.total = getAddedClubBean.getTotal();
            if (!StringUtils.isEmptyList(getAddedClubBean.getResult())) {
                // Allocated only inside the check, so an added-club response with no results
                // leaves the list null.
                this.addedClubInfoEntityList = new ArrayList<>();
                for (AddedClubInfoBean addedClubInfoBean : getAddedClubBean.getResult()) {
                    AddedClubInfoEntity addedClubInfoEntity = new AddedClubInfoEntity(addedClubInfoBean);
                    this.addedClubInfoEntityList.add(addedClubInfoEntity);
                }
            }
        }

    }
}
