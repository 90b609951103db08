/*
 * Inflates or wraps the h_recommend_recyclerview_item_rank layout. It exposes the RelativeLayout
 * root and eight child views: a plain View, a Fresco view, an ImageView, another RelativeLayout
 * and four TextViews. Both inflate overloads end in bind. bind finds each child by ID in a fixed
 * order and builds the holder only when every one is present. The first absent ID stops bind with
 * a NullPointerException that names it.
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

public final class HRecommendRecyclerviewItemRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so any view class under bottom_view_line passes bind.
   */
  @NonNull
  public final View bottomViewLine;

  @NonNull
  public final SimpleDraweeView ivMangaConver;

  @NonNull
  public final ImageView ivRank;

  /**
   * A TextView despite its iv prefix; bind assigns the iv_rank_tv child to a TextView, so another
   * class there throws ClassCastException.
   */
  @NonNull
  public final TextView ivRankTv;

  /**
   * A RelativeLayout nested inside the root RelativeLayout; it is found by ID like the other
   * children.
   */
  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final TextView tvMangaContent;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvMangaUpdate;

  private HRecommendRecyclerviewItemRankBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomViewLine, @NonNull SimpleDraweeView ivMangaConver,
      @NonNull ImageView ivRank, @NonNull TextView ivRankTv, @NonNull RelativeLayout rlRank,
      @NonNull TextView tvMangaContent, @NonNull TextView tvMangaName,
      @NonNull TextView tvMangaUpdate) {
    this.rootView = rootView;
    this.bottomViewLine = bottomViewLine;
    this.ivMangaConver = ivMangaConver;
    this.ivRank = ivRank;
    this.ivRankTv = ivRankTv;
    this.rlRank = rlRank;
    this.tvMangaContent = tvMangaContent;
    this.tvMangaName = tvMangaName;
    this.tvMangaUpdate = tvMangaUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HRecommendRecyclerviewItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HRecommendRecyclerviewItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent is passed only so the root gets matching layout params.
    View root = inflater.inflate(R.layout.h_recommend_recyclerview_item_rank, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HRecommendRecyclerviewItemRankBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it at the first absent child in this
    // order. For example, if iv_rank and tv_manga_update are both absent, iv_rank is reported and
    // the five later lookups are skipped.
    missingId: {
      id = R.id.bottom_view_line;
      // findChildViewById looks only among rootView's children and returns null for a root that is
      // not a ViewGroup.
      View bottomViewLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewLine == null) {
        break missingId;
      }

      id = R.id.iv_manga_conver;
      SimpleDraweeView ivMangaConver = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaConver == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_rank_tv;
      TextView ivRankTv = ViewBindings.findChildViewById(rootView, id);
      if (ivRankTv == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RelativeLayout rlRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.tv_manga_content;
      TextView tvMangaContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaContent == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.tv_manga_update;
      TextView tvMangaUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaUpdate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new HRecommendRecyclerviewItemRankBinding((RelativeLayout) rootView, bottomViewLine,
          ivMangaConver, ivRank, ivRankTv, rlRank, tvMangaContent, tvMangaName, tvMangaUpdate);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
