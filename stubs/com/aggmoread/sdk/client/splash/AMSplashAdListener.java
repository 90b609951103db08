// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: splash load listener.
package com.aggmoread.sdk.client.splash;

import java.util.List;
import com.aggmoread.sdk.client.AMError;

public interface AMSplashAdListener {
    void onAdLoaded(List<AMSplashAd> ads);

    void onAdLoadFail(AMError error);
}
