/*
 * Wraps the h_refresh_headview layout, whose root is the app's HRefreshHeaderView, and exposes its
 * one required child, the TextView tvLoadingContent. inflate produces the root view and passes it
 * to bind, which fails with a NullPointerException naming the id when that child is absent.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.HRefreshHeaderView;

public final class HRefreshHeadviewBinding implements ViewBinding {
  @NonNull
  private final HRefreshHeaderView rootView;

  @NonNull
  public final TextView tvLoadingContent;

  private HRefreshHeadviewBinding(@NonNull HRefreshHeaderView rootView,
      @NonNull TextView tvLoadingContent) {
    this.rootView = rootView;
    this.tvLoadingContent = tvLoadingContent;
  }

  @Override
  @NonNull
  public HRefreshHeaderView getRoot() {
    // Typed as HRefreshHeaderView rather than View, so callers reach that class's own methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static HRefreshHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HRefreshHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h_refresh_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HRefreshHeadviewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.tv_loading_content;
      TextView tvLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingContent == null) {
        break missingId;
      }

      // The cast needs the view handed to bind to be an HRefreshHeaderView; any other root, such
      // as one from a different layout, throws ClassCastException here after the child lookup
      // succeeds.
      return new HRefreshHeadviewBinding((HRefreshHeaderView) rootView, tvLoadingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
