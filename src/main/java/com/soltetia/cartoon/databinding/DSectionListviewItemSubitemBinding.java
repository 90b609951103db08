/*
 * Wraps a chapter price sub-item that holds a current and an original price text. Each inflate
 * overload builds the row and hands it to bind. bind requires both texts under a LinearLayout root
 * and throws, naming the first absent id, when either is missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.d_section_listview_item_subitem: a chapter's current and original
 * price.
 */
public final class DSectionListviewItemSubitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCurCost;

  @NonNull
  public final TextView tvOriginalCost;

  private DSectionListviewItemSubitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCurCost, @NonNull TextView tvOriginalCost) {
    this.rootView = rootView;
    this.tvCurCost = tvCurCost;
    this.tvOriginalCost = tvOriginalCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DSectionListviewItemSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's XML layout params. Passing the list as parent with
    // attachToParent false to the other overload keeps those params and leaves attaching to the
    // list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DSectionListviewItemSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false means the row is sized for that parent without being
    // added to it. The addView below runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.d_section_listview_item_subitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DSectionListviewItemSubitemBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      // tv_cur_cost is checked first. If both price views are missing, the message names
      // tv_cur_cost, not tv_original_cost.
      id = R.id.tv_cur_cost;
      TextView tvCurCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCost == null) {
        break missingId;
      }

      id = R.id.tv_original_cost;
      TextView tvOriginalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalCost == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the row's root to be a
      // LinearLayout.
      return new DSectionListviewItemSubitemBinding((LinearLayout) rootView, tvCurCost,
          tvOriginalCost);
    }
    // getResourceName converts the failing constant into a name such as one ending in
    // id/tv_original_cost, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
