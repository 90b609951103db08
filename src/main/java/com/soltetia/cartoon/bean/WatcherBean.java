/*
 * Holds one watcher's head image URL and int id; WatchersBean keeps a list of these. Unset, they
 * read null and 0.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class WatcherBean implements Serializable {
    private String watcherHeadimageUrl;
    private int watcherId;

    public String getWatcherHeadimageUrl() {
        return watcherHeadimageUrl;
    }

    public void setWatcherHeadimageUrl(String watcherHeadimageUrl) {
        this.watcherHeadimageUrl = watcherHeadimageUrl;
    }

    public int getWatcherId() {
        return watcherId;
    }

    public void setWatcherId(int watcherId) {
        this.watcherId = watcherId;
    }
}
