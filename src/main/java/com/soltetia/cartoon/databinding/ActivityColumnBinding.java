/*
 * Binds the activity_column layout to typed references: a title include, a load-data include and a
 * header-and-footer grid view inside a RelativeLayout root. inflate produces the tree and forwards
 * its root to bind, which finds the three views by id, wraps the two includes in their own
 * bindings, and either returns the holder or throws with the name of the first missing id.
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

public final class ActivityColumnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ViewLoadDataBinding llLoadData;

  @NonNull
  public final GridViewWithHeaderAndFooter myGridview;

  private ActivityColumnBinding(@NonNull RelativeLayout rootView,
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
   * Delegates with a null parent and no attaching, so the returned root is detached.
   */
  @NonNull
  public static ActivityColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps inflate returning the layout root, not parent, which is what bind
    // must receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColumnBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    // Order is title, then load data, then grid; each include is bound as soon as it is found, and
    // a missing view ends the search with id still set to it.
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle != null) {
        // The title include gets its own binding object built from the view under ic_title.
        LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);
        id = R.id.ll_load_data;
        View llLoadData = ViewBindings.findChildViewById(rootView, id);
        if (llLoadData != null) {
          ViewLoadDataBinding binding_llLoadData = ViewLoadDataBinding.bind(llLoadData);
          id = R.id.my_gridview;
          // The found view is assigned to GridViewWithHeaderAndFooter, so a view with this id of
          // another class throws ClassCastException here.
          GridViewWithHeaderAndFooter myGridview = ViewBindings.findChildViewById(rootView, id);
          if (myGridview == null) {
            break missingId;
          }

          // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
          return new ActivityColumnBinding((RelativeLayout) rootView, binding_icTitle,
              binding_llLoadData, myGridview);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
