/*
 * Runs phone-number registration in three steps: the user picks a region code, enters a number,
 * asks for an SMS code, then submits that code for checking. Tapping send first calls
 * verifyPhoneRegister. Only when the server says the number is not yet registered does sendChild
 * send the code, either directly or through the backend depending on bindingCodeType, and start
 * the 60-second TimeCount that locks the send button. Both text fields feed changeStatus, which
 * enables the verify button only when both fields hold text. A passed check packs the area code,
 * number, code and returned key into a RegisterUserBean and hands it to PasswordSetupActivity.
 * getPhoneCity supplies the area code to every request.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.common.utils.ConfigUrlUtilKt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 手机号码注册页面
 */
public class PhoneRegisterActivity extends BaseActivity {
    //选择国家/地区区号的请求码
    public static final int REQUEST_CODE = 0X64;


    private TextView mTitleTv; //标题
    private TextView mRegionTv; //归属地
    private TextView mRightTv; //邮箱注册
    private ImageView mLeftIv; //左边返回
    private EditText mContentTopEt; //输入内容手机号码
    private EditText mContentBottomEt; //输入验证码
    private LinearLayout mRegionLl; //归属地所在
    private Button mSendCodeBtn; //发送验证码 秒后重发
    private Button mVerificationBtn; //验证手机号码后发送下一步
    private CheckBox mCbAgreement; //勾选协议框
    private TextView mVerificationTv;

    /**
     * Created in initData, started by sendChild after each send request and cancelled in
     * onDestroy, so a single instance drives every countdown.
     */
    private TimeCount timeCount;
    /**
     * Defaults to 1 until initData overwrites it from the saved "register_rule" value. A value of
     * 0 or less selects the direct send path in sendChild. The same value is also passed to
     * verifyPhoneCode and stored in RegisterUserBean as phoneCodeVerify.
     */
    private int bindingCodeType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_register;
    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mRegionTv = (TextView) findViewById(R.id.tv_position);
        mRegionLl = (LinearLayout) findViewById(R.id.ll_position); //选择国际所在地
        mContentTopEt = (EditText) findViewById(R.id.et_phone_number_input);
        mContentBottomEt = (EditText) findViewById(R.id.et_content_child);
        mSendCodeBtn = (Button) findViewById(R.id.btn_send_child);
        mVerificationBtn = (Button) findViewById(R.id.btn_verification);
        mVerificationTv = (TextView) findViewById(R.id.tv_verification);
        mCbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        mCbAgreement.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // The saved "register_controll_mode" defaults to 0. Only 0 shows the email-register link.
        // INVISIBLE hides it but keeps its layout space.
        int controllMode = SaveSharedPerencesController.readIntOrDefault(
            "register_controll_mode", 0);
        mRightTv.setVisibility(0 == controllMode ? View.VISIBLE : View.INVISIBLE);
        // Called here, after all findViewById lookups, because initData writes text into those
        // views.
        initData();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    public void initData() {
        mTitleTv.setText(StringUtils.safeString(getString(R.string.str_phone_register)));
        mRightTv.setTextSize(12);
        mRightTv.setText(StringUtils.safeString(getString(R.string.str_email_register)));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mVerificationBtn.setText(StringUtils.safeString(getString(R.string.str_identifying_phone)));
        // 60000 ms total with a 1000 ms tick, so onTick runs about once a second and shows the
        // whole seconds left.
        timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
        final String eafaAgreement =
            "我已阅读并同意<font color=\"#2dbcff\">《漫画人用户协议》</font";
        // Html.fromHtml turns the font tag into styled text, so the agreement title is drawn in
        // the given colour.
        mVerificationTv.setText(Html.fromHtml(eafaAgreement));
        //验证码发送方式：小于等于0时直接发送，否则通过后台发送
        bindingCodeType =
            SaveSharedPerencesController.readIntOrDefault("register_rule", 1);
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(onClick());
        mRightTv.setOnClickListener(onClick());
        mRegionLl.setOnClickListener(onClick());
        mContentBottomEt.setOnClickListener(onClick());
        mSendCodeBtn.setOnClickListener(onClick());
        findViewById(R.id.tv_agreement).setOnClickListener(onClick());
        mVerificationBtn.setOnClickListener(onClick());
        mVerificationTv.setOnClickListener(onClick());
        //初始化
        if (StringUtils.isEmpty(mContentTopEt.getText().toString())) {
            // Sets the starting state only. From then on the two TextWatchers call changeStatus on
            // every edit.
            mVerificationBtn.setEnabled(false);
        }
        // Each edit of either field re-checks both fields, so the button state always reflects the
        // current pair of inputs.
        mContentTopEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeStatus();
            }

        });
        mContentBottomEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeStatus();
            }

        });
    }

    /**
     * 点击事件
     *
     * @return
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener body routes every click by view id. initListener builds a separate
                // instance per view, but they all behave the same.
                if (view.getId() == R.id.iv_left) {
                    finish();
                } else if (view.getId() == R.id.tv_right) {
                    //跳转至邮箱注册
                    Intent intent = new Intent(PhoneRegisterActivity.this, EmailRegisterActivity.class);
                    startActivity(intent);
                    // Finishing here means Back from the email screen does not return to phone
                    // registration.
                    finish();
                } else if (view.getId() == R.id.ll_position) {
                    Intent intent = new Intent(PhoneRegisterActivity.this, AccountAreaActivity.class);
                    // The chosen code comes back through onActivityResult and is written into
                    // mRegionTv.
                    startActivityForResult(intent, REQUEST_CODE);
                } else if (view.getId() == R.id.et_content_child) {
                } else if (view.getId() == R.id.btn_send_child) { //发送验证码
                    // With an empty number, a toast is shown and no register check or send is
                    // made, so the timer does not start.
                    if (mContentTopEt != null && StringUtils.isEmpty(mContentTopEt.getText().toString())) {
                        ToastUtils.showMessageToast(StringUtils.safeString(getResources().getString(R.string.str_input_null)));
                        return;
                    } else {
                        getVerifyPhoneRegister();
                    }
                } else if (view.getId() == R.id.btn_verification) { //校验验证码
                    // The agreement box must be ticked before the code is submitted. Otherwise
                    // only a toast is shown.
                    if (!mCbAgreement.isChecked()) {
                        showToast(R.string.agree_policy);
                        return;
                    } else {
                        // Passes the normalized area code from getPhoneCity, the typed number,
                        // bindingCodeType and the typed code, in the order verifyPhoneCode
                        // expects.
                        getVerificationPhoneCode(getPhoneCity(), StringUtils.safeString(mContentTopEt.getText().toString()),
                            bindingCodeType, StringUtils.safeString(mContentBottomEt.getText().toString()), "YOUR_APP_KEY");
                    }
                } else if (view.getId() == R.id.tv_agreement) {
                    // webType 2 comes with the privacy URL taken from ConfigUrlUtilKt.
                    Intent intent = new Intent(PhoneRegisterActivity.this, MHRWebActivity.class);
                    intent.putExtra("webType", 2);
                    intent.putExtra("webUrl", ConfigUrlUtilKt.getPrivacyUrl());
                    //账号隐私协议
                    intent.putExtra("webTitle", getResources().getString(R.string.account_privacy_protocol2));
                    PhoneRegisterActivity.this.startActivity(intent);
                } else if (view.getId() == R.id.tv_verification) {
                    Intent intent = new Intent(PhoneRegisterActivity.this, MHRWebActivity.class);
                    // webType 4 is sent without a webUrl extra; only a title is supplied here.
                    intent.putExtra("webType", 4);
                    //账号用户协议
                    intent.putExtra("webTitle", getResources().getString(R.string.account_user_protocol2));
                    PhoneRegisterActivity.this.startActivity(intent);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode rather than requestCode. Only 0x56 is handled, and in that case
        // data and its extras are read without a null check. Any other result leaves the region
        // text unchanged.
        switch (resultCode) {
            case 0x56:
                String area_code = data.getExtras().getString("area_code");
                mRegionTv.setText(StringUtils.safeString(area_code));
                break;
        }
    }

    //发送验证码
    private void sendChild() {
        String phoneCode = getPhoneCity();
        // Example: with "register_rule" saved as 0, the code goes through sendUserCenterPhoneCode.
        // With the default 1, it goes through sendPhoneCode.
        if (bindingCodeType <= 0) {
            getSendPhoneCode(phoneCode, StringUtils.safeString(mContentTopEt.getText()));
        } else {
            // Only the backend path is wrapped, so an exception there is logged and the timer
            // below still starts.
            try {
                sendCodeByServer(phoneCode, mContentTopEt.getText().toString());
            } catch (Exception e) {
                Logger.logErrorException(e);
            }
        }
        // The timer starts as soon as the request is issued, not when it succeeds, so a failed
        // send still locks the button for 60 seconds.
        timeCount.start();//开始计时
    }

    /**
     * 改变发送按钮的可用状态
     */
    private void changeStatus() {
        // The number is checked untrimmed and the code trimmed. A number of only spaces counts as
        // input, but a code of only spaces does not.
        if (mContentTopEt.getText().toString().length() < 1 ||
            StringUtils.isEmpty(mContentBottomEt.getText().toString().trim())) {
            mVerificationBtn.setBackgroundResource(R.drawable.bg_phone_register_grey_btn);
            mVerificationBtn.setTextColor(getResources().getColor(R.color.color_white_80));
            mVerificationBtn.setEnabled(false);
        } else {
            mVerificationBtn.setBackgroundResource(R.drawable.bg_phone_register_btn);
            mVerificationBtn.setTextColor(getResources().getColor(R.color.color_white_bcbbbd));
            mVerificationBtn.setEnabled(true);
        }
    }

    /**
     * 校验手机验证码，成功后跳转至设置密码页面
     */
    private void getVerificationPhoneCode(String phoneCode, String phoneNum, int inVerificationTokens,
                                          String code, String runId) {
        // runId is forwarded to the request unchanged.
        MHRApiClient.verifyPhoneCode(phoneCode, phoneNum, inVerificationTokens, code, runId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onPreExecute() {
                // Only this request shows the progress indicator. Every outcome path below
                // dismisses it.
                showCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()),
                        ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String code, String msg) {
                dismissCircularProgress();
                ToastUtils.showTypedMessageToast(StringUtils.safeString(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, String> map) {
                dismissCircularProgress();
                // Moves on only when the map holds a non-empty "key". Otherwise the user stays on
                // this screen with no message.
                if (map != null && map.get("key") != null) {
                    String key = map.get("key");
                    if (!StringUtils.isEmpty(key)) {
                        RegisterUserBean saveObj = new RegisterUserBean();
                        saveObj.setAreaCode(getPhoneCity());
                        saveObj.setTelephone(mContentTopEt.getText().toString());
                        saveObj.setPhoneCodeVerify(bindingCodeType);
                        // Mode 1 marks this bean as coming from phone registration.
                        // EmailRegisterActivity is the other entry point.
                        saveObj.setMode(1);
                        saveObj.setVerificationCode(mContentBottomEt.getText().toString());
                        saveObj.setKey(key);
                        Intent intent = new Intent(PhoneRegisterActivity.this, PasswordSetupActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole bean travels as one Serializable under the bundle key
                        // "fansRefresh".
                        bundle.putSerializable("fansRefresh", saveObj);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing removes this screen, so Back from password setup skips the
                        // already-verified step.
                        finish();
                    }
                }
            }

        });
    }

    /**
     * 验证手机号码是否已注册，未注册则发送验证码
     */
    private void getVerifyPhoneRegister() {
        MHRApiClient.verifyPhoneRegister(getPhoneCity(), StringUtils.safeString(mContentTopEt.getText()), new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()),
                        ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String code, String msg) {
                ToastUtils.showTypedMessageToast(StringUtils.safeString(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, Object> map) {
                if (map != null) {
                    // isRegister is converted with StringUtils.toInt. Only 1 blocks sending and
                    // shows the server's message. Any other value goes on to sendChild.
                    int isRegister = StringUtils.toInt(map.get("isRegister"));
                    //1表示该手机号已注册
                    if (1 == isRegister) {
                        ToastUtils.showGoneToast(PhoneRegisterActivity.this, StringUtils.safeString(map.get("message")));
                    } else {
                        sendChild();
                    }
                }
            }
        });
    }

    /**
     * 通过后台发送验证码
     */
    private void sendCodeByServer(String phoneCode, String phoneNum) {
        MHRApiClient.sendPhoneCode(phoneCode, phoneNum, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()),
                        ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String code, String msg) {
                ToastUtils.showTypedMessageToast(StringUtils.safeString(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, Object> map) {
                if (map != null) {
                    String message = "";
                    // isSuccess is parsed through toString and Integer.parseInt, so both 1 and "1"
                    // count as success. A non-numeric value would throw from parseInt.
                    if (map.get("isSuccess") != null && Integer.parseInt(map.get("isSuccess").toString()) == 1) {
                        //发送验证码成功
                        message = getString(R.string.str_code_send_phone);
                        ToastUtils.showGoneToast(PhoneRegisterActivity.this, message);
                        return;
                    }
                    Object object = map.get("message");
                    // If isSuccess is missing or not 1, the server's message is shown, or the
                    // fixed fallback text when there is none.
                    message = object != null ? object.toString() : "发送失败";
                    ToastUtils.showGoneToast(PhoneRegisterActivity.this, message);
                }
            }
        });
    }

    /**
     * 直接发送手机验证码
     */
    private void getSendPhoneCode(String phoneCode, String phoneNum) {
        MHRApiClient.sendUserCenterPhoneCode(phoneCode, phoneNum, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()),
                        ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String code, String msg) {
                ToastUtils.showTypedMessageToast(StringUtils.safeString(msg), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onSuccess(HashMap<String, Object> map) {
                // Unlike sendCodeByServer, a response without isSuccess equal to 1 shows nothing
                // here.
                if (map != null && map.get("isSuccess") != null && Integer.parseInt(map.get("isSuccess").toString()) == 1) {
                    //发送验证码成功
                    ToastUtils.showGoneToast(PhoneRegisterActivity.this, getString(R.string.str_code_send_phone));
                }

            }
        });
    }

    /**
     * Normalizes the region text into a bare area code. Empty gives "86". "+852" gives "852" after
     * every plus sign is removed. A null mRegionTv gives "".
     */
    private String getPhoneCity() {
        String city = "";
        if (mRegionTv != null) {
            city = mRegionTv.getText().toString();
            city = StringUtils.safeString(city);
            if (StringUtils.isEmpty(city)) {
                city = "86";
            } else if (city.indexOf("+") >= 0) {
                city = city.replaceAll("\\+", "");
            }
        }
        return city;
    }

    /**
     * 计时器
     */
    public class TimeCount extends CountDownTimer {
        /**
         * The arguments go straight to CountDownTimer; initData passes 60000 and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the send label and clickability once the full countdown has run.
            mSendCodeBtn.setText(StringUtils.safeString(getString(R.string.str_get_identifying_code)));
            mSendCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is set to false on every tick, so the button stays locked for the whole
            // countdown.
            mSendCodeBtn.setClickable(false);
            // Example: 45300 ms left gives 45300 / 1000 = 45 by integer division, shown as
            // "45S重发".
            mSendCodeBtn.setText(millisUntilFinished / 1000 + "S重发");
        }

        /**
         * cancel() does not call onFinish, so clickability has to be restored here by hand.
         */
        public void cancelAndEnable() {
            cancel();
            mSendCodeBtn.setClickable(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放资源
        if (timeCount != null) {
            // Stops pending ticks so the timer no longer updates mSendCodeBtn after the activity
            // is destroyed.
            timeCount.cancelAndEnable();
        }
    }

}
