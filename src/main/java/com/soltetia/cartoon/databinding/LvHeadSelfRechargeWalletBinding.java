/*
 * Holds the views of a lv_head_self_recharge_wallet layout, whose root is a LinearLayout, in final
 * fields filled by bind. It is used on its own through the inflate overloads and also by
 * LvHeadSelfRechargeBinding, which passes the view found under ic_wallet to bind. In that second
 * case, a missing child here aborts the outer binding too, and the message carries this layout's
 * id. bind checks ids in a fixed order and builds an instance only when all of them are found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Unlike the other two bindings, no field repeats the root, so rootView is reachable only through
 * getRoot.
 */
public final class LvHeadSelfRechargeWalletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgAuto;

    @NonNull
    public final ImageView imgHistory;

    @NonNull
    public final ImageView imgRead;

    @NonNull
    public final RelativeLayout rlAuto;

    @NonNull
    public final RelativeLayout rlHistory;

    @NonNull
    public final RelativeLayout rlRead;

    @NonNull
    public final RelativeLayout rlReadTop;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvGift;

    @NonNull
    public final TextView tvRedPoint;

    /**
     * Argument order must match the call in bind. Three ImageViews, four RelativeLayouts and three
     * TextViews share types, so a swap within a group would compile but bind the wrong views.
     */
    private LvHeadSelfRechargeWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAuto,
            @NonNull ImageView imgHistory, @NonNull ImageView imgRead, @NonNull RelativeLayout rlAuto,
            @NonNull RelativeLayout rlHistory, @NonNull RelativeLayout rlRead, @NonNull RelativeLayout rlReadTop,
            @NonNull TextView tvCoin, @NonNull TextView tvGift, @NonNull TextView tvRedPoint) {
        this.rootView = rootView;
        this.imgAuto = imgAuto;
        this.imgHistory = imgHistory;
        this.imgRead = imgRead;
        this.rlAuto = rlAuto;
        this.rlHistory = rlHistory;
        this.rlRead = rlRead;
        this.rlReadTop = rlReadTop;
        this.tvCoin = tvCoin;
        this.tvGift = tvGift;
        this.tvRedPoint = tvRedPoint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LvHeadSelfRechargeWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvHeadSelfRechargeWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets this layout's root rather than parent. parent is
        // added to by hand and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.lv_head_self_recharge_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LvHeadSelfRechargeWalletBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            id = R.id.img_auto;
            // When this runs from LvHeadSelfRechargeBinding.bind, rootView is the ic_wallet view,
            // so these ids are searched only inside that section.
            ImageView imgAuto = ViewBindings.findChildViewById(rootView, id);
            if (imgAuto == null) {
                break missingId;
            }

            id = R.id.img_history;
            ImageView imgHistory = ViewBindings.findChildViewById(rootView, id);
            if (imgHistory == null) {
                break missingId;
            }

            id = R.id.img_read;
            ImageView imgRead = ViewBindings.findChildViewById(rootView, id);
            if (imgRead == null) {
                break missingId;
            }

            id = R.id.rl_auto;
            RelativeLayout rlAuto = ViewBindings.findChildViewById(rootView, id);
            if (rlAuto == null) {
                break missingId;
            }

            id = R.id.rl_history;
            RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
            if (rlHistory == null) {
                break missingId;
            }

            id = R.id.rl_read;
            RelativeLayout rlRead = ViewBindings.findChildViewById(rootView, id);
            if (rlRead == null) {
                break missingId;
            }

            id = R.id.rl_read_top;
            RelativeLayout rlReadTop = ViewBindings.findChildViewById(rootView, id);
            if (rlReadTop == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_gift;
            TextView tvGift = ViewBindings.findChildViewById(rootView, id);
            if (tvGift == null) {
                break missingId;
            }

            id = R.id.tv_red_point;
            TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvRedPoint == null) {
                break missingId;
            }

            // The root type is first checked here, after all lookups. A root that is not a
            // LinearLayout therefore surfaces as ClassCastException only when every child id is
            // present.
            return new LvHeadSelfRechargeWalletBinding((LinearLayout) rootView, imgAuto, imgHistory, imgRead, rlAuto,
                    rlHistory, rlRead, rlReadTop, tvCoin, tvGift, tvRedPoint);
        }
        // Resolved through rootView's resources. For example, a missing rl_read_top stops the
        // block at that id after the three image ids and the three earlier layout ids were found,
        // and the message names rl_read_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
