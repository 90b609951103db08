/*
 * Wraps a title bar whose root is a RelativeLayout holding a back icon and a gap view. It exposes
 * that root twice: through getRoot and through the rlIncludeTitle field. Each inflate overload
 * builds the bar and passes it to bind. bind requires the two children and reports the first
 * missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.include_title, the title bar of the MVVM screens: the status-bar
 * gap above it and the back button. The root itself is rlIncludeTitle.
 */
public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  /**
   * This is the same object as rootView, not a child. bind assigns it by cast rather than by
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlIncludeTitle;

  /**
   * Typed as plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View rlTitleGap;

  private IncludeTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RelativeLayout rlIncludeTitle, @NonNull View rlTitleGap) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rlIncludeTitle = rlIncludeTitle;
    this.rlTitleGap = rlTitleGap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the bar is built detached, using parent only for layout params. The addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      // iv_left is checked before rl_title_gap. If both are absent, iv_left is named.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rl_title_gap;
      View rlTitleGap = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleGap == null) {
        break missingId;
      }

      // No lookup is needed for rlIncludeTitle because it is the root itself. rlIncludeTitle and
      // rootView therefore refer to one RelativeLayout.
      RelativeLayout rlIncludeTitle = (RelativeLayout) rootView;
      return new IncludeTitleBinding((RelativeLayout) rootView, ivLeft, rlIncludeTitle, rlTitleGap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
