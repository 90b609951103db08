/*
 * Gives typed access to the views of the activity_home_vip layout so callers do not repeat id
 * lookups. Both inflate overloads end in bind, and callers can also pass an already inflated tree
 * to bind directly. bind looks up seven child views in a fixed order and wraps the two included
 * sub-layouts in their own binding objects. It builds the instance only when every lookup
 * succeeds; otherwise it throws rather than return a partial binding.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.MyRecyclerView;

public final class ActivityHomeVipBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so a layout with another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Held as a binding object rather than a view, so the included layout's own children are reached
   * through it.
   */
  @NonNull
  public final ViewLoadDataBinding llLoadData;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleGap;

  @NonNull
  public final HRefreshHeadviewBinding swipeRefreshHeader;

  @NonNull
  public final MyRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private ActivityHomeVipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ViewLoadDataBinding llLoadData, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlTitleGap, @NonNull HRefreshHeadviewBinding swipeRefreshHeader,
      @NonNull MyRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llLoadData = llLoadData;
    this.rlTitle = rlTitle;
    this.rlTitleGap = rlTitleGap;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with false lets the root take its layout params from parent
    // without joining it yet; addView attaches it only on request, and attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_home_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view not found; for
    // example, if iv_left is present but ll_load_data is not, id equals R.id.ll_load_data at that
    // break and the message below names it.
    missingId: {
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
      // Runs only after the included view was found, and any exception from this nested bind
      // passes straight out, since nothing here catches it.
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

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }
      HRefreshHeadviewBinding binding_swipeRefreshHeader = HRefreshHeadviewBinding.bind(swipeRefreshHeader);

      id = R.id.swipe_target;
      MyRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      return new ActivityHomeVipBinding((RelativeLayout) rootView, ivLeft, binding_llLoadData,
          rlTitle, rlTitleGap, binding_swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
