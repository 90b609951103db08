// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: express feed ad load listener.
package com.seldenix.ssp.ad.api.expressfeed;

import java.util.List;

public interface SAExpressFeedAdLoadListener {
    void onError(int code, String message);

    void onResourceLoad();

    void onExpressFeedAdLoad(List<? extends SAExpressFeedAd> ads);
}
