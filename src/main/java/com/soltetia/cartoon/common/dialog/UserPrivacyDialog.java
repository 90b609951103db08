/*
 * Shows a privacy consent prompt that cannot be cancelled, with two clickable links that open
 * in-app web pages. Declining reports a refusal to the Umeng SDK and finishes every activity in
 * the task. The caller supplies the accept action through setRightButtonListener once the views
 * are bound.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.common.utils.ConfigUrlUtilKt;
import com.umeng.commonsdk.UMConfigure;

/**
 * description:这个弹框必须用户点击同意，才处理
 */

public class UserPrivacyDialog extends BaseDialog {

    public TextView rightButton;
    public TextView infoText;

    public UserPrivacyDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
        // With cancel disabled, back and outside touches cannot close it, so the user must pick
        // one of the buttons.
        setCancelable(false);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.dialog_user_privacy;
    }

    @Override
    public void setListeners() {
        // Only the decline button is wired here; the accept button's action comes from the caller.
        findViewById(R.id.tv_left_btn).setOnClickListener(this::onLeftButtonClick);
    }

    @Override
    public void initView() {
        // Stretches the dialog to the default display's width.
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        getWindow().setAttributes(p);

        infoText = (TextView) findViewById(R.id.tv_info);
        rightButton = (TextView) findViewById(R.id.tv_right_btn);
        buildPolicyText();
    }

    /**
     * mContext must be an Activity, as the cast requires. Refusal is reported before the dialog is
     * dismissed and the task's activities are finished.
     */
    public final void onLeftButtonClick(View v) {
        UMConfigure.submitPolicyGrantResult(mContext.getApplicationContext(), false);
        dismiss();
        ActivityCompat.finishAffinity((Activity) mContext);
    }


    /**
     * Must be called after initView, because rightButton is bound there.
     */
    public void setRightButtonListener(View.OnClickListener clickListener) {
        rightButton.setOnClickListener(clickListener);
    }

    /**
     * 生成包含《用户协议》和《隐私条款》可点击链接的提示文本
     */
    public void buildPolicyText() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The span ranges 46–52 and 53–59 below are character offsets into this exact text, so any
        // change to the wording needs them recomputed.
        spannableString.append("我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，在您使用前，请务必阅读我们的《用户协议》和《隐私条款》\n" +
                "\n" +
                "如果您同意此协议，请点击“同意并继续”");

        // 《用户协议》
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The first link opens the web page with type 4 and the app name as its title.
                Intent intent = new Intent(mContext, MHRWebActivity.class);
                intent.putExtra("webTitle", mContext.getString(R.string.app_name));
                intent.putExtra("webType", 4);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Uses the paint's link color and removes the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 46, 52, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 《隐私条款》
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The second link opens the web page with type 2 and an explicit privacy URL.
                Intent intent = new Intent(mContext, MHRWebActivity.class);
                intent.putExtra("webType", 2);
                intent.putExtra("webUrl", ConfigUrlUtilKt.getPrivacyUrl());
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 53, 59, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The color spans cover the same ranges as the two clickable spans.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#884fff")), 46, 52, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#884fff")), 53, 59, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //让 ClickableSpan 可以响应点击
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        infoText.setText(spannableString);
    }
}
