/*
 * Gives typed access to the logo image and four text views of the dialog_charge_update layout.
 * Both inflate overloads route through bind, which finds each child by ID in declaration order. It
 * returns a binding only when all five exist; a missing child makes it throw a
 * NullPointerException carrying that child's resource name.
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

import com.soltetia.cartoon.R;

public final class DialogChargeUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvContext1;

  @NonNull
  public final TextView tvContext2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateBtn;

  private DialogChargeUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvContext1, @NonNull TextView tvContext2, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateBtn) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvContext1 = tvContext1;
    this.tvContext2 = tvContext2;
    this.tvTitle = tvTitle;
    this.tvUpdateBtn = tvUpdateBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater itself, because inflate would then return the
    // parent. The parent only lends its layout params, and addView attaches afterwards when asked.
    View root = inflater.inflate(R.layout.dialog_charge_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID can be reported.
    int id;
    missingId: {
      // Each step first stores the ID in id, so a break leaves id on the view that was not found.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_context1;
      TextView tvContext1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContext1 == null) {
        break missingId;
      }

      id = R.id.tv_context2;
      TextView tvContext2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContext2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_btn;
      TextView tvUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no field of the new binding is null.
      return new DialogChargeUpdateBinding((RelativeLayout) rootView, ivLogo, tvContext1,
          tvContext2, tvTitle, tvUpdateBtn);
    }
    // The name is resolved from the same view's resources, so the message reports the entry name
    // of the missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
