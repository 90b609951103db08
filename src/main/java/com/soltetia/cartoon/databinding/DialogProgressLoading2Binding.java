/*
 * Wraps a loading overlay whose root is a FrameLayout. It exposes only the message text, so
 * callers can change it. Each inflate overload builds the overlay and passes it to bind. bind
 * fails with a NullPointerException if the tv_loading child is absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.dialog_progress_loading2, the full-screen loading overlay of the
 * bottom sheets: a spinner and its message.
 */
public final class DialogProgressLoading2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only tv_loading is looked up. No other child of the overlay gets a field, so other views must
   * be reached through getRoot.
   */
  @NonNull
  public final TextView tvLoading;

  private DialogProgressLoading2Binding(@NonNull FrameLayout rootView, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params because false leaves the overlay detached.
    // addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_progress_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLoading2Binding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // A single lookup decides success. The cast requires the root to be a FrameLayout.
      return new DialogProgressLoading2Binding((FrameLayout) rootView, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
