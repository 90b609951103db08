/*
 * Wraps one list of CommentDialogBean entries, stored and returned by reference, null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetCommentDialogBean implements Serializable {
    private List<CommentDialogBean> comments;

    public List<CommentDialogBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentDialogBean> comments) {
        this.comments = comments;
    }
}
