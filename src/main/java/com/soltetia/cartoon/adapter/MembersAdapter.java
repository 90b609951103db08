/*
 * Binds member rows with an avatar, a name, a user tag and a follow icon whose image depends on
 * the follow relation and on mode. Tapping the icon needs a logged-in user; it then reports a
 * follow or unfollow to OnMembersClickListener and redraws the icon. Binding and tapping share the
 * currentMember and followIcon fields, which updateFollowIcon reads. setMode should be called
 * before rows are bound, since both the icon choice and the listener calls use the mode.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.entity.MemberEntity;
import com.soltetia.cartoon.module.save.UserInfoController;

public class MembersAdapter extends CommonAdapter<MemberEntity> {

    public OnMembersClickListener clickListener;
    /**
     * Modes 1, 2 and 3 pick an icon set in updateFollowIcon; any other value hides the follow
     * icon.
     */
    public int mode;
    public ImageView followIcon;
    public ListView listView;
    public MemberEntity currentMember;

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_member_item;
    }

    @Override
    public void bindView(final ViewHolder holder, final MemberEntity entity, final int position) {
        if (entity == null) {
            return;
        }
        // These shared fields are overwritten on every bind and every tap. updateFollowIcon reads them, so it
        // always acts on the row bound or tapped most recently.
        currentMember = entity;
        SimpleDraweeView headImage = (SimpleDraweeView) holder.findView(R.id.iv_left);
        TextView userTitle = (TextView) holder.findView(R.id.tv_content);
        followIcon = (ImageView) holder.findView(R.id.iv_right);

        RelativeLayout rlChild = (RelativeLayout) holder.findView(R.id.rl_child);
        View vLine = holder.findView(R.id.v_line);

        // 用户标识
        TextView tvTag = (TextView) holder.findView(R.id.tv_user_tag);

        // New members get a color_6 background with a white divider; the others get a white
        // background with a color_6 divider.
        if (entity.isNew()) {
            rlChild.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_6));
            vLine.setBackgroundColor(Color.WHITE);
        } else {
            rlChild.setBackgroundColor(Color.WHITE);
            vLine.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_6));
        }

        headImage.setImageURI(Uri.parse(StringUtils.nullToEmpty(entity.getAvatar())));
        userTitle.setText(StringUtils.nullToEmpty(entity.getUserName()));

        // Runs after currentMember and followIcon point at this row, so the icon is drawn for this
        // entity.
        updateFollowIcon();
        followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in id of -1 means no user is logged in: a reminder toast is shown and
                // nothing is sent.
                if (UserInfoController.getLoggedInUserId() == -1) {
                    ToastUtils.showTypedMessageToast(holder.getContext().getResources().getString(R.string.str_add_default_remind), ToastUtils.ToastPersonType.NONE);
                    return;
                }
                if (clickListener != null) {
                    if (entity.isFollowedByVistor()) {
                        // The item is looked up again by the position captured at bind time, and
                        // passed with the current mode.
                        clickListener.onUnfollow(getItem(position), mode);
                    } else {
                        clickListener.onFollow(getItem(position), mode);
                    }
                }
                // Points the shared fields back at the tapped row, since later binds may have
                // overwritten them. The icon is then redrawn from whatever follow flags the entity
                // holds at this moment.
                currentMember = entity;
                followIcon = (ImageView) v;
                updateFollowIcon();
            }
        });
        UserTagUtil.bindSingleTag(entity.getIdTags(), userTitle, tvTag);
    }

    /**
     * 更新关注图标
     */
    public final void updateFollowIcon() {
        // In mode 1, only isFollowedByVistor matters: true gives the mutual icon and false gives
        // the not-fans icon. In modes 2 and 3, both flags give mutual, only isFollowedByVistor
        // gives yes-fans, and any other mix gives not-fans.
        if (mode == 1) {
            if (currentMember.isFollowedVistor() && currentMember.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_mutual_fans);
            } else if (currentMember.isFollowedVistor() && !currentMember.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_not_fans);
            } else if (!currentMember.isFollowedVistor() && currentMember.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_mutual_fans);
            } else {
                followIcon.setImageResource(R.mipmap.icon_self_not_fans);
            }
        } else if (mode == 2 || mode == 3) {
            if (currentMember.isFollowedVistor() && currentMember.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_mutual_fans);
            } else if (!currentMember.isFollowedVistor() && currentMember.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_yes_fans);
            } else if (currentMember.isFollowedVistor() && !currentMember.isFollowedByVistor()) {
                followIcon.setImageResource(R.mipmap.icon_self_not_fans);
            } else {
                followIcon.setImageResource(R.mipmap.icon_self_not_fans);
            }
        } else {
            // Only this branch changes visibility; the mode 1 to 3 branches never set VISIBLE, so
            // the icon relies on the layout's default visibility.
            followIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the member whose follow state should change, together with the adapter's current
     * mode.
     */
    public interface OnMembersClickListener {
        void onUnfollow(MemberEntity cartoon, int mode);

        void onFollow(MemberEntity cartoon, int mode);
    }

    public void setClickListener(OnMembersClickListener clickListener_) {
        this.clickListener = clickListener_;
    }

    /**
     * Read on every bind and tap, so a change applies to the rows drawn after it.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
