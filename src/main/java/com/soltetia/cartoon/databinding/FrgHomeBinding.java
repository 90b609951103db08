/*
 * Binds the frg_home layout, exposing a Fresco SimpleDraweeView and an ExternalViewPager under a
 * RelativeLayout root. Both inflate overloads funnel into bind. bind requires both ids to be
 * present before calling the private constructor, so neither field is ever null.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.fragments.home.ExternalViewPager;

public final class FrgHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivPromotion;

  @NonNull
  public final ExternalViewPager vpContainer;

  private FrgHomeBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivPromotion,
      @NonNull ExternalViewPager vpContainer) {
    this.rootView = rootView;
    this.ivPromotion = ivPromotion;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps bind working on the layout root. With attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With iv_promotion found and vp_container absent, the break leaves id equal to
    // R.id.vp_container, and the exception names that resource.
    missingId: {
      id = R.id.iv_promotion;
      SimpleDraweeView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ExternalViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or a ClassCastException is
      // thrown after both lookups succeed.
      return new FrgHomeBinding((RelativeLayout) rootView, ivPromotion, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
