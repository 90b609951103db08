/*
 * Binds the frg_self layout: a RelativeLayout root with two ImageViews, a SmartRefreshLayout and a
 * ListView. inflate builds the tree from R.layout.frg_self and always finishes in bind. bind
 * resolves img_sign, refreshLayout, sdv_head_bg and swipe_target in that order and constructs the
 * binding only when all four exist. A missing view ends in a NullPointerException naming it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FrgSelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSign;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView sdvHeadBg;

  /**
   * The view with id swipe_target is a ListView in this layout, while FrgHomeModularBinding and
   * FrgTeenModeHomeBinding bind the same id as a RelativeLayout.
   */
  @NonNull
  public final ListView swipeTarget;

  private FrgSelfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSign,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView sdvHeadBg,
      @NonNull ListView swipeTarget) {
    this.rootView = rootView;
    this.imgSign = imgSign;
    this.refreshLayout = refreshLayout;
    this.sdvHeadBg = sdvHeadBg;
    this.swipeTarget = swipeTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated without parent layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frg_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSelfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If refreshLayout is missing, id holds R.id.refreshLayout at the break and the message
    // carries that resource name; sdv_head_bg and swipe_target are then not searched.
    missingId: {
      id = R.id.img_sign;
      ImageView imgSign = ViewBindings.findChildViewById(rootView, id);
      if (imgSign == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sdv_head_bg;
      ImageView sdvHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvHeadBg == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      ListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The root is cast only here, so a non-RelativeLayout root fails with ClassCastException
      // after all four views are found.
      return new FrgSelfBinding((RelativeLayout) rootView, imgSign, refreshLayout, sdvHeadBg,
          swipeTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
