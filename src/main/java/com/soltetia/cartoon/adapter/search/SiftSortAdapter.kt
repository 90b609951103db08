/*
 * Renders sort options as a vertical list, and selects and bolds the option whose sort value
 * equals the sortId passed at construction. sortId is fixed for the adapter's lifetime and
 * defaults to 0, while null selects no option.
 */
package com.soltetia.cartoon.adapter.search

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.search.SortItemBean

/**
 * 筛选-排序
 */
class SiftSortAdapter(private val sortId: Int? = 0) :
      BaseQuickAdapter<SortItemBean, BaseViewHolder>(R.layout.item_sift_condition_vertical) {
    override fun convert(holder: BaseViewHolder, item: SortItemBean) {
        // For example, sortId 2 marks only items with sort 2, and with a null sortId every item
        // stays unselected.
        val selected = (sortId != null) && (sortId == item.sort)
        val tvTitle = holder.getViewOrNull<TextView>(R.id.tv_title)
        tvTitle?.run {
            text = item.name
            isSelected = selected
            typeface = if (selected) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
        }
    }
}
