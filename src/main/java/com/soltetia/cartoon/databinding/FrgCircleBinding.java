/*
 * Binds the frg_circle layout to a RelativeLayout root with a BookClassifyView, an ImageView and a
 * nested ViewRequestErrorBinding. Both inflate overloads end in bind. bind checks cfv_circle,
 * iv_right and view_request_error in that order and builds the object only when all three exist.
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
import com.soltetia.cartoon.common.view.BookClassifyView;

public final class FrgCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookClassifyView cfvCircle;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private FrgCircleBinding(@NonNull RelativeLayout rootView, @NonNull BookClassifyView cfvCircle,
      @NonNull ImageView ivRight, @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.cfvCircle = cfvCircle;
    this.ivRight = ivRight;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand after inflation, and only when attachToParent is true;
    // in that case parent must not be null.
    View root = inflater.inflate(R.layout.frg_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out with id still set to it, so only the first absent id in lookup
    // order is reported. A root that is not a RelativeLayout passes the lookups but fails at the
    // final cast with ClassCastException.
    missingId: {
      id = R.id.cfv_circle;
      BookClassifyView cfvCircle = ViewBindings.findChildViewById(rootView, id);
      if (cfvCircle == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      // The found view is handed to ViewRequestErrorBinding.bind, so any exception thrown for that
      // included layout comes from this call rather than from this block.
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      return new FrgCircleBinding((RelativeLayout) rootView, cfvCircle, ivRight,
          binding_viewRequestError);
    }
    // getResourceName returns the full package:type/entry form, which becomes the text after the
    // fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
