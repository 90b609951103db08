/*
 * Binds the view_pinned_list layout to its RelativeLayout root, an ImageView, a
 * PinnedSectionListView and a nested binding for an included layout. The inflate methods create
 * the layout and pass its root to bind. bind finds the two direct children by id, then finds the
 * view at view_edit and hands it to ViewBookEditviewBinding.bind, so the nested class resolves
 * that part's own children.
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
import com.soltetia.cartoon.common.view.PinnedSectionListView;

public final class ViewPinnedListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoHistory;

  @NonNull
  public final PinnedSectionListView lvContent;

  /**
   * Holds a binding object rather than a View; its root is the view found at view_edit.
   */
  @NonNull
  public final ViewBookEditviewBinding viewEdit;

  private ViewPinnedListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoHistory,
      @NonNull PinnedSectionListView lvContent, @NonNull ViewBookEditviewBinding viewEdit) {
    this.rootView = rootView;
    this.ivNoHistory = ivNoHistory;
    this.lvContent = lvContent;
    this.viewEdit = viewEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinnedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinnedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is this layout's own root and the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.view_pinned_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinnedListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.iv_no_history;
      ImageView ivNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivNoHistory == null) {
        break missingId;
      }

      id = R.id.lv_content;
      PinnedSectionListView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.view_edit;
      // This lookup is typed as a plain View because only its presence matters here; the nested
      // binding checks its contents.
      View viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }
      // This runs only after view_edit was found. Any failure inside the nested bind comes from
      // that class, not from the error path below.
      ViewBookEditviewBinding binding_viewEdit = ViewBookEditviewBinding.bind(viewEdit);

      return new ViewPinnedListBinding((RelativeLayout) rootView, ivNoHistory, lvContent,
          binding_viewEdit);
    }
    // This is reached only through a break, so id names one of the three views searched here and
    // never a view inside the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
