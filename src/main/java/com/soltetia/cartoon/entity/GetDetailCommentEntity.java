/*
 * Converts the hot-comment list of a detail-page response into HotCommentEntity items in the same
 * order, through each item's bean constructor. comments stays null when the bean is null or has no
 * comments. total is not copied by the bean constructor, so it stays 0 unless setTotal or a direct
 * field write sets it.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.bean.HotCommentBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p><b>Package</b> com.soltetia.cartoon.entity </p>
 * <p><b>Classname</b> GetDetailCommentEntity </p>
 * <p><b>Description</b> 获取详情里的评论信息实体类 </p>
 */
public class GetDetailCommentEntity implements Serializable {

    private static final long serialVersionUID = 1911323851306253671L;
    public ArrayList<HotCommentEntity> comments;
    /**
     * Only setTotal or a direct field write changes it; the bean constructor leaves it at 0.
     */
    public int total;//总数量

    public GetDetailCommentEntity() {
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

    public GetDetailCommentEntity(GetDetailCommentBean getDetailCommentBean) {
        if (getDetailCommentBean != null) {
            // The list is created only when there is at least one comment, so an empty response
            // leaves comments null rather than an empty list.
            if (!StringUtils.isEmptyList(getDetailCommentBean.getComments())){
                this.comments = new ArrayList<>();
                for (HotCommentBean hotCommentBean : getDetailCommentBean.getComments()) {
                    HotCommentEntity hotCommentEntity = new HotCommentEntity(hotCommentBean);
                    this.comments.add(hotCommentEntity);
                }
            }

        }
    }
}
