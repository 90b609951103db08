/*
 * Binds the layout_circles_head layout, whose root view is itself a SlideShowView, so no child
 * lookup is needed. Both inflate overloads pass that root to bind. bind casts it and stores the
 * same object as both the root and ssvCircle.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.SlideShowView;

public final class LayoutCirclesHeadBinding implements ViewBinding {
  @NonNull
  private final SlideShowView rootView;

  @NonNull
  public final SlideShowView ssvCircle;

  private LayoutCirclesHeadBinding(@NonNull SlideShowView rootView,
      @NonNull SlideShowView ssvCircle) {
    this.rootView = rootView;
    this.ssvCircle = ssvCircle;
  }

  @Override
  @NonNull
  public SlideShowView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCirclesHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCirclesHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the SlideShowView as the returned view; attaching with true would
    // return the parent and fail the cast in bind.
    View root = inflater.inflate(R.layout.layout_circles_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCirclesHeadBinding bind(@NonNull View rootView) {
    // Explicit guard so a null root fails with the message "rootView" rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; ssvCircle and getRoot() always
    // refer to one instance.
    SlideShowView ssvCircle = (SlideShowView) rootView;

    return new LayoutCirclesHeadBinding((SlideShowView) rootView, ssvCircle);
  }
}
