/*
 * Binds a liked-comment notice into the circle post layout, with the reward, advertising and
 * circle-tag views hidden and a fixed caption shown. A TextView built on each bind shows the post
 * content below the liker's avatar, name and like time. CommonAdapter supplies the layout through
 * getItemLayoutId and calls bindView with each LikesResultEntity.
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
import com.soltetia.cartoon.entity.LikesResultEntity;

public class NiceMeAdapter extends CommonAdapter<LikesResultEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.view_circle_hot_post;
    }

    @Override
    public void bindView(ViewHolder viewHolder, LikesResultEntity t, int position) {
        SimpleDraweeView ivHead = viewHolder.findView(R.id.iv_left_head);
        TextView tvName = viewHolder.findView(R.id.tv_left_name);
        TextView tvFollowChap = viewHolder.findView(R.id.tv_left_time);
        TextView tvRecommendContent = viewHolder.findView(R.id.tv_left_lv);
        TextView tvFromCircle = viewHolder.findView(R.id.tv_from_circle);
        LinearLayout llPostReward = viewHolder.findView(R.id.ll_right_post_reward);
        ImageView ivWonderful = viewHolder.findView(R.id.iv_right_wonderful);
        ImageView ivSupport = viewHolder.findView(R.id.iv_right_support);
        ImageView ivHot = viewHolder.findView(R.id.iv_right_hot);
        TextView tvComment = viewHolder.findView(R.id.tv_center);
        RelativeLayout ibComment = viewHolder.findView(R.id.rl_bottom_commentary);
        LinearLayout llSuggestComment = viewHolder.findView(R.id.ll_center);
        RelativeLayout ibPraise = viewHolder.findView(R.id.ib_bottom_praise);
        ImageView ivPraise = viewHolder.findView(R.id.iv_bottom_praise);
        TextView tvPraise = viewHolder.findView(R.id.tv_bottom_praise);
        TextView tvAdvertise = viewHolder.findView(R.id.tv_right_from_circle);

        // These fixed settings are reapplied on every bind, so a recycled row shows the same
        // header state whatever it held before.
        tvFromCircle.setVisibility(View.VISIBLE);
        tvFromCircle.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4));
        llPostReward.setVisibility(View.GONE);
        tvAdvertise.setVisibility(View.GONE);
        // 设置点赞评论部分
        tvComment.setText("点赞了你的评论");
        // Both views are indented by the space_65 dimension; getDimension returns pixels as a
        // float and the int cast drops any fraction.
        tvComment.setPadding((int) viewHolder.getContext().getResources().getDimension(R.dimen.space_65), 0, 0, 0);
        llSuggestComment.setPadding((int) viewHolder.getContext().getResources().getDimension(R.dimen.space_65), 0, 0, 0);

        // Rows are recycled, so the container must be cleared first; without this each rebind
        // would stack another content TextView under the old ones.
        llSuggestComment.removeAllViews();
        // The new TextView shows at most three lines and ends in an ellipsis when the text is
        // longer. Its size 13 is in scaled pixels, the default unit of setTextSize, and it gets
        // the recommend background with its own padding.
        TextView tvContent = new TextView(viewHolder.getContext());
        tvContent.setText("这是内容");
        tvContent.setTextColor(viewHolder.getContext().getResources().getColor(R.color.color_3));
        tvContent.setTextSize(13);
        tvContent.setMaxLines(3);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setBackgroundResource(R.mipmap.bg_d_recommend);
        tvContent.setPadding((int) viewHolder.getContext().getResources().getDimension(R.dimen.space_10),
                (int) viewHolder.getContext().getResources().getDimension(R.dimen.space_9),
                (int) viewHolder.getContext().getResources().getDimension(R.dimen.space_5),
                (int) viewHolder.getContext().getResources().getDimension(R.dimen.space_9));
        llSuggestComment.addView(tvContent);

        // When the liker is null, the avatar and name are cleared.
        if (t.getLiker() != null) {
            ivHead.setImageURI(Uri.parse(StringUtils.nonNull(t.getLiker().getAvatar())));
            tvName.setText(StringUtils.nonNull(t.getLiker().getNickName()));
        } else {
            ivHead.setImageURI((Uri) null);
            tvName.setText("");
        }
        // The like time is shown whether or not a liker is present.
        tvFollowChap.setText(StringUtils.nonNull(t.getLikeTime()));
        if (t.getLiker() != null) {
            tvName.setText(StringUtils.nonNull(t.getLiker().getNickName()));
        }
        tvFollowChap.setText(StringUtils.nonNull(t.getLikeTime()));
        // Both branches overwrite the text given to the view when it was created, so the content
        // always comes from the post, or is empty when the entity has no post.
        if (t.getPost() != null) {
            tvContent.setText(StringUtils.nonNull(t.getPost().getContent()));
        } else {
            tvContent.setText("");
        }
    }
}
