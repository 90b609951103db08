/*
 * Ties the view_home_cartoons_more layout to typed references under a RelativeLayout root: three
 * MangaMoreAdView fields, three CartoonView fields, the refresh views and two LinearLayouts.
 * inflate reads the layout and delegates to bind. bind looks up the twelve required descendants in
 * declaration order and hands them to the private constructor only once all are found. The
 * numbered fields are separate views with separate ids, so code addresses each one by name, not by
 * index.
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
import com.soltetia.cartoon.common.view.CartoonView;
import com.soltetia.cartoon.common.view.adview.MangaMoreAdView;

public final class ViewHomeCartoonsMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MangaMoreAdView adview1;

  @NonNull
  public final MangaMoreAdView adview2;

  @NonNull
  public final MangaMoreAdView adview3;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llLayout2;

  @NonNull
  public final CartoonView position1;

  @NonNull
  public final CartoonView position2;

  @NonNull
  public final CartoonView position3;

  @NonNull
  public final RelativeLayout rlRefreshLayout;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Parameter order matches bind's lookup order. Several parameters share a type (three
   * MangaMoreAdView, three CartoonView, two LinearLayout), so swapping two of them would still
   * compile but bind the wrong views.
   */
  private ViewHomeCartoonsMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull MangaMoreAdView adview1, @NonNull MangaMoreAdView adview2,
      @NonNull MangaMoreAdView adview3, @NonNull ImageView ivRefresh, @NonNull View line1,
      @NonNull LinearLayout llLayout, @NonNull LinearLayout llLayout2,
      @NonNull CartoonView position1, @NonNull CartoonView position2,
      @NonNull CartoonView position3, @NonNull RelativeLayout rlRefreshLayout,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.adview1 = adview1;
    this.adview2 = adview2;
    this.adview3 = adview3;
    this.ivRefresh = ivRefresh;
    this.line1 = line1;
    this.llLayout = llLayout;
    this.llLayout2 = llLayout2;
    this.position1 = position1;
    this.position2 = position2;
    this.position3 = position3;
    this.rlRefreshLayout = rlRefreshLayout;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCartoonsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are dropped and nothing is attached;
    // the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCartoonsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout parameters suited to parent, and keeps the
    // returned view as the layout's root for bind.
    View root = inflater.inflate(R.layout.view_home_cartoons_more, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCartoonsMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // findChildViewById searches only descendants of rootView, so an id set on the root element
      // itself would not be found and would be reported missing.
      id = R.id.adview1;
      MangaMoreAdView adview1 = ViewBindings.findChildViewById(rootView, id);
      if (adview1 == null) {
        break missingId;
      }

      id = R.id.adview2;
      MangaMoreAdView adview2 = ViewBindings.findChildViewById(rootView, id);
      if (adview2 == null) {
        break missingId;
      }

      id = R.id.adview3;
      MangaMoreAdView adview3 = ViewBindings.findChildViewById(rootView, id);
      if (adview3 == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.ll_layout2;
      LinearLayout llLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout2 == null) {
        break missingId;
      }

      id = R.id.position1;
      CartoonView position1 = ViewBindings.findChildViewById(rootView, id);
      if (position1 == null) {
        break missingId;
      }

      id = R.id.position2;
      CartoonView position2 = ViewBindings.findChildViewById(rootView, id);
      if (position2 == null) {
        break missingId;
      }

      id = R.id.position3;
      CartoonView position3 = ViewBindings.findChildViewById(rootView, id);
      if (position3 == null) {
        break missingId;
      }

      id = R.id.rl_refresh_layout;
      RelativeLayout rlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even after every
      // child lookup succeeded.
      return new ViewHomeCartoonsMoreBinding((RelativeLayout) rootView, adview1, adview2, adview3,
          ivRefresh, line1, llLayout, llLayout2, position1, position2, position3, rlRefreshLayout,
          tvRefresh);
    }
    // For example, if adview1 through ll_layout are found but ll_layout2 is not, id holds
    // R.id.ll_layout2 at the break. The message then ends with that view's resource name, of the
    // form package:id/ll_layout2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
