// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: express feed ad interaction listener.
package com.seldenix.ssp.ad.api.expressfeed;

import android.view.View;
import com.seldenix.ssp.ad.api.internal.SABaseAdInteractionListener;

public interface SAExpressFeedAdInteractionListener extends SABaseAdInteractionListener {
    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onRenderFail(int code, String msg);

    void onRenderSuccess(View view);
}
