/*
 * Binds the user VIP layout, rooted at a RelativeLayout, to typed fields, and wraps the included
 * load-data section in its own nested binding. Inflate builds the layout and hands its root to
 * bind. Bind looks up each id in order, stops at the first missing one with a NullPointerException
 * naming it, and otherwise builds the instance through the private constructor.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityUserVipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLeft;

    /**
     * Holds a nested binding for the included load-data layout rather than the raw view, so that
     * layout's children are reached through this object.
     */
    @NonNull
    public final ViewLoadDataBinding llLoadData;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlTitleGap;

    @NonNull
    public final RecyclerView rvRecyclerView;

    @NonNull
    public final TextView tvRenewal;

    private ActivityUserVipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
            @NonNull ViewLoadDataBinding llLoadData, @NonNull RelativeLayout rlTitle,
            @NonNull RelativeLayout rlTitleGap, @NonNull RecyclerView rvRecyclerView,
            @NonNull TextView tvRenewal) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.llLoadData = llLoadData;
        this.rlTitle = rlTitle;
        this.rlTitleGap = rlTitleGap;
        this.rvRecyclerView = rvRecyclerView;
        this.tvRenewal = tvRenewal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the layout's own root view. Parent must be non-null
        // when attachToParent is true, because addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_user_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserVipBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ll_load_data;
            // Fetched as a plain View because its children are resolved by the nested binding in
            // the next step, not here.
            View llLoadData = ViewBindings.findChildViewById(rootView, id);
            if (llLoadData == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives a null view. It
            // also runs before rl_title is looked up, so any failure it raises surfaces ahead of
            // checks on the later ids.
            ViewLoadDataBinding binding_llLoadData = ViewLoadDataBinding.bind(llLoadData);

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rl_title_gap;
            RelativeLayout rlTitleGap = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleGap == null) {
                break missingId;
            }

            id = R.id.rv_recyclerView;
            RecyclerView rvRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rvRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_renewal;
            TextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewal == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. A root of a class other than RelativeLayout
            // fails here with ClassCastException.
            return new ActivityUserVipBinding((RelativeLayout) rootView, ivLeft, binding_llLoadData,
                    rlTitle, rlTitleGap, rvRecyclerView, tvRenewal);
        }
        // id still holds the last id assigned, which is the one whose lookup returned null. For
        // example, it is R.id.rv_recyclerView if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
