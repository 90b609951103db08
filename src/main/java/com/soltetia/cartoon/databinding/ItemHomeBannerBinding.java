/*
 * Binds the item_home_banner layout, whose RelativeLayout root contains a nested RelativeLayout,
 * an ImageView, a Fresco SimpleDraweeView, a TextView, a plain View and an androidx ViewPager. The
 * inflate overloads produce the root and call bind, which resolves all six ids in order and builds
 * the binding only if each is found. The ViewPager is kept as its own type, so callers can use its
 * paging methods without a cast.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerRl;

  @NonNull
  public final ImageView imgArc;

  @NonNull
  public final SimpleDraweeView sdvImg;

  @NonNull
  public final TextView tvContent;

  /**
   * A bare View, so bind needs no particular widget class under view_mask; any View subclass there
   * passes the lookup.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final ViewPager vpContent;

  private ItemHomeBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerRl, @NonNull ImageView imgArc,
      @NonNull SimpleDraweeView sdvImg, @NonNull TextView tvContent, @NonNull View viewMask,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.bannerRl = bannerRl;
    this.imgArc = imgArc;
    this.sdvImg = sdvImg;
    this.tvContent = tvContent;
    this.viewMask = viewMask;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the root is returned unattached so bind can
    // cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.banner_rl;
      RelativeLayout bannerRl = ViewBindings.findChildViewById(rootView, id);
      if (bannerRl == null) {
        break missingId;
      }

      id = R.id.img_arc;
      ImageView imgArc = ViewBindings.findChildViewById(rootView, id);
      if (imgArc == null) {
        break missingId;
      }

      id = R.id.sdv_img;
      SimpleDraweeView sdvImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // tv_content is also an id in the recommend-title binding; findChildViewById searches only
      // under this root, so the two layouts don't clash.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // The cast to ViewPager happens on assignment, so a different widget under vp_content throws
      // ClassCastException rather than the missing-view error.
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ItemHomeBannerBinding((RelativeLayout) rootView, bannerRl, imgArc, sdvImg,
          tvContent, viewMask, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
