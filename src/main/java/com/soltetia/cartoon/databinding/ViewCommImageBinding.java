/*
 * Wraps the view_comm_image layout, whose root is itself a RecycledImageView with no child views
 * bound, so the binding exposes only that root. Inflating follows the same path as the other
 * bindings, but bind does no id lookups.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class ViewCommImageBinding implements ViewBinding {
  @NonNull
  private final RecycledImageView rootView;

  private ViewCommImageBinding(@NonNull RecycledImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecycledImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_comm_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommImageBinding bind(@NonNull View rootView) {
    // There are no lookups that could fail first, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The passed view must be a RecycledImageView, or this cast fails.
    return new ViewCommImageBinding((RecycledImageView) rootView);
  }
}
