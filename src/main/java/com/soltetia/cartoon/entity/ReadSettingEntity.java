/*
 * Describes one row of the app's settings screen through an int label, an int content value, a
 * moreType and an on/off switch state.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * APP设置实体
 */
public class ReadSettingEntity implements Serializable {
    private static final long serialVersionUID = 100892364920973803L;
    /**
     * A new instance starts with label -1, moreType 1, isSwitch true and content 0, so label and
     * moreType do not start at zero.
     */
    public int label = -1;//标签显示
    public int content;//内容 显示对应内容的资源
    public int moreType = 1;//更多按钮类型
    public boolean isSwitch = true;//开关状态

    public int getLabel() {
        return label;
    }

    public int getMoreType() {
        return moreType;
    }

    public int getContent() {
        return content;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setMoreType(int moreType) {
        this.moreType = moreType;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setIsSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }
}
