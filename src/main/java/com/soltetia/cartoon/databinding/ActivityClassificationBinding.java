/*
 * Gives typed access to twelve views of the activity_classification layout: a horizontal scrolling
 * title strip, navigation and sort rows, content and label containers, four text labels, an image,
 * a divider and a ViewPager, all under a RelativeLayout root. inflate builds the tree and passes
 * its root to bind, which resolves each view by id in a fixed order. The holder is built only when
 * all twelve lookups succeed. If any lookup returns null, bind stops there and throws
 * NullPointerException carrying that id's resource name. The fields are final and set once by the
 * private constructor.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;

public final class ActivityClassificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsclvSelectTitle;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llNav;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlLabelMore;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNewest;

  @NonNull
  public final TextView tvOver;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private, so instances come only from bind, and every instance has all twelve views present.
   */
  private ActivityClassificationBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView hsclvSelectTitle, @NonNull ImageView iv,
      @NonNull LinearLayout llNav, @NonNull LinearLayout llSort, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlLabelMore, @NonNull TextView tvHot, @NonNull TextView tvNewest,
      @NonNull TextView tvOver, @NonNull TextView tvUpdate, @NonNull View vLine,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.hsclvSelectTitle = hsclvSelectTitle;
    this.iv = iv;
    this.llNav = llNav;
    this.llSort = llSort;
    this.rlContent = rlContent;
    this.rlLabelMore = rlLabelMore;
    this.tvHot = tvHot;
    this.tvNewest = tvNewest;
    this.tvOver = tvOver;
    this.tvUpdate = tvUpdate;
    this.vLine = vLine;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is built without layout params from any container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the inflated root itself and not parent; the addView
    // call below does the attaching only when asked.
    View root = inflater.inflate(R.layout.activity_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassificationBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failed view; e.g. if
    // only tv_hot is missing, the first six lookups succeed, the message names tv_hot, and
    // tv_newest through vp_content are never searched.
    missingId: {
      id = R.id.hsclv_select_title;
      HorizontalScrollView hsclvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (hsclvSelectTitle == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_nav;
      LinearLayout llNav = ViewBindings.findChildViewById(rootView, id);
      if (llNav == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_label_more;
      RelativeLayout rlLabelMore = ViewBindings.findChildViewById(rootView, id);
      if (rlLabelMore == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_newest;
      TextView tvNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvNewest == null) {
        break missingId;
      }

      id = R.id.tv_over;
      TextView tvOver = ViewBindings.findChildViewById(rootView, id);
      if (tvOver == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as plain View, so any view class carrying id v_line satisfies this lookup.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // The result is assigned to ViewPager, so a view with id vp_content of another class throws
      // ClassCastException here instead of the missing-view error.
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityClassificationBinding((RelativeLayout) rootView, hsclvSelectTitle, iv,
          llNav, llSort, rlContent, rlLabelMore, tvHot, tvNewest, tvOver, tvUpdate, vLine, vpContent);
    }
    // The name comes back in "package:id/entry" form, so the message shows which layout id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
