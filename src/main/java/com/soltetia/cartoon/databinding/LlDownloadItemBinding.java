/*
 * Inflates the ll_download_item layout and exposes its RelativeLayout root and six required
 * descendants as final fields. These are a GridViewWithHeaderAndFooter, two ImageViews, a nested
 * RelativeLayout and two TextViews. Both inflate overloads funnel into bind, which resolves the
 * ids in declaration order. bind returns a binding only if all six are present, and otherwise
 * throws a NullPointerException naming the first missing id. Instances are only created inside
 * bind, and their fields are final.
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
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;

public final class LlDownloadItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridViewWithHeaderAndFooter gvDownload;

  @NonNull
  public final ImageView ivSortLeft;

  @NonNull
  public final ImageView ivSortRight;

  @NonNull
  public final RelativeLayout rlSectionTitle;

  @NonNull
  public final TextView tvSectionCount;

  @NonNull
  public final TextView tvSort;

  /**
   * Assigns the views bind already resolved; nothing here can be null when reached from bind.
   */
  private LlDownloadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull GridViewWithHeaderAndFooter gvDownload, @NonNull ImageView ivSortLeft,
      @NonNull ImageView ivSortRight, @NonNull RelativeLayout rlSectionTitle,
      @NonNull TextView tvSectionCount, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.gvDownload = gvDownload;
    this.ivSortLeft = ivSortLeft;
    this.ivSortRight = ivSortRight;
    this.rlSectionTitle = rlSectionTitle;
    this.tvSectionCount = tvSectionCount;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the caller attaches getRoot() and the root lacks
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachToRoot false makes inflate return the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.ll_download_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlDownloadItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    missingId: {
      // gv_download is checked first; if it and tv_sort are both absent, the error names
      // gv_download.
      id = R.id.gv_download;
      GridViewWithHeaderAndFooter gvDownload = ViewBindings.findChildViewById(rootView, id);
      if (gvDownload == null) {
        break missingId;
      }

      id = R.id.iv_sort_left;
      ImageView ivSortLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSortLeft == null) {
        break missingId;
      }

      id = R.id.iv_sort_right;
      ImageView ivSortRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSortRight == null) {
        break missingId;
      }

      id = R.id.rl_section_title;
      RelativeLayout rlSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_section_count;
      TextView tvSectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCount == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is reached only after all six lookups
      // returned views.
      return new LlDownloadItemBinding((RelativeLayout) rootView, gvDownload, ivSortLeft,
          ivSortRight, rlSectionTitle, tvSectionCount, tvSort);
    }
    // Only reached by a break; id is the lookup that returned null, and getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
