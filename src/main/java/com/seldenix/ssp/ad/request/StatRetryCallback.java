/*
 * Reports a request's result with one automatic retry. On an IOException or a non-2xx status,
 * while attempts[0] is below maxRetries, the counter is bumped and a clone of the call is
 * re-enqueued with this callback. Once retries run out, the error goes to the ResultCallback, and
 * a 2xx reply yields onSuccess(null) plus a log of the map.
 */
package com.seldenix.ssp.ad.request;

import com.seldenix.ssp.ad.callback.ResultCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class StatRetryCallback implements Callback {
    final SdkRequester requester;
    /**
     * A shared one-element counter. With maxRetries at 1 and a counter starting at 0, there is
     * exactly one retry and two attempts in all.
     */
    final int[] attempts;
    final int maxRetries;
    final ResultCallback callback;
    final Map map;

    public StatRetryCallback(SdkRequester sdkRequester, int[] attempts, ResultCallback resultCallback, Map map) {
        this.requester = sdkRequester;
        this.attempts = attempts;
        this.maxRetries = 1;
        this.callback = resultCallback;
        this.map = map;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (attempts[0] < this.maxRetries) {
            attempts[0] = attempts[0] + 1;
            call.clone().enqueue(this);
            return;
        }
        SdkRequester.notifyFailure(this.callback, e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The body is not needed, so the response is closed first. isSuccessful and the status
        // fields still read correctly afterwards.
        response.close();
        if (!response.isSuccessful()) {
            if (attempts[0] < this.maxRetries) {
                attempts[0] = attempts[0] + 1;
                call.clone().enqueue(this);
                return;
            }
            this.callback.onFailure(response.code(), response.message());
            return;
        }
        this.callback.onSuccess(null);
        // The map must contain a non-null "value" entry, which is passed as the url argument of
        // logRequest.
        SdkRequester.logRequest(this.map.get("value").toString(), this.map);
    }
}
