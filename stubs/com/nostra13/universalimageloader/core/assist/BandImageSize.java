package com.nostra13.universalimageloader.core.assist;

/**
 * Stands for the reader's modified Universal Image Loader fork ImageSize(width, height, topY,
 * bottomY): the served 1.9.5 ImageSize plus the horizontal band topY..bottomY of the page that a
 * TOP slice shows.
 */
public class BandImageSize extends ImageSize {
    private final int topY;
    private final int bottomY;

    public BandImageSize(int width, int height, int topY, int bottomY) {
        super(width, height);
        this.topY = topY;
        this.bottomY = bottomY;
    }

    public int getTopY() {
        return topY;
    }

    public int getBottomY() {
        return bottomY;
    }
}
