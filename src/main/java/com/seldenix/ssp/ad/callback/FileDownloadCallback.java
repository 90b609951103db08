package com.seldenix.ssp.ad.callback;

/**
 * Like ResultCallback, for SdkRequester.downloadWithListener: both answers also carry the URL the
 * download was started for, so one callback can serve several downloads.
 */
public interface FileDownloadCallback<T> {
    void onSuccess(T result, String url);

    void onFailure(int code, String message, String url);
}
