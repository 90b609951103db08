// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: load error.
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The error every load of this stand-in answers with. */
    public static AdError noAd() {
        return new AdError(5004, "no ad: the ad SDK is not part of this build");
    }
}
