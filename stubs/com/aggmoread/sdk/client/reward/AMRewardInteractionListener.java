// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: reward interaction listener.
package com.aggmoread.sdk.client.reward;

import java.util.Map;
import com.aggmoread.sdk.client.AMError;

public interface AMRewardInteractionListener {
    void onAdClicked();

    void onAdClosed();

    void onAdError(AMError error);

    void onAdExposed();

    void onReward(Map<?, ?> info);

    void onVideoComplete();
}
