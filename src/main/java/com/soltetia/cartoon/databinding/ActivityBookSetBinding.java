/*
 * Binds the activity_book_set layout to typed references: a title include, a load-data include and
 * a grid view with header and footer, all found inside a RelativeLayout root. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks each required view up by
 * id, wraps the two included layouts in their own binding classes, and returns the holder or
 * throws naming the first id it could not find.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;

public final class ActivityBookSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ViewLoadDataBinding llLoadData;

  @NonNull
  public final GridViewWithHeaderAndFooter myGridview;

  private ActivityBookSetBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleBinding icTitle, @NonNull ViewLoadDataBinding llLoadData,
      @NonNull GridViewWithHeaderAndFooter myGridview) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.llLoadData = llLoadData;
    this.myGridview = myGridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityBookSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes inflate return the layout's own root rather than parent, which
    // bind needs; parent still supplies layout params, and attaching is done by hand just after.
    View root = inflater.inflate(R.layout.activity_book_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookSetBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    // Lookups run in the fixed order title, load data, grid, so only the first absent view is
    // reported; if ic_title is missing, id is left as ic_title and the remaining views are never
    // searched.
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle != null) {
        // The included title subtree gets its own binding, built from the view found under
        // ic_title.
        LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);
        id = R.id.ll_load_data;
        View llLoadData = ViewBindings.findChildViewById(rootView, id);
        if (llLoadData != null) {
          ViewLoadDataBinding binding_llLoadData = ViewLoadDataBinding.bind(llLoadData);
          id = R.id.my_gridview;
          // The found view is assigned to the declared type, so a view with this id that is not a
          // GridViewWithHeaderAndFooter fails with ClassCastException rather than the missing-view
          // message.
          GridViewWithHeaderAndFooter myGridview = ViewBindings.findChildViewById(rootView, id);
          if (myGridview == null) {
            break missingId;
          }

          // The cast requires the layout's root to be a RelativeLayout; any other root type throws
          // ClassCastException here.
          return new ActivityBookSetBinding((RelativeLayout) rootView, binding_icTitle,
              binding_llLoadData, myGridview);
        }
      }
    }
    // getResourceName gives the full "package:id/name" form, e.g. ending in "id/my_gridview" when
    // only the grid was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
