/*
 * Wraps a section label whose layout is a single TextView. With no children to look up, bind only
 * rejects null and casts the view itself. Both inflate overloads pass through it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltetia.cartoon.R;

/**
 * Holds R.layout.d_section_label_layout, a chapter list's label; the root TextView is the only view.
 */
public final class DSectionLabelLayoutBinding implements ViewBinding {
  /**
   * The label itself. getRoot returns it typed as TextView, so callers can set its text without
   * casting.
   */
  @NonNull
  private final TextView rootView;

  private DSectionLabelLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DSectionLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DSectionLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d_section_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DSectionLabelLayoutBinding bind(@NonNull View rootView) {
    // Null needs an explicit check here because no child lookup runs, and casting null would
    // succeed and leave a binding with a null root. A non-TextView root throws ClassCastException
    // at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DSectionLabelLayoutBinding((TextView) rootView);
  }
}
