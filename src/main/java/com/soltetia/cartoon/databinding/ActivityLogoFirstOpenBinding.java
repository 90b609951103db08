/*
 * Wraps the activity_logo_first_open layout in an object that holds typed references to its ad
 * containers, image views, skip text and logo root, so callers do not repeat findViewById calls. A
 * caller either inflates the layout through one of the inflate methods or passes an already
 * inflated tree to bind. Both routes end in bind, which looks up each child by id in a fixed
 * order, casts the root and builds the instance through the private constructor. Every reference
 * is final and is set once at bind time.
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
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ActivityLogoFirstOpenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdContent;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView ivAd;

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
   * Not looked up by id. bind assigns the root view itself here, so vLogo and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout vLogo;

  private ActivityLogoFirstOpenBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdContent, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageView ivAd, @NonNull RecycledImageView ivAdTag, @NonNull ImageView ivBottom,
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
  public static ActivityLogoFirstOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoFirstOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params.
    // Attaching happens separately below, so parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_logo_first_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoFirstOpenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the layout root is not a RelativeLayout. The constructor call
      // below repeats the same cast for rootView.
      RelativeLayout vLogo = (RelativeLayout) rootView;

      return new ActivityLogoFirstOpenBinding((RelativeLayout) rootView, flAdContent,
          flAdplaceholder, ivAd, ivAdTag, ivBottom, ivGdtMark, ivYahooBg, rlAdContent, rlContentAd,
          tvSkipAd, vLogo);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. The failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
