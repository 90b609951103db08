/*
 * Holds reading settings: a page mode that defaults to MODEL_ROLL, an on/off switch, and ids for
 * content, view type and time type. All values are public fields with plain accessors.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

public class TxtReadSettingEntity implements Serializable {

    private static final long serialVersionUID = 6058402259530579603L;

    public static final int MODEL_ROLL = 0;
    public static final int MODEL_OVERLAPPED = 1;

    /**
     * setSwitch writes this field and isSwitch() reads it.
     */
    public boolean isSwitch = false;

    public int contentId;
    public int viewType;
    public int timeType;

    // 0:屏幕滚动， 1：覆盖
    public int readModel = MODEL_ROLL;

    public int getContentId() {
        return contentId;
    }

    public int getReadModel() {
        return readModel;
    }

    public int getTimeType() {
        return timeType;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    /**
     * Stores any int unchanged. Nothing limits it to MODEL_ROLL or MODEL_OVERLAPPED.
     */
    public void setReadModel(int readModel) {
        this.readModel = readModel;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
