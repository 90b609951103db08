/*
 * Binds the view_setting_ver layout, whose root is a RelativeLayout, to its single TextView child,
 * tv_ver. inflate always hands its tree to bind, and bind either returns a binding with a non-null
 * tvVer or throws a NullPointerException naming tv_ver.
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

public final class ViewSettingVerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvVer;

  /**
   * bind is the only caller, and it passes tvVer only after checking that it is not null.
   */
  private ViewSettingVerBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvVer) {
    this.rootView = rootView;
    this.tvVer = tvVer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_setting_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingVerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, the only path into the throw below is a missing tv_ver, so the message
    // always names that id.
    missingId: {
      id = R.id.tv_ver;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, even when tv_ver
      // is present.
      return new ViewSettingVerBinding((RelativeLayout) rootView, tvVer);
    }
    // The id here is always R.id.tv_ver, because it is the only lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
