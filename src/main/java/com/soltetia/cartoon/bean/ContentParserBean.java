/*
 * Carries one content tag: a type string plus optional user, text, URI, display and route fields,
 * set one by one and turned into an ordered key map by toHashMap. Int fields use 0 and String
 * fields use null to mean unset, and toHashMap tests exactly those values to decide which keys to
 * emit.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ContentParserBean implements Serializable {
    private String type;
    /**
     * Stored as an int, and toHashMap emits it only when it is non-zero, so 0 and absent read the
     * same.
     */
    private int ignoreAtSymbol;
    /**
     * 0 means no user: a tag whose userId is 0 writes no userId key at all.
     */
    private int userId;
    private String userName;
    private String text;
    private String uri;
    private String displayType;
    private String moduleRouteParams;
    private String moduleRouteURL;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIgnoreAtSymbol() {
        return ignoreAtSymbol;
    }

    public void setIgnoreAtSymbol(int ignoreAtSymbol) {
        this.ignoreAtSymbol = ignoreAtSymbol;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getModuleRouteParams() {
        return moduleRouteParams;
    }

    public void setModuleRouteParams(String moduleRouteParams) {
        this.moduleRouteParams = moduleRouteParams;
    }

    public String getModuleRouteURL() {
        return moduleRouteURL;
    }

    public void setModuleRouteURL(String moduleRouteURL) {
        this.moduleRouteURL = moduleRouteURL;
    }

    /**
     * The tag's JSON object: "$type" and the fields that are set (ContentParser turns "$type" back
     * into "type" when it reads a tag).
     */
    public HashMap<String, Object> toHashMap() {
        // LinkedHashMap keeps insertion order, so keys come out as $type first, then userId,
        // userName, uri, text and the rest, even though the declared return type is HashMap.
        HashMap<String, Object> map = new LinkedHashMap<>();
        // $type is written even when type is null, so every map has at least one key. For example,
        // a bean with type set and userName "a" yields {$type=..., userName=a}.
        map.put("$type", type);
        if (userId != 0) map.put("userId", userId);
        if (userName != null) map.put("userName", userName);
        if (uri != null) map.put("uri", uri);
        if (text != null) map.put("text", text);
        if (ignoreAtSymbol != 0) map.put("ignoreAtSymbol", ignoreAtSymbol);
        if (displayType != null) map.put("displayType", displayType);
        if (moduleRouteURL != null) map.put("moduleRouteURL", moduleRouteURL);
        if (moduleRouteParams != null) map.put("moduleRouteParams", moduleRouteParams);
        return map;
    }
}
