/*
 * Binds the view_readcode layout, whose root is a RelativeLayout, to five descendant views, one of
 * which is the project's AdsViewPager. inflate always finishes by calling bind, and bind checks
 * every id before constructing the instance. A returned binding therefore has all five fields
 * non-null. The first missing id instead produces a NullPointerException that names it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;

/**
 * 简述 : view_readcode
 */
public final class ViewReadcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final RelativeLayout vLabel;

  @NonNull
  public final View viewTitle;

  /**
   * The field is typed as the project's AdsViewPager, so the element with id vp_content in this
   * layout must be that class or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final AdsViewPager vpContent;

  /**
   * This constructor is reachable only from bind, after all five lookups have returned non-null
   * views.
   */
  private ViewReadcodeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llHead,
      @NonNull RelativeLayout rlLine, @NonNull RelativeLayout vLabel, @NonNull View viewTitle,
      @NonNull AdsViewPager vpContent) {
    this.rootView = rootView;
    this.llHead = llHead;
    this.rlLine = rlLine;
    this.vLabel = vLabel;
    this.viewTitle = viewTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; the actual attaching, if requested, happens
    // in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_readcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any of the five lookups breaks out of this block, skipping the constructor call;
    // id still holds the id that failed.
    missingId: {
      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.v_label;
      RelativeLayout vLabel = ViewBindings.findChildViewById(rootView, id);
      if (vLabel == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      AdsViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root cast requires the inflated top element to be a RelativeLayout; any other type
      // throws ClassCastException even though every child was found.
      return new ViewReadcodeBinding((RelativeLayout) rootView, llHead, rlLine, vLabel, viewTitle,
          vpContent);
    }
    // For example, if ll_head and rl_line resolve but v_label does not, id is R.id.v_label,
    // view_title and vp_content are never searched, and the message names v_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
