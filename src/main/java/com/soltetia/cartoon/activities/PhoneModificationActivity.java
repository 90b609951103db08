/*
 * Screen that confirms the user's currently bound phone number by SMS code before handing off to
 * the binding screen. initView finds the views and calls initData, which loads the stored user's
 * number and area code, builds the hint text, creates a 60-second resend timer, reads the
 * "register_rule" setting into bindingCodeType and immediately requests a first code. The number,
 * area code and bindingCodeType fields are shared by the send, verify and hand-off steps. When
 * verification returns a non-empty key, the data is packed into a RegisterUserBean,
 * PhoneBindingActivity is started and this screen finishes.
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
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.RegisterUserBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 手机号修改
 */
public class PhoneModificationActivity extends BaseActivity {

    /**
     * Request code for the area-picker launch from the region row.
     */
    public static final int REQUEST_CODE = 100;

    private ImageView mLeftIv;
    private TextView mTitleTv,mRegionTv,mPhoneNumberTv;
    private LinearLayout mRegionLl;
    private EditText mContentEt;
    private Button mSendCodeBtn,mVerificationBtn;
    /**
     * Resend countdown, created in initData; it must exist before getVerificationCode runs,
     * because that method starts it.
     */
    private TimeCount timeCount;

    /**
     * Selects which send endpoint getVerificationCode uses and is forwarded to verification and
     * the hand-off bean; initData overwrites it from the stored "register_rule" value, defaulting
     * to 1.
     */
    private int bindingCodeType = 1;            //绑定手机是否需要验证码
    /**
     * Stays empty when no stored user or no stored number exists, so requests then go out with an
     * empty number.
     */
    private String Telephone = "";
    /**
     * Raw stored area code; getPhoneCity normalises it in place.
     */
    private String phoneCity = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_modification;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mRegionTv = (TextView) findViewById(R.id.tv_position);
        mPhoneNumberTv = (TextView) findViewById(R.id.tv_phone_remind);
        mRegionLl = (LinearLayout) findViewById(R.id.ll_position);
        mContentEt = (EditText) findViewById(R.id.et_content_child);
        mSendCodeBtn = (Button) findViewById(R.id.btn_send_child);
        mVerificationBtn = (Button) findViewById(R.id.btn_verification);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // Data setup runs from here, so every view reference above is assigned before initData
        // touches them.
        initData();
    }

    public void initData() {
        mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_identifying_phone_number)));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mVerificationBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_next)));
        // Number and area code come only from the locally saved user; both are overwritten only
        // when a non-empty number is stored.
        MHRUserBean userBean = UserInfoController.loadUser();
        if (userBean!=null&&!StringUtils.isEmpty(userBean.getTelephone())){
            Telephone = userBean.getTelephone();
            phoneCity = userBean.getAreaCode();
        }
        String phoneTip = StringUtils.nullToEmpty("请输入已绑定手机") + StringUtils.formatPhone(Telephone) + "收到的短信验证码";
        mPhoneNumberTv.setText(phoneTip);
        // 60000 ms total with a 1000 ms tick gives a once-per-second countdown of about a minute.
        timeCount = new TimeCount(60000L, 1000L);
        bindingCodeType = SaveSharedPerencesController.readIntOrDefault("register_rule", 1);
        // A code is requested as soon as the screen opens, without waiting for a tap on the send
        // button.
        getVerificationCode();
    }


    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(onClick());
        mRegionLl.setOnClickListener(onClick());
        mSendCodeBtn.setOnClickListener(onClick());
        mVerificationBtn.setOnClickListener(onClick());
        // The input is empty at this point on a fresh screen, so the next button starts disabled
        // until the watcher sees text.
        if (StringUtils.isEmpty(mContentEt.getText().toString())) {
            mVerificationBtn.setEnabled(false);
        }
        //添加监听事件
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty input re-enables the next button and swaps it to the active
                // background; clearing the field disables it again.
                if (mContentEt.getText().toString().length() < 1) {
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


    /**
     * Each call returns a new listener instance; all four views share the same id-based dispatch.
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_left) {
                    finish();
                } else if (v.getId() == R.id.ll_position) {
                    startActivityForResult(new Intent(PhoneModificationActivity.this, AccountAreaActivity.class), REQUEST_CODE);
                } else if (v.getId() == R.id.btn_send_child) {
                    getVerificationCode();
                } else if (v.getId() == R.id.btn_verification) {
                    // Guards the enabled button against empty input, since the button state only
                    // changes after a text edit.
                    if (StringUtils.isEmpty(mContentEt.getText().toString())){
                        showToast(getString(R.string.str_input_null));
                        return;
                    }
                    // Sends the normalised area code, the stored number, the current
                    // bindingCodeType and the typed code; the last argument fills the key
                    // parameter.
                    getVerificationPhoneCode(getPhoneCity(), Telephone, bindingCodeType, StringUtils.nullToEmpty(mContentEt.getText().toString()), "195bd0b311cb2");
                }
            }
        };
    }

    /**
     * 判断短信验证码的类型
     */
    private void getVerificationCode() {
        // Normalised once here and passed to whichever endpoint is chosen.
        String phoneCity = getPhoneCity();
        // With the default value 1, the sendPhoneCode endpoint is used; zero or negative values
        // use sendUserCenterPhoneCode instead.
        if (bindingCodeType > 0) {
            sendCodeByServer(phoneCity, Telephone);
        } else {
            try {
                getSendPhoneCode(phoneCity, StringUtils.nullToEmpty(Telephone));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The countdown starts right after the request is dispatched, before any response, so the
        // send button locks even if sending later fails.
        timeCount.start();
    }


    /**
     * 发送服务器短信验证码
     */
    private void sendCodeByServer(String areaCode,String phoneNum){
        // Failures show a typed failure toast; success shows the sent message only when
        // "isSuccess" parses to 1.
        MHRApiClient.sendPhoneCode(areaCode, phoneNum, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, Object> result) {
                if (result != null && result.get("isSuccess") != null) {
                    // The value is read through toString and parsed, so both numeric and string
                    // responses work; a non-numeric value would throw inside the callback.
                    int isSuccess = Integer.parseInt(result.get("isSuccess").toString());
                    if (isSuccess == 1) {
                        //发送成功
                        ToastUtils.showGoneToast(PhoneModificationActivity.this, getString(R.string.str_code_send_phone));
                    }
                }
            }
        });
    }

    /**
     * 获取国家区号的phoneCity
     */
    private String getPhoneCity() {

        // Mutates the field as well as returning it, so later calls see the cleaned value; an
        // empty code becomes "86".
        if (StringUtils.isEmpty(phoneCity)) {
            phoneCity = "86";
        }
        if (phoneCity.indexOf("+") >= 0) {
            // Strips every plus sign, for example "+44" becomes "44".
            phoneCity = phoneCity.replaceAll("\\+", "");
        }
        return phoneCity;
    }

    /**
     * 发送手机验证码
     *
     * @param phoneCity 区域码
     * @param telephone 电话
     */
    private void getSendPhoneCode(String phoneCity, String telephone) {

        // Same response handling as sendCodeByServer, except errors go through showToast instead
        // of a typed failure toast.
        MHRApiClient.sendUserCenterPhoneCode(phoneCity, telephone, new MHRCallbackListener<HashMap<String, Object>>() {

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                showToast(StringUtils.nullToEmpty(errorMessage));
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    showToast(StringUtils.nullToEmpty(error.getErrorMessage()));
                }
            }

            @Override
            public void onSuccess(HashMap<String, Object> result) {

                if (result != null && result.get("isSuccess") != null) {
                    int isSuccess = Integer.parseInt(result.get("isSuccess").toString());
                    if (isSuccess == 1) {
                        //发送成功
                        ToastUtils.showGoneToast(PhoneModificationActivity.this, getString(R.string.str_code_send_phone));
                    }
                }
            }
        });
    }

    /**
     * 验证短信验证码
     *
     * @param phoneCity      区域码
     * @param telephone      电话
     * @param phoneCodeVerify 是否需要验证码验证
     * @param phoneCode      短信验证码
     * @param key            图形码生成的key
     */
    private void getVerificationPhoneCode(String phoneCity, String telephone, final int phoneCodeVerify, String phoneCode, String key) {

        // The progress indicator is shown in onPreExecute and dismissed first in every result
        // path.
        MHRApiClient.verifyPhoneCode(phoneCity, telephone, phoneCodeVerify, phoneCode, key, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException error) {
                dismissCircularProgress();
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> result) {
                dismissCircularProgress();
                // Hand-off happens only with a non-null, non-empty "key"; otherwise the progress
                // closes and the screen stays as it is.
                if (result != null && result.get("key") != null) {
                    if (!StringUtils.isEmpty(result.get("key"))) {
                        RegisterUserBean registerUserBean = new RegisterUserBean();
                        registerUserBean.setAreaCode(getPhoneCity());
                        registerUserBean.setTelephone(Telephone);
                        registerUserBean.setPhoneCodeVerify(bindingCodeType);
                        // The hand-off is tagged with mode 1, and the server-returned key goes
                        // with it to the binding screen.
                        registerUserBean.setMode(1);
                        registerUserBean.setKey(result.get("key"));

                        Intent intent = new Intent(PhoneModificationActivity.this, PhoneBindingActivity.class);
                        Bundle bundle = new Bundle();
                        // The bean travels under the extra name "fansRefresh", which the receiving
                        // screen must read with the same name.
                        bundle.putSerializable("fansRefresh",registerUserBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack once the binding
                        // screen is open.
                        finish();
                    }
                }
            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code rather than the request code; only 86 is handled, and it
        // only updates the region label's text.
        switch (resultCode) {
            case 86:
                // Reads the chosen area code from the "area_code" extra of the returned intent.
                String code = data.getExtras().getString("area_code");
                mRegionTv.setText(StringUtils.nullToEmpty(code));
                break;
        }
    }

    /**
     * 验证码计数器
     *
     */
    public class TimeCount extends CountDownTimer {
        /**
         * Both values are in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        /**
         *
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            mSendCodeBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_get_identifying_code)));
            // Unlocks the send button after the full countdown.
            mSendCodeBtn.setClickable(true);
        }

        /**
         *
         *  @param millisUntilFinished 剩余时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            mSendCodeBtn.setClickable(false);
            // Integer division truncates the remaining time, for example 59870 ms shows "59 s".
            mSendCodeBtn.setText((millisUntilFinished / 1000) + " s");
        }

        /**
         * 取消倒计时
         */
        public void cancelCountdown() {
            // Stopping the timer and unlocking the button happen together so the button is not
            // left unclickable.
            cancel();
            mSendCodeBtn.setClickable(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            // Cancelling here stops further ticks from updating this screen's button after it is
            // destroyed.
            timeCount.cancelCountdown();
        }
    }
}
