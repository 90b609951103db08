/*
 * Binds three filter tabs, each a background view and a text, whose layout is a merge. Those views
 * go straight into a caller-supplied parent rather than under a root of their own. The one inflate
 * overload therefore requires that parent, attaches into it, and binds the parent as the root.
 * bind then looks up the six children and throws, naming the first missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.layout_sift_condition, the three filter tabs of SiftConditionLayout:
 * for each tab a background view and its text.
 */
public final class LayoutSiftConditionBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the merged views were added to, not a
   * view this layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvSift1;

  @NonNull
  public final TextView tvSift2;

  @NonNull
  public final TextView tvSift3;

  @NonNull
  public final View viewSift1;

  @NonNull
  public final View viewSift2;

  @NonNull
  public final View viewSift3;

  private LayoutSiftConditionBinding(@NonNull View rootView, @NonNull TextView tvSift1,
      @NonNull TextView tvSift2, @NonNull TextView tvSift3, @NonNull View viewSift1,
      @NonNull View viewSift2, @NonNull View viewSift3) {
    this.rootView = rootView;
    this.tvSift1 = tvSift1;
    this.tvSift2 = tvSift2;
    this.tvSift3 = tvSift3;
    this.viewSift1 = viewSift1;
    this.viewSift2 = viewSift2;
    this.viewSift3 = viewSift3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static LayoutSiftConditionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit check, because a merge layout has no root of its own and needs a parent to inflate
    // into. The binding's root is that parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged views directly to parent, so unlike the other
    // bindings no separate addView step follows.
    inflater.inflate(R.layout.layout_sift_condition, parent);
    // bind searches parent's children, which now include the merged tab views.
    return bind(parent);
  }

  @NonNull
  public static LayoutSiftConditionBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      // Three texts are checked first, then three backgrounds. Example: with tv_sift3 and
      // view_sift1 both missing, tv_sift3 is reported because it is the third check and view_sift1
      // the fourth.
      id = R.id.tv_sift1;
      TextView tvSift1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSift1 == null) {
        break missingId;
      }

      id = R.id.tv_sift2;
      TextView tvSift2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSift2 == null) {
        break missingId;
      }

      id = R.id.tv_sift3;
      TextView tvSift3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSift3 == null) {
        break missingId;
      }

      id = R.id.view_sift1;
      View viewSift1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSift1 == null) {
        break missingId;
      }

      id = R.id.view_sift2;
      View viewSift2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSift2 == null) {
        break missingId;
      }

      id = R.id.view_sift3;
      View viewSift3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSift3 == null) {
        break missingId;
      }

      // No cast is applied: the root stays a plain View, so any container type works as parent.
      return new LayoutSiftConditionBinding(rootView, tvSift1, tvSift2, tvSift3, viewSift1,
          viewSift2, viewSift3);
    }
    // The failing constant becomes a readable name, for example one ending in id/view_sift2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
