/*
 * Prompts the user to log in, with a close icon, a confirm button and an underlined cancel link.
 * One click listener, built by createClickListener, dispatches on the clicked view's id.
 * bindListeners gives each of the three views its own instance of it, and it needs initViews to
 * have found them first. Every branch dismisses the dialog before doing anything else.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.base.BaseDialog;

/**
 * <p>Description:会员登录</p>
 */

public class VipLoginDialog extends BaseDialog {

    public interface Callback {
        void onConfirm();
    }

    public ImageView closeView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;
    public Callback callback;

    public VipLoginDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm opens LoginActivity from the dialog's context without touching the
                // callback. The cancel link is the branch that calls callback.onConfirm. The close
                // icon only dismisses.
                int vid = v.getId();
                if (vid == R.id.iv_close) {
                    dismiss();
                } else if (vid == R.id.tv_confirm) {
                    dismiss();
                    Intent intent = new Intent(VipLoginDialog.this.context, LoginActivity.class);
                    VipLoginDialog.this.context.startActivity(intent);
                } else if (vid == R.id.tv_cancel) {
                    dismiss();
                    if (null != callback) {
                        callback.onConfirm();
                    }
                }
            }
        };
    }


    @Override
    public int getLayoutId(int mode) {
        return R.layout.dialog_vip_login;
    }

    @Override
    public void bindListeners() {
        closeView.setOnClickListener(createClickListener());
        confirmView.setOnClickListener(createClickListener());
        cancelView.setOnClickListener(createClickListener());
    }

    @Override
    public void initViews() {
        closeView = (ImageView) findViewById(R.id.iv_close);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        contentView = (TextView) findViewById(R.id.tv_content);

        // setFlags replaces the whole paint flag set with just the underline flag, which also
        // clears anti-aliasing, so the next line turns anti-aliasing back on.
        cancelView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelView.getPaint().setAntiAlias(true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

}
