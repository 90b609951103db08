/*
 * Binds the views of the lv_item_self_message row layout to typed fields: a SimpleDraweeView head
 * image, two ImageViews, four plain View fields, a nested RelativeLayout and five text views. The
 * inflate overloads inflate the row and pass it to bind. bind looks up thirteen child ids in a
 * fixed order and builds the binding only when all are found; the first missing one is named in a
 * NullPointerException. The RelativeLayout root and its children stay fixed for the binding's
 * lifetime.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class LvItemSelfMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SimpleDraweeView ivHead;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View lineAll;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineHalf;

  @NonNull
  public final View lineSpace;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContextRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvSubContent;

  /**
   * Private; bind is the only caller, and it passes only non-null views it has found.
   */
  private LvItemSelfMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull SimpleDraweeView ivHead, @NonNull ImageView ivIcon, @NonNull View lineAll,
      @NonNull View lineBottom, @NonNull View lineHalf, @NonNull View lineSpace,
      @NonNull RelativeLayout rlLayout, @NonNull TextView tvContent,
      @NonNull TextView tvContextRight, @NonNull TextView tvName, @NonNull TextView tvRedPoint,
      @NonNull TextView tvSubContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivHead = ivHead;
    this.ivIcon = ivIcon;
    this.lineAll = lineAll;
    this.lineBottom = lineBottom;
    this.lineHalf = lineHalf;
    this.lineSpace = lineSpace;
    this.rlLayout = rlLayout;
    this.tvContent = tvContent;
    this.tvContextRight = tvContextRight;
    this.tvName = tvName;
    this.tvRedPoint = tvRedPoint;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemSelfMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemSelfMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters only. The row is attached by hand below, so bind
    // receives the inflated row rather than the parent an attaching inflate would return.
    View root = inflater.inflate(R.layout.lv_item_self_message, parent, false);
    // Passing true needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemSelfMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this block is the only way to reach the throw; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The generic lookup is assigned to SimpleDraweeView. A view with this id of another class
      // fails with ClassCastException, not the missing-view message.
      SimpleDraweeView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line_all;
      View lineAll = ViewBindings.findChildViewById(rootView, id);
      if (lineAll == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_half;
      View lineHalf = ViewBindings.findChildViewById(rootView, id);
      if (lineHalf == null) {
        break missingId;
      }

      id = R.id.line_space;
      View lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_context_right;
      TextView tvContextRight = ViewBindings.findChildViewById(rootView, id);
      if (tvContextRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and this cast is checked only after all thirteen
      // lookups pass.
      return new LvItemSelfMessageBinding((RelativeLayout) rootView, ivArrow, ivHead, ivIcon,
          lineAll, lineBottom, lineHalf, lineSpace, rlLayout, tvContent, tvContextRight, tvName,
          tvRedPoint, tvSubContent);
    }
    // Example: with line_half absent, iv_arrow through line_bottom are found, id stays
    // R.id.line_half, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
