/*
 * Turns SparseArray messages into MediationExpressRenderListener calls. dispatch converts the
 * array to a ValueSet through EventParser, reads the event code under key -99999987 and switches
 * on it, passing positional values as method arguments. Unknown codes and a null listener are
 * ignored, and every path returns null.
 */
package com.adapter.mediation;

import android.util.SparseArray;
import android.view.View;

import com.byazt.annotation.ProtoSignature;
import com.byazt.proto.EventParser;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import java.util.function.Function;

/**
 * MediationExpressRenderListener Java 适配器
 */
@ProtoSignature(value = {0, 1, 234, 4})
public class MediationExpressRenderAdapter implements Function {
    private final MediationExpressRenderListener expressRenderListener;

    public MediationExpressRenderAdapter(MediationExpressRenderListener listener) {
        this.expressRenderListener = listener;
    }

    public Object dispatch(SparseArray<Object> params) {
        if (expressRenderListener == null) {
            return null;
        }

        EventParser eventParser = EventParser.of(params);
        ValueSet values = eventParser.toValueSet();
        int eventCode = values.intValue(-99999987);

        switch (eventCode) {
            case 142101:
                // onRenderSuccess
                View uxView = values.objectValue(0, View.class);
                float width = values.floatValue(1);
                float height = values.floatValue(2);
                boolean isExpress = values.booleanValue(3);
                expressRenderListener.onRenderSuccess(uxView, width, height, isExpress);
                break;
            case 142102:
                // onRenderFail
                View errorView = values.objectValue(0, View.class);
                String errorMsg = values.stringValue(1);
                int errorCode = values.intValue(2);
                expressRenderListener.onRenderFail(errorView, errorMsg, errorCode);
                break;
            // Click and show carry no arguments, so only the event code is read.
            case 142103:
                expressRenderListener.onAdClick();
                break;
            case 142104:
                expressRenderListener.onAdShow();
                break;
        }

        return null;
    }

    @Override
    public Object apply(Object o) {
        // Input that is not a SparseArray throws ClassCastException.
        return dispatch((SparseArray<Object>) o);
    }
}
