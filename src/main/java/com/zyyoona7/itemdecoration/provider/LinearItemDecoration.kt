/*
 * Leaves and paints one divider per item on the side the list grows toward: below it in a vertical
 * list, to its right in a horizontal one. isVertical picks that side for both getItemOffsets and
 * onDraw, so the reserved space and the painted rect stay on the same edge.
 */
package com.zyyoona7.itemdecoration.provider

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider between the items of a LinearLayoutManager: below each item when vertical, to its right
 * when horizontal.
 */
class LinearItemDecoration(builder: Builder) : BaseItemDecoration(builder) {

    /**
     * Any other layout manager, or none, counts as vertical, because the failed cast yields null;
     * a GridLayoutManager is a LinearLayoutManager and is judged by its orientation.
     */
    private fun isVertical(parent: RecyclerView): Boolean =
        (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
        if (isDividerHidden(parent, view)) return
        if (isVertical(parent)) outRect.bottom = dividerSize else outRect.right = dividerSize
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val vertical = isVertical(parent)
        drawDividers(c, parent, drawBottom = vertical, drawRight = !vertical)
    }

    class Builder : BaseItemDecoration.Builder<Builder>() {
        override fun build(): LinearItemDecoration = LinearItemDecoration(this)
    }
}
