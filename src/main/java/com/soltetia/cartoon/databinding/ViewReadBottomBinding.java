/*
 * Binds the view_read_bottom layout, a LinearLayout holding four RelativeLayout containers, an
 * ImageView and a TextView. The inflate overloads produce the hierarchy, and every path converges
 * on bind. bind searches six ids in a fixed order and throws on the first one absent, so callers
 * never receive a binding with a null field.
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

public final class ViewReadBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final RelativeLayout rlBrightnessRoot;

  @NonNull
  public final RelativeLayout rlCommentRoot;

  @NonNull
  public final RelativeLayout rlSectionRoot;

  @NonNull
  public final RelativeLayout rlSetupRoot;

  @NonNull
  public final TextView tvCommCount;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked.
   */
  private ViewReadBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComment,
      @NonNull RelativeLayout rlBrightnessRoot, @NonNull RelativeLayout rlCommentRoot,
      @NonNull RelativeLayout rlSectionRoot, @NonNull RelativeLayout rlSetupRoot,
      @NonNull TextView tvCommCount) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.rlBrightnessRoot = rlBrightnessRoot;
    this.rlCommentRoot = rlCommentRoot;
    this.rlSectionRoot = rlSectionRoot;
    this.rlSetupRoot = rlSetupRoot;
    this.tvCommCount = tvCommCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached, with no parent for its
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false here and done by addView below, which throws if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.view_read_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadBottomBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // A break leaves id at the failing lookup. With iv_comment present but rl_comment_root
    // missing, rl_section_root, rl_setup_root and tv_comm_count are never searched, and the
    // message names rl_comment_root.
    missingId: {
      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.rl_brightness_root;
      RelativeLayout rlBrightnessRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlBrightnessRoot == null) {
        break missingId;
      }

      id = R.id.rl_comment_root;
      RelativeLayout rlCommentRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentRoot == null) {
        break missingId;
      }

      id = R.id.rl_section_root;
      RelativeLayout rlSectionRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlSectionRoot == null) {
        break missingId;
      }

      id = R.id.rl_setup_root;
      RelativeLayout rlSetupRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlSetupRoot == null) {
        break missingId;
      }

      id = R.id.tv_comm_count;
      TextView tvCommCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommCount == null) {
        break missingId;
      }

      // The root is not looked up by id, only cast; a root that is not a LinearLayout throws
      // ClassCastException after all six children have passed.
      return new ViewReadBottomBinding((LinearLayout) rootView, ivComment, rlBrightnessRoot,
          rlCommentRoot, rlSectionRoot, rlSetupRoot, tvCommCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
