/*
 * Shows a novel's description row: the intro, the newest chapter name and its time, and a
 * directory button. The constructor gives the state and directory blocks rounded theme
 * backgrounds. bindView fills the text and sends directory taps to the adapter's listener. A tap
 * on the intro toggles it between a collapsed four-line view and a fully expanded one. The current
 * state is kept in the intro view's tag, and each toggle is recorded through ClickRecordUtil.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;
import com.soltetia.cartoon.entity.GetTxtDetailEntity;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class NovelDetailDescribeViewHolder extends RecyclerView.ViewHolder {
  private TextView mIntroTv;
  private TextView mTvSection;
  private TextView mTvTime;
  private RelativeLayout mRlState;
  private RelativeLayout mRlDirectory;
  private Context mContext;
  private GetTxtDetailEntity mEntity;
  private MangaDetailAdView mAdview;

  public NovelDetailDescribeViewHolder(View itemView) {
    super(itemView);
    mContext = itemView.getContext();
    mIntroTv = itemView.findViewById(R.id.tv_intro);
    mTvSection = itemView.findViewById(R.id.tv_section);
    mTvTime = itemView.findViewById(R.id.tv_time);

    mRlState = itemView.findViewById(R.id.rl_state);
    DrawViewUilt.setRoundedBackground(mRlState, mContext.getResources().getColor(R.color.color_theme_bg), ScreenUtils.dpToPx(2));
    mRlDirectory = itemView.findViewById(R.id.rl_directory);
    DrawViewUilt.setRoundedBackground(mRlDirectory, mContext.getResources().getColor(R.color.color_theme_bg), ScreenUtils.dpToPx(2));
   mAdview = itemView.findViewById(R.id.adview);
  }

  public static Context getContext(NovelDetailDescribeViewHolder holder) {
    return holder.mContext;
  }

  public static TextView getIntroTv(NovelDetailDescribeViewHolder holder) {
    return holder.mIntroTv;
  }


  public void bindView(GetTxtDetailEntity item, View.OnClickListener clickListener) {
    // A null item leaves the holder showing its previous content.
    if (item == null) {
      return;
    }
    this.mEntity = item;
    // The intro is only ever set visible here; with an empty intro its earlier visibility and text
    // are left unchanged.
    if (!StringUtils.isEmpty(item.getBookIntro())) {
      mIntroTv.setVisibility(View.VISIBLE);
      //简介
      mIntroTv.setText(item.getBookIntro());
    }

    mTvSection.setText(item.getBookNewsectionName());
    mTvTime.setText(item.getBookNewestTime());
    // Directory taps go straight to the listener passed in from the adapter.
    itemView.findViewById(R.id.rl_directory).setOnClickListener(clickListener);
    // A new listener object is created on every bind.
    mIntroTv.setOnClickListener(btnOnClickListener());
  }



  private View.OnClickListener btnOnClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The id check matches the intro view, the only view this listener is attached to.
        int i = view.getId();
        if (i == R.id.tv_intro) {
          // A missing tag on the first tap counts as collapsed, so that tap expands the intro.
          if (mIntroTv.getTag() == null) {
            mIntroTv.setTag(false);
          }
          // Tag true means expanded: the intro collapses to 4 lines with an end ellipsis.
          // Otherwise it becomes multi-line with no ellipsis, showing the full intro.
          if ((boolean) mIntroTv.getTag()) {
            //收起简介
            mIntroTv.setLines(4);
            mIntroTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            mIntroTv.setTag(false);
          } else {
            //展开简介
            mIntroTv.setSingleLine(false);
            mIntroTv.setEllipsize(null);
            mIntroTv.setTag(true);
          }
          // Recorded on every toggle, both expanding and collapsing.
          ClickRecordUtil.trackDetailIntroClick(mContext);
        }
      }
    };
  }
}
