/*
 * Mutable record pairing a String key with String content, tagged by an int type and an int
 * version, with a nullable Long id; values are stored and returned unchanged.
 */
package com.soltetia.cartoon.module.save.greendao.bean;

/** 本地数据表实体，用于持久化阅读记录、漫画缓存与配置等信息。 */
public class JsonTableBean {
    public Long id;
    public int version;
    public int type;
    public String key;
    public String content;

    public int getVersion() {
        return version;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Takes type before version although the fields declare version first; both are int, so
     * reversed arguments compile and are stored swapped.
     */
    public JsonTableBean(Long id, int type, int version, String key,
            String content) {
        this.id = id;
        this.type = type;
        this.version = version;
        this.key = key;
        this.content = content;
    }

    public JsonTableBean() {
    }
}
