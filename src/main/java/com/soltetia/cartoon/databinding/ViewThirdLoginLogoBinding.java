/*
 * Wraps one inflated view_third_login_logo tree and exposes its RelativeLayout root plus five
 * child views as final fields. Both inflate methods build the tree and hand it to bind. bind is
 * the only caller of the private constructor, so every instance holds non-null views taken from a
 * single root. The root is cast rather than looked up by id, so it also serves as rlOtherLogin.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewThirdLoginLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivPull;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llOtherCn;

  @NonNull
  public final LinearLayout llOtherLogo;

  /**
   * Same object that getRoot returns, because bind fills it from the cast root and not from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlOtherLogin;

  private ViewThirdLoginLogoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLine,
      @NonNull ImageView ivPull, @NonNull LinearLayout llOther, @NonNull LinearLayout llOtherCn,
      @NonNull LinearLayout llOtherLogo, @NonNull RelativeLayout rlOtherLogin) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivPull = ivPull;
    this.llOther = llOther;
    this.llOtherCn = llOtherCn;
    this.llOtherLogo = llOtherLogo;
    this.rlOtherLogin = rlOtherLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes go unused until the caller adds the view somewhere.
   */
  @NonNull
  public static ViewThirdLoginLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThirdLoginLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that match the
    // parent without adding the view; the addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_third_login_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThirdLoginLogoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_pull;
      ImageView ivPull = ViewBindings.findChildViewById(rootView, id);
      if (ivPull == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_other_cn;
      LinearLayout llOtherCn = ViewBindings.findChildViewById(rootView, id);
      if (llOtherCn == null) {
        break missingId;
      }

      id = R.id.ll_other_logo;
      LinearLayout llOtherLogo = ViewBindings.findChildViewById(rootView, id);
      if (llOtherLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even after all
      // five lookups succeed.
      RelativeLayout rlOtherLogin = (RelativeLayout) rootView;

      return new ViewThirdLoginLogoBinding((RelativeLayout) rootView, ivLine, ivPull, llOther,
          llOtherCn, llOtherLogo, rlOtherLogin);
    }
    // getResourceName gives package:type/entry, for example com.soltetia.cartoon:id/ll_other when
    // that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
