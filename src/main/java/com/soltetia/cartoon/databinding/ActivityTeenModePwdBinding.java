/*
 * Binds the activity_teen_mode_pwd layout, which holds a VerificationCodeInputView with its
 * button, texts and included title, to typed fields. Callers inflate through either inflate
 * overload or bind an existing root. bind walks the required ids in a fixed order, stopping at the
 * first one not found and throwing NullPointerException with its resource name. An instance is
 * built only when all six children are present, so none of its fields is null.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.verify.VerificationCodeInputView;

public final class ActivityTeenModePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Nested binding for the include_title view; its own bind validates the title's children.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Project view class found by id like the standard widgets; the layout must declare this exact
   * type or a subclass.
   */
  @NonNull
  public final VerificationCodeInputView verifyCodeView;

  private ActivityTeenModePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull IncludeTitleBinding includeTitle,
      @NonNull TextView tvContent, @NonNull TextView tvForgot, @NonNull TextView tvPageTitle,
      @NonNull VerificationCodeInputView verifyCodeView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.includeTitle = includeTitle;
    this.tvContent = tvContent;
    this.tvForgot = tvForgot;
    this.tvPageTitle = tvPageTitle;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps bind working on the layout root;
    // a parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teen_mode_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModePwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before every lookup, a break leaves it on the failed view; if only
    // tv_forgot is absent, three lookups succeed and the error names tv_forgot.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind can throw for a missing title child before tv_content and the later ids
      // are checked.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_pageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      VerificationCodeInputView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here,
      // after all ids were found.
      return new ActivityTeenModePwdBinding((ConstraintLayout) rootView, btnConfirm,
          binding_includeTitle, tvContent, tvForgot, tvPageTitle, verifyCodeView);
    }
    // Resolves the numeric id to its package:type/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
