// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: native feed ad load listener.
package com.seldenix.ssp.ad.api.nativead;

import com.seldenix.ssp.ad.api.SAAllianceNativeFeedAdData;

public interface SANativeFeedAdLoadListener {
    void onError(int code, String message);

    void onResourceLoad();

    void onNativeFeedAdLoad(SAAllianceNativeFeedAdData data);
}
