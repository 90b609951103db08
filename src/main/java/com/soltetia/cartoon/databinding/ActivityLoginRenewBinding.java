/*
 * Gives typed access to the thirteen child views of the activity_login_renew layout. These are a
 * button, two EditText inputs, three ImageViews, two RelativeLayout input rows, an included title
 * layout, two TextViews and two plain Views. The inflate overloads create the tree and pass it to
 * bind, which checks each id in the order the fields are declared. bind builds the instance only
 * when every child is found. The first missing id stops the search and is reported in a
 * NullPointerException.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

public final class ActivityLoginRenewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etAccountInput;

  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivEtCancel;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final RelativeLayout rlAccountInput;

  @NonNull
  public final RelativeLayout rlPasswordInput;

  /**
   * Kept as the included layout's binding object, so the title's inner views are reached through
   * it rather than through this class.
   */
  @NonNull
  public final LayoutTitleBinding rlTitle;

  @NonNull
  public final TextView tvPasswordForget;

  @NonNull
  public final TextView tvRegister;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field or
   * viewPasswordInput.
   */
  @NonNull
  public final View viewAccountInput;

  @NonNull
  public final View viewPasswordInput;

  /**
   * The constructor only stores references; all lookups and checks happen in bind before it is
   * called.
   */
  private ActivityLoginRenewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etAccountInput, @NonNull EditText etPasswordInput,
      @NonNull ImageView ivAccount, @NonNull ImageView ivEtCancel, @NonNull ImageView ivPassword,
      @NonNull RelativeLayout rlAccountInput, @NonNull RelativeLayout rlPasswordInput,
      @NonNull LayoutTitleBinding rlTitle, @NonNull TextView tvPasswordForget,
      @NonNull TextView tvRegister, @NonNull View viewAccountInput,
      @NonNull View viewPasswordInput) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etAccountInput = etAccountInput;
    this.etPasswordInput = etPasswordInput;
    this.ivAccount = ivAccount;
    this.ivEtCancel = ivEtCancel;
    this.ivPassword = ivPassword;
    this.rlAccountInput = rlAccountInput;
    this.rlPasswordInput = rlPasswordInput;
    this.rlTitle = rlTitle;
    this.tvPasswordForget = tvPasswordForget;
    this.tvRegister = tvRegister;
    this.viewAccountInput = viewAccountInput;
    this.viewPasswordInput = viewPasswordInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-based layout params;
    // addView runs only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRenewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and id always names the most recent one; if the first eight
    // succeed and rl_title is absent, id is R.id.rl_title at the break and the nested title bind
    // never runs.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_account_input;
      EditText etAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (etAccountInput == null) {
        break missingId;
      }

      id = R.id.et_password_input;
      EditText etPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInput == null) {
        break missingId;
      }

      id = R.id.iv_account;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_et_cancel;
      ImageView ivEtCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivEtCancel == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.rl_account_input;
      RelativeLayout rlAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountInput == null) {
        break missingId;
      }

      id = R.id.rl_password_input;
      RelativeLayout rlPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (rlPasswordInput == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Reached only after rl_title was found; any exception from this nested bind leaves this
      // method unchanged.
      LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

      id = R.id.tv_password_forget;
      TextView tvPasswordForget = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordForget == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.view_account_input;
      View viewAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountInput == null) {
        break missingId;
      }

      id = R.id.view_password_input;
      View viewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordInput == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so a root that is not a RelativeLayout fails
      // here with ClassCastException even after all thirteen lookups succeed.
      return new ActivityLoginRenewBinding((RelativeLayout) rootView, btnLogin, etAccountInput,
          etPasswordInput, ivAccount, ivEtCancel, ivPassword, rlAccountInput, rlPasswordInput,
          binding_rlTitle, tvPasswordForget, tvRegister, viewAccountInput, viewPasswordInput);
    }
    // Converts the failing integer id into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
