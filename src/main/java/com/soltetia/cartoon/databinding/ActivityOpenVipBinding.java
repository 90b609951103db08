/*
 * Gives typed access to the views of the activity_open_vip layout, so callers need no per-view
 * lookups. inflate builds the layout and hands its root to bind. bind looks up each required child
 * by id, wraps the ll_load_data child in a ViewLoadDataBinding, and builds the instance through
 * the private constructor. getRoot returns the root RelativeLayout, and a missing child makes bind
 * throw rather than return a partial binding.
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

public final class ActivityOpenVipBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Holds the nested binding built from the included view rather than the view itself, so its
   * children are reached through this object.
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
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRight;

  private ActivityOpenVipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ViewLoadDataBinding llLoadData, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlTitleGap, @NonNull RecyclerView rvRecyclerView,
      @NonNull TextView tvRemind, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llLoadData = llLoadData;
    this.rlTitle = rlTitle;
    this.rlTitleGap = rlTitleGap;
    this.rvRecyclerView = rvRecyclerView;
    this.tvRemind = tvRemind;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards, so bind
    // sees the same root either way; a given parent still supplies layout params. attachToParent
    // true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view that was not
      // found; checks run in field order and stop at the first miss.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_load_data;
      View llLoadData = ViewBindings.findChildViewById(rootView, id);
      if (llLoadData == null) {
        break missingId;
      }
      // The included view is wrapped only after it is known to exist, so the nested bind never
      // receives null.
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

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOpenVipBinding((RelativeLayout) rootView, ivLeft, binding_llLoadData,
          rlTitle, rlTitleGap, rvRecyclerView, tvRemind, tvRight);
    }
    // getResourceName turns the numeric id into its package:type/name form, so if only tv_right is
    // absent the message ends in id/tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
