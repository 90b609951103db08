/*
 * Holds the data and display switches for one CartoonView, kept in public fields that have plain
 * setters and getters. CartoonView reads the id, name, gravity, intro, cover URL, update time, hot
 * count, the hot, update-time and margin switches, and the over and point flags. It reads no other
 * field here. Ints default to 0, the three switches to false, strings to null, which CartoonView
 * shows as empty text, and gravity to Gravity.CENTER.
 */
package com.soltetia.cartoon.common.view;

import android.view.Gravity;

import com.soltetia.cartoon.base.BaseDescriptor;

/**
 * 使用的构造器
 */
public class CartoonViewDescriptor implements BaseDescriptor {
    /**
     * Passed to OnCartoonViewClick when the card is clicked.
     */
    public int cartoonId;//漫画id
    public String name;
    public String content;
    /**
     * Given to ImageLoader by CartoonView.loadCover, which turns null into an empty string.
     */
    public String coverUrl;
    /**
     * CartoonView only tests this against 0, so any nonzero value shows the finished icon.
     */
    public int overFlag;//漫画完结：0不完结，1完结
    /**
     * Ignored when overFlag is nonzero. Otherwise 0 hides the point and any other value shows it.
     */
    public int pointFlag;//是否有更新：0没有更新，1有更新
    public int position;//位置
    /**
     * Applied to the name TextView on each reload.
     */
    public int gravity = Gravity.CENTER;
    public int rank;
    public int sortKey;
    public String extra;
    public String section;
    public String subtitle;
    public String updateTime;
    public String link;
    public String tag;
    public String badge;
    /**
     * Formatted by StringUtils.formatCount when hot is set and updateTimeVisible is not.
     */
    public int hotCount;
    public int count;
    public String author;
    public String note;
    /**
     * When true, updateTime is shown, and the hot branch is skipped even if hot is also true.
     */
    public boolean updateTimeVisible = false;
    public boolean hot = false;
    /**
     * When true, reload puts a space_3 margin on the cover's top and right.
     */
    public boolean marginEnabled = false;

    public void setCartoonId(int cartoonId) {
        this.cartoonId = cartoonId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setMarginEnabled(boolean marginEnabled) {
        this.marginEnabled = marginEnabled;
    }

    public void setUpdateTimeVisible(boolean updateTimeVisible) {
        this.updateTimeVisible = updateTimeVisible;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public void setPointFlag(int pointFlag) {
        this.pointFlag = pointFlag;
    }

    public void setOverFlag(int overFlag) {
        this.overFlag = overFlag;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return extra;
    }

    public String getSection() {
        return section;
    }

    public int getCartoonId() {
        return cartoonId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getPosition() {
        return position;
    }

    public int getSortKey() {
        return sortKey;
    }

    public int getHotCount() {
        return hotCount;
    }

    public int getPointFlag() {
        return pointFlag;
    }

    public int getOverFlag() {
        return overFlag;
    }

    public String getNote() {
        return note;
    }

    public int getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public String getAuthor() {
        return author;
    }

    public String getLink() {
        return link;
    }

    public int getRank() {
        return rank;
    }

    public String getBadge() {
        return badge;
    }

    public int getGravity() {
        return gravity;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isMarginEnabled() {
        return marginEnabled;
    }

    public boolean isUpdateTimeVisible() {
        return updateTimeVisible;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
