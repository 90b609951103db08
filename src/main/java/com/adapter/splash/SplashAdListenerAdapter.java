/*
 * Relays splash ad show, click and close events from SparseArray messages to a
 * CSJSplashAd.SplashAdListener. dispatch parses the message into a ValueSet, reads the event code
 * under key -99999987, unwraps the untyped event object at key 0 with ValueUtils.unwrap, wraps it
 * in an AdEventData and calls the matching listener method. A null listener, null params or an
 * unknown code produce no call. Every path returns null.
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
 * 开屏广告监听器代理
 */
@ProtoSignature(value = {0, 1, 222, 10})
public class SplashAdListenerAdapter implements Function {
    // Public, unlike the private listener fields of the mediation adapters.
    public final CSJSplashAd.SplashAdListener splashAdListener;

    public SplashAdListenerAdapter(CSJSplashAd.SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public Object dispatch(SparseArray<Object> params) {
        if (splashAdListener == null || params == null) {
            return null;
        }

        EventParser eventParser = EventParser.of(params);
        ValueSet values = eventParser.toValueSet();
        int eventCode = values.intValue(-99999987);

        switch (eventCode) {
            // Braces give each case its own scope, so rawEvent and event can be declared again in
            // every case.
            case 111101: {
                // onSplashAdShow
                Object rawEvent = values.objectValue(0, Object.class);
                AdEventData event = new AdEventData(ValueUtils.unwrap(rawEvent));
                splashAdListener.onSplashAdShow(event);
                break;
            }
            case 111102: {
                // onSplashAdClick
                Object rawEvent = values.objectValue(0, Object.class);
                AdEventData event = new AdEventData(ValueUtils.unwrap(rawEvent));
                splashAdListener.onSplashAdClick(event);
                break;
            }
            case 111103: {
                // onSplashAdClose
                Object rawEvent = values.objectValue(0, Object.class);
                AdEventData event = new AdEventData(ValueUtils.unwrap(rawEvent));
                // Close adds key 1 as the close type, so a message with key 1 = 2 calls
                // onSplashAdClose(event, 2).
                int closeType = values.intValue(1);
                splashAdListener.onSplashAdClose(event, closeType);
                break;
            }
        }

        return null;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }
}
