/*
 * Shows unregister reasons as a single-choice list: updatePosition stores the chosen index and
 * refreshes the affected rows, convert enables iv_state only on the row at that index, and
 * selectReasonCategory reads the chosen item's category.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.user.UnregisterReasonBean

class UnregisterReasonAdapter :
        BaseQuickAdapter<UnregisterReasonBean, BaseViewHolder>(
            R.layout.item_unregister_user_reason,
                null
        ) {

    /**
     * -1 means no reason is chosen yet, which makes selectReasonCategory return null.
     */
    private var position = -1;
    val selectReasonCategory: Int?
        get() {
            return if (position >= 0) {
                getItem(position).reasonCategory
            } else null
        }

    /**
     * Rebinds the previously chosen row and the new one so that only one row shows as enabled; the
     * stored index is read again in convert when those rows are redrawn.
     */
    fun updatePosition(position: Int) {
        if (this.position >= 0) {
            notifyItemChanged(this.position)
        }
        notifyItemChanged(position)
        this.position = position
    }

    override fun convert(holder: BaseViewHolder, item: UnregisterReasonBean) {
        holder.setText(R.id.tv_title, item.reasonDescription)
            .setEnabled(R.id.iv_state, position == getItemPosition(item))
    }
}
