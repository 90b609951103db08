/*
 * Binds the three required children of the view_load_data layout to typed fields under its
 * LinearLayout root. Both inflate methods create the layout detached and end in bind, which looks
 * each view up by id in a fixed order and throws with the resource name of the first one not
 * found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.view_load_data: the loading spinner and the no-data view with its
 * refresh button.
 */
public final class ViewLoadDataBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivErrorRefresh;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llProgress;

  private ViewLoadDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErrorRefresh,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llProgress) {
    this.rootView = rootView;
    this.ivErrorRefresh = ivErrorRefresh;
    this.llNoData = llNoData;
    this.llProgress = llProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, since passing true would make inflate return
    // the parent, and bind would then search and cast the wrong root.
    View root = inflater.inflate(R.layout.view_load_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadDataBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view,
    // skipping the return.
    missingId: {
      id = R.id.iv_error_refresh;
      ImageView ivErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorRefresh == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout.
      return new ViewLoadDataBinding((LinearLayout) rootView, ivErrorRefresh, llNoData, llProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
