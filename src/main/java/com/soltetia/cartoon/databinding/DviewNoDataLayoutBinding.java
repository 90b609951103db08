/*
 * Wraps the detail page's no-data view, a RelativeLayout holding a refresh icon and a progress
 * bar. Each inflate overload builds it and hands it to bind. bind requires both children and
 * otherwise throws, naming the first absent id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.dview_no_data_layout: the detail page's refresh button and spinner.
 */
public final class DviewNoDataLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view reference is held. Click handling for refresh is left to whoever holds the
   * binding.
   */
  @NonNull
  public final ImageView ivErrorRefresh;

  @NonNull
  public final ProgressBar nodataProgressbar;

  private DviewNoDataLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivErrorRefresh, @NonNull ProgressBar nodataProgressbar) {
    this.rootView = rootView;
    this.ivErrorRefresh = ivErrorRefresh;
    this.nodataProgressbar = nodataProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DviewNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is built detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DviewNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the addView below attaches on request and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.dview_no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DviewNoDataLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      // iv_error_refresh is checked before nodata_progressbar. If both are missing, the message
      // names iv_error_refresh.
      id = R.id.iv_error_refresh;
      ImageView ivErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorRefresh == null) {
        break missingId;
      }

      id = R.id.nodata_progressbar;
      ProgressBar nodataProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (nodataProgressbar == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the root to be a RelativeLayout.
      return new DviewNoDataLayoutBinding((RelativeLayout) rootView, ivErrorRefresh,
          nodataProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
