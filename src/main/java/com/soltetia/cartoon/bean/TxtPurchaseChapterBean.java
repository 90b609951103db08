/*
 * Holds one int status for a chapter purchase; it reads 0 until set, and nothing checks its value.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class TxtPurchaseChapterBean implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
