/*
 * Gives empty bodies to four DownloadListener callbacks so a subclass overrides only the ones it
 * needs.
 */
package com.brinotor.download.core.callback;

import com.brinotor.download.core.DownloadFileConfiguration;
import com.brinotor.download.core.DownloadListener;

public abstract class AbstractDownloadListener implements DownloadListener{

    /**
     * Each method ignores its arguments and returns at once.
     */
    @Override
    public void onStart(DownloadFileConfiguration fileConfiguration, long fileSize) {
    }

    @Override
    public void onProgress(DownloadFileConfiguration fileConfiguration, long currentLocation, long fileSize) {

    }

    @Override
    public void onStateChanged(DownloadFileConfiguration fileConfiguration, int state) {

    }

    @Override
    public void onDownloadProgress(DownloadFileConfiguration fileConfiguration, long currentProgress, long sumProgress) {

    }
}
