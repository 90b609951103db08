// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: splash interaction listener.
package com.aggmoread.sdk.client.splash;

import com.aggmoread.sdk.client.AMError;

public interface AMSplashInteractionListener {
    void onAdError(AMError error);

    void onAdExposed();

    void onAdClicked();

    void onAdTick(long millisUntilFinished);

    void onAdClosed();
}
