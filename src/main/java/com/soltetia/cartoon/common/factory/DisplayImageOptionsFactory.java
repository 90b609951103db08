/*
 * Builds Universal Image Loader display settings for image views, returning a new options object
 * on each call. Every variant caches in memory and on disk and decodes to RGB_565, which uses 2
 * bytes per pixel and has no alpha. The variants differ in placeholder drawable, scale type,
 * display animation and load delay. FadeInBitmapDisplayer takes a duration in milliseconds and
 * then flags for animating images from network, disk and memory, so images served from memory
 * always appear without fading.
 */
package com.soltetia.cartoon.common.factory;

import android.graphics.Bitmap;

import com.soltetia.cartoon.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DisplayImageOptionsFactory {
    public static final String filePrefix = "file://";

    /**
     * 排行广告 图片
     *
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions rankAdOptions() {
        // One drawable covers loading, an empty URI and failure, and a fade duration of 0 makes
        // the image appear at once.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_h_rank_ad)
                .showImageForEmptyUri(R.mipmap.icon_h_rank_ad)
                .showImageOnFail(R.mipmap.icon_h_rank_ad)
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(0, true, true, false))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 广告标 图片
     *
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions adMarkOptions() {
        // Same settings as rankAdOptions except for the fallback drawable.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_ad_mark)
                .showImageForEmptyUri(R.mipmap.icon_ad_mark)
                .showImageOnFail(R.mipmap.icon_ad_mark)
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(0, true, true, false))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * mhr_ic_default打底&应用所有方法默认的图片
     *
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions defaultOptions() {
        // Waits 100 ms before starting each load and fades network or disk images in over 800 ms;
        // EXACTLY scales the decoded image down to the target view size.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mhr_ic_default)
                .showImageForEmptyUri(R.mipmap.mhr_ic_default)
                .showImageOnFail(R.mipmap.mhr_ic_default)
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(800, true, true, false))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .build();
    }

    /**
     * 淡入淡出，没图片
     *
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions defaultFadeOptions() {
        // A resource id of 0 means no image, so the view stays blank while loading, for an empty
        // URI and on failure, and only the fade reveals content.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(0)
                .showImageForEmptyUri(0)
                .showImageOnFail(0)
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(800, true, true, false))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .build();
    }

    /**
     * 不带淡入淡出动画
     *
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions noFadeOptions() {
        // Combines the blank fallbacks of defaultFadeOptions with a zero-length fade and no load
        // delay.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(0)
                .showImageForEmptyUri(0)
                .showImageOnFail(0)
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(0, true, true, false))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * default的加载图片(不缩放)
     *
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions unscaledOptions() {
        // ImageScaleType.NONE decodes at full size, so large images take more memory than with
        // defaultOptions.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mhr_ic_default)
                .showImageForEmptyUri(R.mipmap.mhr_ic_default)
                .showImageOnFail(R.mipmap.mhr_ic_default)
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE)        //图片不进行缩放
                .displayer(new FadeInBitmapDisplayer(800, true, true, false))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .build();
    }

    /**
     * 圆角化处理
     *
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions roundedOptions(int imgRadius) {
        // RoundedBitmapDisplayer replaces the fade, so these images get corners rounded by
        // imgRadius pixels but never animate in.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mhr_ic_default)
                .showImageForEmptyUri(R.mipmap.mhr_ic_default)
                .showImageOnFail(R.mipmap.mhr_ic_default)
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE)        //图片不进行缩放
                .displayer(new RoundedBitmapDisplayer(imgRadius))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .build();
    }
}
