/*
 * Relays splash card events from SparseArray messages to a CSJSplashAd.SplashCardListener. The
 * event code under key -99999987 chooses between ready-to-show, click and close. Ready-to-show
 * receives an AdEventData built from the unwrapped object at key 0, while click and close take no
 * arguments. Unknown codes and a null listener are ignored, and dispatch always returns null.
 */
package com.adapter.splash;

import android.util.SparseArray;

import com.byazt.annotation.ProtoSignature;
import com.byazt.proto.EventParser;
import com.byazt.wrapper.AdEventData;
import com.byazt.wrapper.ValueUtils;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.function.Function;

/**
 * 闪屏广告卡片监听器 Java 适配器
 */
@ProtoSignature(value = {0, 1, 222, 8})
public class SplashCardListenerAdapter implements Function {
    public final CSJSplashAd.SplashCardListener splashCardListener;

    public SplashCardListenerAdapter(CSJSplashAd.SplashCardListener listener) {
        this.splashCardListener = listener;
    }

    public Object dispatch(SparseArray<Object> params) {
        if (splashCardListener == null) {
            return null;
        }

        EventParser eventParser = EventParser.of(params);
        ValueSet values = eventParser.toValueSet();
        int eventCode = values.intValue(-99999987);

        switch (eventCode) {
            case 121201:
                // onSplashCardReadyToShow
                Object rawEvent = values.objectValue(0, Object.class);
                AdEventData event = new AdEventData(ValueUtils.unwrap(rawEvent));
                splashCardListener.onSplashCardReadyToShow(event);
                break;
            // Only the event code is read for click and close.
            case 112102:
                splashCardListener.onSplashCardClick();
                break;
            case 112103:
                splashCardListener.onSplashCardClose();
                break;
        }

        return null;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }
}
