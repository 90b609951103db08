/*
 * Delivers an OkHttp call's outcome to a ResultCallback. Transport errors go through
 * SdkRequester.notifyFailure, a non-2xx status is reported with its code and message, and a 2xx
 * body is decoded with the single-argument JsonCodec.fromResponse before reaching onSuccess.
 */
package com.seldenix.ssp.ad.request;

import com.seldenix.ssp.ad.callback.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ParsedResponseCallback implements Callback {
    final ResultCallback callback;
    final SdkRequester requester;

    public ParsedResponseCallback(SdkRequester sdkRequester, ResultCallback resultCallback) {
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
            // The failure is reported before the response is closed, and the early return keeps
            // the decode step below from reading a failed body.
            this.callback.onFailure(response.code(), response.message());
            response.close();
            return;
        }
        // Any exception from decoding or from callback.onSuccess is reported through
        // callback.onFailure, so an unparsable body still yields a failure.
        try {
            this.callback.onSuccess(JsonCodec.fromResponse(response));
        } catch (Exception e) {
            // This path runs only after isSuccessful, so the reported code is the response's 2xx
            // status and the exception's toString becomes the message.
            this.callback.onFailure(response.code(), e.toString());
        }
    }
}
