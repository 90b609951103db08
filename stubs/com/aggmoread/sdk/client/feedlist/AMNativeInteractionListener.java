// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: native ad interaction listener.
package com.aggmoread.sdk.client.feedlist;

import com.aggmoread.sdk.client.AMError;

public interface AMNativeInteractionListener {
    void onAdError(AMError error);

    void onADStatusChanged(int status);

    void onAdExposed();

    void onAdClicked();

    void onLoadApkProgress(int progress);
}
