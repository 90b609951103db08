// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: express ad interaction listener.
package com.aggmoread.sdk.client.feedlist;

import com.aggmoread.sdk.client.AMError;

public interface AMExpressInteractionListener {
    void onAdError(AMError error);

    void onADLeftApplication(AMExpressAd ad);

    void onADOpenOverlay(AMExpressAd ad);

    void onADCloseOverlay(AMExpressAd ad);

    void onAdClicked(AMExpressAd ad);

    void onAdClosed(AMExpressAd ad);

    void onRenderSuccess(AMExpressAd ad);

    void onRenderFail(AMExpressAd ad);

    void onAdExposed(AMExpressAd ad);
}
