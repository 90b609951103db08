/*
 * Wraps the account-unregister screen layout, either by inflating it or by taking an existing
 * root. bind then looks up its six required children by id and stores them in final fields. A
 * missing child stops the lookup and throws with that id's resource name, so a returned binding
 * always has every field set.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * Holds the views of R.layout.activity_account_unregister: the user's avatar and name, the
 * agreement text and checkbox, and the confirm button.
 */
public final class ActivityAccountUnregisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final LayoutTitleBinding icTitle;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvName;

  /**
   * Private; only bind creates it, after all six lookups succeeded, so the non-null annotations
   * hold.
   */
  private ActivityAccountUnregisterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull CheckBox cbAgreement,
      @NonNull LayoutTitleBinding icTitle, @NonNull ImageView ivAvatar,
      @NonNull TextView tvAgreement, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAgreement = cbAgreement;
    this.icTitle = icTitle;
    this.ivAvatar = ivAvatar;
    this.tvAgreement = tvAgreement;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand when asked, so bind gets the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_account_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountUnregisterBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that was not found.
    int id;
    // Lookups run in the order btn_confirm, cb_agreement, ic_title, iv_avatar, tv_agreement,
    // tv_name. If both cb_agreement and tv_name are missing, only cb_agreement is named.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The included title layout gets its own binding over the ic_title view.
      LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAccountUnregisterBinding((LinearLayout) rootView, btnConfirm, cbAgreement,
          binding_icTitle, ivAvatar, tvAgreement, tvName);
    }
    // The id left over from the failed lookup is turned into its "package:id/name" resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
