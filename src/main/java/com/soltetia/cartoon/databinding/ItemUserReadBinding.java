/*
 * Wraps the item_user_read layout, exposing its root RelativeLayout and eight views. These are a
 * Fresco SimpleDraweeView, an inner RelativeLayout, five text views and a plain divider view.
 * inflate builds the tree and passes it to bind. bind finds each child by id in a fixed order and
 * returns a binding only when all are present. Otherwise it throws NullPointerException naming the
 * first missing id.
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

public final class ItemUserReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Fresco's SimpleDraweeView, so the image is set through that class's API rather than
   * ImageView methods.
   */
  @NonNull
  public final SimpleDraweeView ivHead;

  /**
   * Found by id among the root's descendants in bind, so it is a distinct view from rootView
   * despite its name.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGainValidity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final View vLine;

  private ItemUserReadBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivHead,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvCount, @NonNull TextView tvGainValidity,
      @NonNull TextView tvName, @NonNull TextView tvUse, @NonNull TextView tvValidity,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rlRoot = rlRoot;
    this.tvCount = tvCount;
    this.tvGainValidity = tvGainValidity;
    this.tvName = tvName;
    this.tvUse = tvUse;
    this.tvValidity = tvValidity;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater pick suitable layout params, with attachment done manually.
    // A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_user_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup. The first null result breaks out with that id still set,
    // so later views are not searched and only one missing id is reported.
    missingId: {
      id = R.id.iv_head;
      SimpleDraweeView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_gain_validity;
      TextView tvGainValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvGainValidity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as plain View, so only View methods are available on the divider.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemUserReadBinding((RelativeLayout) rootView, ivHead, rlRoot, tvCount,
          tvGainValidity, tvName, tvUse, tvValidity, vLine);
    }
    // Turns the failing id into its resource name, such as package:id/v_line, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
