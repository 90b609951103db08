/*
 * Holds one rewarded-ad log entry as a LogRecord subclass. It carries the device and app identity,
 * the user ids, the ad's vendor, id, position and key, and an event name, date text, description
 * and reward. RewardRequestLog fills it and queues it through LogRecordClient, which serializes
 * each entry to one JSON line in the reward request file. Fields are public and also have getters
 * and setters. Three getters pass their value through StringUtils.toSafeString, while the others
 * return the field exactly as stored.
 */
package com.soltetia.cartoon.module.incentivelog;

import com.soltetia.cartoon.bean.LogRecord;
import com.soltetia.cartoon.common.utils.StringUtils;

public class RewardLogBean extends LogRecord {
    /**
     * 系统类型
     */
    public int os;
    /**
     * Android包名
     */
    public String packagename;
    /**
     * 用户ID
     */
    public long userId;
    /**
     * 用户唯一标识,唯一
     */
    public long anonymousId;
    /**
     * 广告供应商
     */
    public String vendorName;
    /**
     * 广告唯一ID
     */
    public String adId;
    /**
     * 广告位置
     */
    public int adPosition;
    /**
     * 广告唯一Key
     */
    public String adKey;
    /**
     * Kept as plain text; whatever format the caller supplies is stored unchanged.
     */
    public String date;

    /**
     * RewardRequestLog.sendRewardLog overwrites this with its event argument before queuing, so
     * any earlier value is replaced.
     */
    public String event;

    public String adDesc;

    public String getAdDesc() {
        // Callers get StringUtils.toSafeString's form of the description, not the raw field, so
        // reading and writing through the accessors may not round-trip.
        return StringUtils.toSafeString(adDesc);
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String adReward;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdReward() {
        // Same conversion as getAdDesc; the raw field is still what toString prints.
        return StringUtils.toSafeString(adReward);
    }

    public void setAdReward(String adReward) {
        this.adReward = adReward;
    }

    public long getAnonymousId() {
        return anonymousId;
    }

    public void setAnonymousId(long anonymousId) {
        this.anonymousId = anonymousId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        // sendRewardLog always sets this to 1 before queuing, so a value set earlier does not
        // survive that path.
        this.os = os;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getVendorName() {
        // Converted like adDesc and adReward, unlike adId and adKey, which are returned as stored.
        return StringUtils.toSafeString(vendorName);
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    @Override
    public String toString() {
        // Used by RewardRequestLog.addRewardLog for its console line; prints the raw fields, and
        // adDesc is not part of the text.
        return "RewardLogBean{" +
                "os=" + os +
                ", packagename='" + packagename + '\'' +
                ", userId=" + userId +
                ", anonymousId=" + anonymousId +
                ", vendorName='" + vendorName + '\'' +
                ", adId='" + adId + '\'' +
                ", adPosition=" + adPosition +
                ", adKey='" + adKey + '\'' +
                ", date='" + date + '\'' +
                ", event='" + event + '\'' +
                ", adReward='" + adReward + '\'' +
                '}';
    }
}
