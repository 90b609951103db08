/*
 * Holds a single int status for a patch sign, which reads 0 until set.
 */
package com.soltetia.cartoon.bean.sign;

import java.io.Serializable;

public class PatchSignBean implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
