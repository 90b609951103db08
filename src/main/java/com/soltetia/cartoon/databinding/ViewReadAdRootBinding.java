/*
 * Binds the view_read_ad_root layout, whose root is a single FrameLayout with no looked-up
 * children, so bind only checks the root and casts it. Both inflate overloads create that
 * FrameLayout and route it through bind.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

public final class ViewReadAdRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flReadAdRoot;

  private ViewReadAdRootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flReadAdRoot) {
    this.rootView = rootView;
    this.flReadAdRoot = flReadAdRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadAdRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadAdRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_read_ad_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadAdRootBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard; it throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flReadAdRoot and rootView hold the same FrameLayout; a root of another type throws
    // ClassCastException.
    FrameLayout flReadAdRoot = (FrameLayout) rootView;

    return new ViewReadAdRootBinding((FrameLayout) rootView, flReadAdRoot);
  }
}
