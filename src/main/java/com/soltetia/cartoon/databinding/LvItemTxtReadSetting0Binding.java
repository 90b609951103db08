/*
 * Binds the small lv_item_txt_read_setting0 row: a RelativeLayout root holding three TextViews.
 * inflate creates the row and passes it to bind. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one missing, so a binding always holds all three views.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class LvItemTxtReadSetting0Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvModelOverlapped;

  @NonNull
  public final TextView tvModelRoll;

  /**
   * Private; only bind creates instances, and only after all three lookups succeed.
   */
  private LvItemTxtReadSetting0Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvLabel,
      @NonNull TextView tvModelOverlapped, @NonNull TextView tvModelRoll) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvModelOverlapped = tvModelOverlapped;
    this.tvModelRoll = tvModelRoll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemTxtReadSetting0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemTxtReadSetting0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater returns the row itself rather than the
    // parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lv_item_txt_read_setting0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemTxtReadSetting0Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: if only tv_model_roll is missing, the first two lookups pass, the third breaks out
    // with id set to R.id.tv_model_roll, and that name goes into the exception.
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_model_overlapped;
      TextView tvModelOverlapped = ViewBindings.findChildViewById(rootView, id);
      if (tvModelOverlapped == null) {
        break missingId;
      }

      id = R.id.tv_model_roll;
      TextView tvModelRoll = ViewBindings.findChildViewById(rootView, id);
      if (tvModelRoll == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child was found; any other root type
      // gives a ClassCastException.
      return new LvItemTxtReadSetting0Binding((RelativeLayout) rootView, tvLabel,
          tvModelOverlapped, tvModelRoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
