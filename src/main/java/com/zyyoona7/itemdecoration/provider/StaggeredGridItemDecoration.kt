/*
 * Gives each cell of a staggered grid a divider of dividerSize px below it and to its right.
 * getItemOffsets reserves that space and onDraw paints it through drawDividers, and both skip the
 * cells that isDividerHidden rejects.
 */
package com.zyyoona7.itemdecoration.provider

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider around the cells of a StaggeredGridLayoutManager: below and to the right of each cell.
 */
class StaggeredGridItemDecoration(builder: Builder) : BaseItemDecoration(builder) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Reset to zero, so a hidden divider leaves no gap.
        outRect.set(0, 0, 0, 0)
        if (isDividerHidden(parent, view)) return
        outRect.right = dividerSize
        outRect.bottom = dividerSize
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDividers(c, parent, drawBottom = true, drawRight = true)
    }

    class Builder : BaseItemDecoration.Builder<Builder>() {
        override fun build(): StaggeredGridItemDecoration = StaggeredGridItemDecoration(this)
    }
}
