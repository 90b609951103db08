/*
 * Turns the outcome of an OkHttp call into ResultCallback events. A 2xx body is decoded by
 * JsonCodec into InitConfigInfo, a non-2xx status becomes onFailure with the HTTP code and
 * message, and an IOException is mapped to a numeric code by SdkRequester.notifyFailure.
 */
package com.seldenix.ssp.ad.request;

import com.seldenix.ssp.ad.bean.InitConfigInfo;
import com.seldenix.ssp.ad.callback.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class InitConfigCallback implements Callback {
    final ResultCallback callback;
    final SdkRequester requester;

    public InitConfigCallback(SdkRequester sdkRequester, ResultCallback resultCallback) {
        this.requester = sdkRequester;
        this.callback = resultCallback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        SdkRequester.notifyFailure(this.callback, e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            response.close();
            this.callback.onFailure(response.code(), response.message());
        } else {
            // The response is passed to JsonCodec still open, because its body still has to be
            // read.
            this.callback.onSuccess(JsonCodec.fromResponse(response, InitConfigInfo.class));
        }
    }
}
