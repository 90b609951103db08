/*
 * A serializable record of one download task: who owns it, the source URL and request headers, the
 * target name and path, size and progress counters, a status code and a map of ranges. Lombok
 * generates most getters and setters, and a few are written by hand. The Android Uri is transient,
 * so it does not survive serialization. getId and toString both fall back to the URL when no id
 * has been set.
 */
package com.brinotor.download.entities;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 下载任务实体类
 */
public class DownloadEntity implements Serializable {

    private static final long serialVersionUID = -4577202260583433217L;
    @Getter
    public String userId;
    @Getter
    public String url;
    @Getter
    @Setter
    public String name;
    @Getter
    @Setter
    public String path;
    @Getter
    public long size;
    @Getter
    @Setter
    public int percent;
    @Setter
    @Getter
    public long current;
    /**
     * Starts at -1 until a caller assigns a status.
     */
    @Getter
    @Setter
    public int status = -1;
    /**
     * Transient, so after deserialization this is null and has to be set again.
     */
    @Getter
    @Setter
    public transient Uri uri;
    public String id;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the URL when no id was set, so two entities with no id and the same URL report the
     * same id.
     */
    public String getId() {
        if (id == null) {
            return url;
        }
        return id;
    }

    @Getter
    @Setter
    public int sectionId;
    @Getter
    @Setter
    public int mangaId;
    @Getter
    public Map<String, String> headers;
    @Setter
    @Getter
    public boolean json;
    @Getter
    @Setter
    public HashMap<Integer, Integer> ranges;
    public String sdcardDown;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSdcardDown() {
        return sdcardDown;
    }

    public void setSdcardDown(String sdcardDown) {
        this.sdcardDown = sdcardDown;
    }

    @Override
    public String toString() {
        return "DownloadEntity{" +
                "id='" + getId() + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", percent=" + percent +
                ", current=" + current +
                ", status=" + status +
                ", ranges=" + ranges +
                '}';
    }
}
