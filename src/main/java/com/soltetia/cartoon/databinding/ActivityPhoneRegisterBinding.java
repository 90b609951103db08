/*
 * Gives typed access to the views of the activity_phone_register layout: buttons, a checkbox, two
 * text inputs, several containers and labels, and an included title block. inflate builds the
 * layout and passes its root to bind. bind resolves all fourteen children by id in a fixed order
 * and wraps the rl_title child in a LayoutTitleBinding. Only when every lookup succeeds does it
 * call the private constructor, so a returned instance never has a null field. The first child not
 * found aborts the whole bind with an exception naming that id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityPhoneRegisterBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the constructor receives it already cast to
   * RelativeLayout by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSendChild;

  @NonNull
  public final Button btnVerification;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etContentChild;

  @NonNull
  public final EditText etPhoneNumberInput;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final RelativeLayout rlPhoneNumberInput;

  /**
   * Holds the nested binding made from the included title view, not the view itself, so the
   * title's own children are reached through this object.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvVerification;

  /**
   * Typed as plain View, so the layout may use any view class under view_input without breaking
   * the lookup.
   */
  @NonNull
  public final View viewInput;

  private ActivityPhoneRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSendChild, @NonNull Button btnVerification, @NonNull CheckBox cbAgreement,
      @NonNull EditText etContentChild, @NonNull EditText etPhoneNumberInput,
      @NonNull ImageView ivPosition, @NonNull LinearLayout llPosition,
      @NonNull LinearLayout llVerificationCode, @NonNull RelativeLayout rlPhoneNumberInput,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvAgreement,
      @NonNull TextView tvPosition, @NonNull TextView tvVerification, @NonNull View viewInput) {
    this.rootView = rootView;
    this.btnSendChild = btnSendChild;
    this.btnVerification = btnVerification;
    this.cbAgreement = cbAgreement;
    this.etContentChild = etContentChild;
    this.etPhoneNumberInput = etPhoneNumberInput;
    this.ivPosition = ivPosition;
    this.llPosition = llPosition;
    this.llVerificationCode = llVerificationCode;
    this.rlPhoneNumberInput = rlPhoneNumberInput;
    this.rlTitle = rlTitle;
    this.tvAgreement = tvAgreement;
    this.tvPosition = tvPosition;
    this.tvVerification = tvVerification;
    this.viewInput = viewInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is done here by hand when asked, so
    // bind always receives the inflated root rather than the parent. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_phone_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is written before each lookup, so after a break it names the missing view. Because
      // checks run top to bottom, if both et_content_child and tv_position were absent, only
      // et_content_child would be reported.
      id = R.id.btn_send_child;
      // findChildViewById searches beneath rootView and its result is cast to the declared type at
      // this assignment, so a view of another class under this id throws ClassCastException rather
      // than being skipped.
      Button btnSendChild = ViewBindings.findChildViewById(rootView, id);
      if (btnSendChild == null) {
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

      id = R.id.et_content_child;
      EditText etContentChild = ViewBindings.findChildViewById(rootView, id);
      if (etContentChild == null) {
        break missingId;
      }

      id = R.id.et_phone_number_input;
      EditText etPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.ll_verification_code;
      LinearLayout llVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerificationCode == null) {
        break missingId;
      }

      id = R.id.rl_phone_number_input;
      RelativeLayout rlPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The title view is wrapped only after its null check, so the nested bind never receives
      // null.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_verification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      id = R.id.view_input;
      View viewInput = ViewBindings.findChildViewById(rootView, id);
      if (viewInput == null) {
        break missingId;
      }

      // Reached only after every check has passed; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityPhoneRegisterBinding((RelativeLayout) rootView, btnSendChild,
          btnVerification, cbAgreement, etContentChild, etPhoneNumberInput, ivPosition, llPosition,
          llVerificationCode, rlPhoneNumberInput, binding_rlTitle, tvAgreement, tvPosition,
          tvVerification, viewInput);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the message names
    // the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
