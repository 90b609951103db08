/*
 * Holds the click-coordinate map for ClickXYSimpleDraweeView. The map is created on first access,
 * so getParams never returns null, even after setParams(null).
 */
package com.soltetia.cartoon.common.view;

import java.util.HashMap;

public class ClickXYSimpleDraweeViewDescriptor {
    public HashMap<String, String> params;

    public HashMap<String, String> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
