// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: SDK entry point. Init succeeds; loads answer "no ad".
package com.seldenix.ssp.ad.api;

import android.content.Context;

public final class SAAllianceAdSdk {

    /** Told once whether init succeeded. */
    public interface InitCallback {
        void onInitResult(boolean result, String errorMsg);
    }

    private static final SAAllianceAdManager MANAGER = new SAAllianceAdManager();

    private SAAllianceAdSdk() {
    }

    /** Init succeeds; no ad is ever filled afterwards. */
    public static void init(String appId, Context context, SAAllianceAdInitParams params, InitCallback callback) {
        if (callback != null) {
            callback.onInitResult(true, null);
        }
    }

    public static SAAllianceAdManager getSAAllianceAdManager() {
        return MANAGER;
    }
}
