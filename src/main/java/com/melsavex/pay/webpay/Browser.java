package com.melsavex.pay.webpay;

import java.io.Serializable;

/** A browser app a web payment may be opened in: its name for the user and its launch component. */
public class Browser implements Serializable {

    public String name;
    public String packageName;
    public String className;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }
}
