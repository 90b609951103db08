/*
 * Sends a password reset request for an email address typed by the user. The button handler checks
 * the email format, starts MHRApiClient.resetPassword and calls ClickRecordUtil to track the tap.
 * The response callback shows the server's message or an error as a toast. The back arrow finishes
 * the screen and tracks its own click.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity {

    private TextView mTitleTv;

    private ImageView mLeftIv;

    private EditText mEmailEt;

    private Button mGetPasswordBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);

        mTitleTv = (TextView)findViewById( R.id.tv_title );

        mEmailEt = (EditText) findViewById(R.id.et_mail);

        mGetPasswordBtn = (Button) findViewById(R.id.btn_get_password);

        // Runs from initView, after the views are found, to set the title and back icon.
        initData();
    }

    private void initData() {
        mTitleTv.setVisibility( View.VISIBLE );
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setText(getResources().getString(R.string.str_password_get));
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());

        mGetPasswordBtn.setOnClickListener(getOnClickListener());

        // Swaps the email field's background between the selected and normal drawables as it gains
        // and loses focus. The check reads mEmailEt.hasFocus() rather than the hasFocus argument.
        mEmailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mEmailEt.hasFocus()) {
                    mEmailEt.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.bg_login_et_select));
                } else {
                    mEmailEt.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.bg_login_et));
                }
            }
        });
    }

    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.iv_left) {
                    finish();
                    // The back click is tracked after finish(), which only marks the activity to
                    // close, so this call still runs.
                    ClickRecordUtil.trackForgetPswBack(ForgetPasswordActivity.this);

                } else if (viewId == R.id.btn_get_password) {
                    String emailContent = mEmailEt.getText().toString();

                    // Only a string that StringUtils.isEmail accepts is sent. Anything else shows
                    // the format error toast, makes no request and tracks no click.
                    if (StringUtils.isEmail(emailContent)) {

                        postUserResetpwd(emailContent);
                        ClickRecordUtil.trackFindPswClick(ForgetPasswordActivity.this);
                    } else {
                        ToastUtils.showToastByIdWithType (R.string.str_input_email_style_error, ToastUtils
                                .ToastPersonType.NONE);
                    }
                }
            }
        };
    }

    /**
     * The screen stays open whatever the outcome. Success shows the "message" value from the
     * response map and hides the keyboard, while failure shows the error text.
     */
    private void postUserResetpwd(final String emailContent) {
        MHRApiClient.resetPassword(emailContent, new MHRCallbackListener<HashMap<String, String>>() {

            @Override
            public void onSuccess(HashMap<String, String> result) {
                // A null result shows no toast and leaves the keyboard open.
                if (result == null) {
                    return;
                }

                ToastUtils.showTypedMessageToast(StringUtils.safeString(result.get("message")), ToastUtils
                        .ToastPersonType.SUCCEED);

                closeSoftKeyword(mEmailEt);
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(error
                                    .getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.safeString(errorMessage), ToastUtils
                                .ToastPersonType.FAILURE);
            }
        });
    }
}
