/*
 * Wraps a list of GetUserMessagesResultBean entries; the list is stored and returned by reference
 * and is null until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetUserMessagesBean implements Serializable {
    private List<GetUserMessagesResultBean> result;

    public List<GetUserMessagesResultBean> getResult() {
        return result;
    }

    public void setResult(List<GetUserMessagesResultBean> result) {
        this.result = result;
    }
}
