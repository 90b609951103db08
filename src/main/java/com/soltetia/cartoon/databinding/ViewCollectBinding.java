/*
 * Binds the view_collect layout, a RelativeLayout root, to final fields for nine descendant views:
 * one SimpleDraweeView, six ImageViews and two TextViews. The inflate overloads create the tree
 * and delegate to bind, and bind can also be called on a tree inflated elsewhere. Lookups run in a
 * fixed order and stop at the first missing id. That id is turned into its resource name for the
 * thrown NullPointerException, so a partial binding is never returned.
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

public final class ViewCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsOver;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final SimpleDraweeView ivPic;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelectBg;

  @NonNull
  public final ImageView ivTxtTag;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvMangaSection;

  private ViewCollectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsOver,
      @NonNull ImageView ivLock, @NonNull SimpleDraweeView ivPic, @NonNull ImageView ivPoint,
      @NonNull ImageView ivSelect, @NonNull ImageView ivSelectBg, @NonNull ImageView ivTxtTag,
      @NonNull TextView tvMangaName, @NonNull TextView tvMangaSection) {
    this.rootView = rootView;
    this.ivIsOver = ivIsOver;
    this.ivLock = ivLock;
    this.ivPic = ivPic;
    this.ivPoint = ivPoint;
    this.ivSelect = ivSelect;
    this.ivSelectBg = ivSelectBg;
    this.ivTxtTag = ivTxtTag;
    this.tvMangaName = tvMangaName;
    this.tvMangaSection = tvMangaSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root manually makes the returned View the layout root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.view_collect, parent, false);
    // When true, parent must be non-null, and the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollectBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the first missing view can be reported.
    int id;
    missingId: {
      // Ids are checked in this order, so if both iv_is_over and iv_lock are absent, only
      // iv_is_over is reported.
      id = R.id.iv_is_over;
      ImageView ivIsOver = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOver == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // Typed as Fresco's SimpleDraweeView, so the view with id iv_pic must be one, or this
      // assignment throws ClassCastException.
      SimpleDraweeView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_bg;
      ImageView ivSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBg == null) {
        break missingId;
      }

      id = R.id.iv_txt_tag;
      ImageView ivTxtTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTxtTag == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.tv_manga_section;
      TextView tvMangaSection = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaSection == null) {
        break missingId;
      }

      return new ViewCollectBinding((RelativeLayout) rootView, ivIsOver, ivLock, ivPic, ivPoint,
          ivSelect, ivSelectBg, ivTxtTag, tvMangaName, tvMangaSection);
    }
    // This is reached only through a break. getResourceName gives the qualified package:type/entry
    // form of the stored id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
