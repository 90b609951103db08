package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.bean.sign.SignNowBean;

/**
 * Shown on the welfare center after a successful sign-in. The sign-in earned a reward, so the dialog points to where it can be seen.
 */
public class SignSuccessDialog extends BaseDialog {

    private TextView titleTv;
    private TextView contentTv;
    private TextView confirmTv;

    public SignSuccessDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_sign_success;
    }

    @Override
    public void initView() {
        titleTv = (TextView) findViewById(R.id.tv_title);
        contentTv = (TextView) findViewById(R.id.tv_content);
        confirmTv = (TextView) findViewById(R.id.tv_confirm);
        titleTv.setText(R.string.str_sign_success);
        contentTv.setText(R.string.str_sign_success_reward);
    }

    @Override
    public void initListener() {
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows the server's message for the sign-in, when it sends one. */
    public void bindSignNowBean(SignNowBean bean) {
        if (bean != null && bean.getErrorMessage() != null && bean.getErrorMessage().length() > 0) {
            contentTv.setText(bean.getErrorMessage());
        }
    }
}
