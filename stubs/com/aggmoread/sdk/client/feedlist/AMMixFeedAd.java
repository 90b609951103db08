// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: feed ad, express or native (never filled by this stand-in).
package com.aggmoread.sdk.client.feedlist;

import android.view.View;

public interface AMMixFeedAd {

    boolean isExpressAd();

    void setExpressInteractionListener(AMExpressInteractionListener listener);

    void setExpressMediaListener(AMExpressAd.ExpressMediaListener listener);

    void renderExpressAd();

    View getExpressView();

    void resume();

    void pause();

    void destroy();
}
