/*
 * Serializable holder for one user tag, made of its text, a background colour and a text colour,
 * built directly or copied from a UserIdTagsBean.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.UserIdTagsBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class UserIdTagsEntity implements Serializable {
    private static final long serialVersionUID = -6263950486826524073L;
    public String content;
    public String bgcolor;
    public String textcolor;

    public UserIdTagsEntity() {
        super();
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getContent() {
        return content;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    /**
     * With a null bean it returns at once, so all three fields stay null. Otherwise each value
     * passes through StringUtils.nullToEmpty.
     */
    public UserIdTagsEntity(UserIdTagsBean data) {
        if (null == data) {
            return;
        }
        this.content = (StringUtils.nullToEmpty(data.getContent()));
        this.bgcolor = (StringUtils.nullToEmpty(data.getBgcolor()));
        this.textcolor = (StringUtils.nullToEmpty(data.getTextcolor()));
    }
}
