package com.zyyoona7.itemdecoration.provider

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Settings shared by the linear, grid and staggered-grid dividers: the divider thickness in px,
 * whether it is only empty space (nothing drawn), whether the last item gets none, and the item
 * view types next to which no divider is placed.
 */
abstract class BaseItemDecoration(builder: Builder<*>) : RecyclerView.ItemDecoration() {

    protected val isSpace = builder.isSpace
    protected val dividerSize = builder.dividerSize
    private val hideLastDivider = builder.hideLastDivider
    private val hiddenItemTypes = builder.hiddenItemTypes.toSet()
    protected val paint = Paint().apply { color = builder.color }

    /**
     * Adds this decoration to [recyclerView] once (a previous add of the same instance is removed).
     */
    fun addTo(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(this)
        recyclerView.addItemDecoration(this)
    }

    /**
     * No divider after [view] when it is the last item and the last divider is hidden, or when it
     * or the item after it has one of the hidden view types.
     */
    protected fun isDividerHidden(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return true
        if (position == RecyclerView.NO_POSITION) return true
        if (hideLastDivider && position == adapter.itemCount - 1) return true
        if (hiddenItemTypes.isEmpty()) return false
        if (adapter.getItemViewType(position) in hiddenItemTypes) return true
        return position + 1 < adapter.itemCount && adapter.getItemViewType(position + 1) in hiddenItemTypes
    }

    /**
     * Draws the divider below each child (and right of it when [drawRight]) unless it is a space.
     */
    protected fun drawDividers(c: Canvas, parent: RecyclerView, drawBottom: Boolean, drawRight: Boolean) {
        if (isSpace || dividerSize <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isDividerHidden(parent, child)) continue
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            if (drawBottom) c.drawRect(left, bottom, right + if (drawRight) dividerSize else 0, bottom + dividerSize, paint)
            if (drawRight) c.drawRect(right, top, right + dividerSize, bottom, paint)
        }
    }

    @Suppress("UNCHECKED_CAST")
    abstract class Builder<B : Builder<B>> {
        internal var isSpace = false
        internal var dividerSize = 1
        internal var color = Color.parseColor("#EEEEEE")
        internal var hideLastDivider = false
        internal val hiddenItemTypes = mutableListOf<Int>()

        /** The divider is empty space of the divider size; nothing is drawn. */
        fun asSpace(): B = apply { isSpace = true } as B

        /** Divider thickness in px. */
        fun dividerSize(size: Int): B = apply { dividerSize = size } as B

        /** No divider after the last item. */
        fun hideLastDivider(): B = apply { hideLastDivider = true } as B

        /** No divider next to items of [viewType]. */
        fun hideDividerForItemType(viewType: Int): B = apply { hiddenItemTypes.add(viewType) } as B

        abstract fun build(): BaseItemDecoration
    }
}
