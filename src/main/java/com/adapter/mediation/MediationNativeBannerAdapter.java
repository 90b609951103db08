/*
 * Answers one request, code 266013 under key -99999987, by building a BannerAdWrapper around the
 * native ad object at key 0 and returning whatever the IMediationNativeToBannerListener produces
 * for it. Other codes, and a null listener, yield null. MediationSlotAdapter creates instances of
 * this class when it is asked for the native-to-banner listener.
 */
package com.adapter.mediation;

import android.util.SparseArray;

import com.byazt.annotation.ProtoSignature;
import com.byazt.banner.BannerAdWrapper;
import com.byazt.proto.EventParser;
import com.byazt.wrapper.ValueUtils;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeToBannerListener;

import java.util.function.Function;

/**
 * 提供将MediationNativeAdInfo转化为MediationBannerAd的能力
 */
@ProtoSignature(value = {0, 1, 234, 9})
public class MediationNativeBannerAdapter implements Function {
    private final IMediationNativeToBannerListener nativeToBannerListener;

    public MediationNativeBannerAdapter(IMediationNativeToBannerListener listener) {
        this.nativeToBannerListener = listener;
    }

    public Object dispatch(SparseArray<Object> params) {
        if (nativeToBannerListener == null) {
            return null;
        }

        EventParser eventParser = EventParser.of(params);
        ValueSet values = eventParser.toValueSet();
        int eventId = values.intValue(-99999987);

        if (eventId == 266013) {
            // getMediationBannerViewFromNativeAd
            Object mediationNativeAdInfo = values.objectValue(0, Object.class);
            BannerAdWrapper bannerWrapper = new BannerAdWrapper(ValueUtils.unwrap(mediationNativeAdInfo));
            // Unlike the event adapters, this passes the listener's return value back to the
            // caller.
            return nativeToBannerListener.getMediationBannerViewFromNativeAd(bannerWrapper);
        }

        return null;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }
}
