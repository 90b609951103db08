package com.soltetia.cartoon.bean.user;

import java.io.Serializable;
import java.util.ArrayList;

public class UnregisterReasonResultBean implements Serializable {
    /**
     * The reasons a user can pick when unregistering, in display order.
     */
    private ArrayList<UnregisterReasonBean> reasons;

    public ArrayList<UnregisterReasonBean> getReasons() {
        return reasons;
    }

    public void setReasons(ArrayList<UnregisterReasonBean> reasons) {
        this.reasons = reasons;
    }
}
