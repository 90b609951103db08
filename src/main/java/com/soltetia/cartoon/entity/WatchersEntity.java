/*
 * Wraps a list of WatcherEntity objects, filled from a WatchersBean by converting each WatcherBean
 * through the WatcherEntity constructor.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.WatcherBean;
import com.soltetia.cartoon.bean.WatchersBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 点赞和取消点赞第一页的头像
 */
public class WatchersEntity implements Serializable {
    
    private static final long serialVersionUID = -1838280062940883640L;
    public List<WatcherEntity> watchers;

    public WatchersEntity() {
        super();
    }

    public List<WatcherEntity> getWatchers() {
        return watchers;
    }

    public void setWatchers(List<WatcherEntity> watchers) {
        this.watchers = watchers;
    }
    
    public WatchersEntity(WatchersBean data) {
        // A null bean, or a watcher list that StringUtils.isEmptyList reports empty, leaves
        // watchers null instead of an empty list.
        if (null == data || StringUtils.isEmptyList(data.getWatchers())) {
            return;
        }
        this.watchers = new ArrayList<WatcherEntity>();
        // Conversion keeps the source order. A null WatcherBean still adds an entry, holding id 0
        // and a null URL.
        for(WatcherBean bean : data.getWatchers()){
            WatcherEntity watcherEntity = new WatcherEntity(bean);
            watchers.add(watcherEntity);
        }
        
    }
}
