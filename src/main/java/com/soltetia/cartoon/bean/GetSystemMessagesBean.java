package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

/** The answer of notification/getSystemMessages2: one page of the user's system messages. */
public class GetSystemMessagesBean implements Serializable {
    private List<SystemMessageResultBean> result;

    public List<SystemMessageResultBean> getResult() {
        return result;
    }

    public void setResult(List<SystemMessageResultBean> result) {
        this.result = result;
    }
}
