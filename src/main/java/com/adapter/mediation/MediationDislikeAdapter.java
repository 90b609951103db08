/*
 * Converts a key-indexed SparseArray message into calls on an IMediationDislikeCallback. apply
 * casts its argument and hands it to dispatch, which parses it through EventParser into a
 * ValueSet, reads the event code under key -99999987 and calls the matching callback method. Every
 * path returns null.
 */
package com.adapter.mediation;

import android.util.SparseArray;

import com.byazt.annotation.ProtoSignature;
import com.byazt.proto.EventParser;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;

import java.util.function.Function;

/**
 * IMediationDislikeCallback Java 适配器
 * 通过 ValueSet 代理方式实现事件分发
 */
@ProtoSignature(value = {0, 1, 234, 8})
public class MediationDislikeAdapter implements Function {

    // Fixed at construction; when null, dispatch ignores every message.
    private final IMediationDislikeCallback dislikeCallback;

    public MediationDislikeAdapter(IMediationDislikeCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    public Object dispatch(SparseArray<Object> params) {
        if (dislikeCallback == null) {
            return null;
        }

        EventParser eventParser = EventParser.of(params);
        ValueSet values = eventParser.toValueSet();
        int eventId = values.intValue(-99999987);

        switch (eventId) {
            case 268014:
                // onCancel
                dislikeCallback.onCancel();
                break;
            case 268015:
                // onShow
                dislikeCallback.onShow();
                break;
            case 268013:
                // onSelected
                int index = values.intValue(0);
                String value = values.stringValue(1);
                dislikeCallback.onSelected(index, value);
                break;
        }

        return null;
    }

    @Override
    public Object apply(Object o) {
        // An argument that is not a SparseArray throws ClassCastException here.
        return dispatch((SparseArray<Object>) o);
    }
}
