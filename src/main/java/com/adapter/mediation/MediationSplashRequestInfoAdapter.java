/*
 * Answers string queries about an IMediationSplashRequestInfo. dispatch reads a method code under
 * key -99999987 and returns the ad network name, slot id, app id or app key for codes 267001
 * through 267004. There is no early return for a missing object; each case checks it itself.
 */
package com.adapter.mediation;

import android.util.SparseArray;

import com.byazt.annotation.ProtoSignature;
import com.byazt.proto.EventParser;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationSplashRequestInfo;

import java.util.function.Function;

/**
 * 开屏广告请求信息代理类
 */
@ProtoSignature(value = {0, 1, 234, 6})
public class MediationSplashRequestInfoAdapter implements Function {

    private final IMediationSplashRequestInfo splashRequestInfo;

    public MediationSplashRequestInfoAdapter(IMediationSplashRequestInfo splashRequestInfo) {
        this.splashRequestInfo = splashRequestInfo;
    }

    // 通过 dispatch 方法，将代理转换为原始接口调用
    public Object dispatch(SparseArray<Object> params) {
        EventParser eventParser = EventParser.of(params);

        ValueSet values = eventParser.toValueSet();

        int method = values.intValue(-99999987);

        switch (method) {
            case 267001:
                // When the info object or its value is null, the result is an empty string, never
                // null.
                return String.valueOf(splashRequestInfo != null && splashRequestInfo.getAdnName() != null ? splashRequestInfo.getAdnName() : "");
            case 267002:
                return String.valueOf(splashRequestInfo != null && splashRequestInfo.getAdnSlotId() != null ? splashRequestInfo.getAdnSlotId() : "");
            case 267003:
                return String.valueOf(splashRequestInfo != null && splashRequestInfo.getAppId() != null ? splashRequestInfo.getAppId() : "");
            case 267004:
                return String.valueOf(splashRequestInfo != null && splashRequestInfo.getAppkey() != null ? splashRequestInfo.getAppkey() : "");
        }

        // Only codes outside 267001 to 267004 reach this null.
        return null;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }
}
