/*
 * Binds the view_collect_gridlist layout, a RelativeLayout root holding the following views: an
 * ImageView, a LinearLayout, a refresh header, a RecyclerView, a SwipeToLoadLayout, a hint
 * TextView and an editing view. bind looks these up in a fixed order. The view found under
 * view_edit is wrapped in its own ViewBookEditviewBinding rather than stored as a plain View. A
 * missing id anywhere in the sequence aborts with a NullPointerException naming it. The nested
 * binding is created only after all six plain views and the view_edit view have been found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.HRefreshHeaderView;

public final class ViewCollectGridlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoCollect;

  @NonNull
  public final LinearLayout llGirdLayout;

  @NonNull
  public final HRefreshHeaderView swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvHint;

  /**
   * Holds a nested binding rather than a plain View. It is built in bind from the view with id
   * view_edit.
   */
  @NonNull
  public final ViewBookEditviewBinding viewEdit;

  private ViewCollectGridlistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoCollect, @NonNull LinearLayout llGirdLayout,
      @NonNull HRefreshHeaderView swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvHint,
      @NonNull ViewBookEditviewBinding viewEdit) {
    this.rootView = rootView;
    this.ivNoCollect = ivNoCollect;
    this.llGirdLayout = llGirdLayout;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvHint = tvHint;
    this.viewEdit = viewEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollectGridlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollectGridlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout parameters while the returned
    // view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_collect_gridlist, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollectGridlistBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_no_collect;
      ImageView ivNoCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCollect == null) {
        break missingId;
      }

      id = R.id.ll_gird_layout;
      LinearLayout llGirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGirdLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      HRefreshHeaderView swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      // findChildViewById searches all descendants of rootView, so swipe_target and
      // swipe_refresh_header are found even if they sit inside swipeToLoadLayout.
      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_edit;
      // Looked up as a plain View. Its inner typing and lookups are left to
      // ViewBookEditviewBinding.bind.
      View viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method directly, not through the
      // missingId break. So this code does not report it under view_edit's name.
      ViewBookEditviewBinding binding_viewEdit = ViewBookEditviewBinding.bind(viewEdit);

      return new ViewCollectGridlistBinding((RelativeLayout) rootView, ivNoCollect, llGirdLayout,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvHint, binding_viewEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
