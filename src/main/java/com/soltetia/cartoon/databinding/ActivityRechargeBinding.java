/*
 * Gives typed, final references to the six views of the activity_recharge layout, found once
 * instead of by repeated searches. Callers either call inflate, which builds the tree from the
 * layout and passes its root to bind, or call bind on a tree that already exists. bind succeeds
 * only when every listed view is present and the root is a RelativeLayout; otherwise it throws
 * rather than return a partial binding. The rl_title view is not stored as a plain view but
 * wrapped in a nested LayoutTitleBinding.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * 充值页面
 */
public final class ActivityRechargeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlNoPhone;

    @NonNull
    public final LayoutTitleBinding rlTitle;

    @NonNull
    public final RecyclerView rlvContent;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBindPhone;

    @NonNull
    public final View viewNoPhone;

    /**
     * Private, so bind is the only caller, and bind passes only views it has already checked for
     * null.
     */
    private ActivityRechargeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlNoPhone,
                                    @NonNull LayoutTitleBinding rlTitle, @NonNull RecyclerView rlvContent, @NonNull TextView tvBalance,
                                    @NonNull TextView tvBindPhone, @NonNull View viewNoPhone) {
        this.rootView = rootView;
        this.rlNoPhone = rlNoPhone;
        this.rlTitle = rlTitle;
        this.rlvContent = rlvContent;
        this.tvBalance = tvBalance;
        this.tvBindPhone = tvBindPhone;
        this.viewNoPhone = viewNoPhone;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to resolve
     * against.
     */
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passes parent with attachToRoot false, so the inflater can still create layout params of
        // that parent's type and returns this layout's own root; attaching is done by hand below,
        // and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so the exception can name a missing one.
        int id;
        missingId:
        {
            // Lookups run in this fixed order and stop at the first failure: with rl_no_phone
            // present and rl_title absent, the block is left with id equal to R.id.rl_title.
            id = R.id.rl_no_phone;
            RelativeLayout rlNoPhone = ViewBindings.findChildViewById(rootView, id);
            if (rlNoPhone == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // The included title view is handed to the nested binding, and that binding, not the
            // raw view, is what the rlTitle field stores.
            LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

            id = R.id.rlv_content;
            RecyclerView rlvContent = ViewBindings.findChildViewById(rootView, id);
            if (rlvContent == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_bind_phone;
            TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvBindPhone == null) {
                break missingId;
            }

            id = R.id.view_no_phone;
            View viewNoPhone = ViewBindings.findChildViewById(rootView, id);
            if (viewNoPhone == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ActivityRechargeBinding((RelativeLayout) rootView, rlNoPhone, binding_rlTitle, rlvContent,
                    tvBalance, tvBindPhone, viewNoPhone);
        }
        // Turns the failing id into its full package:type/entry resource name, which ends in
        // id/rl_title in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
