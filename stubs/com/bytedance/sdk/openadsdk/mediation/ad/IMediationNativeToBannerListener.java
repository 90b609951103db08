// Stand-in for the Pangle/CSJ ad SDK with GroMore mediation (com.bytedance.sdk.openadsdk), which no
// registry serves: native-to-banner listener.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface IMediationNativeToBannerListener {
    View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo nativeAdInfo);
}
