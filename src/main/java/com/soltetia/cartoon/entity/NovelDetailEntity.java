/*
 * Holds one section of the novel detail page: either a recommendation list or a detail object,
 * plus an order value. Sections sort ascending by that value through compareTo.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.TxtRecommendBean;

import java.util.ArrayList;

/**
 * 小说详情页实体类
 */
public class NovelDetailEntity implements Comparable<NovelDetailEntity>{

    //推荐的小说集合
    public ArrayList<TxtRecommendBean> recommends;

    //小说详细类
    public GetTxtDetailEntity detail;

    //记录顺序
    public int order;

    //根据顺序排序
    @Override
    public int compareTo(NovelDetailEntity data) {
        // Subtraction gives ascending order; for example, order 1 against order 3 returns -2, so
        // the 1 sorts first.
        return this.order-data.order;
    }

    /**
     * The order is fixed at construction, while recommends and detail stay null until set.
     */
    public NovelDetailEntity(int order) {
        setOrder(order);
    }

    public ArrayList<TxtRecommendBean> getRecommends() {
        return recommends;
    }

    public int getOrder() {
        return order;
    }

    public GetTxtDetailEntity getDetail() {
        return detail;
    }

    public void setRecommends(ArrayList<TxtRecommendBean> recommends) {
        this.recommends = recommends;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setDetail(GetTxtDetailEntity detail) {
        this.detail = detail;
    }

}
