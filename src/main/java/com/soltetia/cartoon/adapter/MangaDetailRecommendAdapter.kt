/*
 * Binds each recommended manga to a grid item: its name, a cover loaded into the SimpleDraweeView
 * from the URL that StringUtils.toImageUrl builds from item.mangaCoverimageUrl, and a finished
 * badge.
 */
package com.soltetia.cartoon.adapter

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.MangaRecommendBean
import com.soltetia.cartoon.common.utils.StringUtils

class MangaDetailRecommendAdapter :
      BaseQuickAdapter<MangaRecommendBean, BaseViewHolder>(R.layout.item_detail_similar_mangas) {
    override fun convert(holder: BaseViewHolder, item: MangaRecommendBean) {
        holder.setText(R.id.tv_cartoon_name, item.mangaName)
        holder.getView<SimpleDraweeView>(R.id.iv_cartoon_pic)
              .setImageURI(Uri.parse(StringUtils.toImageUrl(item.mangaCoverimageUrl)))
        // The badge is shown only when mangaIsOver is exactly 1, and any other value hides it.
        holder.setVisible(R.id.iv_is_over, item.mangaIsOver == 1)
    }
}
