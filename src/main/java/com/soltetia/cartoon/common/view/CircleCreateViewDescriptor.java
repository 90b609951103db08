/*
 * Holds the data for one CircleCreateView row: item picks the layout branch in refreshView, and
 * the other fields give that branch its text, icon, labels and flags. Every field is public and
 * also has plain getters and setters, which just assign or return it.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class CircleCreateViewDescriptor implements BaseDescriptor {

    /**
     * An item with no matching branch in refreshView gets only the title, icon and default text
     * height.
     */
    public enum CircleCreateItem {
        NORMAL,
        EDITTEXT,
        LABEL_CREATE,
        INTRO_CREATE,
        MANGECONTENT_CREATE,
        INTRO_INTRODUCED,
        MANGECONTENT_INTRODUCED,
        EXPRESSION_INTRODUCED,
        MEMBER_INTRODUCED;

        /**
         * Builds a new array on each call, holding the constants in declaration order.
         */
        public static CircleCreateItem[] getAllItems() {
            return new CircleCreateItem[]{NORMAL, EDITTEXT, LABEL_CREATE, INTRO_CREATE, MANGECONTENT_CREATE, INTRO_INTRODUCED, MANGECONTENT_INTRODUCED, EXPRESSION_INTRODUCED, MEMBER_INTRODUCED};
        }
    }

    /**
     * Resource id of the label's left icon; CircleCreateView skips the icon only for -1.
     */
    public int iconResId;
    public String title;
    public String hint;
    public String content;
    public CircleCreateItem item;
    public ArrayList<String> labels;
    /**
     * A non-empty value makes an INTRO_INTRODUCED row tappable for editing; the text shown comes
     * from content, not from this field.
     */
    public String introduction;
    /**
     * Only emptiness matters: a non-empty value gives an EXPRESSION_INTRODUCED row its more arrow
     * and click listener.
     */
    public String extraInfo;
    /**
     * 利用labelKey判断是否需要显示labels标签内容
     */
    public String labelKey;
    /**
     * 利用relevanceKey判断是否需要显示关联漫画内容
     */
    public String relevanceKey;

    /**
     * CircleCreateView reads it only in the EDITTEXT branch and hides the divider when it is 3.
     */
    public int mode;
    public ArrayList<String> relatedTags;

    public ArrayList<String> getRelatedTags() {
        return relatedTags;
    }

    public void setRelatedTags(ArrayList<String> relatedTags) {
        this.relatedTags = relatedTags;
    }

    public String getRelevanceKey() {
        return relevanceKey;
    }

    public void setRelevanceKey(String relevanceKey) {
        this.relevanceKey = relevanceKey;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public void setLabelKey(String labelKey) {
        this.labelKey = labelKey;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public CircleCreateItem getItem() {
        return item;
    }

    public void setItem(CircleCreateItem item) {
        this.item = item;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
