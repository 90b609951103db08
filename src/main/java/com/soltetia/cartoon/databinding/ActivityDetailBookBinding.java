/*
 * Gives typed access to the activity_detail_book layout, whose root is a CoordinatorLayout. The
 * inflate overloads inflate the layout and pass its root to bind. bind requires the app_bar and
 * view_request_error views and wraps view_request_error in a DviewNoDataLayoutBinding before it
 * builds the binding. viewContainer is the root itself, so it is never looked up and cannot be
 * missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.soltetia.cartoon.R;

public final class ActivityDetailBookBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout viewContainer;

  /**
   * Holds a nested binding for the included layout rather than a bare View.
   */
  @NonNull
  public final DviewNoDataLayoutBinding viewRequestError;

  private ActivityDetailBookBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout viewContainer,
      @NonNull DviewNoDataLayoutBinding viewRequestError) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.viewContainer = viewContainer;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment is done below, so root is always the
    // layout root.
    View root = inflater.inflate(R.layout.activity_detail_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so viewContainer and getRoot return the same object;
      // a root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout viewContainer = (CoordinatorLayout) rootView;

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // Runs only after the included view's root was found, so the nested bind never receives
      // null.
      DviewNoDataLayoutBinding binding_viewRequestError = DviewNoDataLayoutBinding.bind(viewRequestError);

      return new ActivityDetailBookBinding((CoordinatorLayout) rootView, appBar, viewContainer,
          binding_viewRequestError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
