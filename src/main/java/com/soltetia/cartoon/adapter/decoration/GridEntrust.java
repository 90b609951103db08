/*
 * Spaces and paints dividers between grid items for a GridLayoutManager or a
 * StaggeredGridLayoutManager. getItemOffsets splits horizontalSpace across the columns of a row
 * and puts verticalSpace under each item. It leaves that gap off the last row unless includeEdge
 * is set. onDraw paints the inherited divider into those gaps: first a strip under each item, then
 * one to its right. The offset and draw paths share getSpanCount2 and isLastRowOrColumn.
 */
package com.soltetia.cartoon.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格分割线,GridLayoutManager
 * <p>
 * includeEdge为true时最后一行也有底部间距，false时最后一行底部间距为0
 */
public class GridEntrust extends SpacesItemDecorationEntrust {

    /**
     * When true, last-row items keep their bottom gap and bottom strip; it is read on every offset
     * and draw pass.
     */
    public boolean includeEdge;

    public GridEntrust(int horizonSpace, int verticalSpace,
                       @ColorInt int color, boolean includeEdge) {
        super(horizonSpace, verticalSpace, color);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        final int spanCount = getSpanCount2(parent);
        int itemCount = parent.getAdapter().getItemCount();

        final int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // A negative layout position returns before outRect is set.
        if (pos < 0) return;

        //此处为GridLayoutManager处理，考虑是否为最后一行，根据该判断最后一行是否有底部分割线
        final boolean lastRowOrLine = isLastRowOrColumn(parent, pos, spanCount, itemCount);

        //因为spanCount是固定的，所以对应的列
        final int column = pos % spanCount;
        // Left is column*h/span and right is h minus (column+1)*h/span, so neighbouring items sum
        // to h and the outer edges get 0; with h=30 and span 3, columns 0, 1 and 2 get (0,20),
        // (10,10) and (20,0). The bottom is verticalSpace, except in the last row, where it is
        // verticalSpace only if includeEdge is set.
        outRect.set(horizontalSpace * column / spanCount, 0,
                horizontalSpace - horizontalSpace * (column + 1) / spanCount,
                lastRowOrLine ? includeEdge ? verticalSpace : 0 : verticalSpace);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);

    }

    /**
     * 水平分割线（绘制在itemLayout的底边）
     */
    public final void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        // Nothing is drawn when no color was given (divider is null) or when no children are
        // attached.
        if (divider == null || childCount == 0) return;

        //GridLayoutManager 判断处理方式
        final int spanCount = getSpanCount2(parent);

        View child;
        for (int i = 0; i < childCount; i++) {

            child = parent.getChildAt(i);
            // Here the row test uses the child's layout position and the adapter's item count.
            final int pos = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            // Last-row children are skipped unless includeEdge is set, matching the zero bottom
            // gap that getItemOffsets gave them.
            if (isLastRowOrColumn(parent, pos, spanCount, parent.getAdapter().getItemCount()) && !includeEdge)
                continue;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - layoutParams.leftMargin;
            final int right = child.getRight() + layoutParams.rightMargin;
            // The strip starts at the child's bottom plus its margin and is verticalSpace tall,
            // filling the bottom gap.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + verticalSpace;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * 竖直分割线（绘制在ItemLayout的右边）
     */
    public final void drawVerticalDividers(Canvas canvas, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        if (divider == null || childCount == 0) return;

        for (int k = 0; k < childCount; k++) {

            View child = parent.getChildAt(k);

            //暂时不画最后一列
            final int lastIndex = parent.getChildViewHolder(child).getAdapterPosition();
            final int spanCount = getSpanCount2(parent);
            // An item whose adapter position plus one divides by spanCount counts as the last
            // column and gets no right strip; with span 3, positions 2, 5 and 8 are skipped.
            if ((lastIndex + 1) % spanCount == 0)//最后一列
                continue;

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - layoutParams.topMargin;
            // Extending the strip by verticalSpace also fills the corner where it meets the strip
            // below.
            final int bottom = child.getBottom() + layoutParams.bottomMargin + verticalSpace;
            final int left = child.getRight() + layoutParams.rightMargin;
            int right = left + horizontalSpace;
            // For the last attached child, right falls back to left, so the strip has zero width.
            if (k == childCount - 1)
                right -= horizontalSpace;
            divider.setBounds(left, top, right, bottom);//列分割线，纵向（适用单向网格）
            divider.draw(canvas);
        }

    }

    /**
     * 是否是网格布局的最后一行
     */
    public final boolean isInLastRow(int position, int spanCount, int itemCount) {

        // Subtracting the size of the last row leaves the first position of that row. With 10
        // items and span 3, 1 is removed and positions 9 and up count; with 9 items, 3 is removed
        // and positions 6 to 8 count.
        itemCount -= (itemCount % spanCount == 0) ? spanCount : itemCount % spanCount;
        if (position >= itemCount)
            return true;
        else
            return false;

    }

    /**
     * 获取当前网格列数
     */
    public final int getSpanCount2(RecyclerView parent) {

        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * The last argument is an item count. Vertical grids use the last-row test, a horizontal
     * staggered grid marks positions whose index plus one divides by spanCount, and any other
     * manager gives false.
     */
    public final boolean isLastRowOrColumn(RecyclerView parent, int pos, int spanCount, int childCount) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isInLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {//垂直方向滚动
                return isInLastRow(pos, spanCount, childCount);
            } else {//StaggeredGridLayoutManager.HORIZONTAL
                return (pos + 1) % spanCount == 0;//最后一列
            }
        }
        return false;

    }

}
