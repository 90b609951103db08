/*
 * Binds the views of the ad_manga_detail_view_gdt layout into one immutable holder. The inflate
 * methods build the view tree and hand its root to bind. bind looks up five required children by
 * id and stores them, together with the RelativeLayout root, in public final fields that callers
 * read directly, with getRoot returning the root. If any child is absent, bind throws
 * NullPointerException naming the first absent id, so a holder only ever exists with every field
 * set.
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
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class AdMangaDetailViewGdtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAdHead;

  @NonNull
  public final RecycledImageView ivAdTag;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGdt;

  @NonNull
  public final TextView tvAdContent;

  private AdMangaDetailViewGdtBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivAdHead, @NonNull RecycledImageView ivAdTag,
      @NonNull ImageView ivClose, @NonNull ImageView ivGdt, @NonNull TextView tvAdContent) {
    this.rootView = rootView;
    this.ivAdHead = ivAdHead;
    this.ivAdTag = ivAdTag;
    this.ivClose = ivClose;
    this.ivGdt = ivGdt;
    this.tvAdContent = tvAdContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMangaDetailViewGdtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdMangaDetailViewGdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so parent
    // only supplies layout params in this call. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ad_manga_detail_view_gdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdMangaDetailViewGdtBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.iv_ad_head;
      SimpleDraweeView ivAdHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAdHead == null) {
        break missingId;
      }

      id = R.id.iv_ad_tag;
      RecycledImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTag == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gdt;
      ImageView ivGdt = ViewBindings.findChildViewById(rootView, id);
      if (ivGdt == null) {
        break missingId;
      }

      id = R.id.tv_ad_content;
      TextView tvAdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AdMangaDetailViewGdtBinding((RelativeLayout) rootView, ivAdHead, ivAdTag, ivClose,
          ivGdt, tvAdContent);
    }
    // getResourceName gives the full resource name, so an absent close icon yields a message
    // ending in a name of the form package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
