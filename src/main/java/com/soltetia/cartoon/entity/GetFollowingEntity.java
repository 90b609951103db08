/*
 * Wraps a GetFollowingBean for a following list, copying the total and converting each
 * FollowingBean in the result into a MemberEntity, in order. A null bean, or a result that
 * StringUtils.isEmpty reports empty, leaves followingEntities null.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.FollowingBean;
import com.soltetia.cartoon.bean.GetFollowingBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表
 */
public class GetFollowingEntity implements Serializable {
    private static final long serialVersionUID = -1008949392982009505L;

    public int total;                          //所有关注
    public List<MemberEntity> followingEntities; //关注列表

    public GetFollowingEntity(GetFollowingBean bean) {
        if(null == bean) return;
        total = bean.getTotal();
        if(!StringUtils.isEmpty(bean.getResult())) {
            followingEntities = new ArrayList<>();
            for (FollowingBean followingBean : bean.getResult()) {
                // Uses the MemberEntity constructor that takes a FollowingBean, so follower and
                // following lists end up holding the same entity type.
                MemberEntity memberEntity = new MemberEntity(followingBean);
                followingEntities.add(memberEntity);
            }
        }

    }

    public List<MemberEntity> getFollowingEntities() {
        return followingEntities;
    }

    public int getTotal() {
        return total;
    }

    public void setFollowingEntities(List<MemberEntity> followingEntities) {
        this.followingEntities = followingEntities;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
