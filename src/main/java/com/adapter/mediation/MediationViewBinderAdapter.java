/*
 * Serves view-id queries for an IMediationViewBinder. dispatch parses the SparseArray into a
 * ValueSet, reads the query code under key -99999987 and returns the binder value for codes 271021
 * through 271034: mostly boxed layout and view ids, plus the extras object. Codes it does not know
 * go to EventParser.FALLBACK instead of yielding null, which sets it apart from the other adapters
 * here. A null binder returns null before any parsing.
 */
package com.adapter.mediation;

import android.util.SparseArray;

import com.byazt.annotation.ProtoSignature;
import com.byazt.proto.EventParser;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;

import java.util.function.Function;

/**
 * IMediationViewBinder Java 适配器
 * 通过 ValueSet 代理方式实现事件分发
 */
@ProtoSignature(value = {0, 1, 234, 7})
public class MediationViewBinderAdapter implements Function {

    private final IMediationViewBinder viewBinder;

    public MediationViewBinderAdapter(IMediationViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public Object dispatch(SparseArray<Object> params) {
        if (viewBinder == null) {
            return null;
        }

        EventParser eventParser = EventParser.of(params);
        ValueSet values = eventParser.toValueSet();
        int eventId = values.intValue(-99999987);

        switch (eventId) {
            // Codes run consecutively from 271021, one per getter, in the order the cases list
            // them; each added getter needs its own code.
            case 271021:
                // getLayoutId
                return Integer.class.cast(viewBinder.getLayoutId());
            case 271022:
                // getTitleId
                return Integer.class.cast(viewBinder.getTitleId());
            case 271023:
                // getDecriptionTextId
                return Integer.class.cast(viewBinder.getDecriptionTextId());
            case 271024:
                // getCallToActionId
                return Integer.class.cast(viewBinder.getCallToActionId());
            case 271025:
                // getIconImageId
                return Integer.class.cast(viewBinder.getIconImageId());
            case 271026:
                // getMainImageId
                return Integer.class.cast(viewBinder.getMainImageId());
            case 271027:
                // getMediaViewId
                return Integer.class.cast(viewBinder.getMediaViewId());
            case 271028:
                // getSourceId
                return Integer.class.cast(viewBinder.getSourceId());
            case 271029:
                // getGroupImage1Id
                return Integer.class.cast(viewBinder.getGroupImage1Id());
            case 271030:
                // getGroupImage2Id
                return Integer.class.cast(viewBinder.getGroupImage2Id());
            case 271031:
                // getGroupImage3Id
                return Integer.class.cast(viewBinder.getGroupImage3Id());
            case 271032:
                // getLogoLayoutId
                return Integer.class.cast(viewBinder.getLogoLayoutId());
            case 271033:
                // getShakeViewContainerId
                return Integer.class.cast(viewBinder.getShakeViewContainerId());
            case 271034:
                // getExtras
                return viewBinder.getExtras();
        }

        // Receives the original SparseArray, not the parsed ValueSet.
        return EventParser.FALLBACK.apply(params);
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }
}
