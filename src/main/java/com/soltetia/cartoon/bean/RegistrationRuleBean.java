/*
 * Serializable holder of three int registration settings, each with a getter and setter and a
 * default of 0 until set.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class RegistrationRuleBean implements Serializable {
    private int defaultmode;
    private int phoneCodeVerify;
    /**
     * Like the other two fields, any int is accepted; no constants or range checks are defined
     * here.
     */
    private int registerControllMode;

    public int getDefaultmode() {
        return defaultmode;
    }

    public void setDefaultmode(int defaultmode) {
        this.defaultmode = defaultmode;
    }

    public int getPhoneCodeVerify() {
        return phoneCodeVerify;
    }

    public void setPhoneCodeVerify(int phoneCodeVerify) {
        this.phoneCodeVerify = phoneCodeVerify;
    }

    public int getRegisterControllMode() {
        return registerControllMode;
    }

    public void setRegisterControllMode(int registerControllMode) {
        this.registerControllMode = registerControllMode;
    }
}
