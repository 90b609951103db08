// Stand-in for NetEase LDNetDiagnoService (com.netease.LDNetDiagnoService, no registry serves it). It runs
// no diagnosis: execute() reports through the listener, on the main thread, that none ran.
package com.netease.LDNetDiagnoService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs no diagnosis: execute posts to the main thread one update and then a finish, both carrying
 * NOT_RUN, skipped if cancel came first.
 */
public class LDNetDiagnoService {

    static final String NOT_RUN = "Network diagnosis is not available in this build; none ran.\n";

    private final LDNetDiagnoListener listener;
    private boolean cancelled;

    public LDNetDiagnoService(Context context, String appCode, String appName, String appVersion, String userId,
                              String deviceId, String domain, String carrierName, String isoCountryCode,
                              String mobileCountryCode, String mobileNetworkCode, LDNetDiagnoListener listener) {
        this.listener = listener;
    }

    public void setUseJNICTrace(boolean use) {
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancelled || listener == null) {
                    return;
                }
                listener.onDiagnoUpdated(NOT_RUN);
                listener.onDiagnoFinished(NOT_RUN);
            }
        });
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }
}
