/*
 * Wraps a list of ClubsResultBean entries. It is null until set, and the getter returns the stored
 * list itself.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class ClubsBean implements Serializable {
    private List<ClubsResultBean> result;

    public List<ClubsResultBean> getResult() {
        return result;
    }

    public void setResult(List<ClubsResultBean> result) {
        this.result = result;
    }
}
