/*
 * Shows a login screen where the user signs in with an account and password or through third-party
 * logos, then reports the logged-in user to the rest of the app. Password login goes through
 * postUserLogin, and third-party login comes back through thirdAcountInfo. Both save the returned
 * user in their pre-success callback and then pass it to sendAccountInfo, which broadcasts it
 * within this package and closes the screen. The preference "user_name" is shared state: a
 * password login writes it, initData reads it to prefill the account field, and the clear icon
 * empties it. Logo views are built in code and carry a string tag instead of an id, and the shared
 * click listener matches them by that tag.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

/**
 * thirdLogin, called from the click listener, is inherited from ThirdAccountActivity, and
 * thirdAcountInfo and cancelLogin override inherited hooks.
 */
public class LoginActivity extends ThirdAccountActivity {
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private EditText mAccountEt, mPasswordEt;
    private Button mLoginBtn;
    private TextView mPasswordForgetTv, mRegisterIntentTv;
    private LinearLayout mOtherLoginLl, mOtherLoginCnLl, mOtherLoginChildLl;
    private ImageView mOtherLoginPull, mEtCancelIv;
    /**
     * Only the pull-arrow branch reads this flag, and nothing in this class reassigns it. While
     * true, collapsing the logos removes the Google/Facebook/Line panel and keeps the domestic
     * one.
     */
    private boolean isCN = true;
    /**
     * These strings must equal the tags set in addViewCN exactly, and index i pairs with
     * logoAccountTypes[i]. For example, a logo tagged "QQ" is at index 3, so a click on it calls
     * thirdLogin(2).
     */
    private final String[] logoOnClick = {"HuaWei", "WeiBo", "WeChar", "QQ", "移动MM"};
    /** The account type (the server's bindType, as BindAccountActivity numbers them) of each logo above. */
    private final int[] logoAccountTypes = {10, 1, 8, 2, 9};

    public static final int requestCode = 302;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_renew;
    }

    @Override
    public void init(Bundle bundle) {
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mEtCancelIv = (ImageView) findViewById(R.id.iv_et_cancel);
        mAccountEt = (EditText) findViewById(R.id.et_account_input);
        mPasswordEt = (EditText) findViewById(R.id.et_password_input);
        mLoginBtn = (Button) findViewById(R.id.btn_login);
        mPasswordForgetTv = (TextView) findViewById(R.id.tv_password_forget);
        mRegisterIntentTv = (TextView) findViewById(R.id.tv_register);
        mOtherLoginPull = (ImageView) findViewById(R.id.iv_pull);
        mOtherLoginLl = (LinearLayout) findViewById(R.id.ll_other_logo);
        mOtherLoginChildLl = (LinearLayout) findViewById(R.id.ll_other);
        mOtherLoginCnLl = (LinearLayout) findViewById(R.id.ll_other_cn);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // initData runs only after every view is bound, because it sets text and images on those
        // views and builds logos inside mOtherLoginCnLl.
        initData();
        // An optional "loginToast" extra lets the caller show a message as the screen opens. A
        // missing or empty extra shows nothing.
        String loginToast = getIntent().getStringExtra("loginToast");
        if(!StringUtils.isEmpty(loginToast)){
            showToast(loginToast);
        }
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(onClick());
        mLoginBtn.setOnClickListener(onClick());
        mPasswordForgetTv.setOnClickListener(onClick());
        mRegisterIntentTv.setOnClickListener(onClick());
        mEtCancelIv.setOnClickListener(onClick());
        // Sets the button from the fields' current text before any typing happens, so an account
        // name prefilled from preferences is already taken into account.
        changeLoginButtonStatus();
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the account field holds at least one character.
                if (s.toString().length() > 0) {
                    mEtCancelIv.setVisibility(View.VISIBLE);
                } else {
                    mEtCancelIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeLoginButtonStatus();
            }
        });

        // The password field drives only the button state. It has no clear icon of its own.
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeLoginButtonStatus();

            }
        });
    }

    public void initData() {
        mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_login)));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLoginBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_login)));
        mOtherLoginPull.setImageResource(R.mipmap.icon_third_login_down);
        // The arrow is hidden, so the collapse/expand branch for iv_pull cannot be reached by
        // tapping it while it stays invisible.
        mOtherLoginPull.setVisibility(View.INVISIBLE);
        addViewCN();
        // Prefills the account saved by the last successful password login. An empty value leaves
        // the field blank and the clear icon hidden.
        String userName = SaveSharedPerencesController.readString("user_name");
        if (!StringUtils.isEmpty(userName)) {
            mAccountEt.setText(userName);
            mEtCancelIv.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Only the code-built logo views carry a tag. Layout views such as the login
                // button have no tag and skip straight to the id checks.
                if(v.getTag() != null) {
                    // Records a third-party login click only for the "HuaWei" and "移动MM" tags.
                    // Each iteration compares against those two fixed entries, so the first match
                    // breaks out.
                    for (int i = 0; i < logoOnClick.length; i++) {
                        if (v.getTag().toString().equals(logoOnClick[0])) {
                            ClickRecordUtil.trackThirdLogin(LoginActivity.this, "huawei");
                            break;
                        }
                        if (v.getTag().toString().equals(logoOnClick[4])) {
                            ClickRecordUtil.trackThirdLogin(LoginActivity.this, "yidong");
                            break;
                        }
                    }
                    // Starts a third-party login with the account type at the same index as the
                    // matching tag. Tags such as "Google" match no entry, so clicking those logos
                    // does nothing.
                    for (int i = 0; i < logoOnClick.length; i++) {
                        if (v.getTag().toString().equals(logoOnClick[i])) {
                            thirdLogin(logoAccountTypes[i]);
                        }
                    }
                }
                // Views created with new ImageView have no id, so a logo click never matches any
                // of the branches below.
                if (id == R.id.iv_left) {
                    finish();
                } else if (id == R.id.btn_login) {
                    String account = mAccountEt.getText().toString();
                    String password = mPasswordEt.getText().toString();
                    // Account and password are checked separately but show the same "input null"
                    // message. Only when both are non-empty does the request go out and the click
                    // get recorded.
                    if (StringUtils.isEmpty(account)) {
                        ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_input_null), ToastUtils.ToastPersonType.NONE);
                    } else if (StringUtils.isEmpty(password)) {
                        ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_input_null), ToastUtils.ToastPersonType.NONE);
                    } else {
                        postUserLogin(account, password);
                        ClickRecordUtil.trackLoginClick(LoginActivity.this);
                    }
                } else if (id == R.id.tv_password_forget) {
                    Intent intent = new Intent(LoginActivity.this, RetrievePasswordActivity.class);
                    startActivity(intent);
                } else if (id == R.id.iv_pull) {
                    // Collapses only when both panels are showing, removing whichever one isCN
                    // rejects. In every other case only the arrow image is flipped to "up".
                    if (mOtherLoginCnLl.getVisibility() == View.VISIBLE && mOtherLoginChildLl.getVisibility() == View.VISIBLE) {
                        mOtherLoginPull.setImageResource(R.mipmap.icon_third_login_down);
                        if (isCN) {
                            mOtherLoginLl.removeView(mOtherLoginChildLl);
                            mOtherLoginChildLl.setVisibility(View.GONE);
                        } else {
                            mOtherLoginLl.removeView(mOtherLoginCnLl);
                            mOtherLoginCnLl.setVisibility(View.GONE);
                        }

                    } else {
                        mOtherLoginPull.setImageResource(R.mipmap.icon_third_login_up);
                    }
                } else if (id == R.id.tv_register) {
                    Intent intent;
                    // Chooses the register screen from two saved ints. For example, control mode 0
                    // with register_mode 1 opens email registration, mode 0 with any other
                    // register_mode opens phone, control mode 1 opens phone, and control mode 2
                    // opens email.
                    if(SaveSharedPerencesController.readIntOrDefault("register_controll_mode", 0) == 0) {
                        if(SaveSharedPerencesController.readIntOrDefault("register_mode", 0) == 1){
                            intent = new Intent(LoginActivity.this, EmailRegisterActivity.class);
                        }else{
                            intent = new Intent(LoginActivity.this, PhoneRegisterActivity.class);
                        }

                    } else {
                        if(SaveSharedPerencesController.readInt("register_controll_mode") == 1){
                            intent = new Intent(LoginActivity.this,PhoneRegisterActivity.class);
                        }else{
                            intent = new Intent(LoginActivity.this,EmailRegisterActivity.class);
                        }
                    }
                    startActivity(intent);
                    // The login screen closes after opening a register screen, so returning from
                    // registration does not land back here.
                    finish();
                } else if (id == R.id.iv_et_cancel) {
                    if (mAccountEt != null) {
                        mAccountEt.setText("");
                        mEtCancelIv.setVisibility(View.GONE);
                        // Also empties the saved name, so the next launch does not prefill the
                        // cleared account.
                        SaveSharedPerencesController.putStringSetting("user_name", "");
                    }


                }
            }
        };
    }

    private void postUserLogin(String account, String password) {
        showCircularProgress();
        // The third argument is 1, which matches the user type that onAsyncPreSuccess stamps on a
        // password login.
        MHRApiClient.login(account, password, 1, new MHRCallbackListener<MHRUserBean>() {
            @Override
            public void onSuccess(MHRUserBean data) {
                dismissCircularProgress();
                // A successful response with no user body is shown as a login error instead of
                // being broadcast.
                if (data != null) {
                    sendAccountInfo(data);
                } else {
                    ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_login_error), ToastUtils.ToastPersonType.FAILURE);
                }
                // The completion is recorded with false (not third-party) even when the body was
                // null.
                ClickRecordUtil.trackLoginDone(LoginActivity.this,false);
            }

            @Override
            public void onFailure(HttpException error) {
                dismissCircularProgress();
                // A null error only dismisses the progress spinner and shows no message.
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onAsyncPreSuccess(MHRUserBean data) {
                // The user is saved here rather than in onSuccess, marked as type 1, and the login
                // name is stored for the next prefill. Then the base handling runs.
                if (data != null) {
                    data.setUserType(1);
                    SaveSharedPerencesController.putStringSetting("user_name", StringUtils.nullToEmpty(data.getUserName()));
                    UserInfoController.saveUser(data);
                }
                super.onAsyncPreSuccess(data);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    private void sendAccountInfo(MHRUserBean data) {
        // Sets a static flag on the home fragment so it refreshes VIP state when it next checks.
        HomeModularFragment.IS_VIP_REFRESH = true;
        Intent intent = new Intent();
        intent.setAction("com.soltetia.cartoon.fragments.SelfFragment");
        // Setting the package limits delivery of the broadcast to receivers inside this app.
        intent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        // Overwrites the bean's message with the localized success text, which travels with the
        // user in the "loginSuccess" extra.
        data.setMessage(getResources().getString(R.string.str_self_login_success));
        bundle.putSerializable("loginSuccess", data);
        intent.putExtras(bundle);
        sendBroadcast(intent);
        finish();
    }

    private void changeLoginButtonStatus() {
        // The account must have at least one character, and the password must be non-empty after
        // trimming. For example, account "a" with password "  " leaves the button grey and
        // disabled.
        if (mAccountEt.getText().toString().length() >= 1 && !StringUtils.isEmpty(mPasswordEt.getText().toString().trim())) {
            mLoginBtn.setBackgroundResource(R.drawable.bg_phone_register_btn);
            mLoginBtn.setTextColor(getResources().getColor(R.color.color_white_bcbbbd));
            mLoginBtn.setEnabled(true);
        } else {
            mLoginBtn.setBackgroundResource(R.drawable.bg_phone_register_grey_btn);
            mLoginBtn.setTextColor(getResources().getColor(R.color.color_white_80));
            mLoginBtn.setEnabled(false);
        }
    }

    private void addViewOther() {
        mOtherLoginChildLl.setVisibility(View.VISIBLE);
        // The child-count check builds the logos only once, so repeat calls do not create
        // duplicates.
        if (mOtherLoginChildLl.getChildCount() == 0) {
            int logoPadding = (int) getResources().getDimension(R.dimen.space_6);
            ImageView otherLogo = new ImageView(this);
            otherLogo.setImageResource(R.mipmap.icon_google_nenew);
            otherLogo.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
            otherLogo.setTag("Google");
            ImageView otherLogoTwo = new ImageView(this);
            otherLogoTwo.setImageResource(R.mipmap.icon_facebook_nenew);
            otherLogoTwo.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
            otherLogoTwo.setTag("FaceBook");
            ImageView otherLogoThree = new ImageView(this);
            otherLogoThree.setImageResource(R.mipmap.icon_line_nenew);
            otherLogoThree.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
            otherLogoThree.setTag("Line");
            otherLogo.setOnClickListener(onClick());
            otherLogoTwo.setOnClickListener(onClick());
            otherLogoThree.setOnClickListener(onClick());
        }
        // addView throws if the view already has a parent. Removing the panel first makes the call
        // repeatable and moves the panel to the end of mOtherLoginLl.
        mOtherLoginLl.removeView(mOtherLoginChildLl);
        mOtherLoginLl.addView(mOtherLoginChildLl);
    }

    private void addViewCN() {
        mOtherLoginCnLl.setVisibility(View.VISIBLE);
        if (mOtherLoginCnLl.getChildCount() == 0) {
            int logoPadding = (int) getResources().getDimension(R.dimen.space_6);
            ImageView otherLogoWebo = new ImageView(this);
            otherLogoWebo.setImageResource(R.mipmap.icon_huawei_nenew);
            otherLogoWebo.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
            otherLogoWebo.setTag("HuaWei");
            ImageView otherLogoWechar = new ImageView(this);
            otherLogoWechar.setImageResource(R.mipmap.icon_qq_nenew);
            otherLogoWechar.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
            otherLogoWechar.setTag("QQ");
            ImageView otherLogoQQ = new ImageView(this);
            otherLogoQQ.setImageResource(R.mipmap.icon_wechar_nenew);
            otherLogoQQ.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
            otherLogoQQ.setTag("WeChar");
            ImageView otherLogoIntercommunicate = new ImageView(this);
            otherLogoIntercommunicate.setImageResource(R.mipmap.icon_weibo_nenew);
            otherLogoIntercommunicate.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
            otherLogoIntercommunicate.setTag("WeiBo");
            ImageView otherLogoMM = new ImageView(this);
            otherLogoMM.setImageResource(R.mipmap.icon_mm_nenew);
            otherLogoMM.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
            otherLogoMM.setTag("移动MM");
            otherLogoWebo.setOnClickListener(onClick());
            otherLogoWechar.setOnClickListener(onClick());
            otherLogoQQ.setOnClickListener(onClick());
            otherLogoIntercommunicate.setOnClickListener(onClick());
            otherLogoMM.setOnClickListener(onClick());
            // The Huawei logo is added only when this config text equals "2097152". Otherwise the
            // panel starts with the Weibo logo.
            if ("2097152".equals(AppConfig.MAX_CACHE_BYTES_TEXT)) {
                mOtherLoginCnLl.addView(otherLogoWebo);
            }
            // The order of adding gives the tags as WeiBo, WeChar, QQ, 移动MM, after the optional
            // HuaWei. The variable names do not match the tags they carry.
            mOtherLoginCnLl.addView(otherLogoIntercommunicate);
            mOtherLoginCnLl.addView(otherLogoQQ);
            mOtherLoginCnLl.addView(otherLogoWechar);
            mOtherLoginCnLl.addView(otherLogoMM);
        }
        mOtherLoginLl.removeView(mOtherLoginCnLl);
        mOtherLoginLl.addView(mOtherLoginCnLl);
    }

    public static void intoActivity(Context context) {
        // A null context is ignored. The screen opens with a plain intent and no extras, so no
        // "loginToast" is shown.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void thirdAcountInfo(boolean isCancel, int apiCod, String openId, String accessToken, String userName) {
        // Sends the third-party credentials to the server. Unlike password login, this path shows
        // and dismisses no progress spinner.
        MHRApiClient.thirdLogin(apiCod, openId, accessToken, userName, new MHRCallbackListener<MHRUserBean>() {
            @Override
            public void onSuccess(MHRUserBean data) {
                if (data != null) {
                    sendAccountInfo(data);
                }
                // The completion is recorded with true (third-party), whether or not a user came
                // back.
                ClickRecordUtil.trackLoginDone(LoginActivity.this,true);
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onAsyncPreSuccess(MHRUserBean data) {
                // Third-party users are saved as type 1's counterpart, type 2. "user_name" is not
                // written, so the account field prefill is left as it was.
                if (data != null) {
                    data.setUserType(2);
                    UserInfoController.saveUser(data);
                }
                super.onAsyncPreSuccess(data);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    @Override
    public void cancelLogin(int apiCode) {

    }

}
