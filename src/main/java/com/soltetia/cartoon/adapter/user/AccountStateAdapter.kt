/*
 * Lists account states as item_unregister_user_state rows, showing each status description and
 * enabling iv_state only when the status equals 0; any other status leaves it disabled.
 */
package com.soltetia.cartoon.adapter.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.user.AccountStateBean

class AccountStateAdapter :
        BaseQuickAdapter<AccountStateBean, BaseViewHolder>(
            R.layout.item_unregister_user_state,
                null
        ) {
    override fun convert(holder: BaseViewHolder, item: AccountStateBean) {
        holder.setText(R.id.tv_title, item.statusDescription)
            .setEnabled(R.id.iv_state, item.status == 0)
    }
}
