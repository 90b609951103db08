/*
 * Converts the comment list of a comment-dialog response into CommentDialogEntity items in the
 * same order, through each item's bean constructor. comments stays null both when the bean is null
 * and when its list is empty, so callers must check it before iterating.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.CommentDialogBean;
import com.soltetia.cartoon.bean.GetCommentDialogBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>Package</b> com.soltetia.cartoon.entity </p>
 * <p><b>Classname</b> GetCommentDialogEntity </p>
 * <p><b>Description</b> 获取评论对话框信息实体类 </p>
 */
public class GetCommentDialogEntity implements Serializable {

    private static final long serialVersionUID = -1597819332063658158L;
    public List<CommentDialogEntity> comments;

    public GetCommentDialogEntity() {
    }


    public List<CommentDialogEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentDialogEntity> comments) {
        this.comments = comments;
    }

    public GetCommentDialogEntity(GetCommentDialogBean getCommentDialogBean) {
        if (getCommentDialogBean != null) {
            // Empty and missing source lists both leave comments null rather than an empty list.
            if (!StringUtils.isEmptyList(getCommentDialogBean.getComments())) {
                this.comments = new ArrayList<>();
                for (CommentDialogBean commentDialogBean : getCommentDialogBean.getComments()) {
                    // Each source item becomes a new entity, so later changes to the entity list
                    // do not touch the response object's list.
                    CommentDialogEntity commentDialogEntity = new CommentDialogEntity(commentDialogBean);
                    this.comments.add(commentDialogEntity);
                }
            }
        }
    }
}
