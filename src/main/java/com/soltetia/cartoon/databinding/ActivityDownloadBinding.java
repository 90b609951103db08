/*
 * Gives typed access to the activity_download layout, whose root is a RelativeLayout. The inflate
 * overloads inflate the layout, optionally add it to a parent, and then call bind. bind looks up
 * seven views by id in a fixed order, among them a SectionLabelView, and constructs the binding
 * only if all seven are present. Otherwise it throws, naming the first absent id. The private
 * constructor sets each field once, and none is null on a returned binding.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.SectionLabelView;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmDownload;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final SectionLabelView slvDownload;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvSectionCount;

  @NonNull
  public final TextView tvSectionCountTag;

  /**
   * Stores views that bind has already checked; called from nowhere else.
   */
  private ActivityDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmDownload, @NonNull RelativeLayout llContent,
      @NonNull RelativeLayout rlDownload, @NonNull SectionLabelView slvDownload,
      @NonNull TextView tvDownload, @NonNull TextView tvSectionCount,
      @NonNull TextView tvSectionCountTag) {
    this.rootView = rootView;
    this.btnConfirmDownload = btnConfirmDownload;
    this.llContent = llContent;
    this.rlDownload = rlDownload;
    this.slvDownload = slvDownload;
    this.tvDownload = tvDownload;
    this.tvSectionCount = tvSectionCount;
    this.tvSectionCountTag = tvSectionCountTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; a given parent only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id is reported. If both btn_confirm_download and tv_download are
      // absent, the first check breaks out and only btn_confirm_download appears in the message.
      id = R.id.btn_confirm_download;
      Button btnConfirmDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDownload == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.slv_download;
      SectionLabelView slvDownload = ViewBindings.findChildViewById(rootView, id);
      if (slvDownload == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_section_count;
      TextView tvSectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCount == null) {
        break missingId;
      }

      id = R.id.tv_section_count_tag;
      TextView tvSectionCountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionCountTag == null) {
        break missingId;
      }

      // The root is cast last, after every lookup has succeeded, so a missing child is reported
      // before a wrong root type.
      return new ActivityDownloadBinding((RelativeLayout) rootView, btnConfirmDownload, llContent,
          rlDownload, slvDownload, tvDownload, tvSectionCount, tvSectionCountTag);
    }
    // getResourceName gives the package:type/entry form of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
