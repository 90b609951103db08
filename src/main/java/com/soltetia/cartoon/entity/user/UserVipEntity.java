/*
 * Holds the data for VIP screens, filled from one of two server responses: the VIP center response
 * (VIP info, growth, total reward, privileges, reading coupons and H5 links) or the
 * topic-by-pay-type response (topics plus free and discounted manga lists with their routes). Each
 * constructor sets only its own group of fields, so the other group stays null and callers must
 * know which source built the instance. compareTo orders instances by vipLevel, so sorting a list
 * puts lower levels first.
 */
package com.soltetia.cartoon.entity.user;

import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.user.GetTopicByPayTypeBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;

import java.util.List;

/**
 * vip实体
 */
public class UserVipEntity implements Comparable<UserVipEntity> {
    /**
     * Set by both constructors and the only field compareTo reads.
     */
    public int vipLevel;
    public VipBean vipInfo;
    public GetVipCenter.VipGrandTotalReward vipGrandTotalReward;
    public GetVipCenter.VipGrowInfo vipGrowInfo;
    /**
     * H5 page links for growth and privilege details, set only from the VIP center response.
     */
    public String vipGrowH5Url;
    public String vipPrivilegeH5Url;
    public String openGiftImageUrl;
    public List<GetVipCenter.VipPrivileges> vipPrivileges;
    public String readingCouponDescription;
    /**
     * Filled only by the topic-by-pay-type constructor, like the manga lists and route fields
     * below.
     */
    public List<GetTopicByPayTypeBean.Topic> topics;
    public List<GetTopicByPayTypeBean.VipManga> freeMangas;
    /**
     * Route url and params belong with freeMangas; the discount route fields pair with
     * discountMangas the same way.
     */
    public String freeRouteUrl;
    public String freeRouteParams;
    public List<GetTopicByPayTypeBean.VipManga> discountMangas;
    public String discountRouteUrl;
    public String discountRouteParams;
    /**
     * Set by the VIP center constructor; null after the topic constructor.
     */
    public List<GetVipCenter.ReadingCoupons> readingCoupons;


    /**
     * Copies the VIP center groups; a null vipCenter throws NullPointerException at its first
     * getter call. The list fields hold whatever lists the getters return, with no copy made here.
     */
    public UserVipEntity(int level, GetVipCenter vipCenter) {
        this.setVipLevel(level);
        this.setVipInfo(vipCenter.getVipInfo());
        this.setVipGrandTotalReward(vipCenter.getVipGrandTotalReward());
        this.setVipGrowInfo(vipCenter.getVipGrowInfo());
        this.setVipGrowH5Url(vipCenter.getVipGrowH5Url());
        this.setVipPrivilegeH5Url(vipCenter.getVipPrivilegeH5Url());
        this.setOpenGiftImageUrl(vipCenter.getVipOpenGiftImageUrl());
        this.setVipPrivileges(vipCenter.getVipPrivileges());
        this.setReadingCouponDescription(vipCenter.getReadingCouponDescription());
        this.setReadingCoupons(vipCenter.getReadingCoupons());
    }

    /**
     * Copies the topic and manga groups; vipInfo, vipPrivileges, readingCoupons and the other VIP
     * center fields stay null. A null bean throws NullPointerException.
     */
    public UserVipEntity(int level, GetTopicByPayTypeBean bean) {
        this.setVipLevel(level);
        this.setTopics(bean.getTopics());
        this.setFreeMangas(bean.getVipFreeMangas());
        this.setFreeRouteParams(bean.getVipFreeRouteParams());
        this.setFreeRouteUrl(bean.getVipFreeRouteUrl());
        this.setDiscountRouteParams(bean.getVipDisccountRouteParams());
        this.setDiscountRouteUrl(bean.getVipDisccountRouteUrl());
        this.setDiscountMangas(bean.getVipDisccountMangas());
    }

    /**
     * Setters assign references directly, so later changes to a passed list show through this
     * entity.
     */
    public void setDiscountMangas(List<GetTopicByPayTypeBean.VipManga> discountMangas) {
        this.discountMangas = discountMangas;
    }

    public void setDiscountRouteParams(String discountRouteParams) {
        this.discountRouteParams = discountRouteParams;
    }

    public void setDiscountRouteUrl(String discountRouteUrl) {
        this.discountRouteUrl = discountRouteUrl;
    }

    public void setFreeMangas(List<GetTopicByPayTypeBean.VipManga> freeMangas) {
        this.freeMangas = freeMangas;
    }

    public void setFreeRouteParams(String freeRouteParams) {
        this.freeRouteParams = freeRouteParams;
    }

    public void setFreeRouteUrl(String freeRouteUrl) {
        this.freeRouteUrl = freeRouteUrl;
    }

    public void setVipGrandTotalReward(GetVipCenter.VipGrandTotalReward vipGrandTotalReward) {
        this.vipGrandTotalReward = vipGrandTotalReward;
    }

    public void setVipGrowH5Url(String vipGrowH5Url) {
        this.vipGrowH5Url = vipGrowH5Url;
    }

    public void setVipGrowInfo(GetVipCenter.VipGrowInfo vipGrowInfo) {
        this.vipGrowInfo = vipGrowInfo;
    }

    public void setVipInfo(VipBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setOpenGiftImageUrl(String openGiftImageUrl) {
        this.openGiftImageUrl = openGiftImageUrl;
    }

    public void setVipPrivilegeH5Url(String vipPrivilegeH5Url) {
        this.vipPrivilegeH5Url = vipPrivilegeH5Url;
    }

    public void setVipPrivileges(List<GetVipCenter.VipPrivileges> vipPrivileges) {
        this.vipPrivileges = vipPrivileges;
    }

    /**
     * Subtraction gives the sign of the level difference: levels 2 and 5 give 2 - 5 = -3, so level
     * 2 sorts first; equal levels give 0. This holds while the difference fits in an int.
     */
    @Override
    public int compareTo(UserVipEntity o) {
        return this.vipLevel - o.vipLevel;
    }

    public String getReadingCouponDescription() {
        return readingCouponDescription;
    }

    /**
     * Null when the instance came from the topic constructor.
     */
    public List<GetVipCenter.ReadingCoupons> getReadingCoupons() {
        return readingCoupons;
    }

    /**
     * Null when the instance came from the VIP center constructor.
     */
    public List<GetTopicByPayTypeBean.Topic> getTopics() {
        return topics;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * Null when built from the VIP center response; otherwise the list exactly as the bean
     * returned it.
     */
    public List<GetTopicByPayTypeBean.VipManga> getDiscountMangas() {
        return discountMangas;
    }

    public String getDiscountRouteParams() {
        return discountRouteParams;
    }

    public String getDiscountRouteUrl() {
        return discountRouteUrl;
    }

    public List<GetTopicByPayTypeBean.VipManga> getFreeMangas() {
        return freeMangas;
    }

    public String getFreeRouteParams() {
        return freeRouteParams;
    }

    public String getFreeRouteUrl() {
        return freeRouteUrl;
    }

    public GetVipCenter.VipGrandTotalReward getVipGrandTotalReward() {
        return vipGrandTotalReward;
    }

    public String getVipGrowH5Url() {
        return vipGrowH5Url;
    }

    public GetVipCenter.VipGrowInfo getVipGrowInfo() {
        return vipGrowInfo;
    }

    public VipBean getVipInfo() {
        return vipInfo;
    }

    public String getOpenGiftImageUrl() {
        return openGiftImageUrl;
    }

    public String getVipPrivilegeH5Url() {
        return vipPrivilegeH5Url;
    }

    public List<GetVipCenter.VipPrivileges> getVipPrivileges() {
        return vipPrivileges;
    }

    public void setReadingCouponDescription(String readingCouponDescription) {
        this.readingCouponDescription = readingCouponDescription;
    }

    public void setReadingCoupons(List<GetVipCenter.ReadingCoupons> readingCoupons) {
        this.readingCoupons = readingCoupons;
    }

    public void setTopics(List<GetTopicByPayTypeBean.Topic> topics) {
        this.topics = topics;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
