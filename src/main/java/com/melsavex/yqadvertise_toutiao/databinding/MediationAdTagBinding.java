/*
 * Maps the ad tag layout's image and text into typed fields. It can be used on its own through
 * inflate, or, as the home banner does, through bind on the view that the banner's include
 * produced. bind checks the image first, then the text, and throws NullPointerException naming the
 * first one missing rather than returning a binding with a null view.
 */
package com.melsavex.yqadvertise_toutiao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavex.yqadvertise_toutiao.R;

/**
 * Holds the views of R.layout.mediation_ad_tag, the ad mark that mediation_ad_home_banner
 * includes: the network's logo and the "ad" text.
 */
public final class MediationAdTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTtAdTag;

  @NonNull
  public final TextView tvTtAdTag;

  private MediationAdTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTtAdTag,
      @NonNull TextView tvTtAdTag) {
    this.rootView = rootView;
    this.ivTtAdTag = ivTtAdTag;
    this.tvTtAdTag = tvTtAdTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediationAdTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediationAdTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so it happens only when asked for and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mediation_ad_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediationAdTagBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.iv_tt_ad_tag;
      ImageView ivTtAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTtAdTag == null) {
        break missingId;
      }

      id = R.id.tv_tt_ad_tag;
      TextView tvTtAdTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTtAdTag == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; bind on a root of another type fails with
      // ClassCastException.
      return new MediationAdTagBinding((LinearLayout) rootView, ivTtAdTag, tvTtAdTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
