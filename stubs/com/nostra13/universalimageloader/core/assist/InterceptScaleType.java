package com.nostra13.universalimageloader.core.assist;

/**
 * Stands for the reader fork's extra ViewScaleType constants: the region of a page image a view
 * shows (left half, right half, or the band of a BandImageSize).
 */
public enum InterceptScaleType {
    LEFT_INTERCEPT,
    RIGHT_INTERCEPT,
    ANY_INTERCEPT
}
