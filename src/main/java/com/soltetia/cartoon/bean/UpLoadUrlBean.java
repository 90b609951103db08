/*
 * Wraps a list of relative URL Strings, which is null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UpLoadUrlBean implements Serializable {
    private ArrayList<String> relativeUrl;

    public ArrayList<String> getRelativeUrl() {
        return relativeUrl;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through the getter.
     */
    public void setRelativeUrl(ArrayList<String> relativeUrl) {
        this.relativeUrl = relativeUrl;
    }
}
