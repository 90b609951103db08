/*
 * Binds hot-gift rows. Each bind hides the count and dropdown views and picks paddings by
 * comparing the position with the size of getItems2(). It then fills the icon, a one-line title
 * with the gift name appended in small blue type, and the gift content.
 */
package com.soltetia.cartoon.adapter.game;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GameHotGiftItemEntity;

/**
 * 描述：游戏中心礼包首页
 */
public class GamePacketDoleAdapter extends CommonAdapter<GameHotGiftItemEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_game_circle_item;
    }

    @Override
    public void bindView(final ViewHolder holder, final GameHotGiftItemEntity entity, int pos) {
        // 布局
        RelativeLayout mRlGameCircle = holder.findView(R.id.rl_game_circle);
        SimpleDraweeView mIvLeftHead = holder.findView(R.id.iv_left_head);
        LinearLayout mLlGameCircle = holder.findView(R.id.ll_game_circle);
        TextView mTvGameTitle = holder.findView(R.id.tv_game_title);
        TextView mTvGameContext = holder.findView(R.id.tv_game_content);
        TextView mTvCircleNum = holder.findView(R.id.tv_circle_num);
        ImageView mIvDownMore = holder.findView(R.id.iv_down_more);
        View mVLine = holder.findView(R.id.v_line);
        // 隐藏右上角的人数，下拉按钮
        mTvCircleNum.setVisibility(View.GONE);
        mIvDownMore.setVisibility(View.GONE);

        // Positions at or beyond getItems2().size() take their indent on the outer row, with a
        // right gap after the icon. Earlier positions indent the icon and the text block by
        // space_10 instead. Both branches show the divider line.
        if (pos >= getItems2().size()) {
            mVLine.setVisibility(View.VISIBLE);
            mRlGameCircle.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            mIvLeftHead.setPadding(0, 0, (int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0);
            mLlGameCircle.setPadding(0, 0, 0, 0);


        } else {
            mVLine.setVisibility(View.VISIBLE);
            mRlGameCircle.setPadding(0, 0, 0, 0);
            mIvLeftHead.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            mLlGameCircle.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        }

        // nullToEmpty makes sure Uri.parse always receives a string, never null.
        mIvLeftHead.setImageURI(Uri.parse(StringUtils.nullToEmpty(entity.getIcon())));
        // The game name and gift name are inserted straight into the HTML, so any markup inside
        // them is interpreted rather than shown as text.
        mTvGameTitle.setText(Html.fromHtml(entity.getName() + "<small><font color=" + "#2dbcff" + "  >(" + entity.getGiftName() + ")" + "</font></small>"));
        // Single line with an END ellipsis means a long name plus gift suffix is cut at the right
        // with "…" instead of wrapping.
        mTvGameTitle.setSingleLine(true);
        mTvGameTitle.setMaxLines(1);
        mTvGameTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvGameContext.setText(StringUtils.nullToEmpty(entity.getGiftContent()));
    }

}
