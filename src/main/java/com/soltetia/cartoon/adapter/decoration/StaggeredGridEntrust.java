/*
 * Computes item gaps for a StaggeredGridLayoutManager and draws nothing. In vertical orientation,
 * each item's span share of horizontalSpace sets its left and right gaps. verticalSpace goes below
 * every item and above the first row. Horizontal orientation mirrors this: verticalSpace is split
 * over top and bottom, and horizontalSpace goes right of every item and left of the first column,
 * which getRowIndex finds.
 */
package com.soltetia.cartoon.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 交错网格分割线,StaggeredGridLayoutManager
 *
 */
public class StaggeredGridEntrust extends SpacesItemDecorationEntrust {

    public StaggeredGridEntrust(int horizonSpace, int verticalSpace, @ColorInt int color) {
        super(horizonSpace, verticalSpace, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        int spanCount = staggeredGridLayoutManager.getSpanCount();
        final int itemPosition = parent.getChildAdapterPosition(view);

        // The item's width in spans is the full span count for a full-span item and 1 otherwise;
        // only getRowIndex uses it.
        int current = lp.isFullSpan() ? staggeredGridLayoutManager.getSpanCount() : 1;

        if (staggeredGridLayoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {

            // Only the first row gets a top gap. Because every item gets a bottom gap, rows sit
            // verticalSpace apart and also verticalSpace from the top edge. An item is in the first
            // row only if no earlier item sits above it, i.e. its span index equals its position.
            if (itemPosition == lp.getSpanIndex()) {
                //第一行设置顶部间距
                outRect.top = this.verticalSpace;
            }
            //根据列数来计算左右间距公式
            outRect.bottom = this.verticalSpace;
            if (lp.isFullSpan()) {
                //item左右间距直接取mHorizontalSpace
                outRect.left = this.horizontalSpace;
                outRect.right = this.horizontalSpace;
            } else {
                // Left falls from h to h/span across the spans, and right is h*(span+1)/span minus
                // left, so outer edges and gaps between neighbours each come to h; with h=30 and
                // span 2, span 0 gets (30,15) and span 1 gets (15,30).
                float spanLeft = (spanCount - lp.getSpanIndex()) / (float) spanCount;
                outRect.left = (int) (this.horizontalSpace * spanLeft);
                float spanRight = (float) this.horizontalSpace * (spanCount + 1) / (float) spanCount;
                outRect.right = (int) (spanRight - outRect.left);
            }

        } else
        //(orientation == StaggeredGridLayoutManager.HORIZONTAL)
        //列数是固定的,这里可以看出如果列数不固定了,就需要其他处理流程
        {
            //第0列时设置left间距
            if (getRowIndex(itemPosition, spanCount, current) == 0) {
                outRect.left = this.horizontalSpace;
            }
            outRect.right = this.horizontalSpace;
            if (lp.isFullSpan()) {
                outRect.top = this.verticalSpace;
                outRect.bottom = this.verticalSpace;
            } else {
                float spanLeft = (spanCount - lp.getSpanIndex()) / (float) spanCount;
                outRect.top = (int) (this.verticalSpace * spanLeft);
                float spanRight = (float) this.verticalSpace * (spanCount + 1) / (float) spanCount;
                outRect.bottom = (int) (spanRight - outRect.top);
            }

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    /**
     * 获取行/列
     */
    public int getRowIndex(int itemPosition, int spanCount, int current) {
        // Counts rows by filling each with current-sized items, treating every earlier item as the
        // current item's width. With span 3, width 1 and position 4, the loop closes one row after
        // three items and the method returns 1. A position of -1 runs no loop and returns 0.
        int i = 0, itemCount = 0;
        for (int k = 0; k < itemPosition; k++) {
            itemCount += current;
            if (itemCount == spanCount) {
                i++;
                itemCount = 0;
            } else if (itemCount > spanCount) {
                i++;
                itemCount = current;
            }
        }
        //当前item放不下剩余空间时换到下一行
        if (itemCount + current > spanCount) {
            i++;
        }
        return i;
    }
}
