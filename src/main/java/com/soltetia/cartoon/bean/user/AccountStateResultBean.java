package com.soltetia.cartoon.bean.user;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountStateResultBean implements Serializable {
    /**
     * The account's state rows, shown in order on the unregister-state screen.
     */
    private ArrayList<AccountStateBean> statusIndexs;

    public ArrayList<AccountStateBean> getStatusIndexs() {
        return statusIndexs;
    }

    public void setStatusIndexs(ArrayList<AccountStateBean> statusIndexs) {
        this.statusIndexs = statusIndexs;
    }
}
