// Stand-in for the CSJ ad SDK's proto bridge (com.byazt.banner), which no registry serves: the native ad a native-to-banner request is about.
package com.byazt.banner;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;

public class BannerAdWrapper implements IMediationNativeAdInfo {

    private final Object data;

    public BannerAdWrapper(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
