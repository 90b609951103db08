/*
 * Renders each TeenModeSettingBean.BriefsBean as one item_teen_mode_introduce row, with the title
 * and content text set from the bean; the adapter starts with a null list until data is supplied.
 */
package com.soltetia.cartoon.adapter.teenmode

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.teenmode.TeenModeSettingBean

class TeenModeIntroduceAdapter :
        BaseQuickAdapter<TeenModeSettingBean.BriefsBean, BaseViewHolder>(
                R.layout.item_teen_mode_introduce,
                null
        ) {
    override fun convert(holder: BaseViewHolder, item: TeenModeSettingBean.BriefsBean) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.content)
    }
}
