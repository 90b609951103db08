/*
 * Wraps a GetFollowersBean for a followers list: the constructor copies the total and turns each
 * MemberBean in the result into a MemberEntity, keeping the bean's order. A null bean, or a result
 * that StringUtils.isEmpty reports empty, leaves memberEntityList null, so callers must handle
 * null rather than an empty list.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetFollowersBean;
import com.soltetia.cartoon.bean.MemberBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝
 */
public class GetFollowersEntity implements Serializable {
    private static final long serialVersionUID = 1799412460952672458L;

    public int total;                            //粉丝总数
    public List<MemberEntity> memberEntityList;  //粉丝列表

    /**
     * Leaves total at 0 and the list null until the setters fill them.
     */
    public GetFollowersEntity() {
    }

    public GetFollowersEntity(GetFollowersBean bean) {
        if(null == bean) return;
        total = bean.getTotal();

        if(!StringUtils.isEmpty(bean.getResult())) {
            memberEntityList = new ArrayList<>();
            for (MemberBean followersBean : bean.getResult()) {
                MemberEntity memberEntity = new MemberEntity(followersBean);

                memberEntityList.add(memberEntity);
            }
        }
    }

    public List<MemberEntity> getMemberEntityList() {
        return memberEntityList;
    }

    public int getTotal() {
        return total;
    }

    public void setMemberEntityList(List<MemberEntity> memberEntityList) {
        this.memberEntityList = memberEntityList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
