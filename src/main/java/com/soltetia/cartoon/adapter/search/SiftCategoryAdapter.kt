/*
 * Renders the filter choices for category types, and selects and bolds the entry that the
 * SparseArray records as chosen for that item's type. The array is read at bind time, so the
 * caller must update it and rebind the items before a change shows.
 */
package com.soltetia.cartoon.adapter.search

import android.graphics.Typeface
import android.util.SparseArray
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.search.CategoryItemBean

/**
 * 筛选-类型
 */
class SiftCategoryAdapter(private val array: SparseArray<CategoryItemBean>, layoutResId: Int) :
      BaseQuickAdapter<CategoryItemBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: CategoryItemBean) {
        // A missing key yields null, so temp?.itemId is null for a type with no recorded choice.
        val temp = array[item.type]
        val selected = temp?.itemId == item.itemId
        // The caller supplies the layout and it may lack tv_title, in which case nothing is bound
        // for this item.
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
