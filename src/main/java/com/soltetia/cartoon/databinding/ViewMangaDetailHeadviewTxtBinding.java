/*
 * Binds the view_manga_detail_headview_txt layout to its RelativeLayout root and twenty-nine typed
 * views, among them two SimpleDraweeView covers and a RotateLoading indicator. Either inflate
 * method creates the layout and passes its root to bind, and bind can also be called on a view
 * that already holds this layout. bind resolves twenty-eight children by id in a fixed order and
 * takes the last field, rlHead, from the root itself. It returns a binding only if every lookup
 * finds a view and otherwise throws, naming the first id that was missing.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RotateLoading;

/**
 * The only way to get an instance is through bind, which calls the private constructor. All fields
 * are final, so the views a binding holds never change after it is built.
 */
public final class ViewMangaDetailHeadviewTxtBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every child field has the type that bind asks for at its id. A view of a different class at
   * that id fails with a ClassCastException during bind rather than later.
   */
  @NonNull
  public final RelativeLayout flDetailImage;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llLayoutUpdate;

  @NonNull
  public final RelativeLayout llPromotion;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RotateLoading loadingDetail;

  @NonNull
  public final RelativeLayout rlDistance;

  /**
   * This field refers to the same object as rootView because bind assigns the cast root here
   * instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlReadCode;

  @NonNull
  public final LinearLayout rootCollect;

  /**
   * Both cover fields are typed as SimpleDraweeView, so the layout must declare that class at
   * sdv_cover and sdv_cover_bg or bind fails on the cast.
   */
  @NonNull
  public final SimpleDraweeView sdvCover;

  @NonNull
  public final SimpleDraweeView sdvCoverBg;

  @NonNull
  public final RelativeLayout topImgBg;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDiscount;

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
  public final TextView tvRead;

  @NonNull
  public final TextView tvReadCodeGain;

  @NonNull
  public final ImageView tvReadCodeImg;

  @NonNull
  public final TextView tvReadCodeInfo;

  @NonNull
  public final ImageView tvVipTag;

  /**
   * The parameters must follow the field order used in the return statement of bind. Adjacent
   * views of the same type, such as several TextViews in a row, would compile silently if they
   * were swapped.
   */
  private ViewMangaDetailHeadviewTxtBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flDetailImage, @NonNull ImageView imgCollect,
      @NonNull ImageView ivBg, @NonNull ImageView ivVideoPlay, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llLayoutUpdate, @NonNull RelativeLayout llPromotion,
      @NonNull LinearLayout llTag, @NonNull RotateLoading loadingDetail,
      @NonNull RelativeLayout rlDistance, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlReadCode, @NonNull LinearLayout rootCollect,
      @NonNull SimpleDraweeView sdvCover, @NonNull SimpleDraweeView sdvCoverBg,
      @NonNull RelativeLayout topImgBg, @NonNull TextView tvAuthor, @NonNull TextView tvCollect,
      @NonNull TextView tvDiscount, @NonNull TextView tvMangaName, @NonNull TextView tvMangaType,
      @NonNull TextView tvMangaUpdateInfo, @NonNull TextView tvPromotion,
      @NonNull TextView tvPromotionTime, @NonNull TextView tvRead,
      @NonNull TextView tvReadCodeGain, @NonNull ImageView tvReadCodeImg,
      @NonNull TextView tvReadCodeInfo, @NonNull ImageView tvVipTag) {
    this.rootView = rootView;
    this.flDetailImage = flDetailImage;
    this.imgCollect = imgCollect;
    this.ivBg = ivBg;
    this.ivVideoPlay = ivVideoPlay;
    this.llCollect = llCollect;
    this.llLayoutUpdate = llLayoutUpdate;
    this.llPromotion = llPromotion;
    this.llTag = llTag;
    this.loadingDetail = loadingDetail;
    this.rlDistance = rlDistance;
    this.rlHead = rlHead;
    this.rlReadCode = rlReadCode;
    this.rootCollect = rootCollect;
    this.sdvCover = sdvCover;
    this.sdvCoverBg = sdvCoverBg;
    this.topImgBg = topImgBg;
    this.tvAuthor = tvAuthor;
    this.tvCollect = tvCollect;
    this.tvDiscount = tvDiscount;
    this.tvMangaName = tvMangaName;
    this.tvMangaType = tvMangaType;
    this.tvMangaUpdateInfo = tvMangaUpdateInfo;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTime = tvPromotionTime;
    this.tvRead = tvRead;
    this.tvReadCodeGain = tvReadCodeGain;
    this.tvReadCodeImg = tvReadCodeImg;
    this.tvReadCodeInfo = tvReadCodeInfo;
    this.tvVipTag = tvVipTag;
  }

  /**
   * Returns the same object that rlHead holds.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes produce no layout params until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static ViewMangaDetailHeadviewTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMangaDetailHeadviewTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root rather than the
    // parent, and a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_manga_detail_headview_txt, parent, false);
    // Attaching happens here rather than in the inflater, so attachToParent true with a null
    // parent fails when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so the view is already in the parent if the lookup
    // then throws.
    return bind(root);
  }

  @NonNull
  public static ViewMangaDetailHeadviewTxtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Example: if every view up to ll_tag is found but loading_detail is missing, id equals
    // R.id.loading_detail at the break, and that name goes into the thrown message.
    missingId: {
      id = R.id.fl_detail_image;
      RelativeLayout flDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (flDetailImage == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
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

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_layout_update;
      LinearLayout llLayoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutUpdate == null) {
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

      id = R.id.rl_distance;
      RelativeLayout rlDistance = ViewBindings.findChildViewById(rootView, id);
      if (rlDistance == null) {
        break missingId;
      }

      // This line sets no id and has no null check because the root is used directly. A missing
      // rl_head id in the layout therefore never triggers the error path.
      RelativeLayout rlHead = (RelativeLayout) rootView;

      id = R.id.rl_read_code;
      RelativeLayout rlReadCode = ViewBindings.findChildViewById(rootView, id);
      if (rlReadCode == null) {
        break missingId;
      }

      id = R.id.root_collect;
      LinearLayout rootCollect = ViewBindings.findChildViewById(rootView, id);
      if (rootCollect == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SimpleDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.sdv_cover_bg;
      SimpleDraweeView sdvCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvCoverBg == null) {
        break missingId;
      }

      id = R.id.top_img_bg;
      RelativeLayout topImgBg = ViewBindings.findChildViewById(rootView, id);
      if (topImgBg == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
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

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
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

      // This is reached only after all twenty-eight id lookups succeed. The cast of rootView
      // throws if the layout root is not a RelativeLayout.
      return new ViewMangaDetailHeadviewTxtBinding((RelativeLayout) rootView, flDetailImage,
          imgCollect, ivBg, ivVideoPlay, llCollect, llLayoutUpdate, llPromotion, llTag,
          loadingDetail, rlDistance, rlHead, rlReadCode, rootCollect, sdvCover, sdvCoverBg,
          topImgBg, tvAuthor, tvCollect, tvDiscount, tvMangaName, tvMangaType, tvMangaUpdateInfo,
          tvPromotion, tvPromotionTime, tvRead, tvReadCodeGain, tvReadCodeImg, tvReadCodeInfo,
          tvVipTag);
    }
    // This runs only after a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
