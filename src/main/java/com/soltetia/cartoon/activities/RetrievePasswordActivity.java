package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetForgotPasswordBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.bean.VerificationCodeBean;
import com.soltetia.cartoon.common.utils.ImageTools;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.data.FileCacheController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity {

	private RelativeLayout mRetrievePasswordRl, mEmailRemindRl;
	private EditText mAccountEt, mCodeEt, mContentChildEt;
	private Button mCodeBtn, mNextBtn, mSendChildBtn;
	private TextView mTitleTv, mVerificationTv, mEmailRemindTv;
	private ImageView mLeftIv;
	private RelativeLayout mCodeInputRl;

	private LinearLayout mVerificationCodeLl;

	private TimeCount timeCount;
	private int bindingCodeType;
	private String areaCode, phoneNumber;

	@Override
	public void init(Bundle savedInstanceState) {
	}

	@Override
	public void initView() {
		mTitleTv = (TextView) findViewById(R.id.tv_title);
		mLeftIv = (ImageView) findViewById(R.id.iv_left);
		mRetrievePasswordRl = (RelativeLayout) findViewById(R.id.rl_retrieve_password);
		mAccountEt = (EditText) findViewById(R.id.et_input);
		mCodeEt = (EditText) findViewById(R.id.et_code_input);
		mCodeBtn = (Button) findViewById(R.id.btn_code);
		mNextBtn = (Button) findViewById(R.id.btn_verification);
		mVerificationTv = (TextView) findViewById(R.id.tv_verification);
		mCodeInputRl = (RelativeLayout) findViewById(R.id.rl_code_input);
		mVerificationCodeLl = (LinearLayout) findViewById(R.id.ll_verification_code);
		mSendChildBtn = (Button) findViewById(R.id.btn_send_child);
		mContentChildEt = (EditText) findViewById(R.id.et_content_child);

		mEmailRemindRl = (RelativeLayout) findViewById(R.id.rl_email_remind);
		mEmailRemindTv = (TextView) findViewById(R.id.tv_email_remind);

		// 60000 ms in 1000 ms ticks is a 60 second resend lockout.
		timeCount = new TimeCount(60000, 1000);

		mTitleTv.setVisibility(View.VISIBLE);
		mLeftIv.setVisibility(View.VISIBLE);
		initRetrievePasswordStyle();
		initData();
	}

	private void initData() {
		mLeftIv.setImageResource(R.mipmap.icon_black_back);
		mNextBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_next)));
		mVerificationTv.setText(StringUtils.nullToEmpty(getString(R.string.str_connection_customer_service)));

		bindingCodeType = SaveSharedPerencesController.readIntOrDefault("register_rule", 1);
		// Request an image code at start so a token exists before the first submit.
		getVerificationCode();
		getFileGlobalConfigBean();
	}

	@Override
	public void initListener() {
		mLeftIv.setOnClickListener(onClick());
		mNextBtn.setOnClickListener(onClick());
		mCodeBtn.setOnClickListener(onClick());
		mVerificationTv.setOnClickListener(onClick());
		mSendChildBtn.setOnClickListener(onClick());
		// This sets the state for the initial account text. After that, the two watchers below
		// keep the button in step on every edit.
		if (StringUtils.isEmpty(mAccountEt.getText().toString())) {
			mNextBtn.setEnabled(false);
		}
		mAccountEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				changeNextButtonStatus();
			}
		});
		mCodeEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				changeNextButtonStatus();
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_retrieve_password;
	}

	private View.OnClickListener onClick() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.iv_left) {
					finish();
				} else if (v.getId() == R.id.tv_verification) {
					String webAdUrl = "";
					// With no tag, or isReady at 0 or less, the link falls back to the feedback
					// screen.
					int isReady = 0;
					if (mVerificationTv.getTag() != null) {
						HashMap map = (HashMap) mVerificationTv.getTag();
						// The map built in getFileGlobalConfigBean stores isReady as an int turned
						// into a string, so it parses back to a number.
						isReady = Integer.parseInt(String.valueOf(map.get("isReady")));
						webAdUrl = String.valueOf(map.get("uri"));
					}
					Intent intent = null;
					if (isReady <= 0) {
						intent = new Intent(RetrievePasswordActivity.this, FeedbackActivity.class);
					} else {
						intent = new Intent(RetrievePasswordActivity.this, MHRWebActivity.class);
						intent.putExtra("webType", 7);
						intent.putExtra("webAdUrl", webAdUrl);
					}
					RetrievePasswordActivity.this.startActivity(intent);
				} else if (v.getId() == R.id.btn_verification) {
					// The next button serves two stages. While the SMS code row is visible, it
					// submits that code; otherwise it submits account plus image code.
					if (mVerificationCodeLl.getVisibility() == View.VISIBLE) {
						if (StringUtils.isEmpty(mContentChildEt.getText().toString())) {
							ToastUtils.showGoneToast(RetrievePasswordActivity.this, StringUtils.nullToEmpty(getString(R.string.str_input_null)));
							return;
						}
						getVerificationPhoneCode(areaCode, phoneNumber, bindingCodeType, StringUtils.nullToEmpty(mContentChildEt.getText().toString()), "YOUR_APP_KEY");
					} else {
						if (StringUtils.isEmpty(mAccountEt.getText().toString())
								|| StringUtils.isEmpty(mCodeEt.getText().toString())) {
							ToastUtils.showGoneToast(RetrievePasswordActivity.this, StringUtils.nullToEmpty(getString(R.string.str_input_message_not_null)));
							return;
						}
						// The account type sent is 1 or 0, decided from the account text.
						int type = StringUtils.isEmail(mAccountEt.getText().toString()) ? 1 : 0;
						// This token is the key of the image code currently shown, stored on the
						// button in getVerificationCode. It is empty if no image has loaded yet.
						String token = mCodeBtn.getTag() != null ? mCodeBtn.getTag().toString() : "";
						postForgotPassword(mAccountEt.getText().toString(), mCodeEt.getText().toString(), token, type);
					}
				} else if (v.getId() == R.id.btn_code) {
					getVerificationCode();
				} else if (v.getId() == R.id.btn_send_child) {
					getPhoneVerificationCode();
				}
			}
		};
	}

	private void getFileGlobalConfigBean() {
		GlobalConfigBean globalConfigBean = (GlobalConfigBean) FileCacheController.readObject("GlobalConfigBean");
		// With no cached config, the tag stays unset and the feedback screen is used.
		if (globalConfigBean == null) {
			return;
		}
		HashMap map = new HashMap();
		map.put("uri", StringUtils.nullToEmpty(globalConfigBean.getOpinionConfig().getH5PageUrl()));
		map.put("isReady", globalConfigBean.getOpinionConfig().getIsH5PageReady() + "");
		mVerificationTv.setTag(map);
	}

	private void postForgotPassword(String phone, String code, String token, int type) {
		showCircularProgress();
		MHRApiClient.forgotPassword(phone, code, token, type,
				new MHRCallbackListener<GetForgotPasswordBean>() {
					@Override
					public void onSuccess(GetForgotPasswordBean result) {
						dismissCircularProgress();
						if (result != null) {
							if (result.getIsSuccess() == 1) {
								if (StringUtils.isEmpty(result.getAreaCode())) {
									// An empty area code in the reply sends the user down the
									// email path. Any other value means the account is a phone
									// number, so the SMS step follows.
									initRetrieveEmailStyle(phone);
								} else {
									initRetrievePhoneStyle();
									// Store the area code and number before calling
									// getPhoneVerificationCode, because it reads these fields
									// rather than taking arguments.
									areaCode = result.getAreaCode();
									phoneNumber = phone;
									getPhoneVerificationCode();
								}
							}
							// The server message is shown whether or not isSuccess is 1.
							showToast(StringUtils.nullToEmpty(result.getMes()));
						}
					}

					@Override
					public void onFailure(HttpException error) {
						dismissCircularProgress();
						if (error != null) {
							showToast(StringUtils.nullToEmpty(error.getErrorMessage()));
						}
					}

					@Override
					public void onCustomException(String key, String error) {
						dismissCircularProgress();
						showToast(StringUtils.nullToEmpty(error));
					}
				});
	}

	private void getVerificationCode() {
		MHRApiClient.getVerificationCode(new MHRCallbackListener<VerificationCodeBean>() {
			@Override
			public void onPreExecute() {
				// The pressed background is shown while a new image loads; it is replaced once one
				// decodes.
				mCodeBtn.setBackgroundResource(R.mipmap.icon_code_onclick);
				super.onPreExecute();
			}

			@Override
			public void onSuccess(VerificationCodeBean result) {
				if (result != null && result.getVerificationCodeImage() != null) {
					Drawable drawable = ImageTools.e(result.getVerificationCodeImage());
					if (drawable != null) {
						// The key is stored only when the image decodes, so the tag always matches
						// the picture the user sees.
						mCodeBtn.setTag(StringUtils.nullToEmpty(result.getKey()));
						mCodeBtn.setText("");
						mCodeBtn.setBackgroundDrawable(drawable);
					}
				}
			}

			@Override
			public void onFailure(HttpException e) {
				if (e != null) {
					showToast(StringUtils.nullToEmpty(e.getErrorMessage()));
				}
			}

			@Override
			public void onCustomException(String key, String error) {
				showToast(StringUtils.nullToEmpty(error));
			}
		});
	}

	/**
	 * 初始化邮箱发送样式
	 */
	private void initRetrieveEmailStyle(String email) {
		mRetrievePasswordRl.setVisibility(View.GONE);
		mEmailRemindRl.setVisibility(View.VISIBLE);
		mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_send_ok)));
		mEmailRemindTv.setText(StringUtils.nullToEmpty(getString(R.string.str_send_email_remind)) + email + "\n"
				+ StringUtils.nullToEmpty(getString(R.string.str_send_email_remind_login)));
	}

	/**
	 * 找回密码手机验证码
	 */
	private void getPhoneVerificationCode() {
		// A stored rule of 0 or less uses getSendPhoneCode; otherwise the server sends the code.
		// The default rule read in initData is 1.
		if (bindingCodeType <= 0) {
			// Exceptions are swallowed so the countdown below still starts.
			try {
				getSendPhoneCode(areaCode, phoneNumber);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			sendCodeByServer(areaCode, phoneNumber);
		}
		// The countdown starts whatever the send outcome, which blocks resending for 60 seconds.
		timeCount.start();
	}

	/**
	 * 初始化找回密码页面
	 */
	private void initRetrievePasswordStyle() {
		mRetrievePasswordRl.setVisibility(View.VISIBLE);
		mEmailRemindRl.setVisibility(View.GONE);
		mAccountEt.setVisibility(View.VISIBLE);
		mVerificationTv.setVisibility(View.VISIBLE);
		mCodeInputRl.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the row's space in the layout.
		mVerificationCodeLl.setVisibility(View.INVISIBLE);
		mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_password_get)));
	}

	/**
	 * 初始化找回密码手机页面
	 */
	private void initRetrievePhoneStyle() {
		mRetrievePasswordRl.setVisibility(View.VISIBLE);
		mEmailRemindRl.setVisibility(View.GONE);
		// The account and image code rows are hidden, since the account is fixed once the server
		// has named its area code.
		mAccountEt.setVisibility(View.GONE);
		mVerificationTv.setVisibility(View.GONE);
		mCodeInputRl.setVisibility(View.GONE);
		mVerificationCodeLl.setVisibility(View.VISIBLE);
		mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_password_get)));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancel on destroy so no further ticks touch the button after the activity is gone.
		if (timeCount != null) {
			timeCount.cancelCountdown();
		}
	}

	/**
	 * 定义一个倒计时的内部类
	 */
	public class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mSendChildBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_get_identifying_code)));
			mSendChildBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			mSendChildBtn.setClickable(false);
			// Integer division shows whole seconds, for example 59400 ms gives "59 s".
			mSendChildBtn.setText(millisUntilFinished / 1000 + " s");
		}

		public void cancelCountdown() {
			cancel();
			mSendChildBtn.setClickable(true);
		}
	}

	/**
	 * 根据输入内容切换下一步按钮状态
	 */
	private void changeNextButtonStatus() {
		// The account counts as filled with any character, including spaces, while the code is
		// checked after trimming.
		if (mAccountEt.getText().toString().length() >= 1 && !StringUtils.isEmpty(mCodeEt.getText().toString().trim())) {
			mNextBtn.setBackgroundResource(R.drawable.bg_phone_register_btn);
			mNextBtn.setTextColor(getResources().getColor(R.color.color_white_bcbbbd));
			mNextBtn.setEnabled(true);
		} else {
			mNextBtn.setBackgroundResource(R.drawable.bg_phone_register_grey_btn);
			mNextBtn.setTextColor(getResources().getColor(R.color.color_white_80));
			mNextBtn.setEnabled(false);
		}
	}

	private void getVerificationPhoneCode(final String code, String phoneNumber, int bindingCodeType, final String mesCode, final String key) {
		MHRApiClient.verifyPhoneCode(code, phoneNumber, bindingCodeType, mesCode, key,
				new MHRCallbackListener<HashMap<String, String>>() {

					@Override
					public void onFailure(HttpException e) {
						dismissCircularProgress();
						if (e != null) {
							ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
						}
					}

					@Override
					public void onPreExecute() {
						showCircularProgress();
					}

					@Override
					public void onSuccess(HashMap<String, String> result) {
						dismissCircularProgress();
						if (result != null && result.get("key") != null) {
							// Without a non-empty key the screen stays as it is, with no toast.
							if (!StringUtils.isEmpty(result.get("key"))) {
								RegisterUserBean phoneResetPassword = new RegisterUserBean();
								phoneResetPassword.setAreaCode(code);
								// This is the field value set in postForgotPassword. The parameter
								// of the same name is shadowed here and carries the same number.
								phoneResetPassword.setTelephone(RetrievePasswordActivity.this.phoneNumber);
								phoneResetPassword.setKey(result.get("key"));
								Intent intent = new Intent(RetrievePasswordActivity.this, ResetPasswordActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("phoneResetPassword", phoneResetPassword);
								intent.putExtras(bundle);
								startActivity(intent);
								// Finish so that back from the reset screen does not return to
								// this flow.
								finish();
							}
						}
					}

					@Override
					public void onCustomException(String key, String result) {
						dismissCircularProgress();
						ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(result), ToastUtils.ToastPersonType.FAILURE);
					}
				});
	}

	private void getSendPhoneCode(final String code, String phoneNumber) {
		MHRApiClient.sendUserCenterPhoneCode(code, phoneNumber,
				new MHRCallbackListener<HashMap<String, Object>>() {

					@Override
					public void onFailure(HttpException e) {
						if (e != null) {
							ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
						}
					}

					@Override
					public void onSuccess(HashMap<String, Object> result) {
						if (result != null) {
							// A non-numeric isSuccess makes parseInt throw here.
							if (result.get("isSuccess") != null &&
									Integer.parseInt(result.get("isSuccess").toString()) == 1) {
								ToastUtils.showGoneToast(RetrievePasswordActivity.this, getString(R.string.str_code_send_phone));
							}
						}
					}

					@Override
					public void onCustomException(String key, String result) {
						ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(result), ToastUtils.ToastPersonType.FAILURE);
					}
				});
	}

	private void sendCodeByServer(String code, String phoneNumber) {
		MHRApiClient.sendPhoneCode(code, phoneNumber,
				new MHRCallbackListener<HashMap<String, Object>>() {

					@Override
					public void onFailure(HttpException e) {
						if (e != null) {
							ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
						}
					}

					@Override
					public void onSuccess(HashMap<String, Object> result) {
						if (result != null) {
							if (result.get("isSuccess") != null &&
									Integer.parseInt(result.get("isSuccess").toString()) == 1) {
								ToastUtils.showGoneToast(RetrievePasswordActivity.this, getString(R.string.str_code_send_phone));
							} else {
								// This fallback text is used when the reply carries no message.
								String msg = "发送失败";
								if (result.get("message") != null) {
									msg = result.get("message").toString();
								}
								ToastUtils.showGoneToast(RetrievePasswordActivity.this, msg);
							}

						}
					}

					@Override
					public void onCustomException(String key, String result) {
						ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(result), ToastUtils.ToastPersonType.FAILURE);
					}
				});
	}
}
