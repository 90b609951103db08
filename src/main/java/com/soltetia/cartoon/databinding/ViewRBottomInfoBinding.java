/*
 * Binds the eight required children of the view_r_bottom_info layout, an image, a progress bar and
 * six text views, to typed fields under its LinearLayout root. The inflate methods create the
 * layout detached and hand it to bind, which is also the entry point for a root inflated
 * elsewhere. bind checks the ids one by one and reports only the first missing view.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.view_r_bottom_info, the reader's bottom status line: chapter,
 * progress, time, network, battery and memory.
 */
public final class ViewRBottomInfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, as ViewBinding requires; the public fields hold the
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBatteryCharge;

  @NonNull
  public final ProgressBar pbBatteryInfo;

  @NonNull
  public final TextView tvBatteryInfo;

  @NonNull
  public final TextView tvProgressInfo;

  @NonNull
  public final TextView tvSectionInfo;

  @NonNull
  public final TextView tvTimeInfo;

  @NonNull
  public final TextView tvTotalMemoryInfo;

  @NonNull
  public final TextView tvWifiInfo;

  private ViewRBottomInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBatteryCharge,
      @NonNull ProgressBar pbBatteryInfo, @NonNull TextView tvBatteryInfo,
      @NonNull TextView tvProgressInfo, @NonNull TextView tvSectionInfo,
      @NonNull TextView tvTimeInfo, @NonNull TextView tvTotalMemoryInfo,
      @NonNull TextView tvWifiInfo) {
    this.rootView = rootView;
    this.ivBatteryCharge = ivBatteryCharge;
    this.pbBatteryInfo = pbBatteryInfo;
    this.tvBatteryInfo = tvBatteryInfo;
    this.tvProgressInfo = tvProgressInfo;
    this.tvSectionInfo = tvSectionInfo;
    this.tvTimeInfo = tvTimeInfo;
    this.tvTotalMemoryInfo = tvTotalMemoryInfo;
    this.tvWifiInfo = tvWifiInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout attributes are not applied against any
    // container until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, because inflate would then return the parent and
    // bind would search and cast that parent rather than this layout's root.
    View root = inflater.inflate(R.layout.view_r_bottom_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRBottomInfoBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    // The lookups run in a fixed order and the first null breaks out with id set; if, say, both
    // tv_time_info and tv_wifi_info are absent, only tv_time_info is named in the exception.
    missingId: {
      id = R.id.iv_battery_charge;
      ImageView ivBatteryCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryCharge == null) {
        break missingId;
      }

      id = R.id.pb_battery_info;
      ProgressBar pbBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (pbBatteryInfo == null) {
        break missingId;
      }

      id = R.id.tv_battery_info;
      TextView tvBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryInfo == null) {
        break missingId;
      }

      id = R.id.tv_progress_info;
      TextView tvProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressInfo == null) {
        break missingId;
      }

      id = R.id.tv_section_info;
      TextView tvSectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionInfo == null) {
        break missingId;
      }

      id = R.id.tv_time_info;
      TextView tvTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInfo == null) {
        break missingId;
      }

      id = R.id.tv_total_memory_info;
      TextView tvTotalMemoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMemoryInfo == null) {
        break missingId;
      }

      id = R.id.tv_wifi_info;
      TextView tvWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiInfo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast expects the layout root to be a
      // LinearLayout.
      return new ViewRBottomInfoBinding((LinearLayout) rootView, ivBatteryCharge, pbBatteryInfo,
          tvBatteryInfo, tvProgressInfo, tvSectionInfo, tvTimeInfo, tvTotalMemoryInfo, tvWifiInfo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
