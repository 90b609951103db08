/*
 * Holds the VIP center response as plain bean objects shaped for fastjson binding, as the
 * JSONField annotation shows. Nested static classes model its parts: reading coupons and
 * privileges as lists, running reward totals, grow-value progress between two levels, and opening
 * gifts for the regular and yearly plans. Values are set and read through setters and getters, and
 * no accessor validates its input. Lists are stored and returned as the same references, never
 * copied. A few string getters pass their field through StringUtils.nullToEmpty; the rest return
 * the stored value as is.
 */
package com.soltetia.cartoon.bean.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GetVipCenter implements Serializable{
    private String readingCouponDescription;//阅读券说明
    private List<ReadingCoupons> readingCoupons;//阅读券
    private VipGrandTotalReward vipGrandTotalReward;//VIP大礼统计信息
    private String vipGrowH5Url;//成长值帮助H5地址
    private VipGrowInfo vipGrowInfo;//VIP成长值信息
    private VipBean vipInfo;//VIP信息
    private VipOpenGift vipOpenGift;//vip开通送奖励
    private String vipOpenGiftImageUrl;//VIP开通大礼图片地址
    private String vipPrivilegeH5Url;//VIP特权H5地址
    /**
     * Privilege entries, each a VipPrivileges carrying its title, icons, button state and route;
     * stays null until setVipPrivileges is called.
     */
    private List<VipPrivileges> vipPrivileges;
    /**
     * Opening gift for the yearly plan. It has the same three fields as vipOpenGift but is a
     * separate type, so each can be set on its own.
     */
    private YearVipOpenGift yearVipOpenGift;

    public String getReadingCouponDescription() {
        return readingCouponDescription;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object; may be null.
     */
    public List<ReadingCoupons> getReadingCoupons() {
        return readingCoupons;
    }

    public VipGrandTotalReward getVipGrandTotalReward() {
        return vipGrandTotalReward;
    }

    public String getVipGrowH5Url() {
        return vipGrowH5Url;
    }

    public VipGrowInfo getVipGrowInfo() {
        return vipGrowInfo;
    }

    public VipBean getVipInfo() {
        return vipInfo;
    }

    public VipOpenGift getVipOpenGift() {
        return vipOpenGift;
    }

    public String getVipOpenGiftImageUrl() {
        return vipOpenGiftImageUrl;
    }

    public String getVipPrivilegeH5Url() {
        // The only top-level getter that passes its value through StringUtils.nullToEmpty; the
        // other string getters here return their field unchanged, null included.
        return StringUtils.nullToEmpty(vipPrivilegeH5Url);
    }

    public List<VipPrivileges> getVipPrivileges() {
        return vipPrivileges;
    }

    public YearVipOpenGift getYearVipOpenGift() {
        return yearVipOpenGift;
    }

    public void setReadingCouponDescription(String readingCouponDescription) {
        this.readingCouponDescription = readingCouponDescription;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getReadingCoupons.
     */
    public void setReadingCoupons(List<ReadingCoupons> readingCoupons) {
        this.readingCoupons = readingCoupons;
    }

    public void setVipGrandTotalReward(VipGrandTotalReward vipGrandTotalReward) {
        this.vipGrandTotalReward = vipGrandTotalReward;
    }

    public void setVipGrowH5Url(String vipGrowH5Url) {
        this.vipGrowH5Url = vipGrowH5Url;
    }

    public void setVipGrowInfo(VipGrowInfo vipGrowInfo) {
        this.vipGrowInfo = vipGrowInfo;
    }

    public void setVipInfo(VipBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setVipOpenGift(VipOpenGift vipOpenGift) {
        this.vipOpenGift = vipOpenGift;
    }

    public void setVipOpenGiftImageUrl(String vipOpenGiftImageUrl) {
        this.vipOpenGiftImageUrl = vipOpenGiftImageUrl;
    }

    public void setVipPrivilegeH5Url(String vipPrivilegeH5Url) {
        this.vipPrivilegeH5Url = vipPrivilegeH5Url;
    }

    public void setVipPrivileges(List<VipPrivileges> vipPrivileges) {
        this.vipPrivileges = vipPrivileges;
    }

    public void setYearVipOpenGift(YearVipOpenGift yearVipOpenGift) {
        this.yearVipOpenGift = yearVipOpenGift;
    }

    /**
     * One reading-coupon entry in readingCoupons. buttonIsEffective is kept as an int, so callers
     * compare it to a number rather than test it as a boolean.
     */
    public static class ReadingCoupons {//阅读券
        private int buttonIsEffective;//按钮是否可点击
        private String buttoncontent;//按钮内容
        private String coverImageUrl;
        /**
         * Primitive, so it reads 0 when never set, like the other int fields in these classes.
         */
        private int mangaId;
        private String name;
        private String readingCouponId;
        private int readingCouponType;//阅读券类型

        public int getButtonIsEffective() {
            return buttonIsEffective;
        }

        public String getButtoncontent() {
            return buttoncontent;
        }

        public String getCoverImageUrl() {
            // Passes the stored URL through StringUtils.nullToEmpty; getName and getButtoncontent
            // have no such step and may return null.
            return StringUtils.nullToEmpty(coverImageUrl);
        }

        public int getMangaId() {
            return mangaId;
        }

        public String getName() {
            return name;
        }

        public String getReadingCouponId() {
            return readingCouponId;
        }

        public int getReadingCouponType() {
            return readingCouponType;
        }

        public void setButtonIsEffective(int buttonIsEffective) {
            this.buttonIsEffective = buttonIsEffective;
        }

        public void setButtoncontent(String buttoncontent) {
            this.buttoncontent = buttoncontent;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReadingCouponId(String readingCouponId) {
            this.readingCouponId = readingCouponId;
        }

        public void setReadingCouponType(int readingCouponType) {
            this.readingCouponType = readingCouponType;
        }
    }

    /**
     * One privilege entry; routeUrl and routeParams are stored as two separate strings and are not
     * combined here.
     */
    public static class VipPrivileges {//VIP特权
        private int buttonIsEffective;//按钮是否可点击
        private String buttoncontent;//按钮的内容
        private String content;
        private String darkIconUrl;
        private String iconUrl;
        /**
         * Privilege kind as a plain int; no values are defined or checked in this class.
         */
        private int privilegeType;
        private String routeParams;//路由参数
        private String routeUrl;//路由URL
        private String title;

        public int getButtonIsEffective() {
            return buttonIsEffective;
        }

        public String getButtoncontent() {
            return buttoncontent;
        }

        public String getContent() {
            return content;
        }

        public String getDarkIconUrl() {
            return darkIconUrl;
        }

        public String getIconUrl() {
            // Only iconUrl goes through StringUtils.nullToEmpty; getDarkIconUrl returns its field
            // unchanged.
            return StringUtils.nullToEmpty(iconUrl);
        }

        public int getPrivilegeType() {
            return privilegeType;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setButtonIsEffective(int buttonIsEffective) {
            this.buttonIsEffective = buttonIsEffective;
        }

        public void setButtoncontent(String buttoncontent) {
            this.buttoncontent = buttoncontent;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDarkIconUrl(String darkIconUrl) {
            this.darkIconUrl = darkIconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setPrivilegeType(int privilegeType) {
            this.privilegeType = privilegeType;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Running totals as ints; totalAmount is stored as received and is not computed from the other
     * four fields here.
     */
    public static class VipGrandTotalReward {//VIP大礼统计信息
        private int discountAmount;//累计免费阅读
        private int giftCoinAmount;//累计赠送金币
        private int readingCouponCount;//累计阅读券
        private int rechargeAmount;//累计优惠充值
        private int totalAmount;//累计总价值

        public int getDiscountAmount() {
            return discountAmount;
        }

        public int getGiftCoinAmount() {
            return giftCoinAmount;
        }

        public int getReadingCouponCount() {
            return readingCouponCount;
        }

        public int getRechargeAmount() {
            return rechargeAmount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setGiftCoinAmount(int giftCoinAmount) {
            this.giftCoinAmount = giftCoinAmount;
        }

        public void setReadingCouponCount(int readingCouponCount) {
            this.readingCouponCount = readingCouponCount;
        }

        public void setRechargeAmount(int rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }
    }

    /**
     * Progress between two VIP levels. Nothing here checks that neededGrowValueFromLeftToRight
     * equals rightGrowValue minus leftGrowValue, or that userOwnedGrowValueFromLeftToRight stays
     * within it. For example, with left 100 and right 300, a needed value of 150 would still be
     * kept.
     */
    public static class VipGrowInfo {//VIP成长值信息
        private int leftGrowValue;//左边成长值
        private String leftVipLevel;//左边VIP等级
        private int neededGrowValueFromLeftToRight;//从左边升到右边需要的成长值
        private int rightGrowValue;//右边成长值
        private String rightVipLevel;//右边VIP等级
        /**
         * Starts as an empty string, so getUserGrowSpeed returns "" until the setter runs; passing
         * null to setUserGrowSpeed still stores null.
         */
        private String userGrowSpeed="";//用户成长值速率
        private int userGrowValueTotal;//用户成长值总数
        /**
         * Pins the JSON key to isUserGrowValueIncrease; from the accessors alone
         * (isUserGrowValueIncrease and setUserGrowValueIncrease), fastjson would use the property
         * name userGrowValueIncrease.
         */
        @JSONField(name ="isUserGrowValueIncrease")
        private boolean isUserGrowValueIncrease;// 用户成长值是否为正
        private int userOwnedGrowValueFromLeftToRight;//用户拥有成长值为从左到右

        public int getLeftGrowValue() {
            return leftGrowValue;
        }

        public String getLeftVipLevel() {
            return leftVipLevel;
        }

        public int getNeededGrowValueFromLeftToRight() {
            return neededGrowValueFromLeftToRight;
        }

        public int getRightGrowValue() {
            return rightGrowValue;
        }

        public String getRightVipLevel() {
            return rightVipLevel;
        }

        public String getUserGrowSpeed() {
            return userGrowSpeed;
        }

        public int getUserGrowValueTotal() {
            return userGrowValueTotal;
        }

        public boolean isUserGrowValueIncrease() {
            return isUserGrowValueIncrease;
        }

        public int getUserOwnedGrowValueFromLeftToRight() {
            return userOwnedGrowValueFromLeftToRight;
        }

        public void setLeftGrowValue(int leftGrowValue) {
            this.leftGrowValue = leftGrowValue;
        }

        public void setLeftVipLevel(String leftVipLevel) {
            this.leftVipLevel = leftVipLevel;
        }

        public void setNeededGrowValueFromLeftToRight(int neededGrowValueFromLeftToRight) {
            this.neededGrowValueFromLeftToRight = neededGrowValueFromLeftToRight;
        }

        public void setRightGrowValue(int rightGrowValue) {
            this.rightGrowValue = rightGrowValue;
        }

        public void setRightVipLevel(String rightVipLevel) {
            this.rightVipLevel = rightVipLevel;
        }

        public void setUserGrowSpeed(String userGrowSpeed) {
            this.userGrowSpeed = userGrowSpeed;
        }

        /**
         * The setter name drops the is prefix, matching the boolean getter
         * isUserGrowValueIncrease.
         */
        public void setUserGrowValueIncrease(boolean userGrowValueIncrease) {
            isUserGrowValueIncrease = userGrowValueIncrease;
        }

        public void setUserGrowValueTotal(int userGrowValueTotal) {
            this.userGrowValueTotal = userGrowValueTotal;
        }

        public void setUserOwnedGrowValueFromLeftToRight(int userOwnedGrowValueFromLeftToRight) {
            this.userOwnedGrowValueFromLeftToRight = userOwnedGrowValueFromLeftToRight;
        }
    }

    /**
     * Gift granted when VIP is opened; the three counts are ints with no unit or range check.
     */
    public static class VipOpenGift {//VIP开通大礼
        private int giftCoinAmount;//赠送金币
        /**
         * The field name starts with a capital letter, so in setReadingCouponCount the lower-case
         * parameter is a different identifier and the plain assignment needs no this.
         */
        private int ReadingCouponCount;//赠送阅读券
        private int vipDays;//VIP天数

        /**
         * Returns the int field widened to float, so 50 comes back as 50.0f. Ints beyond 16777216
         * in magnitude may round in that widening, while setGiftCoinAmount still takes an int.
         */
        public float getGiftCoinAmount() {
            return giftCoinAmount;
        }

        public int getReadingCouponCount() {
            return ReadingCouponCount;
        }

        public int getVipDays() {
            return vipDays;
        }

        public void setGiftCoinAmount(int giftCoinAmount) {
            this.giftCoinAmount = giftCoinAmount;
        }

        public void setReadingCouponCount(int readingCouponCount) {
            ReadingCouponCount = readingCouponCount;
        }

        public void setVipDays(int vipDays) {
            this.vipDays = vipDays;
        }
    }

    /**
     * Same shape as VipOpenGift but a distinct type, so a change to one class does not carry over
     * to the other.
     */
    public static class YearVipOpenGift {//年费VIP开通大礼
        private int giftCoinAmount;//赠送金币
        private int ReadingCouponCount;//赠送阅读券
        private int vipDays;//VIP天数

        /**
         * Also widens the int to float, for example 120 is returned as 120.0f.
         */
        public float getGiftCoinAmount() {
            return giftCoinAmount;
        }

        public int getReadingCouponCount() {
            return ReadingCouponCount;
        }

        public int getVipDays() {
            return vipDays;
        }

        public void setGiftCoinAmount(int giftCoinAmount) {
            this.giftCoinAmount = giftCoinAmount;
        }

        public void setReadingCouponCount(int readingCouponCount) {
            ReadingCouponCount = readingCouponCount;
        }

        public void setVipDays(int vipDays) {
            this.vipDays = vipDays;
        }
    }
}
