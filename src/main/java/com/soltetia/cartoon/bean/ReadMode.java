/*
 * Serializable holder of three strings, a read name plus a route URL and its parameters; nothing
 * here validates or combines them.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ReadMode implements Serializable {
    private String readName;
    /**
     * Kept as one opaque string; this class does no parsing or encoding of it.
     */
    private String routeParams;
    private String routeUrl;

    public String getReadName() {
        return readName;
    }

    public void setReadName(String readName) {
        this.readName = readName;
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
}
