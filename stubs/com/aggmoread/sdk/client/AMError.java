// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: load error.
package com.aggmoread.sdk.client;

public class AMError {

    public int code;
    public String msg;

    public AMError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    static AMError noAd() {
        return new AMError(-1, "no ad: the ad SDK is not part of this build");
    }

    @Override
    public String toString() {
        return "AMError{code=" + code + ", msg=" + msg + "}";
    }
}
