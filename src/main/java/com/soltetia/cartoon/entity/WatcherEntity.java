/*
 * Serializable pair of a watcher's numeric id and head-image URL, built empty or copied from a
 * WatcherBean.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.WatcherBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class WatcherEntity implements Serializable {
    
    private static final long serialVersionUID = -1036380867507735098L;
    public  int               watcherId;
    public  String            watcherHeadimageUrl;

    public WatcherEntity() {
        super();
    }

    public String getWatcherHeadimageUrl() {
        return watcherHeadimageUrl;
    }

    public int getWatcherId() {
        return watcherId;
    }

    public void setWatcherHeadimageUrl(String watcherHeadimageUrl) {
        this.watcherHeadimageUrl = watcherHeadimageUrl;
    }

    public void setWatcherId(int watcherId) {
        this.watcherId = watcherId;
    }

    /**
     * For a null bean, watcherId stays 0 and the URL stays null. Otherwise the URL passes through
     * StringUtils.nullToEmpty and the id is copied as is.
     */
    public WatcherEntity(WatcherBean data) {
        if (null != data) {
            this.watcherId  = (data.getWatcherId());
            this.watcherHeadimageUrl  = StringUtils.nullToEmpty(data.getWatcherHeadimageUrl());
        }
    }
}
