/*
 * Binds the view_b_download_list layout, whose RelativeLayout root holds an ImageView and an
 * included edit bar. bind finds the image, then finds the edit bar's root and hands it to
 * ViewBookEditviewBinding.bind, so the result exposes that bar's own binding as viewEdit. A
 * missing ID at either level ends in a NullPointerException naming that ID.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewBDownloadListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoDownload;

  /**
   * Nested binding, built from the view under R.id.view_edit rather than looked up directly.
   */
  @NonNull
  public final ViewBookEditviewBinding viewEdit;

  private ViewBDownloadListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoDownload, @NonNull ViewBookEditviewBinding viewEdit) {
    this.rootView = rootView;
    this.ivNoDownload = ivNoDownload;
    this.viewEdit = viewEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_b_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBDownloadListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_no_download;
      ImageView ivNoDownload = ViewBindings.findChildViewById(rootView, R.id.iv_no_download);
      if (ivNoDownload == null) {
        break missingId;
      }

      id = R.id.view_edit;
      // Looked up as a plain View because only its existence is checked here; its children are
      // checked by the nested bind.
      View viewEdit = ViewBindings.findChildViewById(rootView, R.id.view_edit);
      if (viewEdit == null) {
        break missingId;
      }
      // Can throw its own NullPointerException for the edit bar's inner IDs, and needs the
      // view_edit view to be a LinearLayout.
      ViewBookEditviewBinding binding_viewEdit = ViewBookEditviewBinding.bind(viewEdit);

      return new ViewBDownloadListBinding((RelativeLayout) rootView, ivNoDownload, binding_viewEdit
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
