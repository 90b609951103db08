/*
 * Holds a page of replies to a comment: the server's total count plus reply entities converted
 * from the bean's results.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.RepliesByCommentBean;
import com.soltetia.cartoon.bean.ReplyInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论的回复列表
 */

public class RepliesByCommentEntity implements Serializable {
    private static final long serialVersionUID = 5278534055048202815L;
    public int total;
    public ArrayList<ReplyInfoEntity> replies;

    public RepliesByCommentEntity() {
    }

    /**
     * total is copied whenever the bean is non-null. replies is created only when
     * StringUtils.isEmpty reports the result as non-empty, so it is null for a null bean or empty
     * result. Each ReplyInfoBean becomes a ReplyInfoEntity in the same order.
     */
    public RepliesByCommentEntity(RepliesByCommentBean bean) {
        if (bean != null) {
            this.total = bean.getTotal();
            if (!StringUtils.isEmpty(bean.getResult())) {
                replies = new ArrayList<>();
                for (ReplyInfoBean info : bean.getResult()) {
                    ReplyInfoEntity entity = new ReplyInfoEntity(info);
                    replies.add(entity);
                }
            }

        }
    }
}
