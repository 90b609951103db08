/*
 * Arranges children left to right and wraps them into rows when a row would pass the available
 * width; each row is as tall as its tallest child including margins. onMeasure measures every
 * child and adds up the rows into the layout's own size. onLayout then rebuilds the rows in lines
 * and lineHeights and places children from the top-left corner. With lineFeed on, measuring never
 * wraps and only the first row is placed, which occupyWidth can cut short.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 子view横向自动排列
 */
public class BaseLabelledLayout extends ViewGroup {
    /**
     * 存储所有子View
     */
    public List<List<View>> lines = new ArrayList<List<View>>();
    /**
     * 每一行的高度
     */
    public List<Integer> lineHeights = new ArrayList<Integer>();
    /**
     * When true, only the first row is laid out, and measuring treats all children as one row.
     */
    public boolean lineFeed = false;//是否换行
    /**
     * Used only with lineFeed. 0 means no limit; otherwise a child is left out once the row width
     * including it reaches this value.
     */
    public int occupyWidth;

    public BaseLabelledLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get MarginLayoutParams, which both layout passes cast to read margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }


    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Rows are rebuilt on every layout pass, so entries from earlier passes are dropped.
        lines.clear();
        lineHeights.clear();

        // 当前ViewGroup的宽度
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<View>();
        // 记录所有的View，当前行的view
        int cCount = getChildCount();

        // 遍历所有的孩子
        View child;
        MarginLayoutParams lp;
        for (int i = 0; i < cCount; i++) {

            child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            lp = (MarginLayoutParams) child.getLayoutParams();
            // 子View占据的宽度
            int childWidth = child.getMeasuredWidth();
            // 子View占据的高度
            int childHeight = child.getMeasuredHeight();
            // 是否需要换行
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                // 对当前行的View进行处理
                lineHeights.add(lineHeight);
                // The current row is closed before the child that does not fit. If the first child
                // alone is wider than the layout, an empty row of height 0 is closed first. E.g.
                // width 300 with three 120-wide children: 240 fits and 360 does not, so the third
                // child starts row two.
                lines.add(lineViews);
                //记录当前行
                //重置行的宽高
                lineWidth = 0;
                lineHeight = 0;
                //重置当前行view
                lineViews = new ArrayList<View>();
            }
            /**
             * 如果不需要换行，则累加
             */
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            // Row height is the tallest child plus its vertical margins.
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            if (lineFeed) {
                if (occupyWidth != 0) {
                    // The width here already includes this child. E.g. with occupyWidth 250 and
                    // 100-wide children, the first two are kept and the third is dropped.
                    if (lineWidth < occupyWidth) {
                        lineViews.add(child);
                    }
                }else {
                    lineViews.add(child);
                }
            }else {
                lineViews.add(child);
            }
        }
        // 处理最后一行
        lineHeights.add(lineHeight);
        // The last row is always added, so lines has at least one entry even with no children.
        lines.add(lineViews);

        int left = 0;
        int top = 0;
        // 得到总行数
        int lineNums = lines.size();
        if (!lineFeed){
            lineNums = lines.size();
        }else {
            // In lineFeed mode only the first row is placed.
            lineNums = lineNums>1? 1: lines.size();
        }
        for (int i = 0; i < lineNums; i++) {
            // 每一行的所有的views
            lineViews = lines.get(i);
            // 当前行的最大高度
            lineHeight = lineHeights.get(i);

            // 遍历当前行所有的View
            for (int j = 0; j < lineViews.size(); j++) {
                child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                lp = (MarginLayoutParams) child.getLayoutParams();
                // 计算childView的left,top,right,bottom
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }
            // The next row starts at the left edge, below the tallest child of the row just
            // placed.
            left = 0;
            top += lineHeight;
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            // Gone children are still measured, but they count as zero size below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            android.view.ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getVisibility() == View.GONE ? 0 : child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getVisibility() == View.GONE ? 0 : child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // With lineFeed on, no wrap happens, so width becomes the sum of all children and
            // height the tallest one.
            if (lineWidth + childWidth > sizeWidth && !lineFeed) {
                width = Math.max(width, Math.max(lineWidth, childWidth));// 取最大的
                lineWidth = childWidth; // 重新开启新行，开始统计
                // 叠加当前高度
                height += lineHeight;
                // 开启记录下一行的高度
                lineHeight = childHeight;
            } else {
                // 否则累加值lineWidth,lineHeight取最大高度
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 如果是最后一个，则将当前记录的最大高度也加入到height中
            if (i == cCount - 1) {
                // The last child closes the final row; with no children, width and height stay 0.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }

        }

        // Exact specs win; otherwise the computed row totals are used as they are.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);

    }

    /**
     * 是否单行展示 true 只展示上面内容，false,按默认方式展示
     */
    public void setIsLineFeed(boolean b) {
        this.lineFeed = b;
    }

    public void setOccupyWidth(int occupyWidth) {
        this.occupyWidth = occupyWidth;
    }
}
