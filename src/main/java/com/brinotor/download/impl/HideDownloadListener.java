/*
 * Receives the events of a single download, each tagged with its DownloadFileConfiguration:
 * waiting with a code, start with the file length, progress with the total content length, an
 * error, and finish.
 */
package com.brinotor.download.impl;

import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.exception.DownloadException;

/**
 * 真实监听下载回调
 */
public interface HideDownloadListener {

    void onWait(DownloadFileConfiguration downloadFileConfiguration, int code);

    void onStart(DownloadFileConfiguration downloadFileConfiguration, long fileLength);

    void onProgress(DownloadFileConfiguration downloadFileConfiguration, long percent, long contentLength);

    void onError(DownloadFileConfiguration downloadFileConfiguration, DownloadException ex);

    void onFinish(DownloadFileConfiguration downloadFileConfiguration, int fileLength);

}
