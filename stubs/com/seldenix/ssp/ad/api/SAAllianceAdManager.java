// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: makes ad loaders.
package com.seldenix.ssp.ad.api;

import android.app.Activity;

public class SAAllianceAdManager {

    SAAllianceAdManager() {
    }

    public SAAllianceAd createSAAllianceAd(Activity activity) {
        return new SAAllianceAd();
    }
}
