/*
 * Forwards a single event, code 270012 under key -99999987, to
 * MediationShakeViewListener.onDismissed; any other code is dropped, and the method always returns
 * null.
 */
package com.adapter.mediation;

import android.util.SparseArray;

import com.byazt.annotation.ProtoSignature;
import com.byazt.proto.EventParser;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;

import java.util.function.Function;

/**
 * 摇一摇视图监听器代理类
 */
@ProtoSignature(value = {0, 1, 234, 5})
public class MediationShakeViewAdapter implements Function {

    private final MediationShakeViewListener shakeViewListener;

    public MediationShakeViewAdapter(MediationShakeViewListener shakeViewListener) {
        this.shakeViewListener = shakeViewListener;
    }

    public Object dispatch(SparseArray<Object> params) {
        // A null listener ends dispatch before the message is parsed.
        if (shakeViewListener == null) {
            return null;
        }

        EventParser eventParser = EventParser.of(params);

        ValueSet values = eventParser.toValueSet();

        int eventId = values.intValue(-99999987);

        if (eventId == 270012) {
            shakeViewListener.onDismissed();
        }

        return null;
    }

    @Override
    public Object apply(Object o) {
        // Requires a SparseArray argument; anything else throws ClassCastException.
        return dispatch((SparseArray<Object>) o);
    }
}
