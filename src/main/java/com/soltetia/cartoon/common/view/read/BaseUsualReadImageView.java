/*
 * An ImageView for reader pages that tracks load state and, for pages not at the NORMAL location,
 * keeps its own bitmap reference so recycle can free it. The loading, loadSuccess and uri fields
 * are plain flags set by callers. setImageBitmap marks the load as successful, and recycle clears
 * the image before recycling the kept bitmap.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.view.RecycledImageView;

/**
 * 阅读页图片
 */
public class BaseUsualReadImageView extends RecycledImageView {
    public boolean loading = false;
    public boolean loadSuccess = false;
    public Bitmap bitmap;
    public ReadLocationType picLocation = ReadLocationType.NORMAL;
    public Uri uri;

    public BaseUsualReadImageView(Context context) {
        super(context);
    }

    public BaseUsualReadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseUsualReadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public boolean isLoading() {
        return loading;
    }


    public ReadLocationType getPicLocation() {
        return picLocation;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {

        // A bitmap is kept only for non-NORMAL locations, so only those bitmaps are recycled in
        // recycle.
        if  (bm != null && !bm.isRecycled() && picLocation != ReadLocationType.NORMAL) {
            bitmap = bm;
        }


        // Set to true even for a null bitmap; recycle resets it afterwards.
        loadSuccess = true;
        try {
            super.setImageBitmap(bm);
        } catch (Exception | Error ignored) {
        }
    }


    public void setIsLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }


    public void setPicLocation(ReadLocationType picLocation) {
        this.picLocation = picLocation;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void recycle () {

        // The view must drop the bitmap before it is recycled, or drawing it later would fail;
        // this call also sets loadSuccess, hence the reset below.
        setImageBitmap(null);
        loading = false;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        loadSuccess = false;
        bitmap = null;
    }
}
