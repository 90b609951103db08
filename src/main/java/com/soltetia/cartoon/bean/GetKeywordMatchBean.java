/*
 * Wraps a single list of KeywordMatchBean items, stored and returned by reference and null until
 * set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetKeywordMatchBean implements Serializable {
    private List<KeywordMatchBean> items;

    public List<KeywordMatchBean> getItems() {
        return items;
    }

    public void setItems(List<KeywordMatchBean> items) {
        this.items = items;
    }
}
