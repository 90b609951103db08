/*
 * Binds the view_book_editview layout, a LinearLayout bar with delete and select-all areas and
 * their labels. The same bind path serves standalone inflation and nesting, since
 * ViewBDownloadListBinding passes its view_edit child here. bind looks up four IDs in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewBookEditviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Private; bind is the only caller and supplies only non-null views.
   */
  private ViewBookEditviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlSelectAll,
      @NonNull TextView tvDelete, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.rlDelete = rlDelete;
    this.rlSelectAll = rlSelectAll;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookEditviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and then adds the root to parent itself when asked; a true flag
   * with a null parent fails in addView.
   */
  @NonNull
  public static ViewBookEditviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_book_editview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookEditviewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the ID that was not found. For example, with
    // rl_select_all absent it stays R.id.rl_select_all and tv_delete is never searched.
    int id;
    missingId: {
      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, R.id.rl_delete);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rl_select_all;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, R.id.rl_select_all);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, R.id.tv_select_all);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a LinearLayout.
      return new ViewBookEditviewBinding((LinearLayout) rootView, rlDelete, rlSelectAll, tvDelete,
          tvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
