/*
 * Binds joined-circle entries to rows of lv_item_circles. Each row shows the cover, name, recent
 * member count, a preview of the latest post or a placeholder, the recent post count, and an
 * activity value. CommonAdapter supplies the layout through getItemLayoutId and calls bindView
 * with a holder whose findView looks up child views.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.AddedClubInfoEntity;

public class CircleAddendAdapter extends CommonAdapter<AddedClubInfoEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.lv_item_circles;
    }

    @Override
    public void bindView(ViewHolder holder, AddedClubInfoEntity addedClubInfoEntity, int position) {
        SimpleDraweeView ivLeftHead = (SimpleDraweeView) holder.findView(R.id.iv_left_head);
        TextView tvCircleTitle = (TextView) holder.findView(R.id.tv_circle_title);
        TextView tvCircleContent = (TextView) holder.findView(R.id.tv_circle_content);
        TextView tvIsMembersNumber = (TextView) holder.findView(R.id.iv_members_number);
        TextView ivIsMsgNumber = (TextView) holder.findView(R.id.iv_msg_number);
        TextView tvReactiveValue = (TextView) holder.findView(R.id.tv_reactive_value);
        holder.findView(R.id.v_line);

        // A null entity leaves every child view as it was last bound.
        if (addedClubInfoEntity != null) {
            ivLeftHead.setImageURI(Uri.parse(StringUtils.nonNull(addedClubInfoEntity.getCover())));
            tvCircleTitle.setText(StringUtils.nonNull(addedClubInfoEntity.getName()));
            tvIsMembersNumber.setText(addedClubInfoEntity.getRecentMembers() + holder.getContext().getResources().getString(R.string.str_people_added));
            Drawable drawable = holder.getContext().getResources().getDrawable(R.mipmap.icon_circle_reply);
            // setCompoundDrawables needs explicit bounds, so the reply icon is sized to its
            // intrinsic dimensions before use.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Both branches set the text, colour and compound drawable. This keeps a recycled row
            // from keeping the reply icon or colour of an earlier entry. Zero or negative recent
            // posts count as having no posts.
            if (addedClubInfoEntity.getRecentPosts() <= 0) {
                tvCircleContent.setText(holder.getContext().getResources().getString(R.string.str_not_have_post));
                tvCircleContent.setTextColor(holder.getContext().getResources().getColor(R.color.color_4));
                tvCircleContent.setCompoundDrawables(null, null, null, null);
            } else {
                // The highlighted preview is converted to its plain string form before it is
                // shown.
                tvCircleContent.setText(ContentParser.parseHighlightColor(StringUtils.nonNull(addedClubInfoEntity.getLastPostContent()), null).toString());
                tvCircleContent.setTextColor(holder.getContext().getResources().getColor(R.color.color_8));
                tvCircleContent.setCompoundDrawablePadding((int) holder.getContext().getResources().getDimension(R.dimen.space_5));
                tvCircleContent.setCompoundDrawables(drawable, null, null, null);
            }

            ivIsMsgNumber.setText(addedClubInfoEntity.getRecentPosts() + holder.getContext().getResources().getString(R.string.str_release));
            // The vitality string is shown first, and it is replaced just below when that string
            // is empty.
            tvReactiveValue.setText(holder.getContext().getResources().getString(R.string.str_active) + "\n" + addedClubInfoEntity.getVitalityString());

            if (StringUtils.isEmpty(addedClubInfoEntity.getVitalityString())) {

                // The numeric fallback is capped: a vitality of 150 or 99 shows "99+", while 42
                // shows "42".
                if (addedClubInfoEntity.getVitality() >= 99) {
                    tvReactiveValue.setText(holder.getContext().getResources().getString(R.string.str_active) + "\n99+");
                } else {
                    tvReactiveValue.setText(holder.getContext().getResources().getString(R.string.str_active) + "\n" + addedClubInfoEntity.getVitality());
                }
            }
        }
    }
}
