/*
 * Wraps an inflated RelativeLayout tree and exposes eight of its descendant views as final fields,
 * so callers do not need to repeat id lookups. There are two ways in: inflate the
 * view_read_light_progress layout, which then hands the tree to bind, or call bind directly on a
 * tree that already exists. bind resolves every id before it builds the object, so a returned
 * instance never holds a null field. The first id it cannot find stops the process with a
 * NullPointerException that names that id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewReadLightProgressBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, narrowed to RelativeLayout; it is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNightMode;

  @NonNull
  public final ImageView ivReadSectionLeft;

  @NonNull
  public final ImageView ivReadSectionRight;

  @NonNull
  public final RelativeLayout rlLightProgressRoot;

  @NonNull
  public final RelativeLayout rlNightModeRoot;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvBrightTitle;

  @NonNull
  public final View viewLightProgressLine;

  /**
   * The constructor is private so that bind is the only way to build an instance, which means
   * every field has been checked for null first.
   */
  private ViewReadLightProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNightMode, @NonNull ImageView ivReadSectionLeft,
      @NonNull ImageView ivReadSectionRight, @NonNull RelativeLayout rlLightProgressRoot,
      @NonNull RelativeLayout rlNightModeRoot, @NonNull SeekBar sbProgress,
      @NonNull TextView tvBrightTitle, @NonNull View viewLightProgressLine) {
    this.rootView = rootView;
    this.ivNightMode = ivNightMode;
    this.ivReadSectionLeft = ivReadSectionLeft;
    this.ivReadSectionRight = ivReadSectionRight;
    this.rlLightProgressRoot = rlLightProgressRoot;
    this.rlNightModeRoot = rlNightModeRoot;
    this.sbProgress = sbProgress;
    this.tvBrightTitle = tvBrightTitle;
    this.viewLightProgressLine = viewLightProgressLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadLightProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadLightProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that parent type, while
    // false delays attaching so that bind sees the same detached tree in both cases.
    View root = inflater.inflate(R.layout.view_read_light_progress, parent, false);
    // When attachToParent is true, parent must not be null; the one-argument inflate passes null
    // together with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadLightProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw, with id still holding the id that was not found.
    missingId: {
      id = R.id.iv_night_mode;
      // findChildViewById searches only the descendants of rootView, so a root that itself carries
      // this id does not satisfy the lookup.
      ImageView ivNightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivNightMode == null) {
        break missingId;
      }

      id = R.id.iv_read_section_left;
      ImageView ivReadSectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivReadSectionLeft == null) {
        break missingId;
      }

      id = R.id.iv_read_section_right;
      ImageView ivReadSectionRight = ViewBindings.findChildViewById(rootView, id);
      if (ivReadSectionRight == null) {
        break missingId;
      }

      id = R.id.rl_light_progress_root;
      RelativeLayout rlLightProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlLightProgressRoot == null) {
        break missingId;
      }

      id = R.id.rl_night_mode_root;
      RelativeLayout rlNightModeRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlNightModeRoot == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_bright_title;
      TextView tvBrightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightTitle == null) {
        break missingId;
      }

      id = R.id.view_light_progress_line;
      View viewLightProgressLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLightProgressLine == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; binding a view of another type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new ViewReadLightProgressBinding((RelativeLayout) rootView, ivNightMode,
          ivReadSectionLeft, ivReadSectionRight, rlLightProgressRoot, rlNightModeRoot, sbProgress,
          tvBrightTitle, viewLightProgressLine);
    }
    // For example, if every lookup up to rl_night_mode_root resolves but sb_progress does not, id
    // holds R.id.sb_progress, the later lookups are never tried, and the message carries a name of
    // the form package:id/sb_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
