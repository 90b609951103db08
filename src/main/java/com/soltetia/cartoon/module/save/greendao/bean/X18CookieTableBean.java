/*
 * Mutable record for one site's cookie entry: site id, cookie type, version and expiry time, with
 * a nullable Long id; values pass through unchanged.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

/** 本地数据表实体，用于持久化阅读记录、漫画缓存与配置等信息。 */
public class X18CookieTableBean {
    public Long id;
    public int siteId;
    public int cookieType;
    public int version;
    /**
     * Only stored; nothing here compares it with the current time, so an expired value is still
     * returned as is.
     */
    public long expireTime;

    public int getCookieType() {
        return this.cookieType;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public int getSiteId() {
        return this.siteId;
    }

    public int getVersion() {
        return this.version;
    }

    public Long getId() {
        return this.id;
    }

    public void setCookieType(int cookieType) {
        this.cookieType = cookieType;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * siteId, cookieType and version are three adjacent ints, so misordered arguments compile and
     * land in the wrong fields.
     */
    public X18CookieTableBean(Long id, int siteId, int cookieType, int version, long expireTime) {
        this.id = id;
        this.siteId = siteId;
        this.cookieType = cookieType;
        this.version = version;
        this.expireTime = expireTime;
    }

    public X18CookieTableBean() {
    }
}
