/*
 * Describes one entry in a share-platform list: icon id, display name, tag, click state, and the
 * content and URL to share. It is filled only by setters or field writes after the no-arg
 * constructor.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * 分享平台的entity
 */

public class ShardEntity implements Serializable {
    private static final long serialVersionUID = -9138419796470517223L;
    public int shardIconId;
    public String shardName;
    public int tag;
    /**
     * Starts false; setIsClick is the only method here that changes it, and isClick() reads it
     * back.
     */
    public boolean isClick = false;
    public String shareContent;
    /**
     * Both share fields start null and are never given a default, so readers must handle an entry
     * whose content or URL was not set.
     */
    public String shareUrl;
    public ShardEntity() {
    }

    public int getShardIconId() {
        return shardIconId;
    }

    public String getShardName() {
        return shardName;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getTag() {
        return tag;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setIsClick(boolean click) {
        isClick = click;
    }

    public void setShardIconId(int shardIconId) {
        this.shardIconId = shardIconId;
    }

    public void setShardName(String shardName) {
        this.shardName = shardName;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
