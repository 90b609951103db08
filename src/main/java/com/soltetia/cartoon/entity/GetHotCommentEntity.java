/*
 * Holds a list of HotCommentEntity objects and a comment total, built from either a
 * GetHotCommentBean or a GetDetailCommentBean. Both constructors convert each HotCommentBean in
 * order. A null bean, or a list that StringUtils.isEmpty reports empty, leaves comments null, and
 * only the GetDetailCommentBean path sets total.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.bean.GetHotCommentBean;
import com.soltetia.cartoon.bean.HotCommentBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论信息
 */
public class GetHotCommentEntity implements Serializable {

    private static final long serialVersionUID = -6262383588567358752L;
    public ArrayList<HotCommentEntity> comments;
    public int total;    //评论总数

    /**
     * Leaves comments null and total 0 until the setters fill them.
     */
    public GetHotCommentEntity() {
    }

    /**
     * total is never read from this bean, so it stays 0 unless setTotal is called afterwards.
     */
    public GetHotCommentEntity(GetHotCommentBean bean) {
        if (null == bean) return;

        if (!StringUtils.isEmpty(bean.getComments())) {
            comments = new ArrayList<>();
            for (HotCommentBean hotCommentBean : bean.getComments()) {
                HotCommentEntity hotCommentEntity = new HotCommentEntity(hotCommentBean);

                comments.add(hotCommentEntity);
            }
        }

    }

    public GetHotCommentEntity(GetDetailCommentBean bean) {
        if (null == bean) return;

        if (!StringUtils.isEmpty(bean.getComments())) {
            comments = new ArrayList<>();
            for (HotCommentBean hotCommentBean : bean.getComments()) {
                HotCommentEntity hotCommentEntity = new HotCommentEntity(hotCommentBean);

                comments.add(hotCommentEntity);
            }
        }
        // Copied after the list block, so the total is kept even when the comment list is empty
        // and comments stays null.
        total = bean.getTotal();

    }

    public ArrayList<HotCommentEntity> getComments() {
        return comments;
    }

    public int getTotal() {
        return total;
    }

    public void setComments(ArrayList<HotCommentEntity> comments) {
        this.comments = comments;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
