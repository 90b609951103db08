/*
 * Binds one recommended-book cell showing its name, cover image and a finished badge. A tap opens
 * TxtDetailActivity for that book's id, finishes the current Activity and records the click, so
 * the new detail screen replaces the current one instead of stacking on it.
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
import com.soltetia.cartoon.activities.TxtDetailActivity;
import com.soltetia.cartoon.bean.TxtRecommendBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

public class NovelDetailItemViewHolder extends RecyclerView.ViewHolder {

  private Activity mContext;
  private SimpleDraweeView cartoonPicIv;//封面
  private TextView cartoonNameTv;//名称
  private ImageView isOver;//是否完结

  public NovelDetailItemViewHolder(View itemView) {
    super(itemView);
    // Must be an Activity context, because skipActivity calls finish on it.
    mContext = (Activity) itemView.getContext();
    cartoonPicIv = (SimpleDraweeView) itemView.findViewById(R.id.iv_cartoon_pic);
    cartoonNameTv = (TextView) itemView.findViewById(R.id.tv_cartoon_name);
    isOver = (ImageView) itemView.findViewById(R.id.iv_is_over);
  }

  public void bindView(TxtRecommendBean item) {

    cartoonNameTv.setText(item.getBookName());
    // The tag keeps the raw cover URL, which may be null.
    cartoonPicIv.setTag(item.getBookCoverimageUrl());
    // A null URL becomes an empty string before parsing, so Uri.parse is not given null.
    cartoonPicIv.setImageURI(Uri.parse(StringUtils.nullToEmpty(item.getBookCoverimageUrl())));
    // A value of 0 hides the finished badge; any other value shows it.
    isOver.setVisibility(item.getBookIsOver() == 0 ? View.GONE : View.VISIBLE);

    // The listener captures this bind's item, so a recycled cell opens the book it was last bound
    // to.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        navigateToDetail(NovelDetailItemViewHolder.this, item);
      }
    });
  }

  public static void navigateToDetail(NovelDetailItemViewHolder holder, TxtRecommendBean entity) {
    holder.skipActivity(entity);
  }

  /**
   * 跳转到推荐页的详情
   *
   * @param txtBookEntity
   */
  private void skipActivity(TxtRecommendBean txtBookEntity) {
    int txtBookId = txtBookEntity.getBookId();
    Intent goIntent = new Intent(mContext, TxtDetailActivity.class);
    // The detail screen receives the book id under the key "bookId".
    goIntent.putExtra("bookId", txtBookId);
    mContext.startActivity(goIntent);
    // Finishing right after starting the new screen removes the current detail screen from the
    // back stack.
    mContext.finish();
    ClickRecordUtil.trackDetailRecommendClick(mContext);
  }
}
