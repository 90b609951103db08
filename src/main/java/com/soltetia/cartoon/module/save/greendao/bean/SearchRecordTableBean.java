/*
 * Mutable record of one search: a keyword, a long timestamp and a nullable Long id, stored and
 * returned exactly as given.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

/** 本地数据表实体，用于持久化阅读记录、漫画缓存与配置等信息。 */
public class SearchRecordTableBean {
    public Long id;
    public long timestamp;// 搜索时间
    public String keyword;// 搜索的关键字

    public String getKeyword() {
        return this.keyword;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public Long getId() {
        return this.id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The timestamp is kept as whatever long the caller supplies; nothing here reads a clock or
     * checks the keyword for null or emptiness.
     */
    public SearchRecordTableBean(Long id, long timestamp, String keyword) {
        this.id = id;
        this.timestamp = timestamp;
        this.keyword = keyword;
    }

    public SearchRecordTableBean() {
    }
}
