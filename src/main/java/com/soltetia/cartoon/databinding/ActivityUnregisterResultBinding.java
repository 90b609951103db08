/*
 * Gives the unregister-result screen typed access to its views, so callers read fields instead of
 * repeating lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child by id, wraps the included title bar in a LayoutTitleBinding, and throws as
 * soon as one is absent. An instance only keeps the references it was built with.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.activity_unregister_result: the result text and the confirm button.
 */
public final class ActivityUnregisterResultBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns. bind casts it to LinearLayout only after
   * every lookup succeeds, so a missing view is reported before a wrong root type would throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * This is not a raw view but a nested binding over the included title bar, giving typed access
   * to that bar's back button, title and right-hand controls.
   */
  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final TextView tvDescription;

  private ActivityUnregisterResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull LayoutTitleBinding icTitle,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.icTitle = icTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root that parent's layout params, while false
    // keeps the root detached; attaching happens just below. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_unregister_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterResultBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Binding the included view runs LayoutTitleBinding's own checks first. A title bar missing
      // one of its children therefore throws with that inner id before tv_description is looked
      // up.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ActivityUnregisterResultBinding((LinearLayout) rootView, btnConfirm,
          binding_icTitle, tvDescription);
    }
    // Example: if btn_confirm and ic_title are found but tv_description is not, id still holds
    // R.id.tv_description, and the message ends with the resource name id/tv_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
