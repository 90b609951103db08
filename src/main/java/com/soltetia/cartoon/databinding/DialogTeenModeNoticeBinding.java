/*
 * Wraps a layout with a ConstraintLayout root and six required children of mixed types: a Button,
 * an ImageView, a Space, two TextViews and a plain View. inflate turns the layout resource into
 * views and defers to bind, which resolves the children in the order they are declared and passes
 * them, with the root, to the private constructor. Callers then reach the children through the
 * public final fields and the root through getRoot.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class DialogTeenModeNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvSetup;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  private DialogTeenModeNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivImage, @NonNull Space space, @NonNull TextView tvSetup,
      @NonNull TextView tvTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivImage = ivImage;
    this.space = space;
    this.tvSetup = tvSetup;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, already typed as ConstraintLayout, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static DialogTeenModeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, so the root's
    // own layout attributes are not turned into layout parameters until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenModeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_teen_mode_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenModeNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // Typed as plain View, so any widget class carrying this id passes the lookup.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after all six lookups succeed; a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new DialogTeenModeNoticeBinding((ConstraintLayout) rootView, btnCancel, ivImage, space,
          tvSetup, tvTitle, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
