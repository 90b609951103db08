/*
 * Wraps a list of nested HadBind entries, each carrying only an int bindType. The list is null
 * until set and is returned by reference.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetBindingAccountBean implements Serializable {
    private List<GetBindingAccountBean.HadBind> bindingAccounts;

    public List<GetBindingAccountBean.HadBind> getBindingAccounts() {
        return bindingAccounts;
    }

    public void setBindingAccounts(List<GetBindingAccountBean.HadBind> bindingAccounts) {
        this.bindingAccounts = bindingAccounts;
    }


    /**
     * A static nested class holding one int that defaults to 0 and is never range-checked.
     */
    public static class HadBind implements Serializable {
        private int bindType;

        public int getBindType() {
            return bindType;
        }

        public void setBindType(int bindType) {
            this.bindType = bindType;
        }
    }
}
