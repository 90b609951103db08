/*
 * Binds the single required child of the view_request_error layout, a Button, under its
 * LinearLayout root; both inflate methods inflate detached and end in bind, which throws with the
 * button id's resource name when the button is missing.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.view_request_error: the retry button shown when a request fails.
 */
public final class ViewRequestErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgainRequest;

  private ViewRequestErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgainRequest) {
    this.rootView = rootView;
    this.btnAgainRequest = btnAgainRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequestErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds afterwards, since inflate with attach set would return the parent
    // and bind would look in the wrong root.
    View root = inflater.inflate(R.layout.view_request_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequestErrorBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    // A failed lookup leaves this labeled block with id set, skipping the return.
    missingId: {
      id = R.id.btn_again_request;
      Button btnAgainRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnAgainRequest == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout.
      return new ViewRequestErrorBinding((LinearLayout) rootView, btnAgainRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
