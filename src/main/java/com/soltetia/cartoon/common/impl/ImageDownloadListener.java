package com.soltetia.cartoon.common.impl;

/**
 * Told how far a picture download has got, in percent (0 to 100).
 */
public interface ImageDownloadListener {

    void onProgress(int percent);
}
