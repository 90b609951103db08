/*
 * Holds the views of the adview_detail_comment layout: an AdWebView, several ad images, user and
 * text fields, and divider views. inflate builds the tree and passes its root to bind. bind checks
 * eighteen children by id in a fixed order and fills nineteen public fields; the root itself fills
 * both rootView and rlDetailCommentAdRoot. bind either returns a complete, immutable holder or
 * throws NullPointerException naming the first absent id.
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
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;

/**
 * Every field is final and is non-null once bind returns, so callers can use the fields without
 * null checks.
 */
public final class AdviewDetailCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdWebView adwebview;

  @NonNull
  public final RecycledImageView ivAdImage;

  @NonNull
  public final RecycledImageView ivAdMark;

  @NonNull
  public final RecycledImageView ivAdTag;

  @NonNull
  public final ImageView ivGdt;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadCover;

  /**
   * line, lineSpace and space are plain View fields, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineSpace;

  @NonNull
  public final RelativeLayout llUsername;

  @NonNull
  public final RelativeLayout rlAdContent;

  /**
   * Refers to the same object as rootView, so getRoot and this field are two handles on one
   * layout.
   */
  @NonNull
  public final RelativeLayout rlDetailCommentAdRoot;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvAdContext;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCommentNice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTag;

  private AdviewDetailCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull AdWebView adwebview, @NonNull RecycledImageView ivAdImage,
      @NonNull RecycledImageView ivAdMark, @NonNull RecycledImageView ivAdTag,
      @NonNull ImageView ivGdt, @NonNull ImageView ivHead, @NonNull ImageView ivHeadCover,
      @NonNull View line, @NonNull View lineSpace, @NonNull RelativeLayout llUsername,
      @NonNull RelativeLayout rlAdContent, @NonNull RelativeLayout rlDetailCommentAdRoot,
      @NonNull View space, @NonNull TextView tvAdContext, @NonNull TextView tvArea,
      @NonNull TextView tvCommentNice, @NonNull TextView tvTime, @NonNull TextView tvUserName,
      @NonNull TextView tvUserTag) {
    this.rootView = rootView;
    this.adwebview = adwebview;
    this.ivAdImage = ivAdImage;
    this.ivAdMark = ivAdMark;
    this.ivAdTag = ivAdTag;
    this.ivGdt = ivGdt;
    this.ivHead = ivHead;
    this.ivHeadCover = ivHeadCover;
    this.line = line;
    this.lineSpace = lineSpace;
    this.llUsername = llUsername;
    this.rlAdContent = rlAdContent;
    this.rlDetailCommentAdRoot = rlDetailCommentAdRoot;
    this.space = space;
    this.tvAdContext = tvAdContext;
    this.tvArea = tvArea;
    this.tvCommentNice = tvCommentNice;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvUserTag = tvUserTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdviewDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdviewDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflater call because inflating with attach would
    // return the parent, and bind needs the layout root. Attaching happens below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adview_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdviewDetailCommentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing; id then names it.
    int id;
    // Checks run in field order starting from adwebview, so when several children are absent, only
    // the first one reached is reported.
    missingId: {
      id = R.id.adwebview;
      // findChildViewById is generic, so a child that has this id but a different view class
      // throws ClassCastException on this assignment rather than returning null.
      AdWebView adwebview = ViewBindings.findChildViewById(rootView, id);
      if (adwebview == null) {
        break missingId;
      }

      id = R.id.iv_ad_image;
      RecycledImageView ivAdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImage == null) {
        break missingId;
      }

      id = R.id.iv_ad_mark;
      RecycledImageView ivAdMark = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMark == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag;
      RecycledImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.iv_gdt;
      ImageView ivGdt = ViewBindings.findChildViewById(rootView, id);
      if (ivGdt == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_cover;
      ImageView ivHeadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCover == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_space;
      View lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.id.ll_username;
      RelativeLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.rl_ad_content;
      RelativeLayout rlAdContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContent == null) {
        break missingId;
      }

      // The root is not looked up by id: ViewBindings.findChildViewById searches only the root's
      // children, never the root itself, so the root is cast here instead. A root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rlDetailCommentAdRoot = (RelativeLayout) rootView;

      // Lookups resume after the root; this one runs only if all eleven earlier children were
      // found.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_ad_context;
      TextView tvAdContext = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContext == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_comment_nice;
      TextView tvCommentNice = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_tag;
      TextView tvUserTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTag == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views, so every field of the new
      // holder is set.
      return new AdviewDetailCommentBinding((RelativeLayout) rootView, adwebview, ivAdImage,
          ivAdMark, ivAdTag, ivGdt, ivHead, ivHeadCover, line, lineSpace, llUsername, rlAdContent,
          rlDetailCommentAdRoot, space, tvAdContext, tvArea, tvCommentNice, tvTime, tvUserName,
          tvUserTag);
    }
    // id still holds the last id tried. For example, with tv_area absent the message names
    // package:id/tv_area, and the four lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
