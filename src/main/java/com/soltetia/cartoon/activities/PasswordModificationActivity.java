/*
 * Asks a signed-in user to confirm the current password before changing it. initView binds the
 * views, may interrupt with a phone-binding prompt, and fills in the labels; initListener then
 * wires one shared click handler and a text watcher that keeps the next button disabled while the
 * field is empty. A non-empty password is sent to the server. When the reply carries a non-blank
 * key, the screen hands that key to PasswordSetupActivity and closes. initListener reads the
 * fields assigned in initView, so initView must run first.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

public class PasswordModificationActivity extends BaseActivity {

    private TextView mTitleTv;
    private ImageView mLeftIv;
    private EditText mPasswordEt;
    private CheckBox mPasswordCb;
    private Button mVerificationBtn;
    private TextView mVerificationTv;
    private TextView mPasswordRemind;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_modification;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(onClick());
        mVerificationBtn.setOnClickListener(onClick());
        mVerificationTv.setOnClickListener(onClick());
        mPasswordCb.setOnClickListener(onClick());
        // The watcher below reacts only to later edits, so the button is disabled up front when
        // the field starts out empty.
        if (StringUtils.isEmpty(mPasswordEt.getText().toString())) {
            mVerificationBtn.setEnabled(false);
        }
        mPasswordEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text greys out and disables the button, and a length of 1 or more restores
                // the active style; for example, deleting the last character of "ab" leaves length
                // 0 and disables it again.
                if (mPasswordEt.getText().toString().length() < 1) {
                    mVerificationBtn.setBackgroundResource(R.drawable.bg_phone_register_grey_btn);
                    mVerificationBtn.setTextColor(getResources().getColor(R.color.color_white_80));
                    mVerificationBtn.setEnabled(false);
                } else {
                    mVerificationBtn.setBackgroundResource(R.drawable.bg_phone_register_btn);
                    mVerificationBtn.setTextColor(getResources().getColor(R.color.color_white_bcbbbd));
                    mVerificationBtn.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mPasswordEt = (EditText) findViewById(R.id.et_password_input);
        mPasswordCb = (CheckBox) findViewById(R.id.cb_password_forget);
        mVerificationBtn = (Button) findViewById(R.id.btn_verification);
        mVerificationTv = (TextView) findViewById(R.id.tv_verification);
        mPasswordRemind = (TextView) findViewById(R.id.tv_password_remind);

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // A stored user flagged needBindPhone == 1 sees the binding prompt first; a null user or
        // any other flag value skips it.
        MHRUserBean bean = UserInfoController.loadUser();
        if (bean != null && bean.getNeedBindPhone() == 1) {
            showBindDialog();
        }
        initData();
    }

    private void initData() {
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_identifying_password)));
        mVerificationBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_next)));
        // The full-width question mark is appended after the string resource, so the label always
        // ends with it.
        mVerificationTv.setText(StringUtils.nullToEmpty(getString(R.string.str_password_forget)) + "？");
        mPasswordRemind.setText(StringUtils.nullToEmpty(getString(R.string.str_password_review_remind)));
    }

    @SuppressWarnings("deprecation")
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_left) {
                    finish();
                } else if (v.getId() == R.id.btn_verification) {
                    // The field is checked again here even though the watcher disables the button,
                    // so an empty field only shows a toast and never reaches the server.
                    if (StringUtils.isEmpty(mPasswordEt.getText().toString())) {
                        showToast(getString(R.string.str_input_null));
                    } else {
                        postVerifyPassword(mPasswordEt.getText().toString());
                    }
                } else if (v.getId() == R.id.tv_verification) {
                    Intent intent = new Intent(PasswordModificationActivity.this, RetrievePasswordActivity.class);
                    startActivity(intent);
                } else if (v.getId() == R.id.cb_password_forget) {
                    // The click has already flipped the box: checked shows the password as plain
                    // text, and unchecked masks it again.
                    if (mPasswordCb.isChecked()) {
                        mPasswordCb.setChecked(true);
                        mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        mPasswordCb.setChecked(false);
                        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Puts the cursor after the last character once the display has switched, e.g.
                    // at position 6 for a six-character password.
                    mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
                }
            }
        };
    }

    private void postVerifyPassword(String password) {
        showCircularProgress();
        // The response map is expected to carry a server-issued key under "key"; transport errors
        // (onFailure) and server errors (onCustomException) both clear the spinner and show a
        // failure toast.
        MHRApiClient.verifyPassword(password, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (null != e) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> stringStringHashMap) {
                dismissCircularProgress();
                // A null map or a blank key leaves the user on this screen with no message;
                // otherwise the key travels as the "phoneResetPassword" extra, which
                // PasswordSetupActivity reads into its key field for changePassword.
                if (null != stringStringHashMap && !StringUtils.isEmpty(stringStringHashMap.get("key"))) {
                    Intent intent = new Intent(PasswordModificationActivity.this, PasswordSetupActivity.class);
                    intent.putExtra("phoneResetPassword", stringStringHashMap.get("key"));
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    /**
     * Both buttons dismiss the dialog and finish this screen, so the user cannot stay here after
     * answering; only the confirm button opens PhoneBindingActivity first.
     */
    private void showBindDialog() {
        final SimpleDialog dialog = new SimpleDialog(this);
        dialog.setInfoTextFormatted(getString(R.string.str_is_binding_phone));
        dialog.setLeftButton(getString(R.string.str_not_ed), getResources().getColor(R.color.color_4), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setRightButton(getString(R.string.str_confirm), getResources().getColor(R.color.color_8), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(PasswordModificationActivity.this, PhoneBindingActivity.class));
                finish();
            }
        });
        dialog.show();
    }
}
