/*
 * Binds the view_read_bottom_automatic layout, a RelativeLayout holding two image views and a
 * SeekBar. bind resolves the children and reuses the root itself as the rlAutomatic field. It
 * either returns a fully populated binding or throws naming the missing id, and both inflate
 * overloads end in bind.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewReadBottomAutomaticBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAutomaticAddBtn;

  @NonNull
  public final ImageView ivAutomaticMinusBtn;

  /**
   * Same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout rlAutomatic;

  @NonNull
  public final SeekBar sbAutomaticProgress;

  private ViewReadBottomAutomaticBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAutomaticAddBtn, @NonNull ImageView ivAutomaticMinusBtn,
      @NonNull RelativeLayout rlAutomatic, @NonNull SeekBar sbAutomaticProgress) {
    this.rootView = rootView;
    this.ivAutomaticAddBtn = ivAutomaticAddBtn;
    this.ivAutomaticMinusBtn = ivAutomaticMinusBtn;
    this.rlAutomatic = rlAutomatic;
    this.sbAutomaticProgress = sbAutomaticProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadBottomAutomaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadBottomAutomaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout attributes resolve, and attaching waits for the check
    // below. A true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_read_bottom_automatic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadBottomAutomaticBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.iv_automatic_add_btn;
      ImageView ivAutomaticAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivAutomaticAddBtn == null) {
        break missingId;
      }

      id = R.id.iv_automatic_minus_btn;
      ImageView ivAutomaticMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivAutomaticMinusBtn == null) {
        break missingId;
      }

      // This cast sits between two lookups, so a root of the wrong type throws ClassCastException
      // before sb_automatic_progress is checked, even when that seek bar is missing.
      RelativeLayout rlAutomatic = (RelativeLayout) rootView;

      // The id is set before the search so that, if the seek bar is absent, the code after the
      // block reports sb_automatic_progress by name.
      id = R.id.sb_automatic_progress;
      SeekBar sbAutomaticProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbAutomaticProgress == null) {
        break missingId;
      }

      return new ViewReadBottomAutomaticBinding((RelativeLayout) rootView, ivAutomaticAddBtn,
          ivAutomaticMinusBtn, rlAutomatic, sbAutomaticProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
