/*
 * Binds the fourteen views of the activity_retrieve_password layout into final fields that are
 * found once. Among them are three buttons, three text fields and a nested title binding. inflate
 * builds the tree from the layout and hands its root to bind, and bind may also be called on an
 * existing tree. bind looks each id up in turn and either returns a complete binding or throws
 * naming the first id it could not find, so no field is ever null. The root must be a
 * RelativeLayout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * 找回密码
 */
public final class ActivityRetrievePasswordBinding implements ViewBinding {
    /**
     * Returned by getRoot, which narrows the ViewBinding return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCode;

    @NonNull
    public final Button btnSendChild;

    @NonNull
    public final Button btnVerification;

    @NonNull
    public final EditText etCodeInput;

    @NonNull
    public final EditText etContentChild;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final LinearLayout llVerificationCode;

    @NonNull
    public final RelativeLayout rlCodeInput;

    @NonNull
    public final RelativeLayout rlEmailRemind;

    @NonNull
    public final RelativeLayout rlRetrievePassword;

    /**
     * Stores the nested binding for the included title layout, not the raw view found under
     * rl_title.
     */
    @NonNull
    public final LayoutTitleBinding rlTitle;

    @NonNull
    public final TextView tvEmailRemind;

    @NonNull
    public final TextView tvVerification;

    @NonNull
    public final View viewCodeInput;

    /**
     * Parameter order must match the call in bind. Three Buttons, three EditTexts and three
     * RelativeLayouts sit side by side, so swapping two of a kind still compiles but binds the
     * wrong views.
     */
    private ActivityRetrievePasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCode,
            @NonNull Button btnSendChild, @NonNull Button btnVerification, @NonNull EditText etCodeInput,
            @NonNull EditText etContentChild, @NonNull EditText etInput, @NonNull LinearLayout llVerificationCode,
            @NonNull RelativeLayout rlCodeInput, @NonNull RelativeLayout rlEmailRemind,
            @NonNull RelativeLayout rlRetrievePassword, @NonNull LayoutTitleBinding rlTitle,
            @NonNull TextView tvEmailRemind, @NonNull TextView tvVerification, @NonNull View viewCodeInput) {
        this.rootView = rootView;
        this.btnCode = btnCode;
        this.btnSendChild = btnSendChild;
        this.btnVerification = btnVerification;
        this.etCodeInput = etCodeInput;
        this.etContentChild = etContentChild;
        this.etInput = etInput;
        this.llVerificationCode = llVerificationCode;
        this.rlCodeInput = rlCodeInput;
        this.rlEmailRemind = rlEmailRemind;
        this.rlRetrievePassword = rlRetrievePassword;
        this.rlTitle = rlTitle;
        this.tvEmailRemind = tvEmailRemind;
        this.tvVerification = tvVerification;
        this.viewCodeInput = viewCodeInput;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout_ attributes on the root have no container to resolve
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout's own root rather than the
        // parent. Attaching, if asked for, is done below, so bind always receives that root.
        View root = inflater.inflate(R.layout.activity_retrieve_password, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so the exception can name a missing one.
        int id;
        missingId:
        {
            // Ids are checked in this order, so when several are missing only the earliest is
            // reported. If both btn_code and et_input are absent, the message names btn_code.
            id = R.id.btn_code;
            Button btnCode = ViewBindings.findChildViewById(rootView, id);
            if (btnCode == null) {
                break missingId;
            }

            id = R.id.btn_send_child;
            Button btnSendChild = ViewBindings.findChildViewById(rootView, id);
            if (btnSendChild == null) {
                break missingId;
            }

            id = R.id.btn_verification;
            Button btnVerification = ViewBindings.findChildViewById(rootView, id);
            if (btnVerification == null) {
                break missingId;
            }

            id = R.id.et_code_input;
            EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (etCodeInput == null) {
                break missingId;
            }

            id = R.id.et_content_child;
            EditText etContentChild = ViewBindings.findChildViewById(rootView, id);
            if (etContentChild == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.ll_verification_code;
            LinearLayout llVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (llVerificationCode == null) {
                break missingId;
            }

            id = R.id.rl_code_input;
            RelativeLayout rlCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (rlCodeInput == null) {
                break missingId;
            }

            id = R.id.rl_email_remind;
            RelativeLayout rlEmailRemind = ViewBindings.findChildViewById(rootView, id);
            if (rlEmailRemind == null) {
                break missingId;
            }

            id = R.id.rl_retrieve_password;
            RelativeLayout rlRetrievePassword = ViewBindings.findChildViewById(rootView, id);
            if (rlRetrievePassword == null) {
                break missingId;
            }

            id = R.id.rl_title;
            View rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            // Created as soon as rl_title is found and before the remaining lookups, so the title
            // binding is built even if a later id turns out to be missing.
            LayoutTitleBinding binding_rlTitle = LayoutTitleBinding.bind(rlTitle);

            id = R.id.tv_email_remind;
            TextView tvEmailRemind = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailRemind == null) {
                break missingId;
            }

            id = R.id.tv_verification;
            TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
            if (tvVerification == null) {
                break missingId;
            }

            id = R.id.view_code_input;
            View viewCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (viewCodeInput == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new ActivityRetrievePasswordBinding((RelativeLayout) rootView, btnCode, btnSendChild,
                    btnVerification, etCodeInput, etContentChild, etInput, llVerificationCode, rlCodeInput,
                    rlEmailRemind, rlRetrievePassword, binding_rlTitle, tvEmailRemind, tvVerification,
                    viewCodeInput);
        }
        // The local String shares its name with the block label; Java keeps labels and variables
        // in separate namespaces, so both compile.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException carrying the full resource name, so
        // callers must catch that type to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
