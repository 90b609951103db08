/*
 * Serializable page of comments: a total count plus a list of CommentInfoEntity. The bean
 * constructor converts each CommentInfoBean in the bean's order.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.CommentInfoBean;
import com.soltetia.cartoon.bean.TopicDetailCommentBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicDetailCommentEntity implements Serializable {
	private static final long serialVersionUID = 5424826347881009809L;
	/**
	 * Copied from the bean's getTotal, not from the list size, so it can differ from
	 * result.size().
	 */
	public int total;
	public ArrayList<CommentInfoEntity> result;

	public ArrayList<CommentInfoEntity> getResult() {
		return result;
	}

	public int getTotal() {
		return total;
	}

	public void setResult(ArrayList<CommentInfoEntity> result) {
		this.result = result;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public TopicDetailCommentEntity() {

	}

	public TopicDetailCommentEntity(TopicDetailCommentBean topicDetailCommentBean) {
		if (topicDetailCommentBean != null) {
			this.total = topicDetailCommentBean.getTotal();
			// The list is created only when StringUtils.isEmpty reports the bean's list as
			// non-empty. Otherwise result stays null rather than empty, so callers must check for
			// null.
			if (!StringUtils.isEmpty(topicDetailCommentBean.getResult())) {
				result = new ArrayList<>();
				ArrayList<CommentInfoBean> commentInfoBeanList = topicDetailCommentBean.getResult();
				// Preserves bean order. Each element becomes a new CommentInfoEntity, so the bean
				// list itself is not stored.
				for (CommentInfoBean commentInfoBean : commentInfoBeanList) {
					CommentInfoEntity commentInfoEntity = new CommentInfoEntity(commentInfoBean);
					result.add(commentInfoEntity);
				}
			}
		}
	}
}
