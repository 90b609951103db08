/*
 * Callbacks attached to one DownloadFileConfiguration. DownloadEngine calls onStateChanged,
 * onStateUpdated and onDownloadProgress directly on the reporting thread. The handler from
 * DownloadManager.createHandler calls onStart, onStatusChanged, onProgress and onError on the main
 * looper.
 */
package com.brinotor.download.core;

import com.brinotor.download.exception.DownloadException;

/**
 * 自定义的事件
 */
public interface DownloadListener {

    void onDownloadProgress(DownloadFileConfiguration downloadFileConfiguration, long size, long current);

    void onStateUpdated(DownloadFileConfiguration downloadFileConfiguration, int status);

    void onStateChanged(DownloadFileConfiguration downloadFileConfiguration, int status);

    void onError(DownloadFileConfiguration downloadFileConfiguration, DownloadException e);

    void onProgress(DownloadFileConfiguration downloadFileConfiguration, long size, long current);

    void onStatusChanged(DownloadFileConfiguration downloadFileConfiguration, int status);

    void onStart(DownloadFileConfiguration downloadFileConfiguration, long size);
}
