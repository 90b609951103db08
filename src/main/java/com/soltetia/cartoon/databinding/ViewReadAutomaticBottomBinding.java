/*
 * Binds the view_read_automatic_bottom layout, a RelativeLayout with eight required descendants:
 * two ImageViews, a nested RelativeLayout, a SeekBar, a DrawableTextView and three TextViews. The
 * two inflate overloads build the hierarchy and always finish in bind. Callers with an existing
 * root call bind directly. bind looks up each child in a fixed order and throws on the first one
 * missing, so every public field of a returned binding is non-null and points into the same tree
 * as getRoot.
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
import com.soltetia.cartoon.common.view.read.DrawableTextView;

public final class ViewReadAutomaticBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReadSectionLeft;

  @NonNull
  public final ImageView ivReadSectionRight;

  @NonNull
  public final RelativeLayout rlAutoReadSpeed;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final DrawableTextView tvBSAutomaticQuit;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressH;

  @NonNull
  public final TextView tvTitle;

  private ViewReadAutomaticBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReadSectionLeft, @NonNull ImageView ivReadSectionRight,
      @NonNull RelativeLayout rlAutoReadSpeed, @NonNull SeekBar sbProgress,
      @NonNull DrawableTextView tvBSAutomaticQuit, @NonNull TextView tvProgress,
      @NonNull TextView tvProgressH, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivReadSectionLeft = ivReadSectionLeft;
    this.ivReadSectionRight = ivReadSectionRight;
    this.rlAutoReadSpeed = rlAutoReadSpeed;
    this.sbProgress = sbProgress;
    this.tvBSAutomaticQuit = tvBSAutomaticQuit;
    this.tvProgress = tvProgress;
    this.tvProgressH = tvProgressH;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadAutomaticBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller then places getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadAutomaticBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching happens in the next
    // step, only when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_read_automatic_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadAutomaticBottomBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // The eight lookups run in this order, each setting id first. A missing sb_progress, for
    // example, aborts before tv_b_s_automatic_quit, tv_progress, tv_progress_h and tv_title are
    // searched.
    missingId: {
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

      id = R.id.rl_auto_read_speed;
      RelativeLayout rlAutoReadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoReadSpeed == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_b_s_automatic_quit;
      // The generic lookup returns whatever view carries this id, and assigning it to a
      // DrawableTextView throws ClassCastException if the layout holds a plain TextView there.
      DrawableTextView tvBSAutomaticQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvBSAutomaticQuit == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_h;
      TextView tvProgressH = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressH == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the root must itself be a RelativeLayout,
      // or this cast throws.
      return new ViewReadAutomaticBottomBinding((RelativeLayout) rootView, ivReadSectionLeft,
          ivReadSectionRight, rlAutoReadSpeed, sbProgress, tvBSAutomaticQuit, tvProgress,
          tvProgressH, tvTitle);
    }
    // Converts the stored int id into its full resource name for the message, so a failure names
    // the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
