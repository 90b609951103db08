/*
 * Holds the label strings and page views that SectionLabelView reads in updateView; the setters
 * keep the caller's lists by reference, and either list may be null, which updateView checks.
 */
package com.soltetia.cartoon.common.view;

import android.view.View;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class SectionLabelViewDescriptor implements BaseDescriptor {

    private ArrayList<String> labels;
    private ArrayList<View> views;

    public ArrayList<String> getLabels() {
        return labels;
    }

    public ArrayList<View> getViews() {
        return views;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }
}
