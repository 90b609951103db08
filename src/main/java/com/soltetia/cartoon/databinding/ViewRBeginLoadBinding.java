/*
 * Wraps the view_r_begin_load layout, a LinearLayout root holding a plain View and a ProgressBar,
 * in an object with direct references to both. Both inflate overloads create the hierarchy and
 * pass it to bind, which checks each child before building the instance, so a returned binding
 * never has a null field.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ViewRBeginLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ivBeginLoad;

  @NonNull
  public final ProgressBar pbBeginLoad;

  private ViewRBeginLoadBinding(@NonNull LinearLayout rootView, @NonNull View ivBeginLoad,
      @NonNull ProgressBar pbBeginLoad) {
    this.rootView = rootView;
    this.ivBeginLoad = ivBeginLoad;
    this.pbBeginLoad = pbBeginLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRBeginLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRBeginLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here, and addView below attaches only when asked; a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.view_r_begin_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRBeginLoadBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each id is stored before its search, so if only pb_begin_load is absent, the message names
    // pb_begin_load.
    missingId: {
      id = R.id.iv_begin_load;
      View ivBeginLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginLoad == null) {
        break missingId;
      }

      id = R.id.pb_begin_load;
      ProgressBar pbBeginLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbBeginLoad == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when both children
      // were found.
      return new ViewRBeginLoadBinding((LinearLayout) rootView, ivBeginLoad, pbBeginLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
