/*
 * A VideoView that fills whatever space the parent offers instead of keeping the video's aspect
 * ratio. onMeasure takes each dimension from its spec (0 when unspecified), sizes the surface
 * buffer to match and reports that size, so the picture stretches to fit.
 */
package com.soltetia.cartoon.common.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CommonVideoView extends VideoView {

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonVideoView(Context context) {
        super(context);

    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        getHolder().setFixedSize(width, height);
        setMeasuredDimension(width, height);
    }
}
