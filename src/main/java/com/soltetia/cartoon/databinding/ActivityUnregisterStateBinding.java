/*
 * Gives the unregister-state screen typed access to its views: avatar, name, state list, confirm
 * button and the nested title-bar binding. Each inflate overload builds the tree and hands it to
 * bind. bind looks up five children in a fixed order and builds the instance only when every one
 * is present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.activity_unregister_state: the user's avatar and name, the list of
 * account states and the confirm button.
 */
public final class ActivityUnregisterStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Only the list container is held here. This binding sets no adapter or layout manager, so
   * whoever holds it must configure the list before items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  private ActivityUnregisterStateBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull LayoutTitleBinding icTitle, @NonNull ImageView ivAvatar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.icTitle = icTitle;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from a container and stays detached. Callers
    // that need both must use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; false defers attachment to the addView call
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unregister_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterStateBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names the
      // earliest. For example, with btn_confirm and tv_name both missing, btn_confirm is reported.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // LayoutTitleBinding.bind applies its own required-view checks to the included bar. A broken
      // title bar fails here before iv_avatar is searched.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityUnregisterStateBinding((LinearLayout) rootView, btnConfirm,
          binding_icTitle, ivAvatar, recyclerView, tvName);
    }
    // id still holds the failed lookup's constant. getResourceName turns it into a readable name
    // such as one ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
