package com.soltetia.cartoon.common.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.module.recharge.RechargeController;

/**
 * Shown when a payment channel needs the payment plug-in app and it is not installed: install
 * opens the plug-in's store page. The screen closes the dialog once the plug-in is there.
 */
public class PaymentPlugDialog extends BaseDialog {

    private LinearLayout contentLl;
    private TextView installTv;

    public PaymentPlugDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.dialog_payment_plug;
    }

    @Override
    public void initView() {
        contentLl = (LinearLayout) findViewById(R.id.ll_content);
        installTv = (TextView) findViewById(R.id.tv_install);
        TextView hint = new TextView(context);
        hint.setText(R.string.str_payment_plug_hint);
        contentLl.addView(hint);
    }

    @Override
    public void initListener() {
        installTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + RechargeController.paymentPackageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app: open the store's web page instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + RechargeController.paymentPackageName))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
    }
}
