/*
 * Binds one recommended-manga cell: name, cover image and finished badge. A click opens the detail
 * page for that manga and finishes the current activity. The constructor casts the item's context
 * to Activity, so the view must be inflated with an Activity context.
 */
package com.soltetia.cartoon.adapter.txt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaRecommendEntity;

public class MangaDetailItemViewHolder extends RecyclerView.ViewHolder {
    private Activity mContext;
    private SimpleDraweeView cartoonPicIv;// 图片
    private TextView cartoonNameTv;// 名称
    private ImageView isOver;// 漫画是否完结

    public MangaDetailItemViewHolder(View itemView) {
        super(itemView);
        mContext = (Activity) itemView.getContext();
        cartoonPicIv = itemView.findViewById(R.id.iv_cartoon_pic);
        cartoonNameTv = itemView.findViewById(R.id.tv_cartoon_name);
        isOver = itemView.findViewById(R.id.iv_is_over);
    }

    public void bindView(MangaRecommendEntity mangaRecommendEntity) {
        cartoonNameTv.setText(mangaRecommendEntity.getMangaName());
        cartoonPicIv.setTag(mangaRecommendEntity.getMangaCoverimageUrl());
        // nonNull keeps a null cover URL from reaching Uri.parse.
        cartoonPicIv.setImageURI(Uri.parse(StringUtils.nonNull(mangaRecommendEntity.getMangaCoverimageUrl())));
        // A getMangaIsOver value of 0 hides the finished badge, and any other value shows it.
        isOver.setVisibility(mangaRecommendEntity.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
        // The listener is replaced on every bind, so a click always uses the entity bound most
        // recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipActivity(mangaRecommendEntity);
            }
        });
    }

    private void skipActivity(MangaRecommendEntity mangaRecommendEntity) {
        int mangaId = mangaRecommendEntity.getMangaId();
        Intent i = new Intent(mContext, DetailActivity.class);
        i.putExtra("mangaId", mangaId);
        mContext.startActivity(i);
        // The current activity finishes right after the new detail page starts, so the new page
        // replaces it instead of stacking on top.
        mContext.finish();
        ClickRecordUtil.trackDetailRecommendClick(mContext);
    }
}
