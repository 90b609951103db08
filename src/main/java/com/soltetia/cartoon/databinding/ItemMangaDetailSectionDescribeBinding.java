/*
 * Binds the item_manga_detail_section_describe layout, which carries an ad view, three
 * RecyclerView lists and the title rows and labels around them, all under one RelativeLayout root.
 * The inflate overloads build the layout and hand its root to bind, and bind may also be used on a
 * view inflated elsewhere. bind resolves fourteen required children in a fixed order and only then
 * constructs the holder, so a caller gets either every field set or a NullPointerException naming
 * the first missing id. The fields are public and final, so callers read them directly.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;

public final class ItemMangaDetailSectionDescribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as MangaDetailAdView, so the layout element with id adview must be that class or a
   * subclass, or bind fails when assigning it.
   */
  @NonNull
  public final MangaDetailAdView adview;

  @NonNull
  public final RelativeLayout llUpload;

  @NonNull
  public final RecyclerView lvUploadUser;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCommentTitle;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * Arguments follow the same order as the lookups in bind; adding a view means updating the
   * field, this parameter list and the constructor call in bind together.
   */
  private ItemMangaDetailSectionDescribeBinding(@NonNull RelativeLayout rootView,
      @NonNull MangaDetailAdView adview, @NonNull RelativeLayout llUpload,
      @NonNull RecyclerView lvUploadUser, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlCommentTitle, @NonNull RelativeLayout rlRecommend,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvRecommend, @NonNull TextView tvAll,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvRecommendTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvUploadTitle) {
    this.rootView = rootView;
    this.adview = adview;
    this.llUpload = llUpload;
    this.lvUploadUser = lvUploadUser;
    this.recyclerView = recyclerView;
    this.rlCommentTitle = rlCommentTitle;
    this.rlRecommend = rlRecommend;
    this.rlTitle = rlTitle;
    this.rvRecommend = rvRecommend;
    this.tvAll = tvAll;
    this.tvCommentTitle = tvCommentTitle;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUploadTitle = tvUploadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMangaDetailSectionDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMangaDetailSectionDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's root, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.item_manga_detail_section_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMangaDetailSectionDescribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the fourteen steps stores its id before looking it up, so on a break id names the
    // first missing view; e.g. if only tv_all is absent, the first eight lookups succeed and id is
    // left as R.id.tv_all.
    missingId: {
      id = R.id.adview;
      MangaDetailAdView adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      RelativeLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.lv_upload_user;
      RecyclerView lvUploadUser = ViewBindings.findChildViewById(rootView, id);
      if (lvUploadUser == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_comment_title;
      RelativeLayout rlCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentTitle == null) {
        break missingId;
      }

      id = R.id.rl_recommend;
      RelativeLayout rlRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is spelled tv_commentTitle with a capital T, and the
      // layout must use exactly that spelling.
      id = R.id.tv_commentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views; the root cast comes last,
      // so a root that is not a RelativeLayout fails here rather than with a missing-id message.
      return new ItemMangaDetailSectionDescribeBinding((RelativeLayout) rootView, adview, llUpload,
          lvUploadUser, recyclerView, rlCommentTitle, rlRecommend, rlTitle, rvRecommend, tvAll,
          tvCommentTitle, tvRecommendTitle, tvSubTitle, tvTitle, tvUploadTitle);
    }
    // getResourceName expands the numeric id to package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
