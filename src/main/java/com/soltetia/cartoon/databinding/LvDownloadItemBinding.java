/*
 * Wraps an inflated lv_download_item layout, a RelativeLayout root with fifteen children, among
 * them a ProgressBar and a SimpleDraweeView, in an object whose public final fields give typed
 * access to each. Both inflate overloads build the view tree and pass it to bind, which can also
 * be called on a view inflated elsewhere. bind checks the children one at a time in a fixed order
 * and builds the object only after all fifteen are found. If one is missing, it throws a
 * NullPointerException carrying that id's resource name. Nothing is stored beyond these view
 * references.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

public final class LvDownloadItemBinding implements ViewBinding {
  /**
   * Same object that bind received, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsOver;

  /**
   * Must be a SimpleDraweeView in the layout; a different widget under iv_manga_cover makes the
   * assignment in bind throw ClassCastException rather than report a missing view.
   */
  @NonNull
  public final SimpleDraweeView ivMangaCover;

  @NonNull
  public final ImageView ivNewest;

  @NonNull
  public final ImageView ivSelectItem;

  @NonNull
  public final ImageView ivTxtTag;

  /**
   * Likewise, the view under pb_progress must be a ProgressBar or bind fails with
   * ClassCastException at this assignment.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlGoonRead;

  @NonNull
  public final TextView tvDownMangaFileSize;

  @NonNull
  public final TextView tvDownMangaProgress;

  @NonNull
  public final TextView tvGoonRead;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final View vEnd;

  @NonNull
  public final View vMiddle;

  @NonNull
  public final View vStart;

  @NonNull
  public final View vStartSpace;

  /**
   * Reachable only through bind, so every reference stored here was already checked to be
   * non-null.
   */
  private LvDownloadItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsOver,
      @NonNull SimpleDraweeView ivMangaCover, @NonNull ImageView ivNewest,
      @NonNull ImageView ivSelectItem, @NonNull ImageView ivTxtTag,
      @NonNull ProgressBar pbProgress, @NonNull RelativeLayout rlGoonRead,
      @NonNull TextView tvDownMangaFileSize, @NonNull TextView tvDownMangaProgress,
      @NonNull TextView tvGoonRead, @NonNull TextView tvMangaName, @NonNull View vEnd,
      @NonNull View vMiddle, @NonNull View vStart, @NonNull View vStartSpace) {
    this.rootView = rootView;
    this.ivIsOver = ivIsOver;
    this.ivMangaCover = ivMangaCover;
    this.ivNewest = ivNewest;
    this.ivSelectItem = ivSelectItem;
    this.ivTxtTag = ivTxtTag;
    this.pbProgress = pbProgress;
    this.rlGoonRead = rlGoonRead;
    this.tvDownMangaFileSize = tvDownMangaFileSize;
    this.tvDownMangaProgress = tvDownMangaProgress;
    this.tvGoonRead = tvGoonRead;
    this.tvMangaName = tvMangaName;
    this.vEnd = vEnd;
    this.vMiddle = vMiddle;
    this.vStart = vStart;
    this.vStartSpace = vStartSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded: with true the inflater would return parent,
    // not the layout root that bind must receive.
    View root = inflater.inflate(R.layout.lv_download_item, parent, false);
    // Attaching is done by hand afterwards, which requires parent to be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvDownloadItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // After any break, id holds the one id whose lookup returned null, because each assignment to
    // id precedes its lookup.
    missingId: {
      // Lookups run in this fixed order, so if both iv_is_over and pb_progress are absent the
      // error names iv_is_over, the first one checked.
      id = R.id.iv_is_over;
      ImageView ivIsOver = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOver == null) {
        break missingId;
      }

      id = R.id.iv_manga_cover;
      SimpleDraweeView ivMangaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaCover == null) {
        break missingId;
      }

      id = R.id.iv_newest;
      ImageView ivNewest = ViewBindings.findChildViewById(rootView, id);
      if (ivNewest == null) {
        break missingId;
      }

      id = R.id.iv_select_item;
      ImageView ivSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectItem == null) {
        break missingId;
      }

      id = R.id.iv_txt_tag;
      ImageView ivTxtTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTxtTag == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rl_goon_read;
      RelativeLayout rlGoonRead = ViewBindings.findChildViewById(rootView, id);
      if (rlGoonRead == null) {
        break missingId;
      }

      id = R.id.tv_down_manga_file_size;
      TextView tvDownMangaFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDownMangaFileSize == null) {
        break missingId;
      }

      id = R.id.tv_down_manga_progress;
      TextView tvDownMangaProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownMangaProgress == null) {
        break missingId;
      }

      id = R.id.tv_goon_read;
      TextView tvGoonRead = ViewBindings.findChildViewById(rootView, id);
      if (tvGoonRead == null) {
        break missingId;
      }

      id = R.id.tv_manga_name;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.v_end;
      View vEnd = ViewBindings.findChildViewById(rootView, id);
      if (vEnd == null) {
        break missingId;
      }

      id = R.id.v_middle;
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      id = R.id.v_start;
      View vStart = ViewBindings.findChildViewById(rootView, id);
      if (vStart == null) {
        break missingId;
      }

      id = R.id.v_start_space;
      View vStartSpace = ViewBindings.findChildViewById(rootView, id);
      if (vStartSpace == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException
      // after all fifteen lookups have succeeded.
      return new LvDownloadItemBinding((RelativeLayout) rootView, ivIsOver, ivMangaCover, ivNewest,
          ivSelectItem, ivTxtTag, pbProgress, rlGoonRead, tvDownMangaFileSize, tvDownMangaProgress,
          tvGoonRead, tvMangaName, vEnd, vMiddle, vStart, vStartSpace);
    }
    // The resource name has the form package:id/entry, for example ending in id/v_start_space when
    // that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
