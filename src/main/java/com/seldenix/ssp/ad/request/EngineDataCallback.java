/*
 * Adapts an OkHttp call to a ResultCallback. A 2xx body is decoded by JsonCodec into
 * SAAllianceEngineData for onSuccess, a non-2xx status goes to onFailure with its code and
 * message, and an IOException gets a numeric code from SdkRequester.notifyFailure.
 */
package com.seldenix.ssp.ad.request;

import com.seldenix.ssp.ad.bean.SAAllianceEngineData;
import com.seldenix.ssp.ad.callback.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class EngineDataCallback implements Callback {
    final ResultCallback callback;
    final SdkRequester requester;

    public EngineDataCallback(SdkRequester sdkRequester, ResultCallback resultCallback) {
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
            // Closing releases only the body, so the status code and message read on the next line
            // are still available.
            response.close();
            this.callback.onFailure(response.code(), response.message());
        } else {
            this.callback.onSuccess(JsonCodec.fromResponse(response, SAAllianceEngineData.class));
        }
    }
}
