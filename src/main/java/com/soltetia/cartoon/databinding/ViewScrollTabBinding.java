/*
 * Binds the view_scroll_tab layout, whose root is a RelativeLayout, to a horizontally scrolling
 * RadioGroup, an ImageView, a RelativeLayout and the project's AdsViewPager. inflate always passes
 * its result to bind, and bind checks all five ids before building the object. A returned binding
 * therefore has no null fields. If a view is absent, a NullPointerException names the first id not
 * found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;

/**
 * 简述 : 滑动栏配合viewPager切换选项卡
 */
public final class ViewScrollTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsclvSelectTitle;

  @NonNull
  public final ImageView ivNavIndicator;

  @NonNull
  public final RadioGroup rgNavContent;

  @NonNull
  public final RelativeLayout rlNav;

  /**
   * The field is typed as the project's AdsViewPager; the view with id vp_content in this layout
   * must be of that type for bind to assign it without a ClassCastException.
   */
  @NonNull
  public final AdsViewPager vpContent;

  /**
   * This constructor is private, so bind is the only caller, and it always supplies five views
   * already checked for null.
   */
  private ViewScrollTabBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView hsclvSelectTitle, @NonNull ImageView ivNavIndicator,
      @NonNull RadioGroup rgNavContent, @NonNull RelativeLayout rlNav,
      @NonNull AdsViewPager vpContent) {
    this.rootView = rootView;
    this.hsclvSelectTitle = hsclvSelectTitle;
    this.ivNavIndicator = ivNavIndicator;
    this.rgNavContent = rgNavContent;
    this.rlNav = rlNav;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrollTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScrollTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves attaching to the branch below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_scroll_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScrollTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups below share one exit: a null from any of them leaves this block with id set to
    // that lookup's id and skips the return.
    missingId: {
      id = R.id.hsclv_select_title;
      HorizontalScrollView hsclvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (hsclvSelectTitle == null) {
        break missingId;
      }

      id = R.id.iv_nav_indicator;
      ImageView ivNavIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivNavIndicator == null) {
        break missingId;
      }

      id = R.id.rg_nav_content;
      RadioGroup rgNavContent = ViewBindings.findChildViewById(rootView, id);
      if (rgNavContent == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = ViewBindings.findChildViewById(rootView, id);
      if (rlNav == null) {
        break missingId;
      }

      // The vp_content id is searched for only among the descendants of rootView, so a view with
      // the same id elsewhere in the window cannot be picked up here.
      id = R.id.vp_content;
      AdsViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // All five views have been found at this point; the cast requires that the root itself be a
      // RelativeLayout.
      return new ViewScrollTabBinding((RelativeLayout) rootView, hsclvSelectTitle, ivNavIndicator,
          rgNavContent, rlNav, vpContent);
    }
    // For example, if hsclv_select_title resolves but iv_nav_indicator does not, id is
    // R.id.iv_nav_indicator, the three later lookups are skipped, and the message names
    // iv_nav_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
