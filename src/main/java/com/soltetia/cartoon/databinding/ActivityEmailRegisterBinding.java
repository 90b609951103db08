/*
 * Gives typed access to the activity_email_register layout, whose RelativeLayout root holds two
 * buttons, two check boxes, three text inputs, two RelativeLayout rows, two text views and an
 * included title layout. bind checks twelve ids in a fixed order and wraps rl_title in
 * LayoutTitleBinding. The constructor runs only after all twelve are found, so callers can use
 * each field without a null check. Both inflate overloads end in bind; the one-argument form uses
 * no parent and does not attach.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityEmailRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnVerification;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final CheckBox cbPasswordForget;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final EditText etEmailInput;

  @NonNull
  public final EditText etPwdInput;

  @NonNull
  public final RelativeLayout rlCodeInput;

  @NonNull
  public final RelativeLayout rlPwdInput;

  /**
   * A nested binding for the included title layout; it is not the rl_title view itself.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvVerification;

  /**
   * Private, so every instance comes from bind with all twelve views already checked for null.
   */
  private ActivityEmailRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCode,
      @NonNull Button btnVerification, @NonNull CheckBox cbAgreement,
      @NonNull CheckBox cbPasswordForget, @NonNull EditText etCodeInput,
      @NonNull EditText etEmailInput, @NonNull EditText etPwdInput,
      @NonNull RelativeLayout rlCodeInput, @NonNull RelativeLayout rlPwdInput,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvAgreement,
      @NonNull TextView tvVerification) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnVerification = btnVerification;
    this.cbAgreement = cbAgreement;
    this.cbPasswordForget = cbPasswordForget;
    this.etCodeInput = etCodeInput;
    this.etEmailInput = etEmailInput;
    this.etPwdInput = etPwdInput;
    this.rlCodeInput = rlCodeInput;
    this.rlPwdInput = rlPwdInput;
    this.rlTitle = rlTitle;
    this.tvAgreement = tvAgreement;
    this.tvVerification = tvVerification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, so the root
    // carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the inflater returns the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_email_register, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss. If btn_code is found but btn_verification is absent, id
      // stays R.id.btn_verification, and none of the ten later ids is looked up.
      id = R.id.btn_code;
      Button btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_verification;
      Button btnVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnVerification == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cb_password_forget;
      CheckBox cbPasswordForget = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordForget == null) {
        break missingId;
      }

      id = R.id.et_code_input;
      // The generic lookup casts at this assignment, so a view under et_code_input that is not an
      // EditText throws ClassCastException instead of being reported as missing.
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.et_email_input;
      EditText etEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (etEmailInput == null) {
        break missingId;
      }

      id = R.id.et_pwd_input;
      EditText etPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (etPwdInput == null) {
        break missingId;
      }

      id = R.id.rl_code_input;
      RelativeLayout rlCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (rlCodeInput == null) {
        break missingId;
      }

      id = R.id.rl_pwd_input;
      RelativeLayout rlPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (rlPwdInput == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Kept as a plain View until the null check passes, so LayoutTitleBinding.bind only ever
      // receives a found view.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Built before tv_agreement and tv_verification are checked, so this nested binding is
      // discarded if either of those is missing.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_verification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a missing child is reported before a root that
      // is not a RelativeLayout causes ClassCastException.
      return new ActivityEmailRegisterBinding((RelativeLayout) rootView, btnCode, btnVerification,
          cbAgreement, cbPasswordForget, etCodeInput, etEmailInput, etPwdInput, rlCodeInput,
          rlPwdInput, binding_rlTitle, tvAgreement, tvVerification);
    }
    // getResourceName converts the id left by the break into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
