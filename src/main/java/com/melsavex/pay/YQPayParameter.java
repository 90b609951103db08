/*
 * Serializable holder for one optional extra string that can travel inside an Intent.
 */
package com.melsavex.pay;

import java.io.Serializable;

public class YQPayParameter implements Serializable {

    public String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
