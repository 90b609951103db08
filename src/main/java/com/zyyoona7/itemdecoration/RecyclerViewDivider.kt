/*
 * Static factories hand out builders for linear, grid and staggered-grid decorations. The class
 * itself adds no offsets or drawing beyond the base ItemDecoration; it serves only as an entry
 * point.
 */
package com.zyyoona7.itemdecoration

import androidx.recyclerview.widget.RecyclerView
import com.zyyoona7.itemdecoration.provider.GridItemDecoration
import com.zyyoona7.itemdecoration.provider.LinearItemDecoration
import com.zyyoona7.itemdecoration.provider.StaggeredGridItemDecoration

class RecyclerViewDivider : RecyclerView.ItemDecoration() {
    companion object {
        /**
         * 网格分割线 Builder
         */
        @JvmStatic
        fun grid(): GridItemDecoration.Builder {
            // Each call creates a new builder, so settings made by one caller never carry over to
            // another.
            return GridItemDecoration.Builder()
        }

        /**
         * 线性分割线 Builder
         */
        @JvmStatic
        fun linear(): LinearItemDecoration.Builder {
            return LinearItemDecoration.Builder()
        }

        /**
         * 交错网格分割线 Builder
         */
        @JvmStatic
        fun staggeredGrid(): StaggeredGridItemDecoration.Builder {
            return StaggeredGridItemDecoration.Builder()
        }
    }
}
