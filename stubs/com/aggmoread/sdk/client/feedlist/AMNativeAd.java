// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: native feed ad (never filled by this stand-in).
package com.aggmoread.sdk.client.feedlist;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import com.aggmoread.sdk.client.AMAdMediaListener;
import com.aggmoread.sdk.client.AMAdMediaView;

public interface AMNativeAd extends AMMixFeedAd {

    boolean isVideoAd();

    String getIconUrl();

    String getImageUrl();

    String getTitle();

    String getDesc();

    double getAppScore();

    int getAdPatternType();

    View bindAdToView(Activity activity, View adView, FrameLayout.LayoutParams logoParams, ArrayList<View> clickViews,
                      View closeView, AMNativeInteractionListener listener);

    void bindMediaAdToView(AMAdMediaView mediaView, AMAdMediaListener listener);
}
