// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: draw ad interaction listener.
package com.seldenix.ssp.ad.api.draw;

import android.view.View;
import com.seldenix.ssp.ad.api.internal.SABaseAdInteractionListener;

public interface SADrawAdInteractionListener extends SABaseAdInteractionListener {
    void onAdClick();

    void onAdShow();

    void onRenderFail(int code, String message);

    void onRenderSuccess(View view);
}
