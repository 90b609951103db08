/*
 * Holds a tab bar theme as five strings, resource, resource_bg, version, begin and end, set and
 * read through plain accessors with no parsing, so begin and end stay text that must be parsed
 * before any time comparison and an unset field reads back as null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetTabbarThemeBean implements Serializable {
    private String resource;
    private String resource_bg;
    private String version;
    private String begin;
    private String end;

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getResource_bg() {
        return resource_bg;
    }

    public void setResource_bg(String resource_bg) {
        this.resource_bg = resource_bg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
