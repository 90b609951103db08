/*
 * Binds the activity_demo layout to four buttons and a progress text view inside a LinearLayout
 * root. inflate creates the view tree and passes its root to bind. bind finds the five views by id
 * in a fixed order and constructs the holder only when all five exist. At the first absent view it
 * throws NullPointerException whose message carries that id's resource name. The fields are final
 * and set once by the private constructor.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnPause1;

  @NonNull
  public final Button btnPause2;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private; bind is the only caller, so each instance has all five views set.
   */
  private ActivityDemoBinding(@NonNull LinearLayout rootView, @NonNull Button btnPause,
      @NonNull Button btnPause1, @NonNull Button btnPause2, @NonNull Button btnStart,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.btnPause1 = btnPause1;
    this.btnPause2 = btnPause2;
    this.btnStart = btnStart;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root instead of parent, which bind
    // requires; the following branch attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    // Lookups run btn_pause, btn_pause1, btn_pause2, btn_start, tv_progress; e.g. if btn_start is
    // missing, the three pause buttons are found, id stays btn_start, and tv_progress is never
    // searched.
    missingId: {
      id = R.id.btn_pause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_pause1;
      Button btnPause1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPause1 == null) {
        break missingId;
      }

      id = R.id.btn_pause2;
      Button btnPause2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPause2 == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      // Assigned to TextView, so a view with id tv_progress not of that type throws
      // ClassCastException rather than the missing-view message.
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new ActivityDemoBinding((LinearLayout) rootView, btnPause, btnPause1, btnPause2,
          btnStart, tvProgress);
    }
    // The resource name is in "package:id/entry" form, e.g. ending in "id/btn_start" for the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
