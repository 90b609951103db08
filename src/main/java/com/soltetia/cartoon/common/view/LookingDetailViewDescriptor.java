/*
 * Holds the watchers entity and the count that LookingDetailView renders. The count appears as the
 * styled number, and the watchers supply the avatar URLs.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.WatchersEntity;

public class LookingDetailViewDescriptor implements BaseDescriptor {

    public WatchersEntity watchers;
    public int count;

    public int getCount() {
        return count;
    }

    public WatchersEntity getWatchers() {
        return watchers;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setWatchers(WatchersEntity watchers) {
        this.watchers = watchers;
    }
}
