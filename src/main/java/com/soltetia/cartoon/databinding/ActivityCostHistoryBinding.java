/*
 * Binds the activity_cost_history layout to a CostHistoryClassifyView and a title include within a
 * RelativeLayout root. inflate creates the tree and passes its root to bind. bind finds
 * classify_view first, then ic_title, and wraps the include in its own binding. It returns the
 * holder only if both are present; otherwise it throws with the first missing id's name.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.CostHistoryClassifyView;

public final class ActivityCostHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CostHistoryClassifyView classifyView;

  @NonNull
  public final LayoutTitleBinding icTitle;

  private ActivityCostHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull CostHistoryClassifyView classifyView, @NonNull LayoutTitleBinding icTitle) {
    this.rootView = rootView;
    this.classifyView = classifyView;
    this.icTitle = icTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCostHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCostHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root, not parent, which bind needs; attaching
    // is handled by the branch below.
    View root = inflater.inflate(R.layout.activity_cost_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCostHistoryBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    // classify_view is checked before ic_title, so when both are missing the message names
    // classify_view.
    missingId: {
      id = R.id.classify_view;
      CostHistoryClassifyView classifyView = ViewBindings.findChildViewById(rootView, id);
      if (classifyView == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The title binding is built only after its view is found, so it never receives a null view.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      // The cast requires a RelativeLayout root, or it throws ClassCastException.
      return new ActivityCostHistoryBinding((RelativeLayout) rootView, classifyView,
          binding_icTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
