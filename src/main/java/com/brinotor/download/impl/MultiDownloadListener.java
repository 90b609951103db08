/*
 * Receives progress, error and finish events for downloads identified by an int id.
 */
package com.brinotor.download.impl;

import com.brinotor.download.exception.DownloadException;

public interface MultiDownloadListener {

    void onProgress(int id, long percent);

    void onError(int id, DownloadException ex);

    void onFinish(int id, int fileLength);

}
