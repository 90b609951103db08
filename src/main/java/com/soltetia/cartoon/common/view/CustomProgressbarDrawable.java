/*
 * Passes Fresco's download progress to an ImageDownloadListener as a percentage while keeping the
 * circular progress drawing of the superclass.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.common.impl.ImageDownloadListener;

public class CustomProgressbarDrawable extends CircleProgressBarDrawable{
    public ImageDownloadListener downloadListener;

    public void setDownloadListener(ImageDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public boolean onLevelChange(int level) {
        // Drawable levels run 0-10000, so 5000 becomes 50. The value is truncated, not rounded.
        int percent= (int) ((level/10000.0)*100);
        if(null!=downloadListener) downloadListener.onProgress(percent);
        return super.onLevelChange(level);
    }
}
