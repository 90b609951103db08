/*
 * Extends the stock linear layout manager so a list can be frozen or made to scroll at a different
 * speed: each vertical scroll request is multiplied by a ratio before the parent handles it.
 * Exceptions from layout and scrolling are swallowed.
 */
package com.soltetia.cartoon.common.view.read.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScroll = true;
    /**
     * Multiplier applied to each vertical scroll delta; with 0.82 a request of 100 px asks the
     * parent for 82 px.
     */
    private double speedRatio = 0.82;


    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A failing layout pass is discarded, so the list keeps its previous layout instead of
        // crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (isScroll) {
            int i = 0;
            try {
                // The int cast truncates toward zero, so 0.82 with dy 10 asks for 8 px; an
                // exception leaves i at 0, reported as no scroll.
                i = super.scrollVerticallyBy((int) (speedRatio * dy), recycler, state);
            } catch (Exception e) {
            }
            //按比例缩放后的滚动距离被完全消耗时，返回原始距离
            if (i == (int) (speedRatio * dy)) {
                // Reporting the full dy (10 rather than 8) means the scaling itself is not passed
                // back to RecyclerView as unconsumed distance.
                return dy;
            } else return i;
        } else {
            // While scrolling is disabled nothing is consumed and the content stays put.
            return 0;
        }
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }
}
