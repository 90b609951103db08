/*
 * Ties the view_home_banner layout to typed references for its RelativeLayout root and five
 * required descendants. Both inflate overloads end in bind, which looks up each id in turn. It
 * either passes all five views to the private constructor or throws, naming the first one that is
 * absent.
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
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ViewHomeBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdWebView adWebView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RecycledImageView ivAdTag;

  @NonNull
  public final ClickXYSimpleDraweeView ivAdsItem;

  @NonNull
  public final ImageView ivGdt;

  private ViewHomeBannerBinding(@NonNull RelativeLayout rootView, @NonNull AdWebView adWebView,
      @NonNull ImageView imgBg, @NonNull RecycledImageView ivAdTag,
      @NonNull ClickXYSimpleDraweeView ivAdsItem, @NonNull ImageView ivGdt) {
    this.rootView = rootView;
    this.adWebView = adWebView;
    this.imgBg = imgBg;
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
  public static ViewHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container, so the root's layout parameters from the XML are dropped
    // and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout parameters from parent,
    // while keeping the layout's root, not parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.view_home_banner, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: if both ad_web_view and
      // iv_gdt are missing, only ad_web_view appears in the message.
      id = R.id.ad_web_view;
      AdWebView adWebView = ViewBindings.findChildViewById(rootView, id);
      if (adWebView == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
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

      // Fails with ClassCastException unless the layout's root is a RelativeLayout.
      return new ViewHomeBannerBinding((RelativeLayout) rootView, adWebView, imgBg, ivAdTag,
          ivAdsItem, ivGdt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
