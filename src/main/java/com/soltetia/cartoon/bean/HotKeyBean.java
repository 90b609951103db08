/*
 * Pairs a version string with a list of hot-key strings. Both start null and are stored and
 * returned as given.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class HotKeyBean implements Serializable {
    private String version;
    /**
     * The getter returns this same list, not a copy.
     */
    private List<String> hotKeys;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<String> getHotKeys() {
        return hotKeys;
    }

    public void setHotKeys(List<String> hotKeys) {
        this.hotKeys = hotKeys;
    }
}
