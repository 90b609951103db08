/*
 * Reports only whether an OkHttp call succeeded. A 2xx reply gives onSuccess(null), a non-2xx
 * status gives onFailure with its code and message, and an IOException is mapped by
 * SdkRequester.notifyFailure.
 */
package com.seldenix.ssp.ad.request;

import com.seldenix.ssp.ad.callback.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class VoidResponseCallback implements Callback {
    final ResultCallback callback;
    final SdkRequester requester;

    public VoidResponseCallback(SdkRequester sdkRequester, ResultCallback resultCallback) {
        this.requester = sdkRequester;
        this.callback = resultCallback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        SdkRequester.notifyFailure(this.callback, e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                this.callback.onFailure(response.code(), response.message());
            } else {
                this.callback.onSuccess(null);
            }
        } finally {
            // Runs even if the callback throws, so the response is released on both branches.
            response.close();
        }
    }
}
