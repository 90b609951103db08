/*
 * Gives the open-notification dialog typed access to its views: a close icon, the text that opens
 * notification settings, and a description. Each inflate overload builds the tree and hands it to
 * bind. bind requires all three ids under a LinearLayout root and otherwise throws, naming the
 * first missing one.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.dialog_open_notification: the description, the button that opens
 * the notification settings and the close button.
 */
public final class DialogOpenNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView because bind reads it through a generic lookup. A view with this id of
   * another type would fail at that assignment.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOpenNotification;

  @NonNull
  public final TextView tvOpenNotificationDesc1;

  /**
   * The constructor is private, so instances come only from bind, which passes it nothing but
   * non-null views.
   */
  private DialogOpenNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvOpenNotification, @NonNull TextView tvOpenNotificationDesc1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvOpenNotification = tvOpenNotification;
    this.tvOpenNotificationDesc1 = tvOpenNotificationDesc1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the tree detached while still using parent for layout params. The attach step
    // below runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      // Order of checks: iv_close, then tv_open_notification, then tv_open_notification_desc1. The
      // first missing one in this order is the one reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_open_notification;
      TextView tvOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_desc1;
      TextView tvOpenNotificationDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotificationDesc1 == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast requires the dialog root to be a LinearLayout.
      return new DialogOpenNotificationBinding((LinearLayout) rootView, ivClose, tvOpenNotification,
          tvOpenNotificationDesc1);
    }
    // Example: if the description text is missing, the message ends with a name ending in
    // id/tv_open_notification_desc1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
