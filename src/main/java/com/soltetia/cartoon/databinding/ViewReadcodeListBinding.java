/*
 * Binds the view_readcode_list layout, whose root is a RelativeLayout, to five typed children: an
 * ImageView, a ListView, a LinearLayout, a ProgressBar and a TextView. Callers either inflate the
 * layout, which always ends in bind, or bind an already inflated tree. bind resolves the ids in a
 * fixed order and constructs the instance only if every one is present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewReadcodeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar nodataProgressbar;

  @NonNull
  public final TextView tvProgress;

  /**
   * The constructor is private, so every instance comes from bind, and each of its five view
   * fields has already been checked for null.
   */
  private ViewReadcodeListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoData,
      @NonNull ListView listview, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar nodataProgressbar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.listview = listview;
    this.llProgress = llProgress;
    this.nodataProgressbar = nodataProgressbar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadcodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadcodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned root detached unless the branch below
    // adds it, so bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.view_readcode_list, parent, false);
    if (attachToParent) {
      // If this runs with a null parent, which the caller chose, it fails at this point and no
      // binding object is created.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadcodeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks here, past the constructor, to the throw below; id
    // keeps the last value assigned, which is the failed id.
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.listview;
      // findChildViewById casts to the variable's type, so a view at listview that is not a
      // ListView throws ClassCastException on this line rather than being reported as missing.
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.nodata_progressbar;
      ProgressBar nodataProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (nodataProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // This is the only successful exit, reached after all five lookups; the root must be a
      // RelativeLayout for the cast to succeed.
      return new ViewReadcodeListBinding((RelativeLayout) rootView, ivNoData, listview, llProgress,
          nodataProgressbar, tvProgress);
    }
    // For example, if only tv_progress is absent, the first four lookups pass, id becomes
    // R.id.tv_progress, and the exception message ends with id/tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
