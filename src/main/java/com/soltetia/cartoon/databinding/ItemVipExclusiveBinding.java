/*
 * Inflates the item_vip_exclusive layout and binds its RelativeLayout root to a SimpleDraweeView
 * and a TextView. Both inflate overloads hand the inflated root to bind. bind looks up img_icon
 * and then tv_action. It throws a NullPointerException naming the first one absent, or else
 * constructs the binding with both views.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class ItemVipExclusiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imgIcon;

  @NonNull
  public final TextView tvAction;

  private ItemVipExclusiveBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imgIcon, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout's own top view; the optional
    // attach happens next.
    View root = inflater.inflate(R.layout.item_vip_exclusive, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipExclusiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    missingId: {
      // img_icon is checked first, so a layout missing both views reports img_icon.
      id = R.id.img_icon;
      SimpleDraweeView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout.
      return new ItemVipExclusiveBinding((RelativeLayout) rootView, imgIcon, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/entry name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
