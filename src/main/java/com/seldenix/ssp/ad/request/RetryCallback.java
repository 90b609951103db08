/*
 * Sends a request whose result needs no body, with one retry. While the shared counter is below
 * maxRetries, a transport error or a non-2xx status re-enqueues a clone of the call. After that
 * the final failure is reported, and a success gives onSuccess(null) followed by a log of the map.
 */
package com.seldenix.ssp.ad.request;

import com.seldenix.ssp.ad.callback.ResultCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class RetryCallback implements Callback {
    /**
     * The caller supplies this one-element counter, and reportStat starts it at 0. Each retry
     * increments element 0.
     */
    final int[] attempts;
    final ResultCallback callback;
    final Map map;
    /**
     * Fixed at 1, so a request is sent at most twice: the first attempt plus one retry.
     */
    final int maxRetries;
    final SdkRequester requester;

    public RetryCallback(SdkRequester sdkRequester, int[] attempts, ResultCallback resultCallback, Map map) {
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
            // An OkHttp Call can run only once, so the retry enqueues a fresh clone that reports
            // back to this same callback.
            call.clone().enqueue(this);
            return;
        }
        SdkRequester.notifyFailure(this.callback, e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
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
        // The map must hold a non-null "value" entry, which becomes the url argument of
        // logRequest.
        SdkRequester.logRequest(this.map.get("value").toString(), this.map);
    }
}
