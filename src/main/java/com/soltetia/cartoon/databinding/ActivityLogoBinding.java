/*
 * Gives typed access to the views of the activity_logo layout: two FrameLayouts, a
 * ClickXYSimpleDraweeView, two RecycledImageViews, two ImageViews, two RelativeLayouts and a
 * TextView. The root view is also exposed as vLogo. The inflate overloads create the tree and hand
 * it to bind. bind searches for ten children in a fixed order and builds the instance only when
 * all are found. Otherwise it throws, naming the first missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ActivityLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdContent;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ClickXYSimpleDraweeView ivAd;

  @NonNull
  public final RecycledImageView ivAdTag;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivGdtMark;

  @NonNull
  public final RecycledImageView ivYahooBg;

  @NonNull
  public final RelativeLayout rlAdContent;

  @NonNull
  public final RelativeLayout rlContentAd;

  @NonNull
  public final TextView tvSkipAd;

  /**
   * Refers to the same object as rootView, because bind assigns the root view to it instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout vLogo;

  /**
   * Only stores references; bind has already verified every child before calling this.
   */
  private ActivityLogoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAdContent,
      @NonNull FrameLayout flAdplaceholder, @NonNull ClickXYSimpleDraweeView ivAd,
      @NonNull RecycledImageView ivAdTag, @NonNull ImageView ivBottom,
      @NonNull ImageView ivGdtMark, @NonNull RecycledImageView ivYahooBg,
      @NonNull RelativeLayout rlAdContent, @NonNull RelativeLayout rlContentAd,
      @NonNull TextView tvSkipAd, @NonNull RelativeLayout vLogo) {
    this.rootView = rootView;
    this.flAdContent = flAdContent;
    this.flAdplaceholder = flAdplaceholder;
    this.ivAd = ivAd;
    this.ivAdTag = ivAdTag;
    this.ivBottom = ivBottom;
    this.ivGdtMark = ivGdtMark;
    this.ivYahooBg = ivYahooBg;
    this.rlAdContent = rlAdContent;
    this.rlContentAd = rlContentAd;
    this.tvSkipAd = tvSkipAd;
    this.vLogo = vLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root stays unattached; addView runs only when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each lookup id is updated, so at a break it names the missing view; for example, if
    // fl_ad_content, fl_adplaceholder and iv_ad are found but iv_ad_tag is not, id equals
    // R.id.iv_ad_tag and the message names that entry.
    missingId: {
      id = R.id.fl_ad_content;
      FrameLayout flAdContent = ViewBindings.findChildViewById(rootView, id);
      if (flAdContent == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ClickXYSimpleDraweeView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag;
      RecycledImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_gdt_mark;
      ImageView ivGdtMark = ViewBindings.findChildViewById(rootView, id);
      if (ivGdtMark == null) {
        break missingId;
      }

      id = R.id.iv_yahoo_bg;
      RecycledImageView ivYahooBg = ViewBindings.findChildViewById(rootView, id);
      if (ivYahooBg == null) {
        break missingId;
      }

      id = R.id.rl_ad_content;
      RelativeLayout rlAdContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContent == null) {
        break missingId;
      }

      id = R.id.rl_content_ad;
      RelativeLayout rlContentAd = ViewBindings.findChildViewById(rootView, id);
      if (rlContentAd == null) {
        break missingId;
      }

      id = R.id.tv_skip_ad;
      TextView tvSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipAd == null) {
        break missingId;
      }

      // The layout's root view is the logo container itself.
      RelativeLayout vLogo = (RelativeLayout) rootView;

      // rootView is cast twice, for the root and for vLogo, so a non-RelativeLayout root fails
      // with ClassCastException once the ten child checks pass.
      return new ActivityLogoBinding((RelativeLayout) rootView, flAdContent, flAdplaceholder, ivAd,
          ivAdTag, ivBottom, ivGdtMark, ivYahooBg, rlAdContent, rlContentAd, tvSkipAd, vLogo);
    }
    // getResourceName maps the failing integer id to its resource name, and the failure is
    // reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
