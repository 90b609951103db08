/*
 * Records the left, top and right system window insets for other code to read, and passes only the
 * bottom inset on to RelativeLayout's own handling.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {


    /**
     * Indexes 0-2 hold the left, top and right insets in px. Index 3 is never written here and
     * stays 0.
     */
    public int[] systemInsets = new int[4];


    public CustomRelativeLayout(Context context) {

        super(context);

    }


    public CustomRelativeLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

    }


    public CustomRelativeLayout(Context context, AttributeSet attrs,

                                int defStyleAttr) {

        super(context, attrs, defStyleAttr);

    }


    public CustomRelativeLayout(Context context, AttributeSet attrs,

                                int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

    }


    /**
     * Final, so subclasses cannot change this split. The superclass sees zero for the left, top
     * and right insets.
     */
    @Override

    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {

        // 保存系统窗口insets

        systemInsets[0] = insets.getSystemWindowInsetLeft();

        systemInsets[1] = insets.getSystemWindowInsetTop();

        systemInsets[2] = insets.getSystemWindowInsetRight();

        // 只把底部insets继续交给父类处理

        return super.onApplyWindowInsets(

                insets.replaceSystemWindowInsets(

                        0, 0, 0, insets.getSystemWindowInsetBottom()));

    }


}
