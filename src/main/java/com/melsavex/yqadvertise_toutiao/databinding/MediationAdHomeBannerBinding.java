/*
 * Maps the views of one home banner ad layout into typed fields. inflate loads the layout and
 * passes its root to bind. bind finds each required child by id in a fixed order (tag include,
 * cover, description, title) and binds the include through MediationAdTagBinding, and only then
 * builds the object. A missing child stops the lookup at once and throws NullPointerException
 * naming that child's resource, so a binding is never half filled.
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
 * Holds the views of R.layout.mediation_ad_home_banner, a feed ad on the home page: title,
 * description, cover and the ad tag.
 */
public final class MediationAdHomeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediationAdTagBinding includeTtAdTag;

  @NonNull
  public final ImageView ivTtAdCover;

  @NonNull
  public final TextView tvTtAdDesc;

  @NonNull
  public final TextView tvTtTitle;

  private MediationAdHomeBannerBinding(@NonNull LinearLayout rootView,
      @NonNull MediationAdTagBinding includeTtAdTag, @NonNull ImageView ivTtAdCover,
      @NonNull TextView tvTtAdDesc, @NonNull TextView tvTtTitle) {
    this.rootView = rootView;
    this.includeTtAdTag = includeTtAdTag;
    this.ivTtAdCover = ivTtAdCover;
    this.tvTtAdDesc = tvTtAdDesc;
    this.tvTtTitle = tvTtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediationAdHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediationAdHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are made for it; false keeps inflate
    // from attaching. The root is added below only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mediation_ad_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediationAdHomeBannerBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.include_tt_ad_tag;
      View includeTtAdTag = ViewBindings.findChildViewById(rootView, id);
      if (includeTtAdTag == null) {
        break missingId;
      }
      // The include is bound as its own binding, which throws in turn if the tag's image or text
      // is absent.
      MediationAdTagBinding binding_includeTtAdTag = MediationAdTagBinding.bind(includeTtAdTag);

      id = R.id.iv_tt_ad_cover;
      ImageView ivTtAdCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTtAdCover == null) {
        break missingId;
      }

      id = R.id.tv_tt_ad_desc;
      TextView tvTtAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTtAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_tt_title;
      TextView tvTtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTtTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new MediationAdHomeBannerBinding((LinearLayout) rootView, binding_includeTtAdTag,
          ivTtAdCover, tvTtAdDesc, tvTtTitle);
    }
    // getResourceName gives the full name of the id (package, type and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
