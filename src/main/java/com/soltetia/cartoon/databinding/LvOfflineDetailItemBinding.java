/*
 * Binds the nine child views of the lv_offline_detail_item layout into final, typed references
 * held next to the root. Both inflate methods end in bind, which looks up each child by id in a
 * fixed order. It builds the object only when all nine are present, and the first one found absent
 * raises an exception naming it.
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
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;

public final class LvOfflineDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivGoOn;

  @NonNull
  public final RecycledImageView ivShowCover;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RoundProgressBarWidthNumber rpbMangaProgress;

  @NonNull
  public final TextView tvDownMangaProgress;

  @NonNull
  public final TextView tvSectionName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final View vDownloading;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field of a constructed binding
   * is null.
   */
  private LvOfflineDetailItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivGoOn, @NonNull RecycledImageView ivShowCover, @NonNull ImageView ivState,
      @NonNull RoundProgressBarWidthNumber rpbMangaProgress,
      @NonNull TextView tvDownMangaProgress, @NonNull TextView tvSectionName,
      @NonNull TextView tvSpeed, @NonNull View vDownloading) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivGoOn = ivGoOn;
    this.ivShowCover = ivShowCover;
    this.ivState = ivState;
    this.rpbMangaProgress = rpbMangaProgress;
    this.tvDownMangaProgress = tvDownMangaProgress;
    this.tvSectionName = tvSectionName;
    this.tvSpeed = tvSpeed;
    this.vDownloading = vDownloading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvOfflineDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvOfflineDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent only shapes the root's layout
    // parameters, and addView below attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lv_offline_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvOfflineDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error path after this block, while id keeps the last id
    // tried. For example, a layout without both tv_speed and v_downloading reports tv_speed, since
    // it is checked first.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_go_on;
      ImageView ivGoOn = ViewBindings.findChildViewById(rootView, id);
      if (ivGoOn == null) {
        break missingId;
      }

      id = R.id.iv_show_cover;
      RecycledImageView ivShowCover = ViewBindings.findChildViewById(rootView, id);
      if (ivShowCover == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.rpb_manga_progress;
      // The declared types, including the two custom view classes, must match the views in the
      // layout; otherwise the implicit cast of the lookup result throws a ClassCastException.
      RoundProgressBarWidthNumber rpbMangaProgress = ViewBindings.findChildViewById(rootView, id);
      if (rpbMangaProgress == null) {
        break missingId;
      }

      id = R.id.tv_down_manga_progress;
      TextView tvDownMangaProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownMangaProgress == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.v_downloading;
      View vDownloading = ViewBindings.findChildViewById(rootView, id);
      if (vDownloading == null) {
        break missingId;
      }

      // The root handed to bind must itself be a RelativeLayout, or this cast fails after all nine
      // children were found.
      return new LvOfflineDetailItemBinding((RelativeLayout) rootView, ivDelete, ivGoOn,
          ivShowCover, ivState, rpbMangaProgress, tvDownMangaProgress, tvSectionName, tvSpeed,
          vDownloading);
    }
    // Reached only when a lookup returned null; the full resource name of that id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
