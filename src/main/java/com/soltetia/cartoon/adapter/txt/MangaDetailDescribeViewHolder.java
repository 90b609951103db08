/*
 * Shows the description row of a detail page: an intro text that collapses and expands, and an ad
 * frame. A click on the intro toggles between full text and four lines ending in an ellipsis, and
 * the view's tag holds the expanded flag. bindView fills the intro and creates one
 * MangaDetailAdView per holder the first time it runs. That ad view's callback shows or hides the
 * ad frame. onDestroy cancels the ad view's request.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.MangaDetailEntity;

public class MangaDetailDescribeViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private TextView mIntroTv;// 简介
    private FrameLayout adRootFl;
    private RecycledImageView mAdMarkIv;
    private MangaDetailAdView adView;

    public MangaDetailDescribeViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIntroTv = itemView.findViewById(R.id.tv_intro);
        mIntroTv.setOnClickListener(btnOnClickListener());

        adRootFl = itemView.findViewById(R.id.fl_ad_root);
        mAdMarkIv = itemView.findViewById(R.id.iv_ad_mark);
    }

    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.tv_intro) {
                    // 点击后，这个TextView会在展开和收起为4行之间切换
                    if (mIntroTv.getTag() == null) {
                        // With no tag the text counts as collapsed, so the first click expands it.
                        mIntroTv.setTag(false);
                    }
                    // A true tag means the text is expanded, so this click collapses it back to
                    // four lines.
                    if ((Boolean) mIntroTv.getTag()) {
                        mIntroTv.setLines(4);
                        mIntroTv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        mIntroTv.setTag(false);
                    } else {
                        mIntroTv.setSingleLine(false);
                        mIntroTv.setEllipsize(null);
                        mIntroTv.setTag(true);
                    }
                    ClickRecordUtil.trackDetailIntroClick(mContext);
                }
            }
        };
    }

    public void bindView(MangaDetailEntity mangaDetailEntity) {
        if (mangaDetailEntity == null) {
            return;
        }
        // getDetail must return non-null here, since it is dereferenced without a check.
        GetDetailEntity detailEntity = mangaDetailEntity.getDetail();
        // An empty intro leaves the TextView's visibility and text as set by the layout or an
        // earlier bind.
        if (!StringUtils.isEmpty(detailEntity.getMangaIntro())) {
            mIntroTv.setVisibility(View.VISIBLE);
            mIntroTv.setText(detailEntity.getMangaIntro());
        }

        // The ad view and its request are created only on the first bind, with the page index set
        // to that entity's manga id. Later binds reuse it without a new request.
        if (adView == null) {
            adView = new MangaDetailAdView(mContext);
            adView.setAdMark(mAdMarkIv);
            adView.setmCallback(new MangaDetailAdView.AdLoadSuccessCallBack() {
                @Override
                public void onVisibilityChanged(int visibility) {
                    adRootFl.setVisibility(visibility);
                }
            });
            adView.getDescriptor().setPageIndex(detailEntity.getMangaId());
            adView.refreshAd();
        }
        // Clearing the frame first keeps the same ad view from being added twice on a rebind.
        adRootFl.removeAllViews();
        adRootFl.addView(adView);
    }

    public void onDestroy() {
        if (adView != null) {
            adView.cancelAdRequest();
        }
    }

}
