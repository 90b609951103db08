/*
 * A BaseViewPagerWithHeadView that differs from its base only in the layouts it names:
 * view_readcode_head for the head and view_readcode for the whole view.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetia.cartoon.R;

public class ReadCodeViewPagerWithHeadView extends BaseViewPagerWithHeadView{
    public ReadCodeViewPagerWithHeadView(Context context) {
        super(context);
    }

    public ReadCodeViewPagerWithHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadCodeViewPagerWithHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getHeadLayout() {
        return R.layout.view_readcode_head;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_readcode;
    }
}
