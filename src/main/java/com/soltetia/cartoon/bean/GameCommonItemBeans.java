/*
 * Wraps a list of GameCommonItemBean under result. The list is null until setResult is called.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GameCommonItemBeans implements Serializable {
    private List<GameCommonItemBean> result;

    public List<GameCommonItemBean> getResult() {
        return result;
    }

    public void setResult(List<GameCommonItemBean> result) {
        this.result = result;
    }
}
