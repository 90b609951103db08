// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: feed load listener.
package com.aggmoread.sdk.client.feedlist;

import java.util.List;
import com.aggmoread.sdk.client.AMError;

public interface AMMixFeedAdListener {
    void onAdLoaded(List<AMMixFeedAd> ads);

    void onAdLoadFail(AMError error);
}
