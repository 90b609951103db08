/*
 * Final password step, serving two flows chosen by the incoming intent. When a serialized
 * RegisterUserBean arrives under "fansRefresh", the screen completes registration: the typed
 * password is set on the bean, the user is registered, saved locally and announced by broadcast.
 * Without that bean, it sets a new password using the key that PasswordModificationActivity passed
 * as "phoneResetPassword". initData must run before any click, because registerUserBean decides
 * which request onClick sends and key feeds changePassword.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

public class PasswordSetupActivity extends BaseActivity {

    private TextView mTitleTv;
    private ImageView mLeftIv;
    private EditText mPasswordEt;
    private CheckBox mPasswordCb;
    private Button mVerificationBtn;
    private TextView mVerificationTv;
    /**
     * Non-null only in the registration flow; whether it is null decides the title, the button
     * text, the agreement link and the request sent.
     */
    private RegisterUserBean registerUserBean;
    /**
     * Starts as an empty string, but initData overwrites it with the intent extra, which is null
     * when that extra is absent.
     */
    private String key = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_setup;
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
        // Disables the button before the first edit, because the watcher only runs when the text
        // changes.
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
                // Same rule as the previous screen: zero characters grey out and disable the
                // button, and one or more enable it.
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

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        registerUserBean = (RegisterUserBean) getIntent().getSerializableExtra("fansRefresh");
        key = getIntent().getStringExtra("phoneResetPassword");
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        if (registerUserBean == null) { // 修改密码
            mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_setting_new_password)));
            mVerificationBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_confirm)));
            // The agreement link is hidden in the password-change flow, so tv_verification clicks
            // only happen during registration.
            mVerificationTv.setVisibility(View.GONE);
        } else { // 注册
            mVerificationTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_self_reg)));
            mVerificationTv.setText(Html.fromHtml("注册即视为同意<font color=\"#2dbcff\">《漫画人用户协议》</font"));
            mVerificationBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_register_done)));
        }
    }

    @SuppressWarnings("deprecation")
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_left) {
                    finish();
                } else if (v.getId() == R.id.btn_verification) {
                    if (StringUtils.isEmpty(mPasswordEt.getText().toString())) {
                        showToast(getString(R.string.str_input_null));
                    } else {
                        // In registration the password is copied into the held bean just before
                        // sending, so the request carries exactly what is in the field at click
                        // time.
                        if (null == registerUserBean) {
                            postChangePwd(mPasswordEt.getText().toString());
                        } else {
                            registerUserBean.setUserPassword(mPasswordEt.getText().toString());
                            postUserRegister(registerUserBean);
                        }
                    }
                } else if (v.getId() == R.id.tv_verification) {
                    Intent intent = new Intent(PasswordSetupActivity.this, MHRWebActivity.class);
                    intent.putExtra("webType", 4);
                    startActivity(intent);
                } else if (v.getId() == R.id.cb_password_forget) {
                    // Checked shows plain text and unchecked masks it; afterwards the cursor is
                    // placed after the last character.
                    if (mPasswordCb.isChecked()) {
                        mPasswordCb.setChecked(true);
                        mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        mPasswordCb.setChecked(false);
                        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
                }
            }
        };
    }

    private void postChangePwd(String password) {
        showCircularProgress();
        // Sends the reset key together with the new password; failures here show plain toasts
        // rather than the typed failure toasts used in registration.
        MHRApiClient.changePassword(key, password, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (null != e) {
                    showToast(StringUtils.nullToEmpty(e.getErrorMessage()));
                }
            }

            @Override
            public void onSuccess(HashMap<String, Object> stringObjectHashMap) {
                dismissCircularProgress();
                if (null != stringObjectHashMap) {
                    // isSuccess is read through toString, so both 1 and "1" count, and only a
                    // value of 1 closes the screen. Any "mes" text is shown either way; for
                    // example, isSuccess 0 with a mes value keeps the user here and shows the
                    // server's message.
                    if (Integer.parseInt(stringObjectHashMap.get("isSuccess").toString()) == 1) {
                        finish();
                    }
                    if (stringObjectHashMap.get("mes") != null) {
                        showToast(StringUtils.nullToEmpty(stringObjectHashMap.get("mes").toString()));
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                showToast(StringUtils.nullToEmpty(errorMessage));
            }
        });
    }

    private void postUserRegister(RegisterUserBean user) {
        // A null bean sends nothing and shows no spinner.
        if (null == user) {
            return;
        }
        showCircularProgress();
        MHRApiClient.registerUser(user, new MHRCallbackListener<MHRUserBean>() {
            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (null != e) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onAsyncPreSuccess(MHRUserBean mhrUserBean) {
                // Tags the returned user with type 1 and persists it through UserInfoController
                // before deferring to the base hook; a null user is neither tagged nor saved.
                if (mhrUserBean != null) {
                    mhrUserBean.setUserType(1);
                    UserInfoController.saveUser(mhrUserBean);
                }
                super.onAsyncPreSuccess(mhrUserBean);
            }

            @Override
            public void onSuccess(MHRUserBean mhrUserBean) {
                dismissCircularProgress();
                if (null != mhrUserBean) {
                    // Only a non-null user is announced, and the message attached to it is the
                    // register-and-login string.
                    sendAccountInfo(mhrUserBean, getResources().getString(R.string.str_register_and_login));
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
     * Announces a login to the rest of the app: sets the static refresh flag on
     * HomeModularFragment, broadcasts the user under "loginSuccess" with the given message
     * attached, and then closes this screen.
     */
    private void sendAccountInfo(MHRUserBean mhrUserBean, String msg) {
        HomeModularFragment.IS_VIP_REFRESH = true;
        Intent intent = new Intent();
        intent.setAction("com.soltetia.cartoon.fragments.SelfFragment");
        // Limiting the broadcast to this app's package keeps the user bean from reaching receivers
        // in other apps.
        intent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        // The message is stored on the bean itself, so receivers read it from the same serialized
        // object.
        mhrUserBean.setMessage(msg);
        bundle.putSerializable("loginSuccess", mhrUserBean);
        intent.putExtras(bundle);
        sendBroadcast(intent);
        finish();
    }
}
