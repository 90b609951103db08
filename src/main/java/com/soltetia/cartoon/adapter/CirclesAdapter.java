/*
 * Fills one club row from a ClubInfoEntity: cover image, name, today's new-member and post counts,
 * a preview of the latest post or a placeholder, and an activity value capped at "99+". It also
 * fires a show-tracking event through ClickRecordUtil once per entity. The entity's own isShow
 * flag is set after reporting, so rebinding the same object does not report again.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ClubInfoEntity;

/**
 * @功能 社团列表适配器
 */

public class CirclesAdapter extends CommonAdapter<ClubInfoEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_item_circles;
    }

    @Override
    public void bindView(ViewHolder holder, ClubInfoEntity item, int position) {
        SimpleDraweeView iv_left_head = (SimpleDraweeView) holder.findView(R.id.iv_left_head); // 头像
        TextView tv_circle_title = (TextView) holder.findView(R.id.tv_circle_title); //  社团标题
        TextView tv_circle_content = (TextView) holder.findView(R.id.tv_circle_content); // 社团内容
        TextView iv_members_number = (TextView) holder.findView(R.id.iv_members_number); // 成员数量
        TextView iv_msg_number = (TextView) holder.findView(R.id.iv_msg_number); // 发布数量
        TextView tv_reactive_value = (TextView) holder.findView(R.id.tv_reactive_value); // 活跃值
        holder.findView(R.id.v_line);  // 分割线

        // A null item skips every step below, so the row keeps whatever the previous bind set.
        if (item != null) {
            // 1、头像
            iv_left_head.setImageURI(Uri.parse(StringUtils.nonNull(item.getCover())));

            // 2、标题
            tv_circle_title.setText(StringUtils.nonNull(item.getName()));

            // 3、成员数量 + 内容
             iv_members_number.setText(item.getNewMembersToday() + holder.getContext().getResources().getString(R.string.str_people_added));

            //4、帖子数量+ 内容
            Drawable ic_circle_reply = holder.getContext().getResources().getDrawable(R.mipmap.icon_circle_reply);
            // setCompoundDrawables draws a drawable using its bounds, so the intrinsic size is
            // applied here before the icon is attached.
            ic_circle_reply.setBounds(0,0,ic_circle_reply.getIntrinsicWidth(),ic_circle_reply.getIntrinsicHeight());
            // A today's-post count of zero or below shows the no-post text in color_4 with no
            // icon. A positive count shows the last post content, run through
            // ContentParser.parseHighlightColor and converted with toString, in color_8 with the
            // reply icon on the left.
            if (!(item.getPcrsToday() > 0)) {
                tv_circle_content.setText(holder.getContext().getResources().getString(R.string.str_not_have_post));
                tv_circle_content.setTextColor(holder.getContext().getResources().getColor(R.color.color_4));
                // Clearing the drawables resets any reply icon left on this row by an earlier bind
                // of an item that had posts.
                tv_circle_content.setCompoundDrawables(null,null,null,null);
            }else {
                tv_circle_content.setText(ContentParser.parseHighlightColor(StringUtils.nonNull(item.getLastPostContent()), null).toString());
                tv_circle_content.setTextColor(holder.getContext().getResources().getColor(R.color.color_8));
                tv_circle_content.setCompoundDrawablePadding((int) holder.getContext().getResources().getDimension(R.dimen.space_5));
                tv_circle_content.setCompoundDrawables(ic_circle_reply, null, null, null);
            }

            // The count is concatenated before the release string, e.g. 5 gives "5" followed by
            // str_release.
            iv_msg_number.setText(item.getPcrsToday()+ holder.getContext().getResources().getString(R.string.str_release));

            // 5、活跃度
            if (!StringUtils.isEmpty(item.getVitalityString())) {
                tv_reactive_value.setText(holder.getContext().getResources().getString(R.string.str_active)+ "\n"+item.getVitalityString());
            } else {
                tv_reactive_value.setText(holder.getContext().getResources().getString(R.string.str_active) + "\n" + item.getVitality());
            }

            // When vitalityString is empty, this block overwrites the raw value set above with a
            // capped one: vitality 120 or exactly 99 shows "99+", while 42 shows "42". A non-empty
            // vitalityString is shown as is.
            if (StringUtils.isEmpty(item.getVitalityString())) {
                if (item.getVitality() >= 99) {
                    tv_reactive_value.setText(holder.getContext().getResources().getString(R.string.str_active) + "\n" + "99+");
                } else {
                    tv_reactive_value.setText(holder.getContext().getResources().getString(R.string.str_active) + "\n" + item.getVitality());
                }
            }

            // -----------------------埋点
            if (!item.isShow()) {
                // The flag lives on the entity, so a freshly loaded list of new entity objects
                // reports its items again.
                ClickRecordUtil.trackCircleItemShow(holder.getContext(), item.getName(), position);
                item.setIsShow(true);
            }
            //-----------------------
        }
    }

}
