/*
 * Gives typed references to the views of the view_classifyview_book layout, so callers don't
 * repeat id lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up seven required descendants in a fixed order. It then either returns a binding that
 * holds all of them or throws, naming the first id it could not find. The root must be a
 * RelativeLayout, and all fields are final, so a binding keeps the views it was built with.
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

public final class ViewClassifyviewBookBinding implements ViewBinding {
  /**
   * This is the inflated layout root, returned by getRoot. It is private, so callers reach it
   * through the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final View titleBg;

  @NonNull
  public final RelativeLayout vLabel;

  @NonNull
  public final View vLabelBg;

  @NonNull
  public final View vLabelVice;

  @NonNull
  public final AdsViewPager vpContent;

  private ViewClassifyviewBookBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llHead, @NonNull RelativeLayout rlLine, @NonNull View titleBg,
      @NonNull RelativeLayout vLabel, @NonNull View vLabelBg, @NonNull View vLabelVice,
      @NonNull AdsViewPager vpContent) {
    this.rootView = rootView;
    this.llHead = llHead;
    this.rlLine = rlLine;
    this.titleBg = titleBg;
    this.vLabel = vLabel;
    this.vLabelBg = vLabelBg;
    this.vLabelVice = vLabelVice;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassifyviewBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater generates no layout parameters for the root, so whoever
    // adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassifyviewBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToParent false even when attaching, because LayoutInflater would
    // otherwise return the parent instead of the layout root. The parent is still passed so the
    // root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.view_classifyview_book, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassifyviewBookBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the first missing view can be reported.
    int id;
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

      id = R.id.title_bg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.v_label;
      RelativeLayout vLabel = ViewBindings.findChildViewById(rootView, id);
      if (vLabel == null) {
        break missingId;
      }

      id = R.id.v_label_bg;
      View vLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (vLabelBg == null) {
        break missingId;
      }

      id = R.id.v_label_vice;
      View vLabelVice = ViewBindings.findChildViewById(rootView, id);
      if (vLabelVice == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // The element with id vp_content must be an AdsViewPager or a subclass, or the assignment
      // from the generic lookup throws ClassCastException.
      AdsViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new ViewClassifyviewBookBinding((RelativeLayout) rootView, llHead, rlLine, titleBg,
          vLabel, vLabelBg, vLabelVice, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
