/*
 * A password-reset screen that takes a RegisterUserBean from the launching intent, lets the user
 * type a new password with a show/hide checkbox, and submits it by phone. The submit button stays
 * disabled and grey until the field has text. On submit, the password is written into the bean,
 * and postPhoneResetPwd sends the bean's key, area code, telephone and password while a progress
 * indicator is shown. The indicator is dismissed in each of the three callbacks that are handled.
 */
package com.soltetia.cartoon.activities;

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
import com.soltetia.cartoon.bean.GetForgotPasswordBean;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

/**
 * 重置密码界面
 */
public class ResetPasswordActivity extends BaseActivity {

	private TextView mTitleTv;
	private ImageView mLeftIv;
	private CheckBox mPasswordCb;
	private EditText mPasswordEt;
	private Button mVerificationBtn;

	/**
	 * This is set in initData from the "phoneResetPassword" extra and stays null if the extra is
	 * absent, and the submit handler checks for that.
	 */
	private RegisterUserBean registerUserBean;

	@Override
	public void init(Bundle savedInstanceState) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_reset_password;
	}

	@Override
	public void initView() {
		mTitleTv = findViewById(R.id.tv_title);
		mLeftIv = findViewById(R.id.iv_left);
		mPasswordEt = findViewById(R.id.et_pwd_input);
		mPasswordCb = findViewById(R.id.cb_password_forget);
		mVerificationBtn = findViewById(R.id.btn_verification);
		mTitleTv.setVisibility(View.VISIBLE);
		mLeftIv.setVisibility(View.VISIBLE);
		initData();
	}

	public void initData() {
		mTitleTv.setText(StringUtils.nonNullString(getString(R.string.str_password_reset)));
		mLeftIv.setImageResource(R.mipmap.icon_black_back);
		mVerificationBtn.setText(StringUtils.nonNullString(getString(R.string.str_complete)));

		//获取传过来的Bean(RegisterUserBean)
		registerUserBean = (RegisterUserBean) getIntent().getSerializableExtra("phoneResetPassword");
	}

	@Override
	public void initListener() {

		mPasswordCb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The click has already toggled the checkbox, so checked means the password is
				// shown in plain text and unchecked means it is masked again.
				if (mPasswordCb.isChecked()) {
					mPasswordCb.setChecked(true);
					mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					mPasswordCb.setChecked(false);
					mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				// This puts the caret after the last character once the transformation method has
				// been swapped, so further typing appends.
				mPasswordEt.setSelection(mPasswordEt.getText().toString().length());

			}
		});

		mVerificationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty-input toast comes first, so an empty field never reaches the bean
				// check or the network call.
				if (StringUtils.isEmpty(mPasswordEt.getText().toString())) {
					ToastUtils.showGoneToast(ResetPasswordActivity.this, getString(R.string.str_input_null));
					return;
				}
				if (registerUserBean == null) {
					ToastUtils.showGoneToast(ResetPasswordActivity.this, getString(R.string.str_err));
					return;
				}
				// The bean is changed in place, and postPhoneResetPwd then reads the password back
				// from it.
				registerUserBean.setUserPassword(mPasswordEt.getText().toString()); //设置重设密码
				postPhoneResetPwd(registerUserBean);
			}
		});

		if (StringUtils.isEmpty(mPasswordEt.getText().toString())) {
			mVerificationBtn.setEnabled(false);
		}
		// The button starts disabled in every case, and only the watcher below enables it once the
		// field holds at least one character.
		mVerificationBtn.setEnabled(false);

		mPasswordEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Changing from 0 characters to 1 swaps the button to the active background and
				// text colour and enables it, and deleting back to 0 reverses this.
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

	private void postPhoneResetPwd(RegisterUserBean registerUserBean) {
		if (null == registerUserBean) {
			return;
		}
		// The progress indicator is shown before the request, so every callback below must dismiss
		// it.
		showCircularProgress();
		MHRApiClient.resetPasswordByPhone(registerUserBean.getKey(), registerUserBean.getAreaCode(), registerUserBean.getTelephone(), registerUserBean.getUserPassword(), new MHRCallbackListener<GetForgotPasswordBean>() {

			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				dismissCircularProgress();
				showToast(StringUtils.nonNullString(errorMessage));
			}

			@Override
			public void onFailure(HttpException e) {
				dismissCircularProgress();
				if (null != e) {
					showToast(StringUtils.nonNullString(e.getErrorMessage()));
				}
			}

			@Override
			public void onSuccess(GetForgotPasswordBean o) {
				dismissCircularProgress();
				if (null != o) {
					// An isSuccess value of 1 closes the screen, while any other value leaves the
					// user on it, and the server message is shown as a toast in both cases.
					if (o.getIsSuccess() == 1) {
						finish();
					}
					showToast(StringUtils.nonNullString(o.getMes()));
				}
			}
		});
	}
}
