/*
 * Shows customer service contact details fetched from the server once the views are set up, and
 * lets the user copy each one to the clipboard. initView finds the views and then starts
 * getCustomerServiceInfo. Its success callback stores the WeChat, QQ and email values in fields,
 * hides the row of any that is empty, and fills in the labels. The three copy buttons share one
 * click dispatch that reads those fields, so they copy whatever the last successful response
 * stored. Failed requests change nothing on screen.
 */
package com.soltetia.cartoon.activities;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 客服在线
 */

public class WelfareCustomerServiceActivity extends BaseActivity {

    private TextView mTitleTv;
    private ImageView mLeftIv;
    private TextView mServiceTimeTv;
    private TextView mWeixinTv;
    private TextView mQqTv;
    private TextView mEmailTv;
    /**
     * These fields are written by the success callback and read by the copy buttons.
     */
    private String weixin = "";
    private String qq = "";
    private String email = "";
    /**
     * These are whole row containers, each hidden when its value is empty.
     */
    private View mWeixinVi;
    private View mQqVi;
    private View mEmailVi;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_customer_service;
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("客服在线");
        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        mServiceTimeTv = (TextView) findViewById(R.id.tv_service_time);
        mWeixinTv = (TextView) findViewById(R.id.tv_weixin);
        mQqTv = (TextView) findViewById(R.id.tv_qq);
        mEmailTv = (TextView) findViewById(R.id.tv_email);
        mWeixinVi = findViewById(R.id.rl_weixin);
        mQqVi = findViewById(R.id.rl_qq);
        mEmailVi = findViewById(R.id.rl_email);
        // The request starts only after every view is found, because the callback writes to them.
        getCustomerServiceInfo();
    }

    @Override
    public void initListener() {
        // Each call builds a new listener, but they all behave alike because they dispatch on the
        // clicked view's id.
        mLeftIv.setOnClickListener(getOnClickListener());
        findViewById(R.id.tv_copy_weixin).setOnClickListener(getOnClickListener());
        findViewById(R.id.tv_copy_qq).setOnClickListener(getOnClickListener());
        findViewById(R.id.tv_copy_email).setOnClickListener(getOnClickListener());
    }

    private void getCustomerServiceInfo() {
        MHRApiClient.getCustomerServiceInfo(new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> stringStringHashMap) {
                // A null map leaves every row and label as laid out and the copy fields unchanged.
                if (null == stringStringHashMap) {
                    return;
                }
                // The response keys are weChat, qq and mailbox. A missing key becomes an empty
                // string, which hides its row below.
                weixin = StringUtils.nullToEmpty(stringStringHashMap.get("weChat"));
                qq = StringUtils.nullToEmpty(stringStringHashMap.get("qq"));
                email = StringUtils.nullToEmpty(stringStringHashMap.get("mailbox"));

                // Rows are only ever hidden here and never shown again.
                if (StringUtils.isEmpty(weixin)) {
                    mWeixinVi.setVisibility(View.GONE);
                }
                if (StringUtils.isEmpty(qq)) {
                    mQqVi.setVisibility(View.GONE);
                }
                if (StringUtils.isEmpty(email)) {
                    mEmailVi.setVisibility(View.GONE);
                }
                // serviceTime is displayed but not stored, and a missing value leaves just the
                // prefix.
                mServiceTimeTv.setText("服务时间：" + StringUtils.nullToEmpty(stringStringHashMap.get("serviceTime")));
                mWeixinTv.setText("微信公众号：" + weixin);
                mQqTv.setText("QQ群：" + qq);
                mEmailTv.setText("邮箱：" + email);
            }

            @Override
            public void onFailure(HttpException httpException) {

            }

            @Override
            public void onCustomException(String errorCode, String message) {

            }
        });
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_copy_weixin:
                        copyToPastePlate(weixin);
                        break;
                    case R.id.tv_copy_qq:
                        copyToPastePlate(qq);
                        break;
                    case R.id.tv_copy_email:
                        copyToPastePlate(email);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 复制到剪贴板
     */
    public void copyToPastePlate(String value) {
        // The toast is shown even when no clipboard service was obtained.
        copyHoneycomb(value);
        showToast(R.string.str_copy_ok);

    }

    /**
     * 复制到剪贴板
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyHoneycomb(String text) {
        // getSystemService may return null, which is why the null check guards setPrimaryClip.
        ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip carries the raw value under the label "text".
        ClipData clip = ClipData.newPlainText("text", text);
        if (c != null)
            c.setPrimaryClip(clip);
    }
}
