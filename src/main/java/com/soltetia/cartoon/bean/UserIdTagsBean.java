/*
 * Holds one tag's content with bgcolor and textcolor as Strings. The colors stay unparsed text
 * here, and nothing in this class converts them or checks their format.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class UserIdTagsBean implements Serializable {
    private String bgcolor;
    private String content;
    private String textcolor;

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }
}
