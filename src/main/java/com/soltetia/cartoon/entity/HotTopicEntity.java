/*
 * Holds a page of post-like entries as a total count plus a list of TopicEntity, with a
 * constructor for each source bean type: hot posts, club posts, my posts, my likes and my
 * comments. Each constructor copies total and then converts every item in the bean's result list
 * into a TopicEntity in order, using the TopicEntity constructor overload for that item type. Club
 * posts are first wrapped in a CircleUnderPostEntity and converted from that.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.CircleUnderPostBean;
import com.soltetia.cartoon.bean.GetHotPostBean;
import com.soltetia.cartoon.bean.GetMyCommentBean;
import com.soltetia.cartoon.bean.GetPostsByClubBean;
import com.soltetia.cartoon.bean.HotPostBean;
import com.soltetia.cartoon.bean.MyCommentBean;
import com.soltetia.cartoon.bean.MyLikeBean;
import com.soltetia.cartoon.bean.MyLikesBean;
import com.soltetia.cartoon.bean.MyPostBean;
import com.soltetia.cartoon.bean.MyPostsBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 热点主题
 */
public class HotTopicEntity implements Serializable {
	private static final long serialVersionUID = 383878501233931639L;

	/**
	 * 总数
	 */
	public int total;
	/**
	 * 话题对象列表
	 */
	public ArrayList<TopicEntity> result;

	public ArrayList<TopicEntity> getResult() {
		return result;
	}

	public int getTotal() {
		return total;
	}

	public void setResult(ArrayList<TopicEntity> result) {
		this.result = result;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public HotTopicEntity() {
		super();
	}

	/**
	 * @param mGetHotPostBean
	 */
	public HotTopicEntity(GetHotPostBean mGetHotPostBean) {
		// A null bean leaves total at 0 and result null, and the same holds for each bean
		// constructor below.
		if (null == mGetHotPostBean)
			return;

		this.total = mGetHotPostBean.getTotal();
		// total is copied even when the list is empty, and result is then left null, so total can
		// be nonzero while getResult returns null.
		if (!StringUtils.isEmptyList(mGetHotPostBean.getResult())) {
			this.result = new ArrayList<>();
			ArrayList<HotPostBean> mHotPostBeans = mGetHotPostBean.getResult();
			int L = mHotPostBeans.size();
			for (int i = 0; i < L; i++) {
				TopicEntity topic = new TopicEntity(mHotPostBeans.get(i));
				this.result.add(topic);
			}
		}
	}

	/**
	 * 俱乐部帖子列表
	 *
	 * @param mGetPostsByClubBean
	 */
	public HotTopicEntity(GetPostsByClubBean mGetPostsByClubBean) {
		if (null == mGetPostsByClubBean)
			return;

		this.total = mGetPostsByClubBean.getTotal();
		if (!StringUtils.isEmptyList(mGetPostsByClubBean.getResult())) {
			this.result = new ArrayList<>();
			ArrayList<CircleUnderPostBean> mHotPostBeans = mGetPostsByClubBean.getResult();
			int L = mHotPostBeans.size();
			for (int i = 0; i < L; i++) {
				// Conversion takes two steps: the CircleUnderPostBean becomes a
				// CircleUnderPostEntity, and the TopicEntity is built from that entity rather than
				// from the bean.
				CircleUnderPostEntity mPostEntity = new CircleUnderPostEntity(mHotPostBeans.get(i));
				TopicEntity topic = new TopicEntity(mPostEntity);
				this.result.add(topic);
			}
		}
	}

	/**
	 * 我的帖子列表
	 *
	 * @param mMyPostsBean
	 */
	public HotTopicEntity(MyPostsBean mMyPostsBean) {
		if (null == mMyPostsBean)
			return;

		this.total = mMyPostsBean.getTotal();
		if (!StringUtils.isEmptyList(mMyPostsBean.getResult())) {
			this.result = new ArrayList<>();
			ArrayList<MyPostBean> mMyPostBeans = mMyPostsBean.getResult();
			int L = mMyPostBeans.size();
			for (int i = 0; i < L; i++) {
				TopicEntity topic = new TopicEntity(mMyPostBeans.get(i));
				this.result.add(topic);
			}
		}
	}

	/**
	 * 喜欢&点赞列表
	 *
	 * @param mMyLikesBean
	 */
	public HotTopicEntity(MyLikesBean mMyLikesBean) {
		if (null == mMyLikesBean)
			return;

		this.total = mMyLikesBean.getTotal();
		if (!StringUtils.isEmptyList(mMyLikesBean.getResult())) {
			this.result = new ArrayList<>();
			ArrayList<MyLikeBean> mMyLikeBeans = mMyLikesBean.getResult();
			int L = mMyLikeBeans.size();
			for (int i = 0; i < L; i++) {
				TopicEntity topic = new TopicEntity(mMyLikeBeans.get(i));
				this.result.add(topic);
			}
		}
	}

	/**
	 * 我的评论&回复列表
	 *
	 * @param mGetMyCommentBean
	 */
	public HotTopicEntity(GetMyCommentBean mGetMyCommentBean) {
		if (null == mGetMyCommentBean)
			return;

		this.total = mGetMyCommentBean.getTotal();
		if (!StringUtils.isEmptyList(mGetMyCommentBean.getResult())) {
			this.result = new ArrayList<>();
			// Uses an enhanced for loop over the list from getResult instead of an index loop;
			// items are still added in list order.
			for (MyCommentBean myCommentBean : mGetMyCommentBean.getResult()) {
				TopicEntity topic = new TopicEntity(myCommentBean);
				this.result.add(topic);
			}
		}
	}

}
