/*
 * Wraps a list of WatcherBean that is null until set; the setter keeps the caller's list itself.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class WatchersBean implements Serializable {
    private List<WatcherBean> watchers;

    public List<WatcherBean> getWatchers() {
        return watchers;
    }

    public void setWatchers(List<WatcherBean> watchers) {
        this.watchers = watchers;
    }
}
