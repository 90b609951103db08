/*
 * Holds four strings for routing to another app: a route URL, its route parameters, a download URL
 * and an app package name. Setters store them as given.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class AppDiversion implements Serializable {
    private String routeUrl;
    /**
     * Holds all parameters as one string. Nothing in this class splits or decodes it.
     */
    private String routeParams;
    private String appDownloadUrl;
    private String appPackageName;

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public String getRouteParams() {
        return routeParams;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
