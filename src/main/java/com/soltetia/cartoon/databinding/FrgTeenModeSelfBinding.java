/*
 * Inflates or wraps the frg_teen_mode_self layout and exposes its RelativeLayout root plus seven
 * child views as final fields. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor. bind looks up every child by ID and builds the holder only after all
 * lookups succeed. If a child is absent, bind stops and throws a NullPointerException that names
 * that ID.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class FrgTeenModeSelfBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExitTeenMode;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llVipState;

  @NonNull
  public final RelativeLayout rlTeenMode;

  @NonNull
  public final ImageView sdvHead;

  @NonNull
  public final ImageView sdvHeadBg;

  @NonNull
  public final TextView tvName;

  private FrgTeenModeSelfBinding(@NonNull RelativeLayout rootView, @NonNull Button btnExitTeenMode,
      @NonNull LinearLayout llName, @NonNull LinearLayout llVipState,
      @NonNull RelativeLayout rlTeenMode, @NonNull ImageView sdvHead,
      @NonNull ImageView sdvHeadBg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnExitTeenMode = btnExitTeenMode;
    this.llName = llName;
    this.llVipState = llVipState;
    this.rlTeenMode = rlTeenMode;
    this.sdvHead = sdvHead;
    this.sdvHeadBg = sdvHeadBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgTeenModeSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgTeenModeSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root gets
    // layout params that fit that container. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.frg_teen_mode_self, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgTeenModeSelfBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id holds the first absent ID in
    // this order. For example, if ll_name and tv_name are both absent, the message names ll_name
    // and tv_name is never looked up.
    missingId: {
      id = R.id.btn_exitTeenMode;
      // findChildViewById returns null when rootView is not a ViewGroup and otherwise searches
      // only its children, so the root itself is never matched.
      Button btnExitTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (btnExitTeenMode == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_vip_state;
      LinearLayout llVipState = ViewBindings.findChildViewById(rootView, id);
      if (llVipState == null) {
        break missingId;
      }

      id = R.id.rl_teenMode;
      RelativeLayout rlTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (rlTeenMode == null) {
        break missingId;
      }

      id = R.id.sdv_head;
      ImageView sdvHead = ViewBindings.findChildViewById(rootView, id);
      if (sdvHead == null) {
        break missingId;
      }

      id = R.id.sdv_head_bg;
      ImageView sdvHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvHeadBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FrgTeenModeSelfBinding((RelativeLayout) rootView, btnExitTeenMode, llName,
          llVipState, rlTeenMode, sdvHead, sdvHeadBg, tvName);
    }
    // Only a break reaches this line; getResourceName turns the numeric ID into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
