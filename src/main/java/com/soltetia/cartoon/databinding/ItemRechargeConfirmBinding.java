/*
 * Wraps the item_recharge_confirm layout so callers reach its root LinearLayout and eight inner
 * views through typed final fields instead of repeated lookups. Both inflate methods build the
 * view tree from the layout and hand it to bind. bind can also be called directly on a tree that
 * was inflated elsewhere. bind resolves every child once and either returns a complete binding or
 * throws, so an instance never holds a partial set of views.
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

import com.soltetia.cartoon.R;

public final class ItemRechargeConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTry;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvRetryButton;

  @NonNull
  public final TextView tvRetryPay;

  private ItemRechargeConfirmBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTry,
      @NonNull TextView tvAgreement, @NonNull TextView tvClear, @NonNull TextView tvConfirm,
      @NonNull TextView tvDescription, @NonNull TextView tvRetry, @NonNull TextView tvRetryButton,
      @NonNull TextView tvRetryPay) {
    this.rootView = rootView;
    this.rlTry = rlTry;
    this.tvAgreement = tvAgreement;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvRetry = tvRetry;
    this.tvRetryButton = tvRetryButton;
    this.tvRetryPay = tvRetryPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is never attached;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params that suit the parent's
    // type, while attaching stays false here and is done by hand below. With attachToParent true
    // and a null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recharge_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the resource id in id before searching. When a view is missing, the break
    // leaves that id in place for the error message. Lookups run in a fixed order, so only the
    // first missing view is reported even if several are absent.
    missingId: {
      id = R.id.rl_try;
      RelativeLayout rlTry = ViewBindings.findChildViewById(rootView, id);
      if (rlTry == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_retry_button;
      TextView tvRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryButton == null) {
        break missingId;
      }

      id = R.id.tv_retry_pay;
      TextView tvRetryPay = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryPay == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; a root of another type with all
      // ids present fails here with ClassCastException.
      return new ItemRechargeConfirmBinding((LinearLayout) rootView, rlTry, tvAgreement, tvClear,
          tvConfirm, tvDescription, tvRetry, tvRetryButton, tvRetryPay);
    }
    // Converts the numeric id into its resource name, of the form package:id/tv_clear, so the
    // message names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
