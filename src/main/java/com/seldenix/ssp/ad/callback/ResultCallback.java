package com.seldenix.ssp.ad.callback;

/**
 * Answer of one SdkRequester call: onSuccess with the decoded body (null where the body is unused),
 * or onFailure with an HTTP status or one of the transport codes of SdkRequester.notifyFailure
 * (1 timeout, 2 connect failure, 3 unknown host, 0 anything else).
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
