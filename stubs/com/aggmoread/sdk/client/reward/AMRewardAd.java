// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: reward ad (never filled by this stand-in, so it never grants a reward).
package com.aggmoread.sdk.client.reward;

import android.app.Activity;

public interface AMRewardAd {
    void show(Activity activity, AMRewardInteractionListener listener);
}
