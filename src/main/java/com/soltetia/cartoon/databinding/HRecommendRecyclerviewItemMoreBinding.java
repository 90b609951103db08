/*
 * Inflates or wraps the h_recommend_recyclerview_item_more layout and exposes its RelativeLayout
 * root with two child views. Both inflate overloads end in bind, which finds ll_more and then
 * tv_more and calls the private constructor only if both exist. If either is absent, bind throws a
 * NullPointerException that names it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class HRecommendRecyclerviewItemMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvMore;

  private HRecommendRecyclerviewItemMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMore, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.llMore = llMore;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HRecommendRecyclerviewItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HRecommendRecyclerviewItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView below attaches
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.h_recommend_recyclerview_item_more, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HRecommendRecyclerviewItemMoreBinding bind(@NonNull View rootView) {
    int id;
    // If ll_more is absent, the break fires with id still set to ll_more, so tv_more is not looked
    // up and ll_more is reported.
    missingId: {
      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other type throws ClassCastException.
      return new HRecommendRecyclerviewItemMoreBinding((RelativeLayout) rootView, llMore, tvMore);
    }
    // Builds the message from the resource name of the ID stored before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
