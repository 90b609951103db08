/*
 * Inflates or wraps the h_recommend_recyclerview_item_login layout. It exposes the RelativeLayout
 * root and seven child views, among them a Fresco head view, a plain View and three TextViews.
 * Both inflate overloads end in bind, which finds each child by ID in order and builds the holder
 * only when all are present. The first absent ID stops bind with a NullPointerException that names
 * it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class HRecommendRecyclerviewItemLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMenus;

  @NonNull
  public final RelativeLayout rlLoginLayout;

  /**
   * Typed as SimpleDraweeView, so a child of another class under sdv_head fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final SimpleDraweeView sdvHead;

  /**
   * Held as a plain View; bind accepts any view class under space_bottom.
   */
  @NonNull
  public final View spaceBottom;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNotVipInfo;

  @NonNull
  public final TextView tvUnLoginInfo;

  private HRecommendRecyclerviewItemLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMenus, @NonNull RelativeLayout rlLoginLayout,
      @NonNull SimpleDraweeView sdvHead, @NonNull View spaceBottom, @NonNull TextView tvLogin,
      @NonNull TextView tvNotVipInfo, @NonNull TextView tvUnLoginInfo) {
    this.rootView = rootView;
    this.llMenus = llMenus;
    this.rlLoginLayout = rlLoginLayout;
    this.sdvHead = sdvHead;
    this.spaceBottom = spaceBottom;
    this.tvLogin = tvLogin;
    this.tvNotVipInfo = tvNotVipInfo;
    this.tvUnLoginInfo = tvUnLoginInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HRecommendRecyclerviewItemLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HRecommendRecyclerviewItemLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that fit that container
    // without attaching it.
    View root = inflater.inflate(R.layout.h_recommend_recyclerview_item_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HRecommendRecyclerviewItemLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the search, so a break leaves id at the first absent view.
    // For example, if tv_login and tv_unLogin_info are both absent, tv_login is reported.
    missingId: {
      id = R.id.ll_menus;
      // findChildViewById searches only the children of rootView and returns null if rootView is
      // not a ViewGroup.
      LinearLayout llMenus = ViewBindings.findChildViewById(rootView, id);
      if (llMenus == null) {
        break missingId;
      }

      id = R.id.rl_login_layout;
      RelativeLayout rlLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginLayout == null) {
        break missingId;
      }

      id = R.id.sdv_head;
      SimpleDraweeView sdvHead = ViewBindings.findChildViewById(rootView, id);
      if (sdvHead == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_not_vip_info;
      TextView tvNotVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVipInfo == null) {
        break missingId;
      }

      id = R.id.tv_unLogin_info;
      TextView tvUnLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLoginInfo == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; another root type throws ClassCastException.
      return new HRecommendRecyclerviewItemLoginBinding((RelativeLayout) rootView, llMenus,
          rlLoginLayout, sdvHead, spaceBottom, tvLogin, tvNotVipInfo, tvUnLoginInfo);
    }
    // Only reached after a break; the resource name replaces the raw number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
