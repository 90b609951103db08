// Stand-in for the public API of the seldenix SSP ad SDK (com.seldenix.ssp.ad.api*), which no registry
// serves: data of a native feed ad (never filled by this stand-in).
package com.seldenix.ssp.ad.api;

import android.app.Activity;
import android.view.View;
import java.util.List;

public interface SAAllianceNativeFeedAdData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    List<String> getImgUrl();

    String getVideoUrl();

    int getLdpType();

    String getApkName();

    String getAppIntro();

    String getAppPublisher();

    String getVersionName();

    String getPermissionUrl();

    String getPrivacyUrl();

    void registerPACAViews(Activity activity, View adView, List<View> clickViews, NMNativeADEventListener listener);

    NMPlayerView getNmApAdVideo(Activity activity);

    void destroy();
}
