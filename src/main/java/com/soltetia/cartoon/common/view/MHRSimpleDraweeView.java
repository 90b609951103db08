/*
 * A Fresco SimpleDraweeView whose only change is that onDraw catches any Exception thrown while
 * the superclass draws, so that frame simply draws nothing. Every constructor passes straight
 * through to the matching superclass constructor.
 */
package com.soltetia.cartoon.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class MHRSimpleDraweeView extends SimpleDraweeView {
    public MHRSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public MHRSimpleDraweeView(Context context) {
        super(context);
    }

    public MHRSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MHRSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MHRSimpleDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The exception is dropped with no logging. Errors, which are not Exceptions, are not
        // caught and still propagate.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }
}
