// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: reward load listener.
package com.aggmoread.sdk.client.reward;

import java.util.List;
import com.aggmoread.sdk.client.AMError;

public interface AMRewardAdListener {
    void onAdLoadFail(AMError error);

    void onAdLoaded(List<AMRewardAd> ads);

    void onAdVideoCached();
}
