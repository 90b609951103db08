/*
 * Wraps the item_recharge_content layout, exposing its root RelativeLayout and six views as typed
 * fields. inflate builds the tree and passes it to bind. bind checks the children in a fixed order
 * and stops at the first one that is missing, naming its id in the exception. rlContent is not
 * searched for: it is the root itself, so rlContent and getRoot() return the same object.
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

public final class ItemRechargeContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCybAmount;

  @NonNull
  public final TextView tvGbAmount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOriginalAmount;

  private ItemRechargeContentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llPay,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvAmount, @NonNull TextView tvCybAmount,
      @NonNull TextView tvGbAmount, @NonNull TextView tvLabel, @NonNull TextView tvOriginalAmount) {
    this.rootView = rootView;
    this.llPay = llPay;
    this.rlContent = rlContent;
    this.tvAmount = tvAmount;
    this.tvCybAmount = tvCybAmount;
    this.tvGbAmount = tvGbAmount;
    this.tvLabel = tvLabel;
    this.tvOriginalAmount = tvOriginalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() to a container and
    // no parent-based layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater generate matching layout params, while attachment is done
    // manually only when requested. A null parent with attachToParent true throws
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.item_recharge_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves exactly the failing id
    // for the message after the block.
    missingId: {
      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      // This field is taken from the root by a cast instead of a child lookup, so id is not
      // updated and this step can never trigger the missing-view error.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_cyb_amount;
      TextView tvCybAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCybAmount == null) {
        break missingId;
      }

      id = R.id.tv_gb_amount;
      TextView tvGbAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGbAmount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_original_amount;
      TextView tvOriginalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalAmount == null) {
        break missingId;
      }

      // Casts the root again for the private field; a root that is not a RelativeLayout already
      // failed with ClassCastException at the rlContent cast above.
      return new ItemRechargeContentBinding((RelativeLayout) rootView, llPay, rlContent, tvAmount,
          tvCybAmount, tvGbAmount, tvLabel, tvOriginalAmount);
    }
    // Resolves the failing id to its resource name, such as package:id/tv_label, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
