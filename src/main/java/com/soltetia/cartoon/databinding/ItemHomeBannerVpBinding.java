/*
 * Inflates item_home_banner_vp and hands its RelativeLayout root to bind, which resolves
 * ad_web_view, fl_uparpu, iv_ad_tag, iv_ads_item and iv_gdt in that order. A binding is returned
 * only when every lookup succeeds; otherwise the first missing id's resource name goes into a
 * NullPointerException, and later ids are not checked.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.RecycledImageView;

/**
 * Binding for R.layout.item_home_banner_vp with five required children. Three of them use view
 * classes from com.soltetia.cartoon.common.view.
 */
public final class ItemHomeBannerVpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdWebView adWebView;

  @NonNull
  public final FrameLayout flUparpu;

  @NonNull
  public final RecycledImageView ivAdTag;

  @NonNull
  public final ClickXYSimpleDraweeView ivAdsItem;

  @NonNull
  public final ImageView ivGdt;

  /**
   * Callers cannot construct this directly; bind is the only path, so each field is a non-null
   * view from the same root.
   */
  private ItemHomeBannerVpBinding(@NonNull RelativeLayout rootView, @NonNull AdWebView adWebView,
      @NonNull FrameLayout flUparpu, @NonNull RecycledImageView ivAdTag,
      @NonNull ClickXYSimpleDraweeView ivAdsItem, @NonNull ImageView ivGdt) {
    this.rootView = rootView;
    this.adWebView = adWebView;
    this.flUparpu = flUparpu;
    this.ivAdTag = ivAdTag;
    this.ivAdsItem = ivAdsItem;
    this.ivGdt = ivGdt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerVpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's RelativeLayout and not parent,
    // which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.item_home_banner_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerVpBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.ad_web_view;
      // The app's own view types are matched by the assignment cast; if the element under
      // ad_web_view is another class, this throws ClassCastException instead of reaching the
      // missing-id error.
      AdWebView adWebView = ViewBindings.findChildViewById(rootView, id);
      if (adWebView == null) {
        break missingId;
      }

      id = R.id.fl_uparpu;
      FrameLayout flUparpu = ViewBindings.findChildViewById(rootView, id);
      if (flUparpu == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag;
      RecycledImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.iv_ads_item;
      ClickXYSimpleDraweeView ivAdsItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAdsItem == null) {
        break missingId;
      }

      id = R.id.iv_gdt;
      ImageView ivGdt = ViewBindings.findChildViewById(rootView, id);
      if (ivGdt == null) {
        break missingId;
      }

      // Parameter order matches the fields' declaration order, which is also the lookup order
      // above.
      return new ItemHomeBannerVpBinding((RelativeLayout) rootView, adWebView, flUparpu, ivAdTag,
          ivAdsItem, ivGdt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
