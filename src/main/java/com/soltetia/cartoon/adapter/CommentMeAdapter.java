/*
 * Binds reply entries into the view_circle_hot_post layout. On every bind it hides the reward and
 * badge icons, shows the circle label and sets the right-hand label to the reply string. It
 * indents the center area and replaces the content of the picture container with one new TextView
 * that holds the reply text. The author's avatar and name, or blanks when there is no author, and
 * the post time finish the row.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.TopicPicView;
import com.soltetia.cartoon.entity.RepliesResultEntity;

/**
 * 圈子相关的Adapter
 */

public class CommentMeAdapter extends CommonAdapter<RepliesResultEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.view_circle_hot_post;
    }

    @Override
    public void bindView(ViewHolder holder, RepliesResultEntity data, int position) {
        SimpleDraweeView ivLeftHead = (SimpleDraweeView) holder.findView(R.id.iv_left_head);
        TextView tvLeftName = (TextView) holder.findView(R.id.tv_left_name);
        TextView tvLeftTime = (TextView) holder.findView(R.id.tv_left_time);
        TextView tvLeftLv = (TextView) holder.findView(R.id.tv_left_lv);
        TextView tvFromCircle = (TextView) holder.findView(R.id.tv_from_circle);

        LinearLayout llRightPostReward = (LinearLayout) holder.findView(R.id.ll_right_post_reward);
        ImageView ivRightWonderful = (ImageView) holder.findView(R.id.iv_right_wonderful);
        ImageView ivRightSupport = (ImageView) holder.findView(R.id.iv_right_support);
        ImageView ivRightHot = (ImageView) holder.findView(R.id.iv_right_hot);

        TextView tvCenter = (TextView) holder.findView(R.id.tv_center);
        RelativeLayout rlBottomCommentary = (RelativeLayout) holder.findView(R.id.rl_bottom_commentary);
        TopicPicView llCenter = (TopicPicView) holder.findView(R.id.ll_center);

        RelativeLayout ibBottomPraise = (RelativeLayout) holder.findView(R.id.ib_bottom_praise);
        ImageView ivBottomPraise = (ImageView) holder.findView(R.id.iv_bottom_praise);
        TextView tvBottomPraise = (TextView) holder.findView(R.id.tv_bottom_praise);

        TextView tvRightFromCircle = (TextView) holder.findView(R.id.tv_right_from_circle);

        // These settings are applied on every bind, so a recycled row always shows the same fixed
        // layout of labels and hidden icons.
        ivRightSupport.setVisibility(View.GONE);
        ivRightWonderful.setVisibility(View.GONE);
        ivRightHot.setVisibility(View.GONE);
        tvFromCircle.setVisibility(View.VISIBLE);
        tvFromCircle.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4));
        llRightPostReward.setVisibility(View.GONE);
        tvRightFromCircle.setText(ManhuarenApplication.getInstance().getString(R.string.str_reply));
        tvRightFromCircle.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_3));

        // The text view and the picture container get the same left padding, so the reply lines up
        // with the center text.
        tvCenter.setPadding((int)holder.getContext().getResources().getDimension(R.dimen.space_65), 0, 0, 0);
        llCenter.setPadding((int)holder.getContext().getResources().getDimension(R.dimen.space_65), 0, 0, 0);

        // Clearing first stops reply views from piling up when a row is recycled; each bind adds
        // exactly one new TextView.
        llCenter.removeAllViews();

        TextView replyText = new TextView(holder.getContext());
        replyText.setText(data.getContent());
        replyText.setTextColor(holder.getContext().getResources().getColor(R.color.color_3));
        replyText.setTextSize(13f);
        // Long replies are cut to three lines and end with an ellipsis.
        replyText.setMaxLines(3);

        replyText.setEllipsize(TextUtils.TruncateAt.END);
        replyText.setBackgroundResource(R.mipmap.bg_d_recommend);
        // The padding keeps the text inside the edges of the bg_d_recommend background.
        replyText.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10),
                (int) holder.getContext().getResources().getDimension(R.dimen.space_9),
                (int) holder.getContext().getResources().getDimension(R.dimen.space_5),
                (int) holder.getContext().getResources().getDimension(R.dimen.space_9));

        llCenter.addView(replyText);


        // With no author, the head and name are cleared, so a recycled row shows no earlier author.
        if (data.getAuthor() != null){
            ivLeftHead.setImageURI(Uri.parse(StringUtils.nullToEmpty(data.getAuthor().getAvatar())));
            tvLeftName.setText(StringUtils.nullToEmpty(data.getAuthor().getNickName()));
        } else {
            ivLeftHead.setImageURI(Uri.parse(""));
            tvLeftName.setText("");
        }
        // The post time is shown as it arrives, without formatting.
        tvLeftTime.setText(data.getPostTime());
    }
}
