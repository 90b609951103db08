/*
 * Binds the filter drop-down, a LinearLayout with three condition lists. Each inflate overload
 * builds it and passes it to bind. bind requires all three lists and throws, naming the first one
 * missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.popup_sift_condition, the drop-down of the search filter: up to three
 * lists of conditions.
 */
public final class PopupSiftConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three lists are required by bind. This binding gives none of them an adapter, so each
   * stays empty until its holder sets one.
   */
  @NonNull
  public final RecyclerView rvList1;

  @NonNull
  public final RecyclerView rvList2;

  @NonNull
  public final RecyclerView rvList3;

  private PopupSiftConditionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList1,
      @NonNull RecyclerView rvList2, @NonNull RecyclerView rvList3) {
    this.rootView = rootView;
    this.rvList1 = rvList1;
    this.rvList2 = rvList2;
    this.rvList3 = rvList3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSiftConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the drop-down is built detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSiftConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. The attach step below runs on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_sift_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSiftConditionBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      // rv_list1, rv_list2 and rv_list3 are checked in that order. With rv_list2 and rv_list3 both
      // absent, rv_list2 is named.
      id = R.id.rv_list1;
      RecyclerView rvList1 = ViewBindings.findChildViewById(rootView, id);
      if (rvList1 == null) {
        break missingId;
      }

      id = R.id.rv_list2;
      RecyclerView rvList2 = ViewBindings.findChildViewById(rootView, id);
      if (rvList2 == null) {
        break missingId;
      }

      id = R.id.rv_list3;
      RecyclerView rvList3 = ViewBindings.findChildViewById(rootView, id);
      if (rvList3 == null) {
        break missingId;
      }

      // All three lists were found. The cast requires the root to be a LinearLayout.
      return new PopupSiftConditionBinding((LinearLayout) rootView, rvList1, rvList2, rvList3);
    }
    // id holds the list whose lookup failed, turned into a name such as one ending in id/rv_list3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
