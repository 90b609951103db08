/*
 * Binds the views of the lv_item_self row layout to typed fields: plain and SimpleDraweeView
 * images, a RecycledImageView, a progress bar, text views and plain View fields. The inflate
 * overloads inflate the row and hand it to bind. bind searches below the root for twenty-one child
 * ids in a fixed order, stops at the first one missing, and reports it by resource name in a
 * NullPointerException. Unlike the other bindings shown, one field, rlSelf, is the root view
 * itself, so it and getRoot return the same object. An instance exists only after every view was
 * found.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class LvItemSelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecycledImageView ivAdTag;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SimpleDraweeView ivGameIcon;

  @NonNull
  public final SimpleDraweeView ivHead;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLineSpace;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final View lineAll;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineHalf;

  @NonNull
  public final View lineSpace;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final ProgressBar pbGamePacks;

  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * Not looked up: bind fills it by casting the root view, so it always equals getRoot() and can
   * never be reported as missing.
   */
  @NonNull
  public final RelativeLayout rlSelf;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContextRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final View viRedPoint;

  /**
   * Private; called only by bind, which passes the root twice, once as rootView and once as
   * rlSelf.
   */
  private LvItemSelfBinding(@NonNull RelativeLayout rootView, @NonNull RecycledImageView ivAdTag,
      @NonNull ImageView ivArrow, @NonNull SimpleDraweeView ivGameIcon,
      @NonNull SimpleDraweeView ivHead, @NonNull ImageView ivIcon, @NonNull ImageView ivLineSpace,
      @NonNull ImageView ivSwitch, @NonNull View lineAll, @NonNull View lineBottom,
      @NonNull View lineHalf, @NonNull View lineSpace, @NonNull RelativeLayout llContent,
      @NonNull ProgressBar pbGamePacks, @NonNull RelativeLayout rlLayout,
      @NonNull RelativeLayout rlSelf, @NonNull TextView tvContent, @NonNull TextView tvContent2,
      @NonNull TextView tvContextRight, @NonNull TextView tvName, @NonNull TextView tvRedPoint,
      @NonNull TextView tvSubContent, @NonNull View viRedPoint) {
    this.rootView = rootView;
    this.ivAdTag = ivAdTag;
    this.ivArrow = ivArrow;
    this.ivGameIcon = ivGameIcon;
    this.ivHead = ivHead;
    this.ivIcon = ivIcon;
    this.ivLineSpace = ivLineSpace;
    this.ivSwitch = ivSwitch;
    this.lineAll = lineAll;
    this.lineBottom = lineBottom;
    this.lineHalf = lineHalf;
    this.lineSpace = lineSpace;
    this.llContent = llContent;
    this.pbGamePacks = pbGamePacks;
    this.rlLayout = rlLayout;
    this.rlSelf = rlSelf;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvContextRight = tvContextRight;
    this.tvName = tvName;
    this.tvRedPoint = tvRedPoint;
    this.tvSubContent = tvSubContent;
    this.viRedPoint = viRedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the row gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because an attaching inflate returns the parent, and bind
    // would then receive the wrong view. The parent only provides layout parameters, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.lv_item_self, parent, false);
    // True requires a non-null parent; a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemSelfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any lookup that returns null jumps past the return to the throw below, so only a complete
    // run builds the binding.
    missingId: {
      id = R.id.iv_ad_tag;
      // The generic lookup result is assigned to the declared type, so a view with this id of
      // another class fails here with ClassCastException rather than the missing-view message.
      RecycledImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      SimpleDraweeView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_head;
      SimpleDraweeView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_line_space;
      ImageView ivLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpace == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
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

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pb_game_packs;
      ProgressBar pbGamePacks = ViewBindings.findChildViewById(rootView, id);
      if (pbGamePacks == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a RelativeLayout
      // therefore fails with ClassCastException before tv_content and the later ids are checked.
      RelativeLayout rlSelf = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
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

      id = R.id.vi_red_point;
      View viRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viRedPoint == null) {
        break missingId;
      }

      // rootView is cast again for the root field. The cast for rlSelf has already succeeded by
      // this point, so this one cannot fail.
      return new LvItemSelfBinding((RelativeLayout) rootView, ivAdTag, ivArrow, ivGameIcon, ivHead,
          ivIcon, ivLineSpace, ivSwitch, lineAll, lineBottom, lineHalf, lineSpace, llContent,
          pbGamePacks, rlLayout, rlSelf, tvContent, tvContent2, tvContextRight, tvName, tvRedPoint,
          tvSubContent, viRedPoint);
    }
    // Example: if tv_red_point is absent, the lookups from iv_ad_tag to tv_name succeed, id is
    // left as R.id.tv_red_point, and the message carries its name in package:id/tv_red_point form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is ever reported, since the search stops there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
