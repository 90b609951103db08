/*
 * Holds a push message: an int action code, an activity String, a mid number, description text,
 * and two ways to name a target, a plain url or a routeUrl with routeParams.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class PushBean implements Serializable {
    /**
     * action and mid are ints that read 0 when unset, so 0 cannot be told apart from a missing
     * value.
     */
    private int action;
    private String activity;
    private int mid;
    private String description;
    /**
     * routeParams is a single String. Any splitting or parsing is left to the caller.
     */
    private String routeParams;
    private String routeUrl;
    private String url;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRouteParams() {
        return routeParams;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
