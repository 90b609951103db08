/*
 * Binds the view_read_setup_bottom layout, whose root is a LinearLayout, to eleven typed fields:
 * two ImageViews, seven RelativeLayouts and two TextViews. Callers either inflate the layout,
 * which always ends by calling bind, or call bind on an existing tree. bind looks the ids up one
 * by one in a fixed order and builds the instance only when all of them are present. As a result,
 * callers can use any public field without a null check. A missing view raises a
 * NullPointerException naming the first absent id, and no binding object is produced.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * 简述 : view_read_setup_bottom
 */
public final class ViewReadSetupBottomBinding implements ViewBinding {
  /**
   * This holds the same object bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAutoRead;

  @NonNull
  public final ImageView ivScreenRptation;

  @NonNull
  public final RelativeLayout rlAutoRead;

  @NonNull
  public final RelativeLayout rlMoreSettings;

  @NonNull
  public final RelativeLayout rlReadGestureLeft;

  @NonNull
  public final RelativeLayout rlReadGestureRight;

  @NonNull
  public final RelativeLayout rlReadGestureRoot;

  @NonNull
  public final RelativeLayout rlReadGestureVertical;

  @NonNull
  public final RelativeLayout rlScreenRptation;

  @NonNull
  public final TextView tvAutoRead;

  @NonNull
  public final TextView tvReadSetupBottomTitle;

  private ViewReadSetupBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAutoRead, @NonNull ImageView ivScreenRptation,
      @NonNull RelativeLayout rlAutoRead, @NonNull RelativeLayout rlMoreSettings,
      @NonNull RelativeLayout rlReadGestureLeft, @NonNull RelativeLayout rlReadGestureRight,
      @NonNull RelativeLayout rlReadGestureRoot, @NonNull RelativeLayout rlReadGestureVertical,
      @NonNull RelativeLayout rlScreenRptation, @NonNull TextView tvAutoRead,
      @NonNull TextView tvReadSetupBottomTitle) {
    this.rootView = rootView;
    this.ivAutoRead = ivAutoRead;
    this.ivScreenRptation = ivScreenRptation;
    this.rlAutoRead = rlAutoRead;
    this.rlMoreSettings = rlMoreSettings;
    this.rlReadGestureLeft = rlReadGestureLeft;
    this.rlReadGestureRight = rlReadGestureRight;
    this.rlReadGestureRoot = rlReadGestureRoot;
    this.rlReadGestureVertical = rlReadGestureVertical;
    this.rlScreenRptation = rlScreenRptation;
    this.tvAutoRead = tvAutoRead;
    this.tvReadSetupBottomTitle = tvReadSetupBottomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadSetupBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, any layout_ attributes on the XML root are not turned
    // into layout params; the caller must set them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadSetupBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested, because attaching is done
    // by the explicit addView below instead of by the inflater.
    View root = inflater.inflate(R.layout.view_read_setup_bottom, parent, false);
    // This branch dereferences parent, so callers that pass true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadSetupBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in the order written below, and the first null exits this block; the order
    // therefore decides which id is reported when more than one is missing.
    missingId: {
      id = R.id.iv_auto_read;
      // The result type comes from the variable, so if the view at iv_auto_read is not an
      // ImageView, this assignment throws ClassCastException instead of the missing-view error.
      ImageView ivAutoRead = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoRead == null) {
        break missingId;
      }

      id = R.id.iv_screen_rptation;
      ImageView ivScreenRptation = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRptation == null) {
        break missingId;
      }

      id = R.id.rl_auto_read;
      RelativeLayout rlAutoRead = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoRead == null) {
        break missingId;
      }

      id = R.id.rl_more_settings;
      RelativeLayout rlMoreSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreSettings == null) {
        break missingId;
      }

      id = R.id.rl_read_gesture_left;
      RelativeLayout rlReadGestureLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlReadGestureLeft == null) {
        break missingId;
      }

      id = R.id.rl_read_gesture_right;
      RelativeLayout rlReadGestureRight = ViewBindings.findChildViewById(rootView, id);
      if (rlReadGestureRight == null) {
        break missingId;
      }

      id = R.id.rl_read_gesture_root;
      RelativeLayout rlReadGestureRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlReadGestureRoot == null) {
        break missingId;
      }

      id = R.id.rl_read_gesture_vertical;
      RelativeLayout rlReadGestureVertical = ViewBindings.findChildViewById(rootView, id);
      if (rlReadGestureVertical == null) {
        break missingId;
      }

      id = R.id.rl_screen_rptation;
      RelativeLayout rlScreenRptation = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenRptation == null) {
        break missingId;
      }

      id = R.id.tv_auto_read;
      TextView tvAutoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRead == null) {
        break missingId;
      }

      id = R.id.tv_read_setup_bottom_title;
      TextView tvReadSetupBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReadSetupBottomTitle == null) {
        break missingId;
      }

      // The statement is reached only when all eleven ids have resolved; the root cast fails if
      // the layout's top element is not a LinearLayout.
      return new ViewReadSetupBottomBinding((LinearLayout) rootView, ivAutoRead, ivScreenRptation,
          rlAutoRead, rlMoreSettings, rlReadGestureLeft, rlReadGestureRight, rlReadGestureRoot,
          rlReadGestureVertical, rlScreenRptation, tvAutoRead, tvReadSetupBottomTitle);
    }
    // For example, if both rl_read_gesture_left and tv_auto_read are missing, only
    // rl_read_gesture_left is reported, because its lookup comes first and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
