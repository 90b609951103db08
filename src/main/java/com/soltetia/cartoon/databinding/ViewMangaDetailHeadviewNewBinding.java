/*
 * Binds the view_manga_detail_headview_new layout to its RelativeLayout root and sixteen typed
 * child views. Callers either use an inflate method, which creates the layout and hands its root
 * to bind, or call bind directly on a view that already holds this layout. bind looks up each
 * child by id in a fixed order and builds the object only when every lookup succeeds. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RotateLoading;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding always refers to views of a single inflated layout.
 */
public final class ViewMangaDetailHeadviewNewBinding implements ViewBinding {
  /**
   * The layout's root, stored as the same object that bind received, cast to RelativeLayout;
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each child field has the class that bind expects at its id. A different view class at that id
   * fails with a ClassCastException when the lookup result is assigned inside bind.
   */
  @NonNull
  public final RelativeLayout flDetailImage;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final RelativeLayout llPromotion;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RotateLoading loadingDetail;

  @NonNull
  public final RelativeLayout rlReadCode;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvMangaType;

  @NonNull
  public final TextView tvMangaUpdateInfo;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvPromotionTime;

  @NonNull
  public final TextView tvReadCodeGain;

  @NonNull
  public final ImageView tvReadCodeImg;

  @NonNull
  public final TextView tvReadCodeInfo;

  @NonNull
  public final ImageView tvVipTag;

  /**
   * The constructor stores the views without checking them and depends on bind having already
   * rejected every null lookup.
   */
  private ViewMangaDetailHeadviewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flDetailImage, @NonNull ImageView ivBg,
      @NonNull ImageView ivVideoPlay, @NonNull RelativeLayout llPromotion,
      @NonNull LinearLayout llTag, @NonNull RotateLoading loadingDetail,
      @NonNull RelativeLayout rlReadCode, @NonNull TextView tvMangaName,
      @NonNull TextView tvMangaType, @NonNull TextView tvMangaUpdateInfo,
      @NonNull TextView tvPromotion, @NonNull TextView tvPromotionTime,
      @NonNull TextView tvReadCodeGain, @NonNull ImageView tvReadCodeImg,
      @NonNull TextView tvReadCodeInfo, @NonNull ImageView tvVipTag) {
    this.rootView = rootView;
    this.flDetailImage = flDetailImage;
    this.ivBg = ivBg;
    this.ivVideoPlay = ivVideoPlay;
    this.llPromotion = llPromotion;
    this.llTag = llTag;
    this.loadingDetail = loadingDetail;
    this.rlReadCode = rlReadCode;
    this.tvMangaName = tvMangaName;
    this.tvMangaType = tvMangaType;
    this.tvMangaUpdateInfo = tvMangaUpdateInfo;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTime = tvPromotionTime;
    this.tvReadCodeGain = tvReadCodeGain;
    this.tvReadCodeImg = tvReadCodeImg;
    this.tvReadCodeInfo = tvReadCodeInfo;
    this.tvVipTag = tvVipTag;
  }

  /**
   * Returns the root given to bind, which is what a caller adds to a parent or sets as screen
   * content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMangaDetailHeadviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMangaDetailHeadviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.view_manga_detail_headview_new, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMangaDetailHeadviewNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Example: if fl_detail_image is found but iv_bg is not, id still holds R.id.iv_bg when the
    // break runs, so the message ends with the resource name of iv_bg.
    missingId: {
      id = R.id.fl_detail_image;
      RelativeLayout flDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (flDetailImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.ll_promotion;
      RelativeLayout llPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPromotion == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.loading_detail;
      RotateLoading loadingDetail = ViewBindings.findChildViewById(rootView, id);
      if (loadingDetail == null) {
        break missingId;
      }

      id = R.id.rl_read_code;
      RelativeLayout rlReadCode = ViewBindings.findChildViewById(rootView, id);
      if (rlReadCode == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.tv_manga_type;
      TextView tvMangaType = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaType == null) {
        break missingId;
      }

      id = R.id.tv_manga_update_info;
      TextView tvMangaUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_promotion_time;
      TextView tvPromotionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTime == null) {
        break missingId;
      }

      id = R.id.tv_read_code_gain;
      TextView tvReadCodeGain = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCodeGain == null) {
        break missingId;
      }

      id = R.id.tv_read_code_img;
      ImageView tvReadCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCodeImg == null) {
        break missingId;
      }

      id = R.id.tv_read_code_info;
      TextView tvReadCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag;
      ImageView tvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTag == null) {
        break missingId;
      }

      // This is reached only after all sixteen lookups returned views. The cast throws if the
      // layout's root is not a RelativeLayout.
      return new ViewMangaDetailHeadviewNewBinding((RelativeLayout) rootView, flDetailImage, ivBg,
          ivVideoPlay, llPromotion, llTag, loadingDetail, rlReadCode, tvMangaName, tvMangaType,
          tvMangaUpdateInfo, tvPromotion, tvPromotionTime, tvReadCodeGain, tvReadCodeImg,
          tvReadCodeInfo, tvVipTag);
    }
    // getResourceName returns the full package:type/entry name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
