/*
 * Exposes an IMediationAdSlot as request and response. dispatch reads a method code under key
 * -99999987 and returns the matching slot value, boxed to an object. Codes 266101 and 266102
 * return new adapters around the slot's nested listener and request info, so the caller reaches
 * those through the same function protocol. Unknown codes and a null slot give null.
 */
package com.adapter.mediation;

import android.util.SparseArray;

import com.byazt.annotation.ProtoSignature;
import com.byazt.proto.EventParser;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

import java.util.function.Function;

/**
 * 广告位配置代理类
 */
@ProtoSignature(value = {0, 1, 234, 10})
public class MediationSlotAdapter implements Function {

    private final IMediationAdSlot slot;

    public MediationSlotAdapter(IMediationAdSlot slot) {
        this.slot = slot;
    }

    // 通过 dispatch 方法，将代理转换为原始接口调用
    public Object dispatch(SparseArray<Object> params) {
        if (slot == null) {
            return null;
        }

        EventParser eventParser = EventParser.of(params);

        ValueSet values = eventParser.toValueSet();

        int method = values.intValue(-99999987);

        switch (method) {
            case 8260031:
                // Returns the wrapped slot itself rather than one of its values.
                return slot;
            case 266001:
                // Boolean.class.cast receives the autoboxed primitive, so false comes back as
                // Boolean.FALSE; the float and int cases below box the same way.
                return Boolean.class.cast(slot.isSplashShakeButton());
            case 266002:
                return Boolean.class.cast(slot.isSplashPreLoad());
            case 266003:
                return Boolean.class.cast(slot.isMuted());
            case 266004:
                return Float.class.cast(slot.getVolume());
            case 266005:
                return Boolean.class.cast(slot.isUseSurfaceView());
            case 266006:
                return slot.getExtraObject();
            case 266007:
                return Boolean.class.cast(slot.isBidNotify());
            case 266008:
                return slot.getScenarioId();
            case 266009:
                return Boolean.class.cast(slot.isAllowShowCloseBtn());
            case 266010:
                return Float.class.cast(slot.getShakeViewWidth());
            case 266011:
                return Float.class.cast(slot.getShakeViewHeight());
            case 266012:
                return slot.getWxAppId();
            case 266101:
                // A fresh adapter is built on every request. If the slot's listener is null, the
                // adapter still exists, but its dispatch returns null.
                return new MediationNativeBannerAdapter(slot.getMediationNativeToBannerListener());
            case 266102:
                // The request info may be null too; that adapter then answers each known code with
                // an empty string.
                return new MediationSplashRequestInfoAdapter(slot.getMediationSplashRequestInfo());
            case 266103:
                return slot.getRewardName();
            case 266104:
                return Integer.class.cast(slot.getRewardAmount());
        }

        return null;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }
}
