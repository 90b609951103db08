/*
 * Holds the views of an inflated lv_head_self_recharge_vip layout in final fields, filled by bind
 * once each required child id is found below the RelativeLayout root. Both inflate overloads
 * inflate the layout and pass its root to bind. A missing id ends in a NullPointerException naming
 * it, and rlHeadSelfVip is the root itself rather than a looked-up child.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.VerticalTextView;

public final class LvHeadSelfRechargeVipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llVipPromotions;

    /**
     * Same object as rootView. bind casts the root instead of searching for it.
     */
    @NonNull
    public final RelativeLayout rlHeadSelfVip;

    @NonNull
    public final RelativeLayout rlVipNotice;

    @NonNull
    public final TextView tvOpenVip;

    @NonNull
    public final TextView tvOpenVipTitle;

    @NonNull
    public final VerticalTextView tvVipNotice;

    /**
     * Argument order must match the call in bind. rlHeadSelfVip and rlVipNotice share a type, as
     * do the two TextViews, so a swap would still compile but bind the wrong views.
     */
    private LvHeadSelfRechargeVipBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llVipPromotions, @NonNull RelativeLayout rlHeadSelfVip,
            @NonNull RelativeLayout rlVipNotice, @NonNull TextView tvOpenVip,
            @NonNull TextView tvOpenVipTitle, @NonNull VerticalTextView tvVipNotice) {
        this.rootView = rootView;
        this.llVipPromotions = llVipPromotions;
        this.rlHeadSelfVip = rlHeadSelfVip;
        this.rlVipNotice = rlVipNotice;
        this.tvOpenVip = tvOpenVip;
        this.tvOpenVipTitle = tvOpenVipTitle;
        this.tvVipNotice = tvVipNotice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LvHeadSelfRechargeVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvHeadSelfRechargeVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives this layout's root rather than parent. The
        // view is added to parent by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.lv_head_self_recharge_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LvHeadSelfRechargeVipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            id = R.id.ll_vip_promotions;
            LinearLayout llVipPromotions = ViewBindings.findChildViewById(rootView, id);
            if (llVipPromotions == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException before
            // rl_vip_notice and the later ids are checked.
            RelativeLayout rlHeadSelfVip = (RelativeLayout) rootView;

            id = R.id.rl_vip_notice;
            RelativeLayout rlVipNotice = ViewBindings.findChildViewById(rootView, id);
            if (rlVipNotice == null) {
                break missingId;
            }

            id = R.id.tv_open_vip;
            TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenVip == null) {
                break missingId;
            }

            id = R.id.tv_open_vip_title;
            TextView tvOpenVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenVipTitle == null) {
                break missingId;
            }

            id = R.id.tv_vip_notice;
            VerticalTextView tvVipNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvVipNotice == null) {
                break missingId;
            }

            return new LvHeadSelfRechargeVipBinding((RelativeLayout) rootView, llVipPromotions, rlHeadSelfVip,
                    rlVipNotice, tvOpenVip, tvOpenVipTitle, tvVipNotice);
        }
        // For example, if only tv_open_vip is missing, id holds R.id.tv_open_vip here, and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
