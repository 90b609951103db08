/*
 * Lets a logged-in user bind a phone number, or replace the one already bound, by entering an area
 * code, a number and an SMS verification code. If the intent carries a RegisterUserBean under
 * "fansRefresh", the page runs in replace mode and sends the old area code, phone and key along
 * with the new number; otherwise it binds a number. Pressing send first asks the server whether
 * the number is already registered. Only a number that is not registered reaches sendChild, which
 * picks one of two send endpoints by bindingCodeType and starts the TimeCount countdown that locks
 * the send button. When a bind or change succeeds, the cached user is loaded, its telephone is
 * updated and saved, and the page closes.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.BindPhoneBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * Description:绑定手机的页面
 */
public class PhoneBindingActivity extends BaseActivity {
    /**
     * Request code used when opening AccountAreaActivity. onActivityResult checks only the result
     * code, not this value.
     */
    public static final int REQUEST_CODE = 100;

    private ImageView mLeftIv;
    /**
     * title
     */
    private TextView mTitleTv;
    /**
     * initView hides this label, and nothing else in this class touches it.
     */
    private TextView mVerificationTv;
    /**
     * 国家区域
     */
    private TextView mRegionTv;
    /**
     * 手机号码
     */
    private EditText mContentTopEt;
    /**
     * 验证码
     */
    private EditText mContentBottomEt;
    /**
     * 发送验证码
     */
    private Button mSendCodeBtn;
    /**
     * 验证/修改
     */
    private Button mVerificationBtn;
    /**
     * 定时器
     */
    private TimeCount timeCount;
    /**
     * 国家区域选择
     */
    private LinearLayout mRegionLl;
    /**
     * 发送验证码的方式，小于等于0时走用户中心接口，否则走服务器接口
     */
    private int bindingCodeType = 1;
    /**
     * 信息回显
     */
    private RegisterUserBean phoneInfoBean;
    /**
     * Created lazily on the first bind that returns a message, then reused on later shows. Its
     * title is set only at creation.
     */
    private SimpleDialog mBindSuccessDialog;

    @Override
    public int getLayoutId() {
        // The layout is shared with phone registration, so initView hides the agreement text and
        // the verification label that this page does not use.
        return R.layout.activity_phone_register;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public void initView() {
        findViewById(R.id.tv_agreement).setVisibility(View.GONE);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mRegionTv = (TextView) findViewById(R.id.tv_position);
        mRegionLl = (LinearLayout) findViewById(R.id.ll_position);
        mContentTopEt = (EditText) findViewById(R.id.et_phone_number_input);
        mContentBottomEt = (EditText) findViewById(R.id.et_content_child);
        mSendCodeBtn = (Button) findViewById(R.id.btn_send_child);
        mVerificationBtn = (Button) findViewById(R.id.btn_verification);
        mVerificationTv = (TextView) findViewById(R.id.tv_verification);

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mVerificationTv.setVisibility(View.GONE);
        // initData runs only after every view above has been found, because it writes titles and
        // button text into them.
        initData();
    }

    /**
     * Sets the back icon, builds the countdown and picks the title and button text for the mode.
     * It also reads "register_rule" from shared preferences, with a default of 1, into
     * bindingCodeType. That value chooses the send endpoint and is passed as the code type in both
     * bind and change requests.
     */
    public void initData() {
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        // 60000 ms in total with 1000 ms ticks. Each tick rewrites the send button with the whole
        // seconds that are left.
        timeCount = new TimeCount(60000, 1000);

        //从到验证页面跳转  更换手机号码
        phoneInfoBean = (RegisterUserBean) getIntent().getSerializableExtra("fansRefresh");
        // A non-null extra means replace mode. The same bean later supplies the old area code,
        // telephone and key to postModifybindphone.
        if (phoneInfoBean != null) {
            mTitleTv.setText(StringUtils.toNonNullString(getString(R.string.str_update_phone_number)));
            mVerificationBtn.setText(StringUtils.toNonNullString(getString(R.string.str_confirm_update)));
        } else {
            //直接跳转 绑定手机
            mTitleTv.setText(StringUtils.toNonNullString(getString(R.string.str_personal_binding_phone)));
            mVerificationBtn.setText(StringUtils.toNonNullString(getString(R.string.str_personal_binding_phone)));
        }
        //获取验证码的类型
        bindingCodeType = SaveSharedPerencesController.readIntOrDefault("register_rule", 1);
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(onClick());
        mRegionLl.setOnClickListener(onClick());
        mContentBottomEt.setOnClickListener(onClick());
        mSendCodeBtn.setOnClickListener(onClick());
        mVerificationBtn.setOnClickListener(onClick());
        // The submit button starts disabled while the code field is empty. The watcher below then
        // keeps its enabled state and background in step with the field.
        if (StringUtils.isEmpty(mContentBottomEt.getText().toString())) {
            mVerificationBtn.setEnabled(false);
        }
        mContentBottomEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any code of one character or more enables submit. No length or digit check is
                // done on the client.
                if (mContentBottomEt.getText().toString().length() < 1) {
                    mVerificationBtn.setBackgroundResource(R.drawable.bg_phone_register_grey_btn);
                    mVerificationBtn.setEnabled(false);
                } else {
                    mVerificationBtn.setBackgroundResource(R.drawable.bg_phone_register_btn);
                    mVerificationBtn.setEnabled(true);
                }
            }
        });
    }

    /**
     * Each call builds a new listener, but all five views share this one dispatch on the view id.
     * The code field's branch does nothing.
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 监听返回键
                if (v.getId() == R.id.iv_left) {
                    finish();
                } else if (v.getId() == R.id.ll_position) {
                    Intent intent = new Intent(PhoneBindingActivity.this, AccountAreaActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                } else if (v.getId() == R.id.et_content_child) {

                } else if (v.getId() == R.id.btn_send_child) {
                    // 发送验证码
                    if (StringUtils.isEmpty(mContentTopEt.getText().toString())) {
                        // Only an empty phone field is rejected here. The number's format is not
                        // checked before the request.
                        ToastUtils.showMessageToast(StringUtils.toNonNullString(getString(R.string.str_input_null)));
                        return;
                    }
                    // Sending goes through the registration check first, so the countdown starts
                    // only if the number turns out to be unregistered.
                    getVerifyPhoneRegister();
                } else if (v.getId() == R.id.btn_verification) {
                    // 验证/修改
                    if (phoneInfoBean != null) {
                        //更换手机号码
                        postModifybindphone(getPhoneCity(), StringUtils.toNonNullString(mContentTopEt.getText()
                                .toString()), bindingCodeType, StringUtils.toNonNullString(mContentBottomEt.getText()
                                .toString()), "YOUR_PROJECT_ID", StringUtils.toNonNullString(phoneInfoBean
                                .getAreaCode()), StringUtils.toNonNullString(phoneInfoBean.getTelephone()),
                                StringUtils.toNonNullString(phoneInfoBean.getKey()));
                    } else {
                        //绑定手机号码
                        postBindPhone("YOUR_PROJECT_ID", getPhoneCity(), StringUtils.toNonNullString
                                (mContentTopEt.getText().toString()), bindingCodeType, StringUtils.toNonNullString
                                (mContentBottomEt.getText().toString()));
                    }

                }
            }
        };
    }

    /**
     * 服务器判断 手机是否注册过 并且告诉我们 手机是否注册过的信息
     */
    private void getVerifyPhoneRegister() {
        // Both failure callbacks only show a toast and never start the timer, so the user can tap
        // send again at once.
        MHRApiClient.verifyPhoneRegister(getPhoneCity(), StringUtils.toNonNullString(mContentTopEt.getText()), new
                MHRCallbackListener<HashMap<String, Object>>() {
                    @Override
                    public void onFailure(HttpException e) {
                        if (e != null) {
                            ToastUtils.showTypedMessageToast(StringUtils.toNonNullString(e.getErrorMessage()),
                                    ToastUtils.ToastPersonType.FAILURE);
                        }
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        ToastUtils.showTypedMessageToast(StringUtils.toNonNullString(errorMessage), ToastUtils
                                .ToastPersonType.FAILURE);

                    }

                    @Override
                    public void onSuccess(HashMap<String, Object> stringObjectHashMap) {
                        if (stringObjectHashMap != null) {
                            // Exactly 1 means the number is already registered, and the server's
                            // "message" is shown. Any other value sends the code. A null map does
                            // nothing.
                            if (StringUtils.toInt(stringObjectHashMap.get("isRegister")) == 1) {
                                //已经注册
                                ToastUtils.showGoneToast(PhoneBindingActivity.this, StringUtils.toNonNullString
                                        (stringObjectHashMap.get("message")));
                            } else {
                                //没有注册  发送验证码
                                sendChild();
                            }
                        }
                    }
                });
    }

    /**
     * Example: "+852" becomes "852", empty text becomes the default "86", and a missing view gives
     * "".
     */
    private String getPhoneCity() {
        if (mRegionTv == null) {
            return "";
        }
        String city = mRegionTv.getText().toString();
        if (StringUtils.isEmpty(city)) {
            city = "86";
        }
        // '+' is a regex metacharacter, so it is escaped. replaceAll then removes every '+' in the
        // text, not just a leading one.
        if (city.indexOf("+") >= 0) {
            city = city.replaceAll("\\+", "");
        }
        return city;
    }

    /**
     * 更换绑定的手机号码
     */
    private void postModifybindphone(String areaCode, String telephone, int codeType, String newVerifyCode, String
            projectId, String userAreaCode, String userPhone, String userKey) {
        // onPreExecute shows the spinner, and each of the three outcomes dismisses it before doing
        // anything else.
        MHRApiClient.modifyBindPhone(areaCode, telephone, codeType, newVerifyCode, projectId, userAreaCode, userPhone,
                userKey, new MHRCallbackListener<HashMap<String, Object>>() {
                    @Override
                    public void onPreExecute() {
                        showCircularProgress();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        dismissCircularProgress();
                        if (e != null) {
                            ToastUtils.showTypedMessageToast(StringUtils.toNonNullString(e.getErrorMessage()),
                                    ToastUtils.ToastPersonType.FAILURE);
                        }
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        dismissCircularProgress();
                        ToastUtils.showTypedMessageToast(StringUtils.toNonNullString(errorMessage), ToastUtils
                                .ToastPersonType.FAILURE);
                    }

                    @Override
                    public void onSuccess(HashMap<String, Object> stringObjectHashMap) {
                        dismissCircularProgress();
                        if (stringObjectHashMap != null) {
                            // isSuccess is parsed from its string form, and only 1 counts as
                            // success. Any other value just dismisses the spinner and leaves the
                            // page open with no message.
                            if (stringObjectHashMap.get("isSuccess") != null && Integer.parseInt
                                    (stringObjectHashMap.get("isSuccess").toString()) == 1) {
                                //成功
                                showToast(StringUtils.toNonNullString(getString(R.string.str_bind_success)));
                                MHRUserBean userBean = UserInfoController.loadUser();
                                if (userBean != null) {
                                    // The stored number has no area code; only the telephone field
                                    // of the cached user is replaced here.
                                    userBean.setTelephone(telephone);
                                    UserInfoController.saveUser(userBean);
                                }
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 绑定手机号码
     */
    private void postBindPhone(final String projectId, String areaCode, String telephone, final int key, String
            phoneCode) {
        // The key parameter carries bindingCodeType, which is sent as the code type.
        MHRApiClient.bindPhone(projectId, areaCode, telephone, key, phoneCode, new MHRCallbackListener<BindPhoneBean>
                () {

            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toNonNullString(e.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                ToastUtils.showTypedMessageToast(StringUtils.toNonNullString(errorMessage), ToastUtils
                        .ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(BindPhoneBean obj) {
                dismissCircularProgress();
                if (obj != null) {
                    if (obj.getIsSuccess() == 1) {
                        //成功
                        MHRUserBean userBean = UserInfoController.loadUser();
                        if (userBean != null) {
                            // Clearing the verify flag happens only on this bind path. The change
                            // path in postModifybindphone updates the telephone alone.
                            userBean.setIsNeedToVerify(0);
                            userBean.setTelephone(telephone);
                            UserInfoController.saveUser(userBean);
                        }

                        // With no bind message the page shows a toast and closes at once.
                        // Otherwise it closes only after the dialog's button is pressed.
                        if (StringUtils.isEmpty(obj.getBindMessage())) {
                            showToast(StringUtils.toNonNullString(getString(R.string.str_bind_success)));
                            finish();
                        } else {
                            showBindsuccessDialog(obj.getBindMessage());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only AccountAreaActivity.RESULT_CODE is accepted. Cancelling or any other result keeps
        // the current region text.
        if (resultCode != AccountAreaActivity.RESULT_CODE) {
            return;
        }
        // 处理返回逻辑
        Bundle mBundle = data.getExtras();
        String refresh = mBundle.getString("area_code");
        // The returned area code may contain '+'. It is stored as shown and stripped later by
        // getPhoneCity.
        mRegionTv.setText(StringUtils.toNonNullString(refresh));
    }

    /**
     * 计时器 获取验证码
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mSendCodeBtn.setText(StringUtils.toNonNullString(getString(R.string.str_get_identifying_code)));
            mSendCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The button is made unclickable on every tick, so taps are ignored until onFinish or
            // stopTimerAndEnable makes it clickable again.
            mSendCodeBtn.setClickable(false);
            // Integer division drops the fraction; for example, 59400 ms left shows "59 s".
            mSendCodeBtn.setText(millisUntilFinished / 1000 + " s");
        }


        /**
         * Cancels the countdown and makes the button clickable again, but leaves its text showing
         * the last seconds value.
         */
        public void stopTimerAndEnable() {
            cancel();
            mSendCodeBtn.setClickable(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timeCount != null) {
            // Cancelling here stops later ticks from writing to the button after the activity is
            // destroyed.
            timeCount.stopTimerAndEnable();
        }
    }

    /**
     * 按验证码类型发送验证码并开始计时
     */
    private void sendChild() {
        String city = getPhoneCity();
        // Zero or a negative value uses the user-centre endpoint, and a positive value (the
        // default is 1) uses the server endpoint. Both receive the area code with '+' removed.
        if (bindingCodeType <= 0) {
            getSendPhoneCode(city, StringUtils.toNonNullString(mContentTopEt.getText().toString()));
        } else {
            sendCodeByServer(city, mContentTopEt.getText().toString());
        }
        // The countdown starts as soon as the request goes out, not on success, so a failed send
        // still locks the button until the timer ends.
        timeCount.start();

    }

    /**
     * Sends the code through the user-centre endpoint. Failures show a toast, and only isSuccess
     * equal to 1 shows the "code sent" toast.
     */
    private void getSendPhoneCode(String city, String phone) {
        MHRApiClient.sendUserCenterPhoneCode(city, phone, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toNonNullString(e.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.toNonNullString(errorMessage), ToastUtils
                        .ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, Object> versionBean) {
                if (versionBean != null) {
                    if (versionBean.get("isSuccess") != null && Integer.parseInt(versionBean.get("isSuccess")
                            .toString()) == 1) {
                        ToastUtils.showGoneToast(PhoneBindingActivity.this, getString(R.string.str_code_send_phone));
                    }
                }
            }
        });
    }


    /**
     * @param mCity  区域
     * @param account 电话
     */
    private void sendCodeByServer(String mCity, String account) {
        // Sends the code through the server endpoint, with the same success and failure handling
        // as getSendPhoneCode.
        MHRApiClient.sendPhoneCode(mCity, account, new MHRCallbackListener<HashMap<String,
                Object>>() {
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toNonNullString(e.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.toNonNullString(errorMessage), ToastUtils
                        .ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, Object> metaBean) {
                if (metaBean != null) {
                    // Any value other than 1, or a missing key, is silent, even though the
                    // countdown is already running.
                    if (metaBean.get("isSuccess") != null && Integer.parseInt(metaBean.get("isSuccess").toString()
                    ) == 1) {
                        ToastUtils.showGoneToast(PhoneBindingActivity.this, getString(R.string.str_code_send_phone));
                    }
                }
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void showBindsuccessDialog(String bindMessage) {
        if (mBindSuccessDialog == null) {
            // The dialog is built once and its title is fixed then, while the message is replaced
            // on every show.
            mBindSuccessDialog = new SimpleDialog(this);
            mBindSuccessDialog.setTitle(StringUtils.toNonNullString(getString(R.string.str_bind_success)));
        }
        mBindSuccessDialog.setInfoTextFormatted(StringUtils.toNonNullString(bindMessage));
        // A new listener replaces the old one on every show. Pressing the button both dismisses
        // the dialog and closes the page.
        mBindSuccessDialog.setRightButtonDefaultColor("\u6211\u77e5\u9053\u4e86", new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                mBindSuccessDialog.dismiss();
                finish();
            }
        });
        mBindSuccessDialog.show();
    }
}
