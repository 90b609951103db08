/*
 * Binds the view_homepage_dynamic_item layout to typed final fields, so callers reach its children
 * without their own findViewById calls. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each required child by id in a fixed order. It then either hands
 * them all to the private constructor or throws, naming the first id it could not find. The root
 * must be a RelativeLayout; it is held privately, returned by getRoot and also exposed as
 * lvTopTopicItem, and no field changes after construction.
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
import com.soltetia.cartoon.common.view.TopicPicView;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;

public final class ViewHomepageDynamicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ibBottomCommentary;

  @NonNull
  public final RelativeLayout ibBottomPraise;

  @NonNull
  public final ImageView ivBottomCommentary;

  @NonNull
  public final ImageView ivBottomPraise;

  /**
   * Declared as the custom PostHeadView, so bind's generic lookup casts the found view to this
   * type. A layout entry of another class under iv_head fails with ClassCastException inside bind,
   * not with the missing-view error.
   */
  @NonNull
  public final PostHeadView ivHead;

  @NonNull
  public final View lineAll;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineHalf;

  @NonNull
  public final TopicPicView llCenter;

  @NonNull
  public final RelativeLayout llUsername;

  /**
   * Not found by id like its neighbours: bind assigns the cast root itself here, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout lvTopTopicItem;

  @NonNull
  public final TextView tvBottomCommentary;

  @NonNull
  public final TextView tvBottomPraise;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final SourceView tvFromCircle;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvRightFromCircle;

  @NonNull
  public final TextView tvUserTag;

  /**
   * Private so instances come only from bind, which has already rejected any null view; callers
   * can therefore read every field without null checks.
   */
  private ViewHomepageDynamicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ibBottomCommentary, @NonNull RelativeLayout ibBottomPraise,
      @NonNull ImageView ivBottomCommentary, @NonNull ImageView ivBottomPraise,
      @NonNull PostHeadView ivHead, @NonNull View lineAll, @NonNull View lineBottom,
      @NonNull View lineHalf, @NonNull TopicPicView llCenter, @NonNull RelativeLayout llUsername,
      @NonNull RelativeLayout lvTopTopicItem, @NonNull TextView tvBottomCommentary,
      @NonNull TextView tvBottomPraise, @NonNull TextView tvCenter,
      @NonNull SourceView tvFromCircle, @NonNull TextView tvLeftName, @NonNull TextView tvLeftTime,
      @NonNull TextView tvRightFromCircle, @NonNull TextView tvUserTag) {
    this.rootView = rootView;
    this.ibBottomCommentary = ibBottomCommentary;
    this.ibBottomPraise = ibBottomPraise;
    this.ivBottomCommentary = ivBottomCommentary;
    this.ivBottomPraise = ivBottomPraise;
    this.ivHead = ivHead;
    this.lineAll = lineAll;
    this.lineBottom = lineBottom;
    this.lineHalf = lineHalf;
    this.llCenter = llCenter;
    this.llUsername = llUsername;
    this.lvTopTopicItem = lvTopTopicItem;
    this.tvBottomCommentary = tvBottomCommentary;
    this.tvBottomPraise = tvBottomPraise;
    this.tvCenter = tvCenter;
    this.tvFromCircle = tvFromCircle;
    this.tvLeftName = tvLeftName;
    this.tvLeftTime = tvLeftTime;
    this.tvRightFromCircle = tvRightFromCircle;
    this.tvUserTag = tvUserTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received. When inflate ran with attachToParent false,
    // this is the view the caller must add to a parent itself.
    return rootView;
  }

  @NonNull
  public static ViewHomepageDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes have no ViewGroup to build LayoutParams
    // from, so whoever adds the root later decides its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomepageDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, so parent only shapes the root's
    // LayoutParams. The explicit addView below does the attaching, and inflate returns the item
    // root rather than the parent.
    View root = inflater.inflate(R.layout.view_homepage_dynamic_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomepageDynamicItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break from this block leaves id naming
    // the view that was absent. Checks stop at the first failure: with both tv_center and
    // tv_user_tag missing, only tv_center is reported.
    missingId: {
      id = R.id.ib_bottom_commentary;
      // findChildViewById yields null when no descendant of rootView carries this id; that null is
      // what sends control to the throw after the block.
      RelativeLayout ibBottomCommentary = ViewBindings.findChildViewById(rootView, R.id.ib_bottom_commentary);
      if (ibBottomCommentary == null) {
        break missingId;
      }

      id = R.id.ib_bottom_praise;
      RelativeLayout ibBottomPraise = ViewBindings.findChildViewById(rootView, R.id.ib_bottom_praise);
      if (ibBottomPraise == null) {
        break missingId;
      }

      id = R.id.iv_bottom_commentary;
      ImageView ivBottomCommentary = ViewBindings.findChildViewById(rootView, R.id.iv_bottom_commentary);
      if (ivBottomCommentary == null) {
        break missingId;
      }

      id = R.id.iv_bottom_praise;
      ImageView ivBottomPraise = ViewBindings.findChildViewById(rootView, R.id.iv_bottom_praise);
      if (ivBottomPraise == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PostHeadView ivHead = ViewBindings.findChildViewById(rootView, R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.line_all;
      View lineAll = ViewBindings.findChildViewById(rootView, R.id.line_all);
      if (lineAll == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, R.id.line_bottom);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_half;
      View lineHalf = ViewBindings.findChildViewById(rootView, R.id.line_half);
      if (lineHalf == null) {
        break missingId;
      }

      id = R.id.ll_center;
      TopicPicView llCenter = ViewBindings.findChildViewById(rootView, R.id.ll_center);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_username;
      RelativeLayout llUsername = ViewBindings.findChildViewById(rootView, R.id.ll_username);
      if (llUsername == null) {
        break missingId;
      }

      // No lookup and no update of id: the layout's root is this entry. A root that is not a
      // RelativeLayout fails here with ClassCastException instead.
      RelativeLayout lvTopTopicItem = (RelativeLayout) rootView;

      id = R.id.tv_bottom_commentary;
      TextView tvBottomCommentary = ViewBindings.findChildViewById(rootView, R.id.tv_bottom_commentary);
      if (tvBottomCommentary == null) {
        break missingId;
      }

      id = R.id.tv_bottom_praise;
      TextView tvBottomPraise = ViewBindings.findChildViewById(rootView, R.id.tv_bottom_praise);
      if (tvBottomPraise == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, R.id.tv_center);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_from_circle;
      SourceView tvFromCircle = ViewBindings.findChildViewById(rootView, R.id.tv_from_circle);
      if (tvFromCircle == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, R.id.tv_left_name);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, R.id.tv_left_time);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_right_from_circle;
      TextView tvRightFromCircle = ViewBindings.findChildViewById(rootView, R.id.tv_right_from_circle);
      if (tvRightFromCircle == null) {
        break missingId;
      }

      id = R.id.tv_user_tag;
      TextView tvUserTag = ViewBindings.findChildViewById(rootView, R.id.tv_user_tag);
      if (tvUserTag == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no argument is null.
      return new ViewHomepageDynamicItemBinding((RelativeLayout) rootView, ibBottomCommentary,
          ibBottomPraise, ivBottomCommentary, ivBottomPraise, ivHead, lineAll, lineBottom, lineHalf,
          llCenter, llUsername, lvTopTopicItem, tvBottomCommentary, tvBottomPraise, tvCenter,
          tvFromCircle, tvLeftName, tvLeftTime, tvRightFromCircle, tvUserTag);
    }
    // getResourceName gives the full form, e.g. "com.soltetia.cartoon:id/tv_user_tag", so the message
    // names the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure, so a caller never receives one with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
