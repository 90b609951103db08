/*
 * Binds the item_comic_section row layout, whose RelativeLayout root holds sixteen required
 * children: Fresco SimpleDraweeViews for images, ImageViews, RelativeLayout containers, TextViews
 * and a plain View. Both inflate overloads inflate the layout and delegate to bind, which resolves
 * the ids one by one in the order the fields are declared and builds the binding only after all
 * sixteen succeed. The first id that cannot be found ends the lookup, so a layout missing several
 * children reports only the earliest of them in that order.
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

public final class ItemComicSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imgIcon;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView ivNew;

  @NonNull
  public final ImageView ivStatus;

  /**
   * A RelativeLayout despite the ll prefix of its name and id.
   */
  @NonNull
  public final RelativeLayout llSection;

  @NonNull
  public final RelativeLayout rlAdLock;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final SimpleDraweeView sdvUploadUser;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalCoin;

  @NonNull
  public final TextView tvReadcodeData;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  /**
   * Private: instances come only from bind, which guarantees every argument is non-null.
   */
  private ItemComicSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imgIcon, @NonNull ImageView ivLock, @NonNull TextView ivNew,
      @NonNull ImageView ivStatus, @NonNull RelativeLayout llSection,
      @NonNull RelativeLayout rlAdLock, @NonNull RelativeLayout rlState,
      @NonNull SimpleDraweeView sdvUploadUser, @NonNull TextView tvCoin, @NonNull TextView tvName,
      @NonNull TextView tvOriginalCoin, @NonNull TextView tvReadcodeData,
      @NonNull TextView tvRightName, @NonNull TextView tvSection, @NonNull TextView tvTime,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.ivLock = ivLock;
    this.ivNew = ivNew;
    this.ivStatus = ivStatus;
    this.llSection = llSection;
    this.rlAdLock = rlAdLock;
    this.rlState = rlState;
    this.sdvUploadUser = sdvUploadUser;
    this.tvCoin = tvCoin;
    this.tvName = tvName;
    this.tvOriginalCoin = tvOriginalCoin;
    this.tvReadcodeData = tvReadcodeData;
    this.tvRightName = tvRightName;
    this.tvSection = tvSection;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, the same object whose children the fields point
    // into.
    return rootView;
  }

  @NonNull
  public static ItemComicSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComicSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than parent;
    // with true it would return parent and the cast in bind would not get the RelativeLayout.
    View root = inflater.inflate(R.layout.item_comic_section, parent, false);
    // A true flag with a null parent throws NullPointerException here, so the one-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComicSectionBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // shared error code, with id still naming the failing view.
    missingId: {
      id = R.id.img_icon;
      SimpleDraweeView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_new;
      // Typed as TextView despite the iv prefix, so a view of another type under iv_new fails with
      // ClassCastException here rather than the missing-view error.
      TextView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_section;
      RelativeLayout llSection = ViewBindings.findChildViewById(rootView, id);
      if (llSection == null) {
        break missingId;
      }

      id = R.id.rl_ad_lock;
      RelativeLayout rlAdLock = ViewBindings.findChildViewById(rootView, id);
      if (rlAdLock == null) {
        break missingId;
      }

      id = R.id.rl_state;
      RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.sdv_upload_user;
      SimpleDraweeView sdvUploadUser = ViewBindings.findChildViewById(rootView, id);
      if (sdvUploadUser == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_original_coin;
      TextView tvOriginalCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalCoin == null) {
        break missingId;
      }

      id = R.id.tv_readcode_data;
      TextView tvReadcodeData = ViewBindings.findChildViewById(rootView, id);
      if (tvReadcodeData == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameters one for one; since many
      // share the type TextView or RelativeLayout, swapping two would still compile but bind the
      // wrong views to the fields.
      return new ItemComicSectionBinding((RelativeLayout) rootView, imgIcon, ivLock, ivNew,
          ivStatus, llSection, rlAdLock, rlState, sdvUploadUser, tvCoin, tvName, tvOriginalCoin,
          tvReadcodeData, tvRightName, tvSection, tvTime, viewLine);
    }
    // getResourceName yields a package:type/entry string, e.g. a missing tv_coin gives an error
    // ending in :id/tv_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
