package com.seldenix.ssp.ad.request;

import com.seldenix.ssp.ad.callback.ResultCallback;

import java.io.File;

import okhttp3.Call;

/**
 * Handle on one download SdkRequester has enqueued. A caller may attach a second callback for the
 * finished file, a progress listener, and the action to run when the call is cancelled.
 */
public final class DownloadTask {
    public final Call call;
    public final String url;
    /** Told of the final file or the failure as well as the caller's own callback. */
    public volatile ResultCallback<File> callback;
    /** Run instead of any failure report when the call was cancelled. */
    public volatile Runnable cancelAction;
    public volatile SdkRequester.ProgressListener progressListener;

    public DownloadTask(Call call, String url) {
        this.call = call;
        this.url = url;
    }

    /** Passes one progress step to the attached listener, if any. */
    public void reportProgress(long bytesWritten, long totalBytes, String url) {
        SdkRequester.ProgressListener listener = this.progressListener;
        if (listener != null) {
            listener.onProgress(bytesWritten, totalBytes, url);
        }
    }
}
