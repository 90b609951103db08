/*
 * A Fresco SimpleDraweeView that records where each touch went down and came up. It stores the
 * coordinates as strings in its descriptor's params map under four fixed keys, then passes the
 * event on unchanged. Callers read the values back through getDescriptor().getParams().
 */
package com.soltetia.cartoon.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.StringUtils;

public class ClickXYSimpleDraweeView extends SimpleDraweeView implements BaseDescriptor {

    /**
     * Map keys for the last down and up coordinates, in view-local pixels as given by MotionEvent
     * getX and getY.
     */
    public static final String DOWN_X_KEY = "IT_CLK_PNT_DOWN_X", DOWN_Y_KEY = "IT_CLK_PNT_DOWN_Y", UP_X_KEY = "IT_CLK_PNT_UP_X", UP_Y_KEY = "IT_CLK_PNT_UP_Y";

    public ClickXYSimpleDraweeViewDescriptor descriptor = new ClickXYSimpleDraweeViewDescriptor();

    public ClickXYSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public ClickXYSimpleDraweeView(Context context) {
        super(context);
    }

    public ClickXYSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickXYSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClickXYSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passed to StringUtils.floatToString as its default value.
        Integer defaultValue = -1;
        // Only down and up are recorded, and other actions leave the map alone. A new down
        // overwrites the previous one, while the old up values remain until the next up.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (descriptor != null) {
                    descriptor.getParams().put(DOWN_X_KEY, StringUtils.floatToString(event.getX(), defaultValue));
                    descriptor.getParams().put(DOWN_Y_KEY, StringUtils.floatToString(event.getY(), defaultValue));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (descriptor != null) {
                    descriptor.getParams().put(UP_X_KEY, StringUtils.floatToString(event.getX(), defaultValue));
                    descriptor.getParams().put(UP_Y_KEY, StringUtils.floatToString(event.getY(), defaultValue));
                }
                break;
        }
        // Recording never consumes the event; handling stays with the superclass.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any exception thrown while drawing is caught and dropped, so it never leaves onDraw.
        try {
            super.onDraw(canvas);
        }catch (Exception e){ }

    }

    public void setDescriptor(ClickXYSimpleDraweeViewDescriptor descriptor) {
        // null is ignored, so the field keeps its default descriptor.
        if(descriptor!=null) {
            this.descriptor = descriptor;
        }
    }

    public ClickXYSimpleDraweeViewDescriptor getDescriptor() {
        return descriptor == null ? new ClickXYSimpleDraweeViewDescriptor() : descriptor;
    }
}
