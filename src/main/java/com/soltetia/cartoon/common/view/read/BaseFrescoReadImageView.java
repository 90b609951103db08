/*
 * A Fresco drawee view for reader pages that carries a location tag and keeps drawing failures
 * from propagating. onDraw catches any Exception from the normal draw and calls onDrawFailed, an
 * empty hook that subclasses can override.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.bean.ReadLocationType;

/**
 * 阅读页图片
 */
public class BaseFrescoReadImageView extends SimpleDraweeView {
    /**
     * Defaults to NORMAL until a caller sets it.
     */
    public ReadLocationType picLocation = ReadLocationType.NORMAL;

    public BaseFrescoReadImageView(Context context) {
        super(context);
    }

    public BaseFrescoReadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFrescoReadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void onDrawFailed() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception ignored) {
            onDrawFailed();
        }
    }

    public ReadLocationType getPicLocation() {
        return picLocation;
    }

    public void setPicLocation(ReadLocationType picLocation) {
        this.picLocation = picLocation;
    }

}
