/*
 * Pull-to-refresh header for the swipetoloadlayout library that shows a blank area the height of
 * the screen and ignores every refresh callback. Its only work happens after inflation: rl_layout
 * is stretched to the screen height, so it needs a parent that gives it FrameLayout params.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class BlankRefreshHeaderView extends SwipeRefreshHeaderLayout {
    public RelativeLayout contentLayout;

    public BlankRefreshHeaderView(Context context) {
        this(context, null);
    }

    public BlankRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlankRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        contentLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        // Screen height in pixels, so however far the user pulls, the header never shows its own
        // edge.
        layoutParams.height = ManhuarenApplication.getScreenHeight();
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onMove(int offset, boolean complete, boolean automatic) {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefresh() {

    }
}
