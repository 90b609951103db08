/*
 * Handles sign-up by email address. initView binds the views, shows or hides the switch-to-phone
 * link from a stored mode flag, and requests the first image captcha. initListener wires every
 * clickable view to one shared dispatcher and keeps the register button enabled only while the
 * email field has text. A captcha response leaves its key in the code button's tag, and the
 * register click copies that key into a RegisterUserBean along with the email, password and typed
 * code. A successful registration stores the returned user, raises the home screen's VIP-refresh
 * flag, broadcasts the user inside the app and closes the screen.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.soltetia.cartoon.bean.VerificationCodeBean;
import com.soltetia.cartoon.common.utils.ConfigUrlUtilKt;
import com.soltetia.cartoon.common.utils.ImageTools;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

/**
 * The view fields are assigned in initView and then read by the listeners and network callbacks
 * without null checks, so they must be bound before initListener or any click runs.
 */
public class EmailRegisterActivity extends BaseActivity {
    private TextView mTitleTv;
    private TextView mRightTv;
    private ImageView mLeftIv;
    private EditText mEmailEt;
    private EditText mPasswordEt;
    private CheckBox mPasswordCb;
    private EditText mCodeEt;
    /**
     * Serves three roles at once: it shows the captcha image as its background, a tap on it
     * fetches a new captcha, and its tag carries the captcha key that the register request sends
     * back.
     */
    private Button mCodeBtn;
    private Button mRegisterBtn;
    /**
     * Must be checked before a registration request is built; the register click stops with a
     * toast otherwise.
     */
    private CheckBox mCbAgreement;
    private TextView mVerificationTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_register;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
    /**
     * Each view gets its own listener from onClick(), but all of them behave the same: they switch
     * on the clicked view's id.
     */
    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(onClick());
        mRightTv.setOnClickListener(onClick());
        mRegisterBtn.setOnClickListener(onClick());
        mCodeBtn.setOnClickListener(onClick());
        mPasswordCb.setOnClickListener(onClick());
        mVerificationTv.setOnClickListener(onClick());
        // The agreement link is looked up here instead of being kept in a field, because it is
        // needed only for its click.
        findViewById(R.id.tv_agreement).setOnClickListener(onClick());
        // A text watcher fires only on changes, so the starting state is set here. For example,
        // opening the screen with a blank email leaves register disabled until the first character
        // is typed.
        if (StringUtils.isEmpty(mEmailEt.getText().toString())){
            mRegisterBtn.setEnabled(false);
        }
        mEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is tested here. A single character such as "a" enables the
                // button, and the email format is checked later, on click, by StringUtils.isEmail.
                if (mEmailEt.getText().toString().length()<1){
                    mRegisterBtn.setBackgroundResource(R.drawable.bg_phone_register_grey_btn);
                    mRegisterBtn.setTextColor(getResources().getColor(R.color.color_white_80));
                    mRegisterBtn.setEnabled(false);
                }else {
                    mRegisterBtn.setBackgroundResource(R.drawable.bg_phone_register_btn);
                    mRegisterBtn.setTextColor(getResources().getColor(R.color.color_white_bcbbbd));
                    mRegisterBtn.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mEmailEt = (EditText) findViewById(R.id.et_email_input);
        mPasswordEt = (EditText) findViewById(R.id.et_pwd_input);
        mPasswordCb = (CheckBox) findViewById(R.id.cb_password_forget);
        mCodeEt = (EditText) findViewById(R.id.et_code_input);
        mCodeBtn = (Button) findViewById(R.id.btn_code);
        mRegisterBtn = (Button) findViewById(R.id.btn_verification);
        mVerificationTv = (TextView) findViewById(R.id.tv_verification);
        mCbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // Mode 0, which is also the default when nothing is stored, shows the link to phone
        // registration. Any other value makes the link INVISIBLE, so it keeps its layout space.
        int mRegisterControllMode=SaveSharedPerencesController.readIntOrDefault("register_controll_mode",0);
        mRightTv.setVisibility(mRegisterControllMode==0?View.VISIBLE:View.INVISIBLE);
        // initData ends by requesting a captcha, so every build of this screen starts with a fresh
        // captcha image.
        initData();
    }


    private void initData() {
        mTitleTv.setText(StringUtils.nonNull(getString(R.string.str_email_register)));
        mRightTv.setTextSize(12);
        mRightTv.setText(StringUtils.nonNull(getString(R.string.str_phone_register)));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mRegisterBtn.setText(StringUtils.nonNull(getString(R.string.str_register_done)));
        mVerificationTv.setText(Html.fromHtml("我已阅读并同意<font color=\"#2dbcff\">《漫画人用户协议》</font"));
        getVerificationCode();
    }

    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.iv_left) {
                    EmailRegisterActivity.this.finish();
                } else if (view.getId() == R.id.tv_right) {
                    Intent intent = new Intent(EmailRegisterActivity.this, PhoneRegisterActivity.class);
                    startActivity(intent);
                    EmailRegisterActivity.this.finish();
                } else if (view.getId() == R.id.tv_agreement){
                    // The privacy page receives a URL from the config helper, while the
                    // user-agreement page below passes only its type and title.
                    Intent intent = new Intent(EmailRegisterActivity.this,MHRWebActivity.class);
                    intent.putExtra("webType", 2);//隐私协议
                    intent.putExtra("webUrl", ConfigUrlUtilKt.getPrivacyUrl());
                    intent.putExtra("webTitle", getResources().getString(R.string.account_privacy_protocol2));
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_verification) {
                    Intent intent = new Intent(EmailRegisterActivity.this,MHRWebActivity.class);
                    intent.putExtra("webType", 4);//用戶协议
                    intent.putExtra("webTitle", getResources().getString(R.string.account_user_protocol2));
                    startActivity(intent);
                } else if (view.getId() == R.id.btn_verification) {
                    // Checks run in a fixed order: all three fields non-empty, then email format,
                    // then the agreement box. The first failure shows a message and returns. For
                    // example, a blank code together with a malformed email reports only the empty
                    // field.
                    if (StringUtils.isEmpty(mEmailEt.getText().toString())
                            || StringUtils.isEmpty(mPasswordEt.getText().toString())
                            || StringUtils.isEmpty(mCodeEt.getText().toString())){
                        ToastUtils.showGoneToast(EmailRegisterActivity.this,StringUtils.nonNull(getString(R.string.str_input_message_not_null)));
                        return;
                    }
                    if (!StringUtils.isEmail(mEmailEt.getText().toString())){
                        ToastUtils.showGoneToast(EmailRegisterActivity.this,StringUtils.nonNull(getString(R.string.str_input_email_style_error)));
                        return;
                    }
                    if (!mCbAgreement.isChecked()){
                        showToast(R.string.agree_policy);
                        return;
                    }
                    RegisterUserBean registerUserBean = new RegisterUserBean();
                    registerUserBean.setUserMailbox(mEmailEt.getText().toString());//邮箱注册为用户的邮箱地址
                    registerUserBean.setUserPassword(mPasswordEt.getText().toString());
                    registerUserBean.setMode(2); // mode 2：邮箱注册
                    // The tag is set only after a captcha image decoded successfully, so with no
                    // captcha loaded the bean's key stays unset.
                    if (mCodeBtn.getTag()!=null)
                        registerUserBean.setKey(mCodeBtn.getTag().toString());
                    registerUserBean.setVerificationCode(mCodeEt.getText().toString());
                    postUserRegister(registerUserBean);

                } else if (view.getId() == R.id.cb_password_forget) {
                    // The click has already toggled the box. Checked shows the password as plain
                    // text, and unchecked masks it again.
                    if (mPasswordCb.isChecked()){
                        mPasswordCb.setChecked(true);
                        mPasswordEt.setTransformationMethod(
                                HideReturnsTransformationMethod.getInstance());
                    }else {
                        mPasswordCb.setChecked(false);
                        mPasswordEt.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    }
                    // Moves the cursor past the last character so that typing continues at the end
                    // of the password after the display change.
                    mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
                } else if (view.getId() == R.id.btn_code){
                    // Fetching again replaces both the image and the key in the tag, so the code
                    // the user types must match the newest captcha.
                    getVerificationCode();
                }
            }
        };
    }

    /**
     * onPreExecute switches to the pressed background as soon as the request starts. Only a
     * non-null image that ImageTools can turn into a drawable clears the button text, stores the
     * key and shows the image. Otherwise the pressed background and any earlier tag stay in place.
     */
    private void getVerificationCode() {
        MHRApiClient.getVerificationCode(new MHRCallbackListener<VerificationCodeBean>() {
            @Override
            public void onPreExecute() {
                mCodeBtn.setBackgroundResource(R.mipmap.icon_code_onclick);
                super.onPreExecute();
            }

            @Override
            public void onSuccess(VerificationCodeBean verificationCodeBean) {
                if (verificationCodeBean != null && verificationCodeBean.getVerificationCodeImage() != null) {
                    Drawable drawable = ImageTools.toDrawable(verificationCodeBean.getVerificationCodeImage());
                    if (drawable != null){
                        mCodeBtn.setTag(StringUtils.nonNull(verificationCodeBean.getKey()));
                        mCodeBtn.setText("");
                        mCodeBtn.setBackgroundDrawable(drawable);
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                showToast(StringUtils.nonNull(errorMessage));
            }

            @Override
            public void onFailure(HttpException httpException) {
                // A null exception shows nothing; otherwise its message, or the non-null form from
                // StringUtils.nonNull, is shown as a toast.
                if(httpException!=null){
                    showToast(StringUtils.nonNull(httpException.getErrorMessage()));
                }
            }
        });
    }

    /**
     * A null bean sends no request. On a response, onAsyncPreSuccess marks the user with type 1
     * and saves it before onSuccess announces the account. Errors show failure-typed toasts and
     * leave the screen open, so the user can correct the input and try again.
     */
    private void postUserRegister(RegisterUserBean registerUserBean) {
        if (registerUserBean==null)
            return;
        MHRApiClient.registerUser(registerUserBean, new MHRCallbackListener<MHRUserBean>(){

            @Override
            public void onAsyncPreSuccess(MHRUserBean bean) {
                if(bean!=null) {
                    bean.setUserType(1);
                    UserInfoController.saveUser(bean);
                }
                // super is called after the save, so any base-class handling sees the bean already
                // stored with its user type set.
                super.onAsyncPreSuccess(bean);
            }

            @Override
            public void onSuccess(MHRUserBean mhrUserBean) {
                if(mhrUserBean!=null) {
                    // The success text is attached to the user and broadcast so that the receiver
                    // can show it.
                    sendAccountInfo(mhrUserBean, getResources().getString(R.string.str_register_and_login));
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nonNull(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException httpException) {
                if(httpException!=null){
                    ToastUtils.showTypedMessageToast(StringUtils.nonNull(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * Sets the static flag that tells the home screen to refresh VIP state. It then puts the
     * message on the user bean and sends the bean under the key "loginSuccess". setPackage limits
     * the broadcast to receivers in this app's own package. Finally, finish closes the
     * registration screen.
     */
    private void sendAccountInfo(MHRUserBean userInfo,String message){
        HomeModularFragment.IS_VIP_REFRESH=true;
        Intent mIntent = new Intent();
        mIntent.setAction("com.soltetia.cartoon.fragments.SelfFragment");
        mIntent.setPackage(getPackageName());
        Bundle bundle  = new Bundle();
        userInfo.setMessage(message);
        // The receiver must read the same key and cast the extra back to MHRUserBean, which is why
        // the bean is passed as Serializable.
        bundle.putSerializable("loginSuccess", userInfo);
        mIntent.putExtras(bundle);
        sendBroadcast(mIntent);
        finish();
    }
}
